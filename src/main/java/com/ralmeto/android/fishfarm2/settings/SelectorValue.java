/*
 * An option a selector can show, with an int value and a label read through the context. withIndex
 * gives the option for an index.
 */
package com.ralmeto.android.fishfarm2.settings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public interface SelectorValue {
    public SelectorValue withIndex(int i);
    public String getLabel(InjectorBase context);
    public int getValue();
}
