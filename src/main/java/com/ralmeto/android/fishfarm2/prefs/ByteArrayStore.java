package com.ralmeto.android.fishfarm2.prefs;

import com.ralmeto.android.fishfarm2.gamestate.prefs.PersistentStoreEditor;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.IOException;

/**
 * A store whose values travel as bytes: a published tank, a gift, a backup. Written values become
 * bytes with save() and getSavedBytes(); bytes given to the constructor become values with
 * restore().
 */
public class ByteArrayStore extends PersistentStoreEditor {

	/**
	 * What the bytes hold: the whole game, one tank, or one gift. It heads the bytes.
	 */
	public enum SaveMode {
		normal, tanks, gifts
	}

	private final SaveMode mode;
	private byte[] data;

	public ByteArrayStore(InjectorBase injector, SaveMode mode) {
		this(injector, null, mode);
	}

	public ByteArrayStore(InjectorBase injector, byte[] data, SaveMode mode) {
		this.data = data;
		this.mode = mode;
	}

	public SaveMode getMode() {
		return mode;
	}

	/**
	 * Turns the values into bytes, which getSavedBytes then returns.
	 */
	@Override
	public boolean save() {
		try {
			data = toBytes(mode.name());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public byte[] getSavedBytes() {
		return data;
	}

	/**
	 * Reads the values from the bytes; false for no bytes or bytes of another form.
	 */
	@Override
	public boolean restore() {
		return fromBytes(data) != null;
	}
}
