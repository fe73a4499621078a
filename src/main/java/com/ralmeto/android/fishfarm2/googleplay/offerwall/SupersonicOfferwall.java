/*
 * Wraps the Supersonic offer SDK. initialize obtains the SDK object and settles a user ID, first
 * from the device ID and then through AdvertisingIdTask and its follow-up, which end in
 * requestOffers registering SupersonicCallbacks for that ID. onLoaded and showOffers pass
 * SupersonicCreditsListener, whose rewards raise the credits total that save and load keep under
 * O.SS.PA. Readiness reaches the ResultCallback listener through setReady, and requestCredits acts
 * only while ready. reset clears the context, after which every method guarded by a context check
 * does nothing.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import android.content.Context;
import android.os.Build;

import com.ralmeto.android.fishfarm2.component.PersistableComponent;
import com.ralmeto.android.fishfarm2.offerwall.Callback;
import com.ralmeto.android.fishfarm2.offerwall.ResultCallback;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SupersonicOfferwall extends PersistableComponent {

	private com.supersonicads.sdk.b_2 sdk;
	/**
	 * Stays null until loadUserId or AdvertisingIdTask sets it; requestOffers and isAvailable need
	 * it to be non-empty.
	 */
	String userId = null;
	private boolean ready = false;
	private com.supersonicads.sdk.c.d sdkCallbacks = new SupersonicCallbacks(this);
	private com.supersonicads.sdk.c.c sdkListener = new SupersonicCreditsListener(this);
	private ResultCallback listener;
	/**
	 * Running total of Supersonic credits already granted; it keeps a reported totalCredits from
	 * being granted twice.
	 */
	int credits;
	Callback callback;
	/**
	 * Cleared by requestCredits and set by SupersonicCallbacks.a(int); while it is false,
	 * SupersonicCallbacks.b() clears the cache.
	 */
	boolean started = false;
	
	public SupersonicOfferwall(InjectorBase context) {
		super(context);
	}

	/**
	 * Deletes the contents of supersonicads/BrandConnect in the external cache directory, when
	 * there is one, and in the internal cache directory. The BrandConnect directories themselves
	 * are kept, and any failure is ignored.
	 */
	void clearSupersonicCache() {
		try {
			File externalCacheDir = getExternalCacheDir(context.getContext());
			if(externalCacheDir != null) {
				deleteRecursive(externalCacheDir.getAbsolutePath() + File.separator + "supersonicads" + File.separator + "BrandConnect" + File.separator);
			}
			deleteRecursive(getCacheDirPath(context.getContext()) + File.separator + "supersonicads" + File.separator + "BrandConnect" + File.separator);
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
	
	private File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

	private String getCacheDirPath(Context context) {
		File cacheDirFile = context.getCacheDir();
		return cacheDirFile != null ? cacheDirFile.getPath() : null;
	}
	
	/**
	 * Works depth first, so each subdirectory is emptied before its own delete. The top directory
	 * stays; a missing path or a plain file lists as null and nothing is deleted.
	 */
	private void deleteRecursive(String path) {
		File dir = new File(path);
		File[] chilren = dir.listFiles();
		if(chilren != null) {
			for (File file : chilren) {
			    if(file.isDirectory()) {
			    	deleteRecursive(file.getAbsolutePath());
			    	file.delete();
			    }
			    else {
			    	file.delete();
			    }
			}
		}
	}
	
	/**
	 * The device ID, when one exists, becomes the first user ID; the advertising-ID task may
	 * replace it, and its follow-up then calls requestOffers.
	 */
	private void loadUserId() {
		if(context != null) {
			if(DeviceId.hasDeviceId(context)) {
				userId = DeviceId.getDeviceId(context);
			}
			context.getInventory().execute(new AdvertisingIdTask(this, context));
		}
	}
	
	/**
	 * Registers SupersonicCallbacks for the current user ID with a fixed maxVideoLength parameter.
	 * Without a context, a non-empty ID or an SDK object nothing happens and readiness keeps its
	 * value.
	 */
	void requestOffers() {
		try {
			if(context != null) {
				if(userId != null && userId.length() > 0) {
					final Map<String, String> params = new HashMap<String, String>(1);
					params.put("maxVideoLength", "46");
					if(sdk != null)
						sdk.a("YOUR_SUPERSONIC_APP_KEY", userId, params, sdkCallbacks);
				}
			}
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
	
	/**
	 * If obtaining the SDK object throws, sdk stays null and loadUserId is skipped, so offers are
	 * never requested.
	 */
	@Override
	public void initialize() {
		super.initialize();
		try {
			sdk = com.supersonicads.sdk.a_2.a(context.getContext());
			loadUserId();
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
	
	/**
	 * TapjoyOfferwall calls this on load and from each PointsRefreshTask run; userId may still be
	 * null at that point.
	 */
	@Override
	public void onLoaded() {
		try {
			if(context != null && sdk != null) {
				sdk.a("YOUR_SUPERSONIC_APP_KEY", userId, sdkListener);
			}
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
	
	/**
	 * Returns true once the SDK call is made with useClientSideCallbacks set to "true", and false
	 * without a context or SDK object. If the call throws, the error is logged and false is
	 * returned.
	 */
	@Override
	public boolean showOffers() {
		boolean result;
		
		try {
			if(context == null) {
				result = false;
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("useClientSideCallbacks", "true");
				if(sdk != null) {
					sdk.a("YOUR_SUPERSONIC_APP_KEY", userId, params, sdkListener);
					result = true;
				}
				else
					result = false;
			}
		} catch (Throwable throwable) {
			context.getActivityInjector().getLogger().error("Offerwall (Supersonic) exception: " + throwable + "/" + (throwable == null ? "" : throwable.getMessage()));
			result = false;
		}
		return result;
	}
	
	/**
	 * Needs Android 3.0 (Honeycomb) or later and a non-empty user ID; readiness is not checked
	 * here, isReady reports it.
	 */
	@Override
	public boolean isAvailable() {
		try {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && userId != null && userId.length() > 0;
		} catch (Throwable throwable) {
			//Do nothing
		}
		return false;
	}

	@Override
	public void reload() {
		super.reload();
		try {
			if(context != null && sdk != null) {
				sdk.c(context.getContext());
			}
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
	
	/**
	 * Returns at once when the context is already null. Otherwise it passes the context to the SDK
	 * and drops both listeners, then nulls the context; an exception in between still reaches that
	 * last line.
	 */
	@Override
	public void reset() {
		super.reset();
		try {
			if(context != null) {
				if(sdk != null)
					sdk.a(context.getContext());
				setListener(null, null);
			}
			else {
				return;
			}
		} catch (Throwable throwable) {
			//Do nothing
		}
		context = null;
	}
	
	@Override
	public void suspend() {
		super.suspend();
		try {
			if(context != null && sdk != null) {
				sdk.b(context.getContext());
			}
		} catch (Throwable throwable) {
			//Do nothing
		}
	}
	
	@Override
	public void save(final PersistentStore store,final Object... objects) {
		if(context != null) {
			store.putInt("O.SS.PA", credits);
		}
	}
	
	/**
	 * Reads the total back, or 0 when absent, so that after a restart credits granted earlier are
	 * not counted again against totalCredits.
	 */
	@Override
	public void load(final ValueStore store,final Object... objects) {
		if(context != null) {
			credits = store.getInt("O.SS.PA", 0);
		}
	}
	
	public boolean isReady() {
		return ready;
	}	
	
	/**
	 * started is cleared before the SDK call so that SupersonicCallbacks can tell whether a(int)
	 * runs afterwards.
	 */
	public void requestCredits() {
		if(ready && context != null && sdk != null) {
			started = false;
			sdk.a();
		}
	}

	/**
	 * A new availability listener hears the current readiness at once; passing nulls, as reset
	 * does, ends all notices.
	 */
	public void setListener(ResultCallback serviceAvailableCallback, Callback creditsCallback) {
		listener = serviceAvailableCallback;
		callback = creditsCallback;
		if(listener != null)
			listener.onAvailabilityChanged(ready);
	}
	
	/**
	 * Notifies the listener on every call, even when the value is unchanged.
	 */
	void setReady(boolean ready) {
		this.ready = ready;
		if(listener != null) {
			listener.onAvailabilityChanged(isReady());
		}
	}
}
