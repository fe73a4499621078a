package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's ad-availability listener (obfuscated {@code com.jirbo.adcolony.bw};
 * {@code a(ready, zoneId)} = availability of a zone changed).
 */
public interface bw {
	void a(boolean ready, String zoneId);
}
