package com.google.android.gms.plus.d;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.a.b.b_2;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google+ People API (com.google.android.gms.plus.Plus.PeopleApi, obfuscated as
 * {@code plus.d.g}; {@code a(client, orderBy, pageToken)} = load the visible people). The people are a local
 * list (empty unless a test sets one with {@link #setPeople}), handed out in pages of {@link #PAGE_SIZE}.
 * A call on an unconnected client ends with a failed status.
 */
public final class g {
	public static final int PAGE_SIZE = 20;

	private static final List<Person> people = new ArrayList<Person>();

	private g() {
	}

	/** For tests: the people the signed-in player sees. */
	public static void setPeople(List<Person> list) {
		synchronized (people) {
			people.clear();
			people.addAll(list);
		}
	}

	/** Loads one page of the visible people. */
	public static PendingResult<com.google.android.gms.plus.c.a_2> a(GoogleApiClient client, int orderBy,
			String pageToken) {
		if (client == null || !client.e()) {
			return new PendingResult<com.google.android.gms.plus.c.a_2>(
					new com.google.android.gms.plus.c.a_2(Status.FAILURE, null, null));
		}
		int start = pageToken == null ? 0 : Integer.parseInt(pageToken);
		List<Person> page = new ArrayList<Person>();
		String next = null;
		synchronized (people) {
			int end = Math.min(people.size(), start + PAGE_SIZE);
			for (int i = start; i < end; i++) {
				page.add(people.get(i));
			}
			if (end < people.size()) {
				next = String.valueOf(end);
			}
		}
		return new PendingResult<com.google.android.gms.plus.c.a_2>(
				new com.google.android.gms.plus.c.a_2(Status.SUCCESS, new b_2(page), next));
	}
}
