package com.google.android.gms.games;

/**
 * Stand-in for the Google Play Games player (com.google.android.gms.games.Player; obfuscated {@code b_()} =
 * player id, {@code c()} = display name). The stand-in's player is a local one.
 */
public class Player {
	private final String id;
	private final String name;

	public Player(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/** The player id. */
	public String b_() {
		return id;
	}

	/** The display name. */
	public String c() {
		return name;
	}
}
