/*
 * Turns score changes into a floating delta text. dispatch casts both values to XorLong and passes
 * them on. showFloatingDelta decodes the values, builds a styled text view in the controller's
 * container and starts a slide transition. The transition is handed a ShowTextAction, which later
 * posts RemoveTextAction to clear the view and the animating flag.
 */
package com.ralmeto.android.fishfarm2.ui.floatingtext;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.ui.animation.SlideTransition;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

class ScoreChangeListener extends DeferredListener {
    final FloatingTextController owner;

    ScoreChangeListener(FloatingTextController owner, InjectorBase injector) {
        super(injector);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Object oldValue, Object newValue, boolean animate) {
        showFloatingDelta((XorLong) oldValue, (XorLong) newValue, animate);
    }

    protected void showFloatingDelta(XorLong oldValue, XorLong newValue, boolean animate) {
        // For example, decoded values 120 then 150 give a delta of 30, and a drop from 150 to 100
        // gives -50.
        long delta = newValue.decode() - oldValue.decode();

        // A missing container, a zero delta or an animation already running skips the change; such
        // changes are dropped, not queued.
        if (owner.container != null && delta != 0 && !owner.animating) {
            owner.animating = true;
            FontAwareTextView tv = new FontAwareTextView(owner.activity.getContext());
            tv.setInjector(owner.activity);
            tv.setTextAppearanceDefinition(TextStyle.normalNarrow);
            tv.setTextColorDefinition(TextShadow.whiteShadow);
            tv.setText(UiTextFormatter.xpEffectText(owner.activity, delta));
            owner.container.addView(tv);

            // The text size is scaled by screen density and rounded up. For example, 14 at density
            // 1.5 gives 21, and at 2.75 gives 38.5, rounded to 39.
            int dp5offset = (int) Math.ceil(owner.activity.getMainScreenHolder().getScreen().getUiManager().getTextSize(tv.getTextAppearanceDefinition()) * owner.activity.getStateHolder().getResources().getDisplayMetrics().density);
            SlideTransition slideTransition = new SlideTransition(owner.offsetX, owner.offsetX, owner.offsetY, -dp5offset, 500);

            // If ShowTextAction never runs, animating stays true and every later score change is
            // skipped.
            slideTransition.animate(tv, null, new ShowTextAction(this, owner.activity, tv));
        }
    }
}
