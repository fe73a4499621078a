/*
 * Task that sets the UI busy flag, then tries to email a message carrying the referral code. If
 * the send reports failure, it copies the message body to the clipboard, dismisses
 * networkOperation dialogs, shows the no-email dialog and clears busy at once. If the send
 * succeeds, busy stays set until ReferralCodeResetTask, scheduled with a delay of 2000, clears it.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.clipboard.ClipboardHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class ReferralCodeCopyTask extends Task {

	// Members

	final DialogQueue owner;

	private final String referralCode;

	// Methods

	ReferralCodeCopyTask(DialogQueue owner, InjectorBase context, String referralCode) {
		super(context);
		this.owner = owner;
		this.referralCode = referralCode;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getModel().getUiState().getBusy().setValue(true);
		final String emailSubject = UiTextFormatter.referralEmailSubjectText(context);
		final String emailBody = UiTextFormatter.referralEmailMessageText(context, referralCode);
		// The recipient is passed as null, so only the subject and body are filled in. The boolean
		// result alone chooses which branch follows.
		final boolean emailSuccess = context.getActivityInjector().getEmailSender().sendEmail(null, emailSubject, emailBody);
		if (!emailSuccess) {
			// The body copied here is the one built from referralCode, so the code still reaches
			// the clipboard when no email was sent.
			ClipboardHelper.copyToClipboard(context, emailBody, R.string.referral_clipboard_name);
			context.getActivityInjector().getDialogManager().dismissOfKind(DialogType.networkOperation);
			context.getActivityInjector().getDialogManager().showReferralNoEmail();
			// Busy is cleared last, after the no-email dialog has been requested.
			context.getActivityInjector().getModel().getUiState().getBusy().setValue(false);
		} else {
			// Nothing clears busy on this path until the scheduled reset task runs.
			context.getActivityInjector().getScheduler().schedule(new ReferralCodeResetTask(this, context), 2000L);
		}
	}

}
