package com.google.a.a.a;

/**
 * Stand-in for Google Analytics v2's event tracker (the type returned by the obfuscated
 * {@code com.google.a.a.a.j.b()}): {@code a(category, action, label, value)} = send an event,
 * {@code a(ax)} = send a transaction. Nothing leaves the process.
 */
public class Tracker {
	Tracker() {
	}

	/** Sends an event. */
	public void a(String category, String action, String label, Long value) {
	}

	/** Sends a transaction. */
	public void a(ax transaction) {
	}
}
