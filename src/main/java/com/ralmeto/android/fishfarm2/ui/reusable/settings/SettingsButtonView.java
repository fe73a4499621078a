/*
 * Settings control made of a single button whose text comes from the setting kind. It inflates its
 * frame, finds the button and at once runs the kind-change path, so the button starts out showing
 * the empty string. Later kind changes or attaching to a window refresh the text. No setting value
 * is observed, so binding is empty, and click listeners are set on both the frame and the button.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareButton;

public class SettingsButtonView extends SettingsItemView {

    protected FontAwareButton button;

    public SettingsButtonView(Context context) {
        super(context);

        setUp(context);
    }

    private void setUp(Context context) {
        inflateLayout(context);
        findViews();
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_settings_button_frame, this);
    }

    private void findViews() {
        button = (FontAwareButton)findViewById(R.id.settings_button_button);
        // Kind is still null here, so unbind and bind do nothing and refresh sets the empty-string
        // text.
        onKindChanged(null);
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
        button.setInjector(this.injector);
    }

    @Override
    public void applyLayout(Resources resources, Point size) {
        super.applyLayout(resources, size);
        button.applyLayout(resources, size);
    }

    @Override
    public boolean usesLinearLayout() {
        return false;
    }

    @Override
    protected void bind() {
    }

    @Override
    protected void unbind(SettingItem previous) {
    }

    @Override
    protected void refresh() {
        if (button != null) {
            int text = (kind != null ? kind.getControlTextId() : R.string.empty);
            button.setText(text);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // The inner button is clickable and takes taps on its own area, so it needs the listener
        // too, or those taps would not reach it.
        button.setOnClickListener(listener);
    }

}
