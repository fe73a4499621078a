/*
 * Base for the controls inside a settings row. It keeps the injector and the setting kind and
 * drives the subclass hooks from the view lifecycle: attaching binds to the kind's setting and
 * refreshes, and detaching unbinds. Changing the kind unbinds the old kind, binds the new one and
 * refreshes, so a subclass only supplies the hooks and its container choice.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public abstract class SettingsItemView extends FrameLayout implements
        InjectableView {

    protected InjectorBase injector;

    protected SettingItem kind;

    public SettingsItemView(Context context) {
        super(context);
    }

    protected abstract void bind();

    protected abstract void unbind(SettingItem previous);

    protected abstract void refresh();

    public abstract boolean usesLinearLayout();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An injection failure while unbinding during detach is swallowed, so view teardown
        // carries on.
        try {
            unbind(kind);
        } catch (InjectionException e) {
            // ignored
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
        refresh();
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
    }

    public void setGrayOut(boolean grayOut) {
    }

    @Override
    public void applyLayout(Resources resources, Point size) {
    }

    public void setKind(SettingItem kind) {
        // The kind being left is passed on so unbind can act on that kind and not the new one.
        SettingItem previous = this.kind;
        this.kind = kind;
        onKindChanged(previous);
    }

    protected void onKindChanged(SettingItem previous) {
        unbind(previous);
        bind();
        refresh();
    }

}
