/*
 * A settings row holding one toggle button that mirrors a boolean game-data property. The
 * constructor inflates the layout, finds the toggle, and attaches a check listener that writes to
 * game data and a click listener that writes to activity settings. bind subscribes one lazily
 * built ToggleValueCallback to the property for the current kind, and unbind removes it from the
 * old kind's property. When that callback fires it calls refresh, which copies the property value
 * back onto the toggle.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareToggleButton;

public class ToggleSettingView extends SettingsItemView
{
	/**
	 * Built once and reused, so the instance added in bind is the same one that unbind removes.
	 */
	private ChangeListener<Boolean> valueListener;

	FontAwareToggleButton setup;

	public ToggleSettingView(Context context)
	{
		super(context);
		this.setUp(context);
	}

	@Override
	public void setInjector(InjectorBase injector)
	{
		// The toggle needs the injector too, for its own font and sizing.
		super.setInjector(injector);
		setup.setInjector(injector);
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize)
	{
		super.applyLayout(resources, screenSize);
		setup.applyLayout(resources, screenSize);
	}

	@Override
	protected void bind()
	{
		// Nothing is bound while kind is null. The injector must already be set once a kind is
		// bound.
		if(kind != null) {
			injector.getResourceLoader().getGameData().getProperties().get(kind).addListener(this.getValueListener());
		}
	}

	@Override
	protected void unbind(SettingItem oldKind)
	{
		// This takes the previous kind, so the listener is removed from the property it was
		// actually added to.
		if(oldKind != null) {
			injector.getResourceLoader().getGameData().getProperties().get(oldKind).removeListener(this.getValueListener());
		}
	}

	@Override
	protected void refresh()
	{
		// This is skipped until both the toggle and a kind exist. The property value is unboxed
		// and must not be null.
		if(setup != null && this.kind != null) {
			setup.setChecked((Boolean)injector.getResourceLoader().getGameData().getProperties().get(kind).getValue());
		}
	}

	private void setUp(Context context)
	{
		// The order matters: findViews needs the inflated layout, and bindListeners needs the
		// toggle that findViews found.
		inflateLayout(context);
		findViews();
		bindListeners();
	}

	private void bindListeners()
	{
		setup.setOnCheckedChangeListener(new ToggleCheckListener(this));
		setup.setOnClickListener(new ToggleClickListener(this));
	}

	private void inflateLayout(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_settings_toggle_frame, this);
	}

	private void findViews()
	{
		this.setup = (FontAwareToggleButton) findViewById(R.id.settings_toggle_toggle);
	}

	@Override
	public boolean usesLinearLayout()
	{
		return false;
	}

	private ChangeListener<Boolean> getValueListener()
	{
		// Created on first use, so the injector passed to the callback is whatever is set at that
		// moment.
		if(valueListener == null)
			this.valueListener = new ToggleValueCallback(this, this.injector);
		return this.valueListener;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener)
	{
		// This also replaces the toggle's own click listener, so after this call
		// ToggleClickListener no longer runs.
		super.setOnClickListener(listener);
		setup.setOnClickListener(listener);
	}
}
