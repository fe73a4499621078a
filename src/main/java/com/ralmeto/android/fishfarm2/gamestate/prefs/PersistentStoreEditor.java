package com.ralmeto.android.fishfarm2.gamestate.prefs;

import com.ralmeto.android.fishfarm2.prefs.PersistentStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the values of a persistent store in memory, each under its key with its own type, and
 * turns them into bytes and back. Subclasses decide where the bytes go.
 * <p>
 * Byte form: the int MAGIC, a header text, the entry count, then per entry the key, a type tag
 * (I, L, F, B, S) and the value.
 */
public abstract class PersistentStoreEditor implements PersistentStore {
	private static final int MAGIC = 0x46463253;

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	@Override
	public synchronized int getInt(String key, int defValue) {
		Object v = values.get(key);
		return v instanceof Integer ? (Integer) v : defValue;
	}

	@Override
	public synchronized long getLong(String key, long defValue) {
		Object v = values.get(key);
		return v instanceof Long ? (Long) v : defValue;
	}

	@Override
	public synchronized float getFloat(String key, float defValue) {
		Object v = values.get(key);
		return v instanceof Float ? (Float) v : defValue;
	}

	@Override
	public synchronized boolean getBoolean(String key, boolean defValue) {
		Object v = values.get(key);
		return v instanceof Boolean ? (Boolean) v : defValue;
	}

	@Override
	public synchronized String getString(String key, String defValue) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : defValue;
	}

	@Override
	public synchronized void putInt(String key, int value) {
		values.put(key, value);
	}

	@Override
	public synchronized void putLong(String key, long value) {
		values.put(key, value);
	}

	@Override
	public synchronized void putFloat(String key, float value) {
		values.put(key, value);
	}

	@Override
	public synchronized void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	/**
	 * A null value removes the key, so a later get returns its default.
	 */
	@Override
	public synchronized void putString(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public synchronized void clear() {
		values.clear();
	}

	/**
	 * The values as bytes, headed by the given text.
	 */
	protected synchronized byte[] toBytes(String header) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(MAGIC);
		out.writeUTF(header);
		out.writeInt(values.size());
		for (Map.Entry<String, Object> e : values.entrySet()) {
			out.writeUTF(e.getKey());
			Object v = e.getValue();
			if (v instanceof Integer) {
				out.writeByte('I');
				out.writeInt((Integer) v);
			} else if (v instanceof Long) {
				out.writeByte('L');
				out.writeLong((Long) v);
			} else if (v instanceof Float) {
				out.writeByte('F');
				out.writeFloat((Float) v);
			} else if (v instanceof Boolean) {
				out.writeByte('B');
				out.writeBoolean((Boolean) v);
			} else {
				byte[] text = ((String) v).getBytes("UTF-8");
				out.writeByte('S');
				out.writeInt(text.length);
				out.write(text);
			}
		}
		out.flush();
		return bytes.toByteArray();
	}

	/**
	 * Replaces the values with those in the bytes; returns the header text, or null (values
	 * unchanged) when the bytes are not in the form toBytes writes.
	 */
	protected synchronized String fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}
		Map<String, Object> read = new LinkedHashMap<String, Object>();
		String header;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			if (in.readInt() != MAGIC) {
				return null;
			}
			header = in.readUTF();
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				String key = in.readUTF();
				int tag = in.readByte();
				switch (tag) {
				case 'I':
					read.put(key, in.readInt());
					break;
				case 'L':
					read.put(key, in.readLong());
					break;
				case 'F':
					read.put(key, in.readFloat());
					break;
				case 'B':
					read.put(key, in.readBoolean());
					break;
				case 'S':
					byte[] text = new byte[in.readInt()];
					in.readFully(text);
					read.put(key, new String(text, "UTF-8"));
					break;
				default:
					return null;
				}
			}
		} catch (IOException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
		values.clear();
		values.putAll(read);
		return header;
	}
}
