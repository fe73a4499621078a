/*
 * Accepts file names that TextureKey judges to be texture names starting with genome_ or
 * jellygenome_; null names are rejected.
 */
package com.ralmeto.android.fishfarm2.breeding;

import com.ralmeto.android.fishfarm2.texturecache.TextureKey;

import java.io.File;
import java.io.FilenameFilter;

class GenomeFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String filename) {
        if (filename == null) {
            return false;
        }
        
        // Ignore non-genome textures
        return TextureKey.isTextureName(filename) && 
                (TextureKey.startsWithName(filename, "genome_") || TextureKey.startsWithName(filename, "jellygenome_"));
    }
}
