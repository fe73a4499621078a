/*
 * Holds two resource ids for a layout item; TextElement also reads the width field as a string id.
 * measure scales the second id through ViewUtils.getScale, and getOffset returns 0 here, which
 * TextElement overrides with its padding.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class LayoutElement {
    public int width;
    private int height;

    public LayoutElement(int id, int scaleHeightId) {
        width = id;
        height = scaleHeightId;
    }

    public float measure(InjectorBase context) {
        return ViewUtils.getScale(context, height);
    }

    public int getOffset(InjectorBase context) {
        return 0;
    }
}
