/*
 * Ordered achievement ranks from none to grandmaster. The order matters, because
 * AchievementManager saves ranks by ordinal and isBelow compares ordinals.
 */
package com.ralmeto.android.fishfarm2.achievement;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum Rank {
	none, novice, apprentice, experienced, expert, ultimate, master, grandmaster;

	public String getLabel(InjectorBase context) {
		return UiTextFormatter.achievementStageText(context, this);
	}

	public boolean isGrandmaster() {
		return this == grandmaster;
	}

	public boolean isBelow(Rank target) {
		return this.ordinal() < target.ordinal();
	}

	/**
	 * none has no case and keeps the novice default. Grandmaster maps to itself, so callers must
	 * check isGrandmaster to stop advancing.
	 */
	public Rank next() {
		Rank target = novice;
		switch (this) {
		case novice:
			target = apprentice;
			break;
		case apprentice:
			target = experienced;
			break;
		case experienced:
			target = expert;
			break;
		case expert:
			target = ultimate;
			break;
		case ultimate:
			target = master;
			break;
		case master:
			target = grandmaster;
			break;
		case grandmaster:
			target = grandmaster;
			break;
		}
		return target;
	}
}
