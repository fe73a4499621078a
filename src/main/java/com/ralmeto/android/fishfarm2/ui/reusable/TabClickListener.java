/*
 * Forwards any click on the view to the tab's own performClick, discarding an InjectionException
 * so the click handler never throws it.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class TabClickListener implements View.OnClickListener {
		final ButtonTabBlue tab;

		TabClickListener(ButtonTabBlue tab) {
			this.tab = tab;
		}

		@Override
		public void onClick(View v) {
			try {
				tab.performClick();
			} catch (InjectionException e) {
			}
		}
	}
