package com.playhaven.android.view;

/**
 * Stand-in for PlayHaven's content view (com.playhaven.android.view.PlayHavenView); the game only names its
 * dismiss type {@code a_2}.
 */
public class PlayHavenView {
	private PlayHavenView() {
	}

	/** How the content was dismissed. */
	public enum a_2 {
	}
}
