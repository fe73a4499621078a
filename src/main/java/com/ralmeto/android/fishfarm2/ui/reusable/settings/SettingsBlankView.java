/*
 * Placeholder settings control that shows nothing. Construction runs the same inflate, layout and
 * state steps as the other controls, but each step is empty, so the view stays an empty frame.
 * Binding, unbinding and refresh do nothing, because no setting value is observed.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public class SettingsBlankView extends SettingsItemView {

    public SettingsBlankView(Context context) {
        super(context);

        setUp(context);
    }

    private void setUp(Context context) {
        inflateLayout(context);
        initEmptyLayout();
        initEmptyState();
    }

    private void initEmptyState() {
    }

    private void inflateLayout(Context context) {
    }

    private void initEmptyLayout() {
    }

    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
    }

    @Override
    public void applyLayout(Resources resources, Point size) {
        super.applyLayout(resources, size);
    }

    /**
     * False places this control in the relative container of the settings row.
     */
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
    }


}
