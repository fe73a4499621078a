package com.google.android.gms.plus.a.b;

import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.List;

/**
 * Stand-in for the Google+ person buffer as the load result hands it out (the obfuscated
 * {@code plus.a.b.b_2}, a PersonBuffer; {@code c()} = close).
 */
public class b_2 extends PersonBuffer {
	public b_2(List<Person> people) {
		super(people);
	}

	/** Closes the buffer. */
	public void c() {
	}
}
