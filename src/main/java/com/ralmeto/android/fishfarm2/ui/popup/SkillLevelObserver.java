/*
 * Registered by SkillsPopup on the player's skill-point value. When that value changes, the
 * popup's subtitle showing the point count and every skill description are refreshed.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class SkillLevelObserver extends DeferredListener {
	final SkillsPopup skills;

	SkillLevelObserver(SkillsPopup skills, InjectorBase injector) {
		super(injector);
		this.skills = skills;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue,
			boolean areEqual) {
		// Both values are cast to XorInt, the type carried by the skill-point observable.
		onSkillLevelChaged((XorInt)oldValue, (XorInt)newValue, areEqual);
	}

	protected void onSkillLevelChaged(XorInt oldValue, XorInt newValue,
			boolean areEqual) {
		skills.updateSubtitle();
		skills.updateDescriptions();
	}
}
