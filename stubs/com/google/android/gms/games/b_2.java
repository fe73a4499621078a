package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Play Games entry point (com.google.android.gms.games.Games, obfuscated as
 * {@code b_2}) with its three parts as the game calls them: {@code g} (achievements), {@code j}
 * (leaderboards), {@code o} (players). Nothing is sent anywhere: unlocks and scores are kept in this process
 * (a test can read them), the screens are plain intents, and the current player is a local one.
 */
public final class b_2 {
	static final Map<String, Boolean> achievements = new LinkedHashMap<String, Boolean>();
	static final Map<String, Long> scores = new LinkedHashMap<String, Long>();
	static final Player localPlayer = new Player("local", "Myself");

	private b_2() {
	}

	/** For tests: Play Games as before the first sign-in (no achievement, no score). */
	public static void reset() {
		synchronized (achievements) {
			achievements.clear();
		}
		synchronized (scores) {
			scores.clear();
		}
	}

	/** Achievements. */
	public static final class g {
		private g() {
		}

		/** The achievements screen. */
		public static Intent a(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		/** Loads the achievements known so far. */
		public static PendingResult<com.google.android.gms.games.achievement.c.a_2> a(GoogleApiClient client,
				boolean forceReload) {
			checkConnected(client);
			List<Achievement> list = new ArrayList<Achievement>();
			synchronized (achievements) {
				for (Map.Entry<String, Boolean> entry : achievements.entrySet()) {
					list.add(new Achievement(entry.getKey(), entry.getValue() ? Achievement.STATE_UNLOCKED
							: Achievement.STATE_REVEALED));
				}
			}
			return new PendingResult<com.google.android.gms.games.achievement.c.a_2>(
					new com.google.android.gms.games.achievement.c.a_2(Status.SUCCESS, new AchievementBuffer(list)));
		}

		/** Unlocks an achievement. */
		public static void a(GoogleApiClient client, String id) {
			checkConnected(client);
			synchronized (achievements) {
				achievements.put(id, Boolean.TRUE);
			}
		}

		/** For tests: the game's achievement list on the Play side gets this (locked) achievement. */
		public static void define(String id) {
			synchronized (achievements) {
				if (!achievements.containsKey(id)) {
					achievements.put(id, Boolean.FALSE);
				}
			}
		}

		/** For tests: whether the achievement was unlocked. */
		public static boolean isUnlocked(String id) {
			synchronized (achievements) {
				return Boolean.TRUE.equals(achievements.get(id));
			}
		}
	}

	/** Leaderboards. */
	public static final class j {
		private j() {
		}

		/** The all-leaderboards screen. */
		public static Intent a(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		/** Submits a score. */
		public static void a(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			synchronized (scores) {
				Long best = scores.get(leaderboardId);
				if (best == null || score > best) {
					scores.put(leaderboardId, score);
				}
			}
		}

		/** For tests: the best score submitted to the leaderboard, or -1. */
		public static long getScore(String leaderboardId) {
			synchronized (scores) {
				Long best = scores.get(leaderboardId);
				return best == null ? -1 : best;
			}
		}
	}

	/** Players. */
	public static final class o {
		private o() {
		}

		/** The signed-in player. */
		public static Player a(GoogleApiClient client) {
			return client != null && client.e() ? localPlayer : null;
		}
	}

	private static void checkConnected(GoogleApiClient client) {
		if (client == null || !client.e()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
