/*
 * Lists the two selectable servers. Each one maps to a host name read from a system property with
 * a built-in default, a secure flag and a label, and the index stored in settings is the ordinal.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum ServerHost implements SelectorValue {
	standard, fallback;

	public String getHost() {
		switch (this) {
			case standard:
				return System.getProperty("fishfarm2.server", "primary-server.example");
			default:
				return System.getProperty("fishfarm2.fallbackServer", "fallback-server.example");
		}
	}

	public boolean isSecure() {
		switch (this) {
			case standard:
				return false;
			default:
				return true;
		}
	}

	@Override
	public String getLabel(InjectorBase appContext) {
		switch (this) {
			case standard:
				return appContext.getStateHolder().getString(R.string.server_standard);
			default:
				return appContext.getStateHolder().getString(R.string.server_fallback);
		}
	}

	@Override
	public SelectorValue withIndex(int index) {
		// Index 0 gives standard and 1 gives fallback; any other index throws
		// ArrayIndexOutOfBoundsException, and reordering the constants changes what stored
		// selections mean.
		return values()[index];
	}

	@Override
	public int getValue() {
		return this.ordinal();
	}
}
