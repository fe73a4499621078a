/*
 * A layout element with enabled and visible flags fixed at construction. The shorter constructors
 * chain down and default each omitted flag to false, so new FlagElement(a, b) is neither enabled
 * nor visible.
 */
package com.ralmeto.android.fishfarm2.ui;

public class FlagElement extends LayoutElement {
    private boolean enabled;
    private boolean visible;

    public FlagElement(int id, int scaleHeightId) {
        this(id, scaleHeightId, false);
    }

    public FlagElement(int id, int scaleHeightId, boolean enabled) {
        this(id, scaleHeightId, enabled, false);
    }

    public FlagElement(int id, int scaleHeightId, boolean enabled, boolean visible) {
        super(id, scaleHeightId);
        this.enabled = enabled;
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
