/*
 * Hosts a popup that shows either a sign-in row with a reminder or a sign-out row, depending on
 * the play helper's observable signed-in state. The constructor inflates the layout, finds the
 * child views and attaches SignInClickListener and SignOutClickListener, which read the
 * package-visible injector and views back from this popup. setInjector passes the injector to
 * every child and subscribes. Subscribing applies the current state right away and then registers
 * SignInStateListener, which calls refreshVisibility on later changes. Attaching to a window
 * subscribes again, and detaching removes the listener.
 */
package com.ralmeto.android.fishfarm2.googleplay.signinsettings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsView;
import com.ralmeto.android.fishfarm2.ui.settings.SettingsChangeListener;

public class SignInSettingsPopup extends FrameLayout implements SettingsChangeListener
{
	/**
	 * Package-visible so the click and state listeners can reach it; it is null until setInjector
	 * runs and must be set before the popup is attached to a window, since attaching subscribes
	 * through it.
	 */
	InjectorBase injector;

	SettingsView signInView;
	SettingsView signOutView;

	private SettingsView reminderView;
	private FontAwareTextView titleView;

	/**
	 * Optional callback run after visibility changes so the host can redo its layout; it may stay
	 * null.
	 */
	Runnable layoutChangeListener;

	private ChangeListener<Boolean> signInState;

	public SignInSettingsPopup(Context context)
	{
		super(context);

		setUp(context);
	}

	public void setRunnableOnLayoutChange(Runnable onLayoutChange)
	{
		this.layoutChangeListener = onLayoutChange;
	}

	private void setUp(Context context)
	{
		inflateLayout(context);
		findViews();
		bindClickListeners();
	}

	/**
	 * The listener is created once and reused, so removeListener in unsubscribe receives the same
	 * object that subscribe added.
	 */
	private ChangeListener<Boolean> getStateListener()
	{
		if (signInState == null)
		{
			signInState = new SignInStateListener(this, injector);
		}
		return signInState;
	}

	// Shows the sign-out button when signed in, otherwise the sign-in button and reminder
	final void refreshVisibility()
	{
		if ((Boolean) ((GooglePlayModules) (injector.getActivityInjector().getModuleFactory()
				.getPlatformModules())).getPlayHelper().getSignedInState().getValue())
		{
			signInView.setVisibility(View.GONE);
			reminderView.setVisibility(View.GONE);
			signOutView.setVisibility(View.VISIBLE);
		}
		else
		{
			signOutView.setVisibility(View.GONE);
			signInView.setVisibility(View.VISIBLE);
			reminderView.setVisibility(View.VISIBLE);
		}

		if (layoutChangeListener != null)
		{
			layoutChangeListener.run();
		}
	}

	private void subscribe()
	{
		// Visibility is synced before registering, so the popup shows the right rows even if the
		// state never changes afterwards.
		refreshVisibility();
		((GooglePlayModules) (injector.getActivityInjector().getModuleFactory().getPlatformModules()))
				.getPlayHelper().getSignedInState().addListener(getStateListener());
	}

	private void unsubscribe()
	{
		((GooglePlayModules) (injector.getActivityInjector().getModuleFactory().getPlatformModules()))
				.getPlayHelper().getSignedInState().removeListener(getStateListener());
	}

	public void setGrayOut(boolean dark)
	{
	}

	private void bindClickListeners()
	{
		signOutView.setOnClickListener(new SignOutClickListener(this));
		signInView.setOnClickListener(new SignInClickListener(this));
	}

	private void inflateLayout(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.popup_settings_signin_signout, this);
	}

	private void findViews()
	{
		signInView = (SettingsView) findViewById(R.id.popup_settings_signin_signout_signin);
		signOutView = (SettingsView) findViewById(R.id.popup_settings_signin_signout_signout);
		reminderView = (SettingsView) findViewById(R.id.popup_settings_signin_signout_reminder);

		titleView = (FontAwareTextView) findViewById(R.id.popup_settings_signin_signout_title);

	}

	@Override
	public void setInjector(InjectorBase injector)
	{
		this.injector = injector;

		signInView.setInjector(injector);
		signOutView.setInjector(injector);
		reminderView.setInjector(injector);
		titleView.setInjector(injector);

		subscribe();
	}

	@Override
	public void applyLayout(Resources resources, Point size)
	{
		titleView.applyLayout(resources, size);
		signInView.applyLayout(resources, size);
		signOutView.applyLayout(resources, size);
		reminderView.applyLayout(resources, size);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		subscribe();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// If resolving the play helper throws InjectionException, the exception is swallowed so
		// that detaching from the window does not fail.
		try
		{
			unsubscribe();
		}
		catch (InjectionException ex)
		{
			// ignored
		}
	}

	/**
	 * The reminder is included but the title is not; the order is sign-in, sign-out, reminder.
	 */
	public View[] getAllViews()
	{
		return new View[] { signInView, signOutView, reminderView };
	}

	@Override
	public void onSizeChanged(int availableWidth, int availableHeight)
	{
		// Every child gets the same top margin, derived from the available height; the width is
		// not used.
		ViewUtils.setTopMargin(titleView, availableHeight);
		ViewUtils.setTopMargin(signInView, availableHeight);
		ViewUtils.setTopMargin(reminderView, availableHeight);
		ViewUtils.setTopMargin(signOutView, availableHeight);
	}
}
