package com.google.android.gms.games.achievement;

/**
 * Stand-in for a Google Play Games achievement (com.google.android.gms.games.achievement.Achievement;
 * obfuscated {@code m()} = state, 0 meaning unlocked, and {@code c_()} = achievement id).
 */
public class Achievement {
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;

	private final String id;
	private final int state;

	public Achievement(String id, int state) {
		this.id = id;
		this.state = state;
	}

	/** The state: 0 when unlocked. */
	public int m() {
		return state;
	}

	/** The achievement id. */
	public String c_() {
		return id;
	}
}
