package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Google+ person buffer (com.google.android.gms.plus.model.people.PersonBuffer; obfuscated
 * {@code b()} = count): a list of people.
 */
public class PersonBuffer implements Iterable<Person> {
	private final List<Person> people;

	public PersonBuffer(List<Person> people) {
		this.people = new ArrayList<Person>(people);
	}

	@Override
	public Iterator<Person> iterator() {
		return people.iterator();
	}

	/** The number of people. */
	public int b() {
		return people.size();
	}
}
