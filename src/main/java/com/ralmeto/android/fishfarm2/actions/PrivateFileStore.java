package com.ralmeto.android.fishfarm2.actions;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

/**
 * The game's files in the app's private storage: thumbnails, scaled images and generated textures,
 * each under its plain file name. Callers reach it as the injector's getSoundPlayer() (and
 * getFileStore()); the methods come in the names the callers use.
 */
public class PrivateFileStore
{
    private final Context context;

    public PrivateFileStore(Context context)
    {
        this.context = context;
    }

    private File getFile(String name)
    {
        return new File(context.getFilesDir(), name);
    }

    public boolean exists(String name)
    {
        return getFile(name).exists();
    }

    public boolean fileExists(String name)
    {
        return exists(name);
    }

    public OutputStream openOutput(String name) throws IOException
    {
        return context.openFileOutput(name, Context.MODE_PRIVATE);
    }

    /**
     * The path is a full path, for files outside the private storage (screenshots).
     */
    public OutputStream openOutputStream(String path) throws IOException
    {
        return new FileOutputStream(path);
    }

    public InputStream openInput(String name) throws IOException
    {
        return context.openFileInput(name);
    }

    /**
     * Null when the file is not there.
     */
    public InputStream openInputStream(String name)
    {
        try {
            return new FileInputStream(getFile(name));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public InputStream openResource(String name)
    {
        return openInputStream(name);
    }

    public boolean delete(String name)
    {
        return context.deleteFile(name);
    }

    public boolean deleteFile(String name)
    {
        return delete(name);
    }

    public boolean removeFile(String name)
    {
        return delete(name);
    }

    /**
     * Deletes every file that the filter accepts; true when all of them went.
     */
    public boolean deleteFiles(FilenameFilter filter)
    {
        return deleteMatchingExcept(filter, null);
    }

    public boolean setFilter(FilenameFilter filter)
    {
        return deleteFiles(filter);
    }

    /**
     * Deletes every file that the filter accepts, except those named in keep (null keeps none).
     */
    public boolean deleteMatchingExcept(FilenameFilter filter, Set<String> keep)
    {
        boolean result = true;
        File dir = context.getFilesDir();
        String[] names = dir.list(filter);
        if (names != null) {
            for (String name : names) {
                if (keep == null || !keep.contains(name)) {
                    result &= delete(name);
                }
            }
        }
        return result;
    }

    public boolean applyFilter(FilenameFilter filter, Set<String> keep)
    {
        return deleteMatchingExcept(filter, keep);
    }

    public boolean deleteMatching(final String prefix)
    {
        return deleteFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name)
            {
                return name.startsWith(prefix);
            }
        });
    }

    public boolean deleteFilesWithPrefix(String prefix)
    {
        return deleteMatching(prefix);
    }

    public boolean removeFilesStartingWith(String prefix)
    {
        return deleteMatching(prefix);
    }

    public boolean deleteByPrefix(String prefix)
    {
        return deleteMatching(prefix);
    }

    /**
     * Replaces the characters that a file name can't hold with '_'.
     */
    public String sanitizeFileName(String name)
    {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
