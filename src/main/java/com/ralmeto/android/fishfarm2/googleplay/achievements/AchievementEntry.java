/*
 * Pairs an achievement category with a rank; the Google Play achievements manager uses it as the
 * value in its reverse lookup from achievement id.
 */
package com.ralmeto.android.fishfarm2.googleplay.achievements;

import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;

public class AchievementEntry {
	public AchievementType category;
	public Rank level;
	public AchievementEntry (AchievementType category, Rank level) {
		this.category = category;
		this.level = level;
	}
}
