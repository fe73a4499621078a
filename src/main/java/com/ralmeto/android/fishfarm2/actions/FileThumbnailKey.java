/*
 * A thumbnail key that uses its path as given; copies and resized keys keep that path, and its
 * filter is a NoFileFilter, which accepts no file names.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import java.io.FilenameFilter;

public class FileThumbnailKey extends ThumbnailKey
{
    public FileThumbnailKey(String path, Point size)
    {
        super(path, size);
    }

    @Override
    public FilenameFilter getFilter()
    {
        return new NoFileFilter(this);
    }

    @Override
    public String getPath()
    {
        return this.path;
    }

    @Override
    public ThumbnailKey copy()
    {
        return new FileThumbnailKey(this.path, this.size);
    }

    @Override
    public ThumbnailKey withSize(Point size)
    {
        return new FileThumbnailKey(this.path, size);
    }

}
