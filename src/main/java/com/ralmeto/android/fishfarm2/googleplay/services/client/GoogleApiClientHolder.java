package com.ralmeto.android.fishfarm2.googleplay.services.client;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Google API client (games and plus) for the activity and tells its listeners how sign-in goes:
 * requestSignIn when the client has connected, onSignInFailed when a connection failed, onSignedOut after
 * a sign-out, and onSignedIn when an open connection was dropped without one.
 */
public class GoogleApiClientHolder implements GoogleApiClient.ConnectionListener {

	/** Client flag of the games API. */
	public static final int CLIENT_GAMES = 1;
	/** Client flag of the plus API. */
	public static final int CLIENT_PLUS = 2;

	/** Request code of the sign-in resolution screen, handled in handleActivityResult. */
	public static final int RC_RESOLVE = 9001;

	public interface Listener {
		void onSignedIn();

		void onSignInFailed();

		void onSignedOut();

		void requestSignIn();
	}

	private Activity activity;
	private GoogleApiClient client;
	private final List<Listener> listeners = new ArrayList<Listener>();
	private boolean autoSignIn = true;
	/** The player asked to be signed in, and has not signed out since. */
	private boolean signInWanted;
	private boolean signingOut;

	public GoogleApiClientHolder(Activity activity, int clients) {
		this.activity = activity;
		this.client = new GoogleApiClient(activity, clients);
		this.client.setConnectionListener(this);
	}

	public GoogleApiClient getClient() {
		return client;
	}

	public void setAutoSignIn(boolean autoSignIn) {
		this.autoSignIn = autoSignIn;
	}

	public void setConnectionMode(int connectionMode) {
	}

	public void addListener(Listener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isSignedIn() {
		return client.e();
	}

	/**
	 * Connects when the player wants to be signed in (or sign-in is automatic). Called when the
	 * activity starts.
	 */
	public void connect() {
		if (signInWanted || autoSignIn) {
			client.d();
		}
	}

	/**
	 * Drops the connection without signing out. Called when the activity stops.
	 */
	public void disconnect() {
		client.disconnect();
	}

	/**
	 * Starts an interactive sign-in.
	 */
	public void signIn() {
		if (activity == null) {
			throw new IllegalStateException("No activity to sign in from");
		}
		signInWanted = true;
		client.d();
	}

	/**
	 * Begins a sign-in the player has confirmed elsewhere.
	 */
	public void reportSuccess() {
		signIn();
	}

	public void signOut() {
		signInWanted = false;
		if (!client.e()) {
			for (Listener listener : new ArrayList<Listener>(listeners)) {
				listener.onSignedOut();
			}
			return;
		}
		signingOut = true;
		client.disconnect();
	}

	/**
	 * The result of the sign-in resolution screen: the player resolved the problem, so connect again.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_RESOLVE) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			client.d();
		} else {
			signInWanted = false;
			onConnectionFailed();
		}
	}

	@Override
	public void onConnected() {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			listener.requestSignIn();
		}
	}

	@Override
	public void onConnectionFailed() {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			listener.onSignInFailed();
		}
	}

	@Override
	public void onDisconnected() {
		boolean signedOut = signingOut;
		signingOut = false;
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			if (signedOut) {
				listener.onSignedOut();
			} else {
				listener.onSignedIn();
			}
		}
	}
}
