/*
 * Accepts a non-null name only when ThumbnailName.isThumbnailFor approves it for the owner's path
 * and the name also ends with that path.
 */
package com.ralmeto.android.fishfarm2.actions;

import java.io.File;
import java.io.FilenameFilter;

class ThumbnailFileFilter implements FilenameFilter
{
    final ThumbnailName owner;
    
    ThumbnailFileFilter(ThumbnailName owner)
    {
        this.owner = owner;
    }
    
    @Override
    public boolean accept(File dir, String name)
    {
        return (name != null) && ThumbnailName.isThumbnailFor(name, owner.path) && name.endsWith(owner.path);
    }
}
