/*
 * Sign-out row whose button caption is reloaded from the gp_setting_signin_signout_signout_button
 * resource on each refresh; this is skipped while the button or the injector is still null.
 */
package com.ralmeto.android.fishfarm2.googleplay.signinsettings;

import android.content.Context;

import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsButtonView;

public class SignOutButtonSettingsView extends SettingsButtonView
{

	public SignOutButtonSettingsView(Context context)
	{
		super(context);
	}

	@Override
	protected void refresh()
	{
		if (button != null)
		{
			if (injector != null)
			{
				button.setText(injector.getStateHolder().getString(
						R.string.gp_setting_signin_signout_signout_button));
			}
		}
	}
}
