/*
 * Names a generated texture and maps it to its stored file name, which is the tex_ prefix followed
 * by the lower-cased name. Equality and hashing use the raw name, so keys work as members of the
 * manager's hash sets.
 */
package com.ralmeto.android.fishfarm2.texturecache;

import com.ralmeto.android.fishfarm2.rendering.cache.CacheKey;

import java.util.Locale;

public class TextureKey implements CacheKey<TextureKey> {

	protected String name;

	public static String getPrefix() {
		return "tex_";
	}

	public TextureKey(String name) {
		this.name = name;
	}

	public String getFileName() {
		// Locale.US keeps lower-casing the same on every device locale; for example, GoldFin
		// becomes tex_goldfin.
		return getPrefix() + name.toLowerCase(Locale.US);

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof TextureKey))
			return false;

		try {
			TextureKey other = (TextureKey) obj;
			if (this.name == null) {
				if (other.name != this.name) {
					return false;
				}
			} else {
				return this.name.equals(other.name);
			}
		} catch (ClassCastException e) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Follows equals, using zero for a null name.
		return name == null ? 0 : name.hashCode();
	}

	public static boolean isTextureName(String fileName) {
		return fileName.startsWith(getPrefix());
	}

	public static boolean startsWithName(String fileName, String filter) {
		// Drops the first four characters without checking that they are the prefix; for example,
		// tex_goldfin with the filter gold gives true.
		return fileName.substring(getPrefix().length()).startsWith(filter);
	}

}
