/*
 * Accepts thumbnail file names that ThumbnailName matches against genome_ or jellygenome_, as long
 * as they do not end in _pure; null names are rejected, and both branches apply the same _pure
 * exclusion.
 */
package com.ralmeto.android.fishfarm2.breeding;

import com.ralmeto.android.fishfarm2.actions.ThumbnailName;

import java.io.File;
import java.io.FilenameFilter;

class PureGenomeFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String filename) {
        if (filename == null) {
            return false;
        }

        // Ignore non-genome textures
        return (ThumbnailName.isThumbnail(filename)
                && (((ThumbnailName.matchesNameSuffix(filename, "genome_") && (filename.endsWith("_pure") == false)) || (ThumbnailName
                        .matchesNameSuffix(filename, "jellygenome_") && (filename.endsWith("_pure") == false)))));
    }
}
