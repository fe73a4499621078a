/*
 * Handles a tap on the popup's sign-in row: it first reports the row's setting kind to the
 * settings handler and then asks the play helper to start sign-in.
 */
package com.ralmeto.android.fishfarm2.googleplay.signinsettings;

import android.view.View;

import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;

class SignInClickListener implements View.OnClickListener
{

	final SignInSettingsPopup popup;

	SignInClickListener(SignInSettingsPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View view)
	{

		popup.injector.getActivityInjector().getSettingsHandler()
				.onSettingClicked(popup.signInView.getSettingsKindParameter());

		((GooglePlayModules) (popup.injector.getActivityInjector().getModuleFactory()
				.getPlatformModules())).getPlayHelper()
				.signIn();
	}
}
