/*
 * Loads the player's Plus people into the PlusPeopleList. The sign-in callbacks clear the list and
 * mark a load pending, both in plusPending and in the session's plusPending setting.
 * retryIfPending and onSignInRequested start a load through the private signOut method. That
 * method clears the list and requests the first page with a lazily created PlusLoadCallback, which
 * continues page by page. The session setting is cleared only if the client's e() check passes
 * after the request.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.googleplay.people.PlusPeopleList;
import com.ralmeto.android.fishfarm2.googleplay.services.client.GoogleApiClientHolder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class PlusSync {
	
	private boolean plusPending;
	private com.google.android.gms.common.api.h<com.google.android.gms.plus.c.a_2> plusCallback = null;
	InjectorBase game;
	private GoogleApiClientHolder client;
	private GooglePlayManager manager;

	public PlusSync(InjectorBase game, GooglePlayManager manager, GoogleApiClientHolder client) {
		this.game = game;
		this.client = client;
		this.manager = manager;
	}

	public void onSignedOut() {
		markSignedOut();
	}

	public void onSignedIn() {
		markSignedOut();
	}

	public void onSignInFailed() {
		markSignedOut();
	}

	private void markSignedOut() {
		((PlusPeopleList) game.getActivityInjector().getPlusPeopleList()).clearPeople();
		plusPending = true;
		game.getMainScreenHolder().getSession().getSettings().getPlusPending().setValue(true);
	}
	
	public void retryIfPending() {
		if (plusPending) {
			signOut();
		}
	}

	public void onSignInRequested() {
		// When signed out, the request is only remembered in plusPending, and retryIfPending later
		// acts on it.
		if (!manager.getSignedIn().getValue()) {
			plusPending = true;
		} else {
			signOut();
		}
	}

	private void signOut() {
		// Runs only while the session setting is true, so calls after a completed load do nothing.
		if (game.getMainScreenHolder().getSession().getSettings().getPlusPending().getValue()) {
			game.getActivityInjector().getPlusPeopleList().clearPeople();
			share(null);
			if (client.getClient().e()) {
				game.getMainScreenHolder().getSession().getSettings().getPlusPending().setValue(false);
			}
		}
	}

	final void share(String pageToken) {
		shareInvite(pageToken);
	}

	private com.google.android.gms.common.api.h<com.google.android.gms.plus.c.a_2> getPlusCallback() {
		if (plusCallback == null) {
			plusCallback = new PlusLoadCallback(this);
		}
		return plusCallback;
	}

	private void shareInvite(String pageToken) {
		// Called with null from signOut and with a next-page token from PlusLoadCallback.
		com.google.android.gms.plus.d.g.a(client.getClient(), 0, pageToken).a(getPlusCallback());
	}

}
