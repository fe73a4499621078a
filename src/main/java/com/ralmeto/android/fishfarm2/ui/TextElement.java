/*
 * A layout element with text and horizontal padding. The inherited width field serves as the
 * string resource id, optionally formatted with formatArgs, and getOffset adds the scaled start
 * and end padding. Constructors without padding ids keep R.integer.spacing_none for both.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class TextElement extends LayoutElement {
    private int paddingStartResId = R.integer.spacing_none;
    private int paddingEndResId = R.integer.spacing_none;
    private Object[] formatArgs;

    public TextElement(int id, int scaleHeightId, int paddingStartResId, int paddingEndResId, Object[] formatArgs) {
        super(id, scaleHeightId);
        this.formatArgs = formatArgs;
        this.paddingStartResId = paddingStartResId;
        this.paddingEndResId = paddingEndResId;
    }

    public TextElement(int id, int scaleHeightId, Object[] formatArgs) {
        super(id, scaleHeightId);
        this.formatArgs = formatArgs;
    }

    public TextElement(int id, int scaleHeightId, int paddingStartResId, int paddingEndResId) {
        this(id, scaleHeightId, paddingStartResId, paddingEndResId, null);
    }

    public TextElement(int id, int scaleHeightId) {
        super(id, scaleHeightId);
    }

    public String getText(InjectorBase context) {
        // With formatArgs null, the string is returned as it is. Otherwise it goes through
        // String.format, so a string "%d fish" with args {3} gives "3 fish".
        return (formatArgs == null) ? context.getStateHolder().getString(width) : String.format(context.getStateHolder().getString(width), formatArgs);
    }

    @Override
    public int getOffset(InjectorBase context) {
        return ViewUtils.getScaledWidth(context, paddingStartResId) + ViewUtils.getScaledWidth(context, paddingEndResId);
    }
}
