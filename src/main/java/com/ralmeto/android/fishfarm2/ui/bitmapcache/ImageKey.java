/*
 * Identifies a cached image by resource id, target size and alpha flag, and maps it to the store
 * file name image_x_y_ followed by the resource entry name, plus _alpha for the translucent
 * variant. For example, size 64x32, entry fish and alpha set give image_64_32_fish_alpha. equals
 * and hashCode use all three fields, so keys work in hash maps only while their public fields stay
 * unchanged after insertion.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.actions.FileThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ImageKey {
	public int resourceId;
	public Point size;
	public boolean alpha;

	public ImageKey(final int resource, Point size) {
		this.resourceId = resource;
		this.size = size;
		this.alpha = false;
	}
	
	public ImageKey withAlphaToggled() {
		// The new key shares this key's Point instance, as copy does, so changing the size through
		// one key changes it for the other.
		final ImageKey newKey = new ImageKey(this.resourceId, this.size);
		newKey.alpha = !this.alpha;
		return newKey;
	}
	
	public ImageKey copy() {
		final ImageKey newKey = new ImageKey(this.resourceId, this.size);
		newKey.alpha = this.alpha;
		return newKey;
	}

    private String getResourceName(InjectorBase resourceProvider) {
		return resourceProvider.getStateHolder().getResources().getResourceEntryName(resourceId);
	}
	
	public String getFileName(InjectorBase resourceProvider) {
		String fileName = getResourceName(resourceProvider);
		if (alpha) {
			fileName += "_alpha";
		}
		return sizePrefix(size) + fileName;
	}

	public static String sizePrefix(Point size) {
		return getPrefix() + size.x+"_"+size.y+"_";
	}

    public static String getPrefix() {
        return "image_";
    }

	@Override
	public boolean equals(Object obj) {
		boolean equalsImpl = this == obj;
		
		if (!equalsImpl) {
            if (!(obj instanceof ImageKey)) return false;

            try {
                final ImageKey other = (ImageKey)obj;
                equalsImpl = (other.alpha == alpha && other.resourceId == resourceId)
                        && ((size == null && other.size == size) || (other.size.equals(size)));
            }
            catch (ClassCastException err) {
                equalsImpl = false;
            }

        }

		return equalsImpl;
	}

	@Override
	public int hashCode() {
		int sizeHash = size == null ? 0 : size.hashCode();
		// XOR of the three fields; keys that differ only in alpha still hash differently, because
		// true and false have different hashes.
		int hash = resourceId ^ sizeHash ^ Boolean.valueOf(alpha).hashCode();
		return hash;
	}

    public FileThumbnailKey toImageRequest(InjectorBase resourceProvider) {
        return new FileThumbnailKey(getFileName(resourceProvider), size);
    }
}
