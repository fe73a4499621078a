package com.ralmeto.android.fishfarm2.injector.base;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The game's texts and resources: strings (formatted with their arguments), raw data opened by name,
 * assets, and the Android resources themselves.
 */
public class StateHolder {
	private final Context context;

	public StateHolder(Context context) {
		this.context = context;
	}

	public Context getAndroidContext() {
		return context;
	}

	public Resources getResources() {
		return context.getResources();
	}

	public Resources get() {
		return getResources();
	}

	public Resources getCurrent() {
		return getResources();
	}

	public Resources getValue() {
		return getResources();
	}

	/**
	 * The string with the given id, formatted with the arguments where there are any.
	 */
	public String getString(int id, Object... args) {
		return args.length == 0 ? getResources().getString(id) : getResources().getString(id, args);
	}

	/**
	 * The string resource that a data file names.
	 */
	public String getString(String name) {
		return resolve(name);
	}

	public String getText(int id) {
		return getString(id);
	}

	public String formatString(int id, Object... args) {
		return getString(id, args);
	}

	public String getFormattedText(int id, Object[] args) {
		return getString(id, args);
	}

	public CharSequence getFormattedString(int id, Object[] args) {
		return getString(id, args);
	}

	public String getQuantityString(int id, int quantity, Object... args) {
		return getResources().getQuantityString(id, quantity, args.length == 0 ? new Object[] { quantity } : args);
	}

	/**
	 * For amounts: the plural form is chosen as for an int.
	 */
	public String getQuantityString(int id, long quantity, Object... args) {
		return getQuantityString(id, (int) Math.min(quantity, Integer.MAX_VALUE), args.length == 0 ? new Object[] { quantity } : args);
	}

	/**
	 * The string resource of the given name, or null where there is none.
	 */
	public String getStringByName(String name) {
		int id = getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : getResources().getString(id);
	}

	/**
	 * A text of a data file: the string resource that it names, where there is one, else the text
	 * itself.
	 */
	public String resolve(String text) {
		String resolved = text == null ? null : getStringByName(text);
		return resolved == null ? text : resolved;
	}

	/**
	 * Opens the raw resource of the given name, for example "fcd_clownfish".
	 */
	public InputStream openStream(String name) {
		int id = getResources().getIdentifier(name.toLowerCase(Locale.US), "raw", context.getPackageName());
		if (id == 0) {
			throw new Resources.NotFoundException(name);
		}
		return getResources().openRawResource(id);
	}

	public InputStream openAsset(String name) {
		try {
			return context.getAssets().open(name);
		} catch (IOException e) {
			throw new Resources.NotFoundException(name);
		}
	}

	/**
	 * The game's texts are English only, which its own fonts draw.
	 */
	public boolean isDefaultFontRequired() {
		return false;
	}

	/**
	 * No setting asks for the system font.
	 */
	public boolean isDefaultFontPreferred() {
		return false;
	}
}
