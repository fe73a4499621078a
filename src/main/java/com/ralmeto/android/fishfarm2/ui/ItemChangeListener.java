/*
 * When the observed provider changes, moves the screen's string watcher from the old provider's
 * name to the new one, so only the current item's name is watched.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class ItemChangeListener extends DeferredListener<Provider> {
    final GameScreen screen;

    ItemChangeListener(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(Provider oldSelectable, Provider newSelectable, boolean changedThroughDeserialization) {
        // A null old or new provider is skipped. Going from no item to one only adds the watcher,
        // and going back only removes it.
        if (oldSelectable != null) {
            oldSelectable.getValue().getName().removeListener(screen.getStringWatcher());
        }
        if (newSelectable != null) {
            newSelectable.getValue().getName().addListener(screen.getStringWatcher());
        }
    }
}
