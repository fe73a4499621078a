package com.jirbo.adcolony;

/**
 * Stand-in for an AdColony ad attempt (obfuscated {@code com.jirbo.adcolony.bv}): {@code a()} = shown,
 * {@code b()} = not shown, {@code c()} = no fill, {@code d()} = skipped, {@code e()} = cancelled.
 */
public class bv {
	private final boolean shown;

	public bv(boolean shown) {
		this.shown = shown;
	}

	/** The ad was shown (to its end). */
	public boolean a() {
		return shown;
	}

	/** The ad was not shown. */
	public boolean b() {
		return !shown;
	}

	/** No ad was available. */
	public boolean c() {
		return !shown;
	}

	/** The ad was skipped. */
	public boolean d() {
		return false;
	}

	/** The ad was cancelled. */
	public boolean e() {
		return false;
	}
}
