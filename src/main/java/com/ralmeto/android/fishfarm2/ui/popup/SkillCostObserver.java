/*
 * Reacts to changes in the player's skill-level map, which SkillsPopup registers it on, by
 * rebuilding the skill descriptions and recomputing the connector lines between the skill views.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.skills.Upgrade;

import java.util.Map;

class SkillCostObserver extends DeferredListener {
	final SkillsPopup skills;

	SkillCostObserver(SkillsPopup skills, InjectorBase injector) {
		super(injector);
		this.skills = skills;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue,
			boolean areEqual) {
		// The untyped values from DeferredListener are cast to the map type that the popup
		// registers this observer on.
		onSkillCostChanged((Map<Upgrade, Integer>)oldValue, (Map<Upgrade, Integer>)newValue, areEqual);
	}

	protected void onSkillCostChanged(Map<Upgrade, Integer> oldValue, Map<Upgrade, Integer> newValue,
			boolean areEqual) {
		skills.updateDescriptions();
		skills.moveContentOutOfScroll();
	}
}
