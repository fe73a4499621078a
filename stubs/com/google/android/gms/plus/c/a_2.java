package com.google.android.gms.plus.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.a.b.b_2;

/**
 * Stand-in for the Google+ load-people result (com.google.android.gms.plus.People.LoadPeopleResult,
 * obfuscated as {@code plus.c.a_2}): {@code b()} = status, {@code c()} = the people, {@code d()} = next page
 * token (null on the last page), {@code a()} = release.
 */
public class a_2 {
	private final Status status;
	private final b_2 people;
	private final String nextPageToken;

	public a_2(Status status, b_2 people, String nextPageToken) {
		this.status = status;
		this.people = people;
		this.nextPageToken = nextPageToken;
	}

	/** The status. */
	public Status b() {
		return status;
	}

	/** The people of this page. */
	public b_2 c() {
		return people;
	}

	/** The next page token, or null. */
	public String d() {
		return nextPageToken;
	}

	/** Releases the result. */
	public void a() {
	}
}
