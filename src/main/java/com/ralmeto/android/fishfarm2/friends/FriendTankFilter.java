/*
 * Accepts only thumbnail file names that match the tank_friend_ name used by
 * FriendTankLoader.getFileName; null names are rejected.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.actions.ThumbnailName;

import java.io.File;
import java.io.FilenameFilter;

class FriendTankFilter implements FilenameFilter {
	@Override
	public boolean accept(File file, String filename) {
		return filename != null && ThumbnailName.isThumbnail(filename) && ThumbnailName.matchesNameSuffix(filename, "tank_friend_");
	}
}
