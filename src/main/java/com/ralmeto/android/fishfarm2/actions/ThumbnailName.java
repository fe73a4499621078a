/*
 * Thumbnail key whose file name joins a "thumb_" prefix, the padded x and y of its size, and the
 * inherited path. getPath builds that full name, and getTexture wraps it in a ResourceTexture. The
 * static helpers test file names against the prefix and a fixed prefix length of 16.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;
import android.util.SparseArray;

import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.thumbnail.ResourceTexture;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.io.FilenameFilter;
import java.util.Locale;

public class ThumbnailName extends ThumbnailKey {
	/**
	 * The cache is shared by every instance and keeps one formatted string per coordinate value,
	 * so padThousands runs once for each distinct value.
	 */
	private static  SparseArray<String> coordCache =
			new SparseArray<String>();

	private TextureDescriptor loader;

	private static String formatCoordinate(int coord) {
		String formatted = coordCache.get(coord);
		if (formatted == null) {
			formatted =
					UiTextFormatter.padThousands(coord);

			coordCache.put(coord, formatted);
		}

		return formatted;
	}

	@Override
	public FilenameFilter getFilter() {
		return new ThumbnailFileFilter(this);
	}

	
	/**
	 * A name matches when it starts with "thumb_" and is exactly 16 characters longer than the
	 * key. For example, key "abc" needs a 19-character name.
	 */
	public static boolean isThumbnailFor(String fileName, String key) {
		return fileName.length()
				== getPrefixLength() + key.length()
				&& fileName.startsWith("thumb_");
	}
	
	public static boolean isThumbnail(String fileName) {
		return fileName.startsWith("thumb_");
	}

	/**
	 * The first 16 characters are skipped before the comparison. A name shorter than 16 characters
	 * throws StringIndexOutOfBoundsException.
	 */
	public static boolean matchesNameSuffix(String fileName, String keySubstr) {
		String rest = fileName.substring(getPrefixLength());
		boolean matches = rest.startsWith(keySubstr);
		return matches;
	}

	public String getBaseName() {
		return path;
	}

	@Override
	public String getPath() {
		return String.format(Locale.US, "%1$s%2$s", buildName(size), path);
	}

	private static final int getPrefixLength() {
		// Six characters for "thumb_" plus 10 gives 16.
		return "thumb_".length() + 10;
	}

	/**
	 * For a given size the result is "thumb_", padded x, "_", padded y, "_", in that order.
	 */
	private static String buildName(Point size) {
		String inset = String
				.format(Locale.US, "%1$s%2$s_%3$s_",
					"thumb_",
					formatCoordinate(size.x),
					formatCoordinate(size.y));

		return inset;
	}

	public static String getPrefix() {
		return "thumb_";
	}

	public ThumbnailName(String name, Point size) {
		super(name, size);
	}

	@Override
	public ThumbnailKey copy() {
		return new ThumbnailName(path, size);
	}

	@Override
	public TextureDescriptor getTexture() {
		// The texture is built once per instance on first use. copy and withSize return new
		// instances that build their own.
		if (loader == null) {
			loader = new ResourceTexture(getPath());
		}

		return loader;
	}

	@Override
	public ThumbnailKey withSize(Point size_) {
		return new ThumbnailName(path, size_);
	}
}
