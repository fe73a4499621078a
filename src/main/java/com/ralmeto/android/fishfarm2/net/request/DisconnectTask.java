package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import java.net.HttpURLConnection;

class DisconnectTask extends Task {

	final TimeoutWatcher owner;
	private final HttpURLConnection connection;
	private final TimeoutWatcher.Outcome outcome;

	DisconnectTask(TimeoutWatcher m, InjectorBase th, HttpURLConnection hc, TimeoutWatcher.Outcome out) {
		super(th);
		owner = m;
		connection = hc;
		outcome = out;
	}

	@Override
	protected void execute() {
		// This is set on the Outcome that TimeoutWatcher.watch returned, before the disconnect, so
		// the request that the disconnect ends finds itself aborted.
		outcome.aborted = true;
		connection.disconnect();
	}
}
