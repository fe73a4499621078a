package com.ralmeto.android.fishfarm2.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Every key keeps the type it was written with, through bytes (ByteArrayStore) and a file (FileStore).
 */
public class StoresTest {

	private static void fill(PersistentStore store) {
		store.putInt("T.CNT", 3);
		store.putLong("FM.CO", 123456789012L);
		store.putFloat("C.0.1.X", 1.5f);
		store.putBoolean("IAP.EX", true);
		store.putString("T.0.N", "My tank \u00e9");
	}

	private static void check(ValueStore store) {
		assertEquals(3, store.getInt("T.CNT", 0));
		assertEquals(123456789012L, store.getLong("FM.CO", 0));
		assertEquals(1.5f, store.getFloat("C.0.1.X", 0), 0);
		assertTrue(store.getBoolean("IAP.EX", false));
		assertEquals("My tank \u00e9", store.getString("T.0.N", ""));
		assertEquals(7, store.getInt("missing", 7));
		assertEquals(-1, store.getInt("T.0.N", -1));
	}

	@Test
	public void bytesRoundTrip() {
		ByteArrayStore out = new ByteArrayStore(null, ByteArrayStore.SaveMode.normal);
		fill(out);
		assertTrue(out.save());
		ByteArrayStore in = new ByteArrayStore(null, out.getSavedBytes(), ByteArrayStore.SaveMode.normal);
		assertTrue(in.restore());
		check(in);
		assertFalse(new ByteArrayStore(null, new byte[] { 1, 2, 3 }, ByteArrayStore.SaveMode.gifts).restore());
	}

	@Test
	public void fileRoundTrip() throws Exception {
		File file = File.createTempFile("game", ".sav");
		assertTrue(file.delete());
		assertFalse(new FileStore(file).restore());
		FileStore out = new FileStore(file);
		fill(out);
		assertTrue(out.save());
		FileStore in = new FileStore(file);
		assertTrue(in.restore());
		check(in);
		file.delete();
	}
}
