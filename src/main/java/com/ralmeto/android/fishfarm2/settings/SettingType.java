/*
 * The kinds of control a setting item has. Settings2.initialize uses this kind to choose the
 * item's value map.
 */
package com.ralmeto.android.fishfarm2.settings;

public enum SettingType {

        slider, onOff, button, none, selector, buttonWithIntValue, dummy, parameterizedType

}
