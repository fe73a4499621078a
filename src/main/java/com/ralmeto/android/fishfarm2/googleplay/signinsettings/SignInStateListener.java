/*
 * Observes the signed-in state for SignInSettingsPopup. The DeferredListener base calls dispatch,
 * which casts both states to Boolean, refreshes the popup's visibility and then runs the popup's
 * layout callback if one is set.
 */
package com.ralmeto.android.fishfarm2.googleplay.signinsettings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class SignInStateListener extends DeferredListener
{
	final SignInSettingsPopup popup;

	SignInStateListener(SignInSettingsPopup popup, InjectorBase injector)
	{
		super(injector);
		this.popup = popup;
	}

	@Override
	protected void dispatch(Object oldState, Object newState, boolean refreshOldValue)
	{
		onStateChanged((Boolean) oldState, (Boolean) newState, refreshOldValue);
	}

	protected void onStateChanged(Boolean oldState, Boolean newState, boolean refreshOldValue)
	{
		popup.refreshVisibility();

		if (popup.layoutChangeListener != null)
			popup.layoutChangeListener.run();
	}
}
