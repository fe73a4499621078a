/*
 * Adds saving to Settings2. save writes every item of the four value maps to a PersistentStore
 * under the same short codes that load reads. Subclasses decide isEnabled, and a() returns the
 * same answer.
 */
package com.ralmeto.android.fishfarm2.settings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;

public abstract class SettingsWriter extends Settings2 implements SaveWriter {

    public SettingsWriter(InjectorBase context) {
        super(context);
    }

    @Override
    public void save(PersistentStore store, Object... params) {
        for (SettingItem t : boolValues.keySet()) {
            // getValue gives the boxed Boolean that putBoolean writes. The stored codes match
            // load, so a save followed by a load round-trips each value.
            store.putBoolean(t.getShortCode(context), getBool(t).getValue());
        }

        for (SettingItem t : sliderValues.keySet()) {
            store.putInt(t.getShortCode(context), getSlider(t).getValue());
        }

        for (SettingItem t : selectorValues.keySet()) {
            // The option's own int value is stored, and load later hands that number to withIndex
            // as the index.
            store.putInt(t.getShortCode(context), getSelector(t).getValue().getValue());
        }
        for (SettingItem t : buttonCounts.keySet()) {
            store.putInt(t.getShortCode(context), getButtonCount(t).getValue());
        }
    }

    public abstract boolean isEnabled();

    /**
     * The advanced settings' name for isEnabled (the backup reminder's row shows while enabled).
     */
    public boolean a() {
        return isEnabled();
    }
}
