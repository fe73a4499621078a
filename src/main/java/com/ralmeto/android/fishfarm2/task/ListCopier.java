package com.ralmeto.android.fishfarm2.task;

import java.util.ConcurrentModificationException;
import java.util.List;

public class ListCopier {

	/**
	 * Clears target first, then copies non-null elements in order; nulls are dropped, so target
	 * can be shorter than source.
	 */
	public static <E> void copyNonNull(final List<E> source, final List<E> target) {
		target.clear();
		// if the source changes while copying, the target keeps what was copied so far
		try {
			for (int i = 0, l = source.size(); i < l; i++) {
				final E element = source.get(i);
				if (element != null) target.add(element);
			}
		} catch (final ConcurrentModificationException ex) {

		} catch (final IndexOutOfBoundsException ex) {

		} catch (final NullPointerException ex) {

		}
	}

}
