package com.ralmeto.android.fishfarm2.prefs;

import com.ralmeto.android.fishfarm2.gamestate.prefs.PersistentStoreEditor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game's local save: a store kept in one file, in the same byte form as a backup. save()
 * writes a temporary file and then renames it over the old one.
 */
public class FileStore extends PersistentStoreEditor {
	private final File file;

	public FileStore(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public boolean exists() {
		return file.exists();
	}

	@Override
	public boolean save() {
		File temp = new File(file.getPath() + ".tmp");
		try {
			byte[] bytes = toBytes(ByteArrayStore.SaveMode.normal.name());
			OutputStream out = new FileOutputStream(temp);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			return temp.renameTo(file);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * False when there is no save file yet or it can't be read; the values then stay as they are.
	 */
	@Override
	public boolean restore() {
		if (!file.exists()) {
			return false;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return fromBytes(bytes.toByteArray()) != null;
		} catch (IOException e) {
			return false;
		}
	}
}
