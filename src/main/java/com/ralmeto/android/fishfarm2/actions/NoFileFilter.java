/*
 * A filename filter that rejects every name; accept never reads the key it holds.
 */
package com.ralmeto.android.fishfarm2.actions;

import java.io.File;
import java.io.FilenameFilter;

class NoFileFilter implements FilenameFilter
{
    final FileThumbnailKey key;
        
    NoFileFilter(FileThumbnailKey key)
    {
        this.key = key;
    }
    
    @Override
    public boolean accept(File dir, String name)
    {
        return false;
    }
}
