/*
 * Handles a tap on the popup's sign-out row: it first reports the row's setting kind to the
 * settings handler and then asks the play helper to sign out.
 */
package com.ralmeto.android.fishfarm2.googleplay.signinsettings;

import android.view.View;

import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;

class SignOutClickListener implements View.OnClickListener
{

	final SignInSettingsPopup popup;

	SignOutClickListener(SignInSettingsPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View view)
	{

		popup.injector.getActivityInjector().getSettingsHandler()
				.onSettingClicked(popup.signOutView.getSettingsKindParameter());

		((GooglePlayModules) (popup.injector.getActivityInjector().getModuleFactory()
				.getPlatformModules())).getPlayHelper()
				.signOut();
	}
}
