package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.ValueTask;

/**
 * The support rows of the advanced settings. a() sends a case: the player describes the problem,
 * and the message goes to support by e-mail with the device id (without an e-mail app it is put on
 * the clipboard). f() resolves a case: the player enters the code support gave, and the game saved
 * under that code is restored. Activity only.
 */
public class SupportCase {
	private final InjectorBase game;

	public SupportCase(InjectorBase game) {
		this.game = game;
	}

	public void a() {
		game.getActivityInjector().getDialogs().promptCustomMessage(new ValueTask<String>(game) {
			@Override
			protected void execute() {
				sendMessage(value);
			}
		});
	}

	public void f() {
		game.getActivityInjector().getDialogs().promptCodeProvide(new ValueTask<String>(game) {
			@Override
			protected void execute() {
				if (value == null || value.trim().length() == 0) {
					game.getActivityInjector().getDialogs().showCodeInvalid();
				} else {
					game.getActivityInjector().getBackupService().restoreBlob(value.trim());
				}
			}
		});
	}

	private void sendMessage(String message) {
		String body = game.getStateHolder().getString(R.string.support_message) + ":\n" + message + "\n\n"
				+ game.getStateHolder().getString(R.string.support_internal_state) + ":\n" + DeviceId.getDeviceId(game);
		boolean sent = game.getActivityInjector().getEmailSender().sendEmail(game.getStateHolder().getString(R.string.support_recipient),
				game.getStateHolder().getString(R.string.support_subject), body);
		if (!sent) {
			ClipboardManager clipboard = (ClipboardManager) game.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(game.getStateHolder().getString(R.string.support_noemail_clipboard_name), body));
			game.getActivityInjector().getDialogs().showNoEmail();
		}
	}
}
