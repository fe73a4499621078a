/*
 * Keeps the current value of each setting item as an observable subject. initialize puts each item
 * in one of four maps by its control type: onOff items in a boolean map, slider items and
 * buttonWithIntValue items in two int maps, and selector items in a SelectorValue map. Items of
 * the other types get no value. initialize must run before load or any setter: setters ignore an
 * item that is in no map, and getters then return null. load reads each mapped item from a
 * ValueStore by its short code and goes through the setters, so only real changes reach listeners.
 * Many alias methods either delegate to get or return this.
 */
package com.ralmeto.android.fishfarm2.settings;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.fishtank.TankProviders;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.prefs.SaveLoader;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.HashMap;

public class Settings2 implements SaveLoader, Lifecycle {

    /**
     * Every boolean item starts at true in initialize. Slider items and button counts start at 0.
     */
    protected HashMap<SettingItem, ObservableSubject<Boolean>> boolValues
            = new HashMap<SettingItem, ObservableSubject<Boolean>>();
    protected HashMap<SettingItem, ObservableSubject<Integer>> sliderValues
            = new HashMap<SettingItem, ObservableSubject<Integer>>();
    protected HashMap<SettingItem, ObservableSubject<Integer>> buttonCounts
            = new HashMap<SettingItem, ObservableSubject<Integer>>();
    protected HashMap<SettingItem, ObservableSubject<SelectorValue>> selectorValues
            = new HashMap<SettingItem, ObservableSubject<SelectorValue>>();

    protected InjectorBase context;

    /**
     * cloudPending starts false and plusPending starts true. Neither is part of load or reset.
     */
    private final ObservableSubject<Boolean> cloudPending = new ObservableSubject<Boolean>(false);
    private final ObservableSubject<Boolean> plusPending = new ObservableSubject<Boolean>(true);

    public Settings2(InjectorBase appContext) {
        context = appContext;
    }

    @Override
    public void initialize() {
        // Only four control types get an entry. Items of type button, none, dummy and
        // parameterizedType stay outside every map.
        for (SettingItem t : SettingItem.values()) {
            if (t.getControlType() == SettingType.onOff) {
                boolValues.put(t, new ObservableSubject<Boolean>(true));
            } else if (t.getControlType() == SettingType.slider){
                sliderValues.put(t, new ObservableSubject<Integer>(0));
            } else if (t.getControlType() == SettingType.selector){
                // A selector's starting value is the option its item returns from
                // getImageSize(context).
                selectorValues.put(t, new ObservableSubject<SelectorValue>(
                        t.getImageSize(context)));
            } else if (t.getControlType() == SettingType.buttonWithIntValue) {
                buttonCounts.put(t, new ObservableSubject<Integer>(0));
            }
        }
    }

    /**
     * Returns null for an item that is not onOff, and for every item before initialize.
     */
    public ObservableValue<Boolean> getBool(SettingItem item) {
        return boolValues.get(item);
    }

    public ObservableValue<SelectorValue> getSelector(SettingItem item) {
        return selectorValues.get(item);
    }

    public ObservableValue<Integer> getSlider(SettingItem item) {
        return sliderValues.get(item);
    }

    public ObservableValue<Integer> getButtonCount(SettingItem item) {
        return buttonCounts.get(item);
    }

    /**
     * The observable of any item, whichever map holds it. Null for items without a value (buttons
     * and dummies).
     */
    @SuppressWarnings("rawtypes")
    public ObservableValue get(SettingItem item) {
        // The maps are checked in a fixed order: boolean, slider, selector, then button counts.
        if (boolValues.containsKey(item)) {
            return boolValues.get(item);
        } else if (sliderValues.containsKey(item)) {
            return sliderValues.get(item);
        } else if (selectorValues.containsKey(item)) {
            return selectorValues.get(item);
        }
        // buttonCounts.get returns null for an item in no map, which is how buttons and dummies
        // come back null.
        return buttonCounts.get(item);
    }

    // The names the rest of the game reads an item's observable by.

    @SuppressWarnings("rawtypes")
    public ObservableValue getSetting(SettingItem item) {
        // Delegates to get and behaves the same, including null for items with no value.
        return get(item);
    }

    @SuppressWarnings("rawtypes")
    public ObservableValue getEntry(SettingItem item) {
        return get(item);
    }

    @SuppressWarnings("rawtypes")
    public ObservableValue getObservable(SettingItem item) {
        return get(item);
    }

    @SuppressWarnings("rawtypes")
    public ObservableValue forSetting(SettingItem item) {
        return get(item);
    }

    @SuppressWarnings("rawtypes")
    public ObservableValue getSettingValue(SettingItem item) {
        return get(item);
    }

    @SuppressWarnings("rawtypes")
    public ObservableValue b(SettingItem item) {
        return get(item);
    }

    // The names the rest of the game reaches this one store by, from the store itself.

    public Settings2 getValues() {
        // Each of these accessors returns this same object, so every caller reads and writes the
        // same maps.
        return this;
    }

    public Settings2 getSettingValues() {
        return this;
    }

    public Settings2 getSettingsMap() {
        return this;
    }

    public Settings2 getSettingsTable() {
        return this;
    }

    public Settings2 getStore() {
        return this;
    }

    public Settings2 getCurrentSettings() {
        return this;
    }

    public Settings2 getIntegerSettings() {
        return this;
    }

    public Settings2 getSliderSettings() {
        return this;
    }

    public Settings2 getSelectorSettings() {
        return this;
    }

    /**
     * The shown tank, which the touch controllers reach through the settings.
     */
    public TankProviders getProviders() {
        // Comes from the context each time it is called and is not kept here.
        return context.getTankProviders();
    }

    /**
     * The Google Play flavour's two flags: a Play sign-in is under way, and the Google+ people
     * are still to be loaded.
     */
    public ObservableSubject<Boolean> getCloudPending() {
        return cloudPending;
    }

    public ObservableSubject<Boolean> getPlusPending() {
        return plusPending;
    }

    /**
     * The settings rows' name for setBool.
     */
    public void set(SettingItem item, boolean b) {
        // The boolean is boxed and passed to setBool, so an item that is not onOff is ignored.
        setBool(item, b);
    }

    /**
     * Sets an int-valued item, whichever kind it is: a slider position, a selector index or a
     * button's stored int.
     */
    public void setValue(SettingItem item, int i) {
        // An item in neither the slider map nor the selector map falls to setButtonCount, which
        // ignores it if it has no count either. For example, an int sent to an onOff item is
        // dropped.
        if (sliderValues.containsKey(item)) {
            setSlider(item, i);
        } else if (selectorValues.containsKey(item)) {
            setSelector(item, i);
        } else {
            setButtonCount(item, i);
        }
    }

    public void b(SettingItem item, int i) {
        setValue(item, i);
    }

    public void setBool(SettingItem item, Boolean b) {
        if (boolValues.containsKey(item)) {
            ObservableSubject<Boolean> value = boolValues.get(item);
            // setValue runs only when the value differs, so setting an item to its current value
            // notifies no listener.
            if (value.getValue() != b) value.setValue(b);
        }
    }

    public void setSlider(SettingItem item, int i) {
        if (sliderValues.containsKey(item)) {
            ObservableSubject<Integer> value = sliderValues.get(item);
            // The Integer is unboxed and compared as a number. For example, a slider at 3 set to 3
            // is left alone.
            if (value.getValue() != i) value.setValue(i);
        }
    }

    public void setButtonCount(SettingItem item, int i) {
        if (buttonCounts.containsKey(item)) {
            ObservableSubject<Integer> value = buttonCounts.get(item);
            if (value.getValue() != i) value.setValue(i);
        }
    }

    public void setSelector(SettingItem item, int i) {
        if (selectorValues.containsKey(item)) {
            ObservableSubject<SelectorValue> value = selectorValues.get(item);
            // The int is turned into an option by withIndex on the current option. The new option
            // is compared to the current one by reference with !=.
            SelectorValue mapped = value.getValue().withIndex(i);
            if (value.getValue() != mapped) value.setValue(mapped);
        }
    }

    @Override
    public void reset() {
        // Only the listeners are removed. Values stay, so a later load or setter still has its
        // entry.
        for (ObservableSubject<Boolean> values : boolValues.values()) {
            values.clearListeners();
        }
        for (ObservableSubject<Integer> values : sliderValues.values()) {
            values.clearListeners();
        }
        for (ObservableSubject<SelectorValue> values : selectorValues.values()) {
            values.clearListeners();
        }
        for (ObservableSubject<Integer> values : buttonCounts.values()) {
            values.clearListeners();
        }
    }

    @Override
    public void suspend() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void load(ValueStore store, Object... params) {
        // Only items placed in a map by initialize are read. The defaults when a code is missing
        // come from the item: isToggle for booleans, getSliderStep for sliders and button counts,
        // and the getImageSize value for selectors.
        for (SettingItem t : boolValues.keySet()) {
            setBool(t, store.getBoolean(t.getShortCode(context), t.isToggle()));
        }
        for (SettingItem t : sliderValues.keySet()) {
            setSlider(t, store.getInt(t.getShortCode(context), t.getSliderStep()));
        }
        for (SettingItem t : selectorValues.keySet()) {
            // The int read here goes to setSelector, which treats it as the index for withIndex.
            setSelector(t, store.getInt(t.getShortCode(context), t.getImageSize(context).getValue()));
        }
        for (SettingItem t : buttonCounts.keySet()) {
            setButtonCount(t, store.getInt(t.getShortCode(context), t.getSliderStep()));
        }
    }
}
