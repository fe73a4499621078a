/*
 * Handles the result of the achievement load that AchievementSync.loadAchievements starts. When
 * result.b().e() holds, it goes through the returned achievements. For each one with a nonzero
 * m(), it finds the matching local entry and sends the unlock again if that entry's level is at or
 * below the current rank of its category. It then clears the owner's pendingSync flag. Otherwise
 * pendingSync stays set, so a later load tries again.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.google.android.gms.games.achievement.Achievement;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.googleplay.achievements.AchievementEntry;
import com.ralmeto.android.fishfarm2.googleplay.achievements.AchievementsManager;

class AchievementLoadCallback
		implements com.google.android.gms.common.api.h<com.google.android.gms.games.achievement.c.a_2> {
	final AchievementSync owner;

	AchievementLoadCallback(AchievementSync achievementSync) {
		this.owner = achievementSync;
	}

	@Override
	public void a(com.google.android.gms.games.achievement.c.a_2 result) {

		if (result.b().e()) {
			AchievementsManager manager = (AchievementsManager) owner.game.getActivityInjector().getGoogleServices()
					.getSessionHolder().getAchievementsManager();
			for (Achievement achievement : result.c()) {
				if (achievement.m() != 0) {
					// findAchievement returns null for ids the local manager does not track, and
					// those are skipped.
					AchievementEntry entry = manager.findAchievement(achievement.c_());
					if (entry != null) {
						Rank rank = manager.getRank(entry.category);
						if (entry.level == rank || entry.level.isBelow(rank)) {
							owner.unlockAchievement(achievement.c_());
						}
					}
				}
			}
			owner.pendingSync = false;
		} else {
			owner.pendingSync = true;
		}
		result.c().c();
		result.a();
	}
}
