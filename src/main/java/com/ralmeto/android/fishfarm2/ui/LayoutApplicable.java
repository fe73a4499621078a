/*
 * Implemented by anything that lays itself out from resources and a size point.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.res.Resources;
import android.graphics.Point;

public interface LayoutApplicable {
    void applyLayout(Resources resources, Point point);
}
