package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.api.data.Offer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HyprMX's helper (com.hyprmx.android.sdk.HyprMXHelper). No network. An offer shown by a
 * {@link HyprMXPresentation} plays to its end at once; as the SDK's own offer screen would, the stand-in then
 * returns an activity result ({@link #REQUEST_CODE}, RESULT_OK) to the activity given to
 * {@link #deliverPendingRewards}, on the main thread. The activity hands that result back through
 * {@link #processActivityResult} with its listener, which is told {@code onOfferCompleted}.
 */
public class HyprMXHelper {
	public static final int REQUEST_CODE = 0x4d58;

	public interface HyprMXListener {
		void onUserOptedOut();

		void onOfferCompleted(Offer offer);

		void onOfferCancelled(Offer offer);

		void onNoContentAvailable();
	}

	private static HyprMXHelper instance;
	private static final List<Offer> completed = new ArrayList<Offer>();
	private static Activity activity;

	private HyprMXHelper() {
	}

	public static synchronized HyprMXHelper getInstance(Context context, String distributorId, String propertyId,
			String userId) {
		instance = new HyprMXHelper();
		return instance;
	}

	public static synchronized HyprMXHelper getInstance() {
		if (instance == null) {
			throw new IllegalStateException("HyprMXHelper is not initialized");
		}
		return instance;
	}

	/**
	 * Rewards of offers completed while the app was away come back as an activity result of this activity,
	 * which also receives the results of later offers.
	 */
	public void deliverPendingRewards(Activity activity) {
		HyprMXHelper.activity = activity;
		boolean pending;
		synchronized (HyprMXHelper.class) {
			pending = !completed.isEmpty();
		}
		if (pending) {
			returnResult();
		}
	}

	static void offerCompleted(Offer offer) {
		synchronized (HyprMXHelper.class) {
			completed.add(offer);
		}
		returnResult();
	}

	/** The offer screen closes: its result goes to the activity, on the main thread. */
	private static void returnResult() {
		final Activity target = activity;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
					try {
						Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
						m.setAccessible(true);
						m.invoke(target, REQUEST_CODE, Activity.RESULT_OK, new Intent());
						return;
					} catch (NoSuchMethodException e) {
						// look in the superclass
					} catch (Exception e) {
						return;
					}
				}
			}
		});
	}

	public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
			HyprMXListener listener) {
		List<Offer> done;
		synchronized (HyprMXHelper.class) {
			done = new ArrayList<Offer>(completed);
			completed.clear();
		}
		if (listener != null) {
			for (Offer offer : done) {
				listener.onOfferCompleted(offer);
			}
		}
	}

	public static void handleOnBackPressed() {
	}
}
