package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Google Play services API client (com.google.android.gms.common.api.GoogleApiClient; the
 * game calls the obfuscated {@code e()} = is connected and {@code d()} = connect). No service is bound:
 * connecting succeeds at once on this device, with the local player of the Games stand-in, unless a test
 * has made connections fail ({@link #setConnectionsFail}). Its owner learns of the outcome through the
 * {@link ConnectionListener} it sets.
 */
public class GoogleApiClient {
	/** The owner's view of connection changes. */
	public interface ConnectionListener {
		void onConnected();

		void onConnectionFailed();

		void onDisconnected();
	}

	private static boolean connectionsFail;

	private boolean connected;
	private ConnectionListener listener;

	public GoogleApiClient(Context context, int apis) {
	}

	/** For tests: makes every later connection attempt fail. */
	public static void setConnectionsFail(boolean fail) {
		connectionsFail = fail;
	}

	public void setConnectionListener(ConnectionListener listener) {
		this.listener = listener;
	}

	/** Whether the client is connected. */
	public boolean e() {
		return connected;
	}

	/** Connects; the listener hears the outcome. */
	public void d() {
		if (connected) {
			return;
		}
		if (connectionsFail) {
			if (listener != null) {
				listener.onConnectionFailed();
			}
			return;
		}
		connected = true;
		if (listener != null) {
			listener.onConnected();
		}
	}

	public void disconnect() {
		if (!connected) {
			return;
		}
		connected = false;
		if (listener != null) {
			listener.onDisconnected();
		}
	}
}
