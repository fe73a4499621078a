package com.ralmeto.android.fishfarm2.ui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;

/**
 * Reads and answers the game's dialogs as the player sees them: the one on screen, its texts, its
 * buttons.
 */
public abstract class DialogTestCase extends GameTestCase {
	private static final int[] CLOSE_BUTTONS = {R.id.dialog_custom_message_closebutton, R.id.dialog_okay_okay,
			R.id.dialog_tutorial_okay, R.id.dialog_yesno_no, R.id.dialog_pleasewait_button, R.id.dialog_textinput_okay};

	/**
	 * The game's dialog on screen, null when none shows.
	 */
	protected Dialog shownDialog() {
		DialogQueue.ShownDialog shown = game().getDialogs().getShownDialogs().getValue();
		return shown == null ? null : shown.getDialog();
	}

	protected int pendingDialogs() {
		return ((DialogQueue) game().getDialogs()).pendingDialogs.size();
	}

	/**
	 * The visible texts of the shown dialog, one after the other; "" when none shows.
	 */
	protected String dialogText() {
		StringBuilder text = new StringBuilder();
		if (shownDialog() != null) {
			collectText(shownDialog().getWindow().getDecorView(), text);
		}
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/**
	 * Taps the view of the shown dialog with this id.
	 */
	protected void tapDialog(int id) {
		tap(shownDialog().findViewById(id));
	}

	/**
	 * Closes the dialog on screen (close, okay or no), if one shows.
	 */
	protected void closeDialog() {
		for (int id : CLOSE_BUTTONS) {
			View button = shownDialog() == null ? null : shownDialog().findViewById(id);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				tap(button);
				return;
			}
		}
	}

	/**
	 * Closes the dialogs on screen one by one, as a player who reads none.
	 */
	protected void closeDialogs() {
		for (int n = 0; n < 10 && shownDialog() != null; n++) {
			closeDialog();
		}
	}
}
