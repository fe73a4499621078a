/*
 * Shows a short floating text whenever the player's score changes. initialize registers a
 * ScoreChangeListener on the score. setContainer supplies the ViewGroup that receives the text
 * views, and setOffset the starting position. The animating flag is shared with
 * ScoreChangeListener and RemoveTextAction, so at most one floating text is shown at a time. Until
 * setContainer has been called, score changes show nothing.
 */
package com.ralmeto.android.fishfarm2.ui.floatingtext;

import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FloatingTextController implements Lifecycle {
    ViewGroup container;

    InjectorBase activity;
    int offsetX, offsetY;
    /**
     * Set when a text view is added and cleared by RemoveTextAction after it is removed.
     */
    boolean animating;

    public FloatingTextController(InjectorBase injector) {
        activity = injector;
    }

    @Override
    public void initialize() {
        activity.getActivityInjector().getGame().getPlayer().getScore()
                .addListener(new ScoreChangeListener(this, activity));
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void reset() {
    }

    public void setContainer(ViewGroup root) {
        this.container = root;
    }

    /**
     * A zero argument leaves that axis unchanged, so neither offset can be set back to 0 through
     * this method.
     */
    public void setOffset(int x, int y) {
        if (x != 0)
            offsetX = x;
        if (y != 0)
            offsetY = y;
    }
}
