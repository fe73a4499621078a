package com.ralmeto.android.fishfarm2.ad;

import android.app.Activity;
import android.widget.Toast;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Shows short notes to the player, such as a missing ad, as a toast.
 */
public class Messenger {

	private final InjectorBase injector;

	public Messenger(InjectorBase injector) {
		this.injector = injector;
	}

	/**
	 * May be called from any thread; the toast is shown on the main thread.
	 */
	public void showMessage(final String message) {
		final Activity activity = injector.getActivityInjector().getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
