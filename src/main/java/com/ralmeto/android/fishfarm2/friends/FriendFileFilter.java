/*
 * Accepts a file only when its name is non-null, is recognized as a thumbnail name and matches the
 * friend_ name suffix; the directory is not checked.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.actions.ThumbnailName;

import java.io.File;
import java.io.FilenameFilter;

class FriendFileFilter implements FilenameFilter
{
	final FishListManager owner;
	
	FriendFileFilter(FishListManager owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		return filename != null && ThumbnailName.isThumbnail(filename) && ThumbnailName.matchesNameSuffix(filename, "friend_");
	}
}
