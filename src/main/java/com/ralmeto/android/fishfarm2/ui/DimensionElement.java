/*
 * A layout element that carries a second resource id, resId, which measureDimension scales through
 * ViewUtils.getScale, just as LayoutElement.measure scales its own height id.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class DimensionElement extends LayoutElement {
    int resId;

    public DimensionElement(int id, int scaleHeightId, int getDimenId) {
        super(id, scaleHeightId);
        resId = getDimenId;
    }

    public float measureDimension(InjectorBase context) {
        return ViewUtils.getScale(context, resId);
    }
}
