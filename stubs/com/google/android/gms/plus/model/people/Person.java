package com.google.android.gms.plus.model.people;

/**
 * Stand-in for a Google+ person (com.google.android.gms.plus.model.people.Person; obfuscated {@code f()} =
 * id, {@code e()} = display name, {@code g()} = image, whose {@code e()} is its URL).
 */
public class Person {
	private final String id;
	private final String displayName;
	private final Image image;

	public Person(String id, String displayName, String imageUrl) {
		this.id = id;
		this.displayName = displayName;
		this.image = new Image(imageUrl);
	}

	/** The person id. */
	public String f() {
		return id;
	}

	/** The display name. */
	public String e() {
		return displayName;
	}

	/** The profile image. */
	public Image g() {
		return image;
	}

	/** A profile image. */
	public static class Image {
		private final String url;

		public Image(String url) {
			this.url = url;
		}

		/** The image URL. */
		public String e() {
			return url;
		}
	}
}
