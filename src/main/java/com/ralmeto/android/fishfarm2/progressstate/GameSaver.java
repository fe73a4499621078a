package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.FileStore;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveLoader;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's local save: the parts of the game that are saved load from it at the start, and are
 * written back to it by the autosave, when the game pauses, and after a restore from a backup.
 */
public class GameSaver {
	private static final String FILE_NAME = "game.sav";
	/**
	 * The version of the game that wrote the save (read by ServiceHostScene.isLoadable).
	 */
	private static final String VERSION_KEY = "GE.AV";

	private final InjectorBase app;
	private final List<SaveLoader> parts = new ArrayList<SaveLoader>();
	private FileStore store;
	private boolean dirty;
	private boolean loaded;

	public GameSaver(InjectorBase app) {
		this.app = app;
	}

	/**
	 * A part that is saved with the game; parts load and save in the order they are added.
	 */
	public void addPart(SaveLoader part) {
		parts.add(part);
	}

	private FileStore getStore() {
		if (store == null) {
			store = new FileStore(new File(app.getContext().getFilesDir(), FILE_NAME));
		}
		return store;
	}

	/**
	 * The local save, or null where there is none yet.
	 */
	public ValueStore readSave() {
		return getStore().restore() ? getStore() : null;
	}

	/**
	 * Loads every part from the given save.
	 */
	public void load(ValueStore saved) {
		for (SaveLoader part : parts) {
			part.load(saved);
		}
		loaded = true;
	}

	/**
	 * Loads a restored backup into the game and makes it the local save.
	 */
	public void restore(ValueStore saved) {
		load(saved);
		trySave(true);
		save();
	}

	/**
	 * Writes every part into the given store.
	 */
	public void writeTo(PersistentStore target) {
		target.putInt(VERSION_KEY, app.getApplicationVersion());
		for (SaveLoader part : parts) {
			if (part instanceof SaveWriter) {
				((SaveWriter) part).save(target);
			}
		}
	}

	/**
	 * Something was changed that the next autosave must write.
	 */
	public void markDirty() {
		dirty = true;
	}

	/**
	 * Takes the game's values into the local save, where something changed or where forced; the
	 * file is written by save(). A save that was never loaded (one of a newer version) keeps its values.
	 */
	public boolean trySave(boolean force) {
		if (loaded && (force || dirty)) {
			writeTo(getStore());
			dirty = false;
		}
		return true;
	}

	/**
	 * Writes the local save to its file.
	 */
	public boolean save() {
		return getStore().save();
	}
}
