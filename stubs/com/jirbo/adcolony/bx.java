package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's ad listener (obfuscated {@code com.jirbo.adcolony.bx}): {@code a(ad)} = the ad
 * attempt finished, {@code b(ad)} = the ad started.
 */
public interface bx {
	void a(bv ad);

	void b(bv ad);
}
