/*
 * Abstract base for behaviours: subclasses must supply update(), while every Lifecycle hook and
 * onAttach, onDetach, initialize and resume default to doing nothing. isBlocked defaults to false,
 * so a subclass overrides only the hooks it needs.
 */
package com.ralmeto.android.fishfarm2.behavior;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class BaseBehavior implements Lifecycle {

    public InjectorBase game;

    public BaseBehavior(InjectorBase game) {
        this.game = game;
    }

    public abstract void update();

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public boolean isBlocked() {
        return false;
    }

    public void initialize() { }

    public void resume() {
    }

    @Override
    public void reset() {
    }
}
