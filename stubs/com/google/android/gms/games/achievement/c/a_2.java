package com.google.android.gms.games.achievement.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.AchievementBuffer;

/**
 * Stand-in for the Google Play Games load-achievements result
 * (com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult, obfuscated as {@code c.a_2}):
 * {@code b()} = status, {@code c()} = the achievements, {@code a()} = release.
 */
public class a_2 {
	private final Status status;
	private final AchievementBuffer buffer;

	public a_2(Status status, AchievementBuffer buffer) {
		this.status = status;
		this.buffer = buffer;
	}

	/** The status. */
	public Status b() {
		return status;
	}

	/** The achievements. */
	public AchievementBuffer c() {
		return buffer;
	}

	/** Releases the result. */
	public void a() {
	}
}
