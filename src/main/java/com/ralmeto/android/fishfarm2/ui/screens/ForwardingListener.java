/*
 * Wraps the caller's popup callback, so push always stores a non-null listener. onResult passes
 * each result on, or drops it when no callback was given.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class ForwardingListener extends PopupCallback {
		final ScreenStackManager manager;
		private final PopupCallback listener;

		ForwardingListener(ScreenStackManager manager, PopupCallback listener) {
			this.manager = manager;
			this.listener = listener;
		}

		@Override
		public void onResult(PopupState result) {

			if (listener != null) listener.onResult(result);
			
		}
	}
