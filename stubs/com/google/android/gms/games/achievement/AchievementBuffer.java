package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Google Play Games achievement buffer (com.google.android.gms.games.achievement.
 * AchievementBuffer; obfuscated {@code c()} = close): a list of achievements.
 */
public class AchievementBuffer implements Iterable<Achievement> {
	private final List<Achievement> items;

	public AchievementBuffer(List<Achievement> items) {
		this.items = new ArrayList<Achievement>(items);
	}

	@Override
	public Iterator<Achievement> iterator() {
		return items.iterator();
	}

	/** Closes the buffer. */
	public void c() {
	}
}
