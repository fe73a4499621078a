/*
 * Builds the settings row that holds a Google Play sign-in button. The constructor inflates the
 * row layout into this view and finds the button, and setInjector then styles the button through
 * the play helper. Because styling needs both the found button and an injector, setInjector must
 * come after construction, and the platform modules must be GooglePlayModules or the cast fails.
 */
package com.ralmeto.android.fishfarm2.googleplay.signinsettings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.google.android.gms.common.SignInButton;
import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsItemView;

public class SignInButtonSettingsView extends SettingsItemView
{

	private SignInButton signInButton;

	public SignInButtonSettingsView(Context context)
	{
		super(context);
		setUp(context);
	}

	private void setUp(Context context)
	{
		inflateLayout(context);
		findViews();
	}

	private void inflateLayout(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_settings_button_frame_signin, this);
	}

	private void findViews()
	{
		signInButton = (SignInButton) findViewById(R.id.settings_button_signin);

		onKindChanged(null);
	}

	/**
	 * No setting item is bound, unbound or refreshed here; the row's only content is the fixed
	 * button from the layout.
	 */
	@Override
	protected void bind()
	{
	}

	@Override
	protected void unbind(SettingItem oldItem)
	{
	}

	@Override
	protected void refresh()
	{
	}

	@Override
	public void setInjector(InjectorBase injector)
	{
		super.setInjector(injector);

		((GooglePlayModules) (this.injector.getActivityInjector().getModuleFactory()
				.getPlatformModules())).getPlayHelper()
				.styleSignInButton(signInButton);
	}

	@Override
	public void applyLayout(Resources resources, Point size)
	{
		super.applyLayout(resources, size);
	}

	/**
	 * The listener is set on both the frame and the inner button, so a tap on either one calls the
	 * same listener.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener)
	{
		super.setOnClickListener(onClickListener);

		signInButton.setOnClickListener(onClickListener);
	}

	@Override
	public boolean usesLinearLayout()
	{
		return false;
	}
}
