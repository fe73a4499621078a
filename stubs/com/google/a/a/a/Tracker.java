package com.google.a.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics v2's event tracker (the type returned by the obfuscated
 * {@code com.google.a.a.a.j.b()}): {@code a(category, action, label, value)} = send an event,
 * {@code a(ax)} = send a transaction. Nothing leaves the process; the last events are kept for tests.
 */
public class Tracker {
	private static final int KEPT = 200;
	private final List<String> events = new ArrayList<String>();
	private final List<ax> transactions = new ArrayList<ax>();

	Tracker() {
	}

	/** Sends an event. */
	public synchronized void a(String category, String action, String label, Long value) {
		if (events.size() >= KEPT) {
			events.remove(0);
		}
		events.add(category + "/" + action + "/" + label + "/" + value);
	}

	/** Sends a transaction. */
	public synchronized void a(ax transaction) {
		if (transactions.size() >= KEPT) {
			transactions.remove(0);
		}
		transactions.add(transaction);
	}

	/** For tests: the events sent so far, as "category/action/label/value". */
	public synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}

	/** For tests: the transactions sent so far. */
	public synchronized List<ax> getTransactions() {
		return new ArrayList<ax>(transactions);
	}
}
