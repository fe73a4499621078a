/*
 * Applies a request's timeout to an HttpURLConnection and reports the approach through an Outcome.
 * In onObject mode it sets the connection's connect and read timeouts and returns an outcome that
 * is neither async nor aborted. In ownThread mode it posts a DisconnectTask after the timeout and
 * returns an async outcome, which that task later marks as aborted.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import java.net.HttpURLConnection;

public class TimeoutWatcher {

	public static class Outcome {
		/**
		 * async is true only in ownThread mode; aborted starts false and is set by DisconnectTask.
		 */
		public boolean async, aborted;

		public Outcome(boolean async, boolean aborted) {
			this.async = async;
			this.aborted = aborted;
		}
	}

	enum ThreadMode {
		onObject, ownThread
	};

	private InjectorBase taskHost;
	private ThreadMode mode;

	public TimeoutWatcher(InjectorBase th, ThreadMode m) {
		taskHost = th;
		mode = m;
	}

	public Outcome watch(HttpURLConnection connection, HttpRequest request) {
		if (mode == ThreadMode.onObject) {
			// The same value serves as both the connect and the read timeout.
			connection.setConnectTimeout(request.getTimeout());
			connection.setReadTimeout(request.getTimeout());
			return new Outcome(false, false);
		} else {
			// Disconnects the connection from a delayed task once the timeout has passed
			Outcome outcome = new Outcome(true, false);
			taskHost.getInventory().postDelayed(new DisconnectTask(this, taskHost, connection, outcome),
					request.getTimeout());
			return outcome;
		}
	}
}
