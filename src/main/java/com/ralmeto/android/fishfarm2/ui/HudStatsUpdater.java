/*
 * Deferred listener that redraws the left HUD each time it fires. dispatch casts the source and
 * the arguments to maps from Upgrade to Integer and passes them to applyStats. applyStats then
 * applies the model's current subscription tier to the HUD.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.skills.Upgrade;

import java.util.Map;

class HudStatsUpdater extends DeferredListener {
  final GameLeftHud hud;
 
  HudStatsUpdater(GameLeftHud hud, InjectorBase injector) {
  	super(injector);
  	this.hud = hud;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void dispatch(Object source, Object arguments, boolean forced) {
    applyStats((Map<Upgrade, Integer>) source, (Map<Upgrade, Integer>) arguments, forced);
  }

  protected void applyStats(Map<Upgrade, Integer> source, Map<Upgrade, Integer> arguments,
      boolean forced) {
      // The maps and the forced flag are not read here, because the tier is fetched again from the
      // HUD state on every call.
      hud.applyHudState((SubscriptionTier) hud.injector.getGame().getModel().getHudState().getSubscriptionTier().get());
  }
}
