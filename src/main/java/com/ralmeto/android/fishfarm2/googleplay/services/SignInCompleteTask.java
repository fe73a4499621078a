/*
 * Finishes sign-in on the main thread after GooglePlayManager.requestSignIn. If the client's e()
 * check fails, it schedules DelayedSignInTask 500 ms later, which disconnects. Otherwise it marks
 * the manager signed in, loads the player and resumes pending achievement unlocks. It also resets
 * the last leaderboard score, starts any pending Plus load, and clears the cloudOperation dialogs
 * and the cloud-pending setting.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;

class SignInCompleteTask extends Task {
	
	final GooglePlayManager owner;
	
	SignInCompleteTask(GooglePlayManager googlePlayManager, InjectorBase game) {
		super(game);
		this.owner = googlePlayManager;
	}

	@Override
	protected void execute() {
		if (!owner.client.getClient().e()) {
			context.getInventory().schedule(new DelayedSignInTask(this, this.context), 500);
		} else {
			// Writes the manager's package-visible fields directly, bypassing its listener
			// callbacks.
			owner.connecting = false;
			owner.signedIn.setValue(true);
			owner.playerHolder.refreshPlayer();
			owner.achievements.onReady();
			owner.leaderboards.onSignedOut();
			owner.plus.retryIfPending();
			// When offline, plus.onSignedIn clears the people list and marks the Plus load pending
			// again, so a later retry picks it up.
			if (this.context.getActivityInjector().getNetwork().isOnline()) {
				owner.plus.retryIfPending();
			} else {
				owner.plus.onSignedIn();
			}
			this.context.getActivityInjector().getDialogs().dismissOfKind(DialogType.cloudOperation);
			this.context.getMainScreenHolder().getSession().getSettings().getCloudPending().setValue(false);
		}
	}
}
