/*
 * A map key wrapping one int, which ReusableDrawableCache uses as the drawable resource id; both
 * equality and the hash are that int. The cache stores copies because the field is public and
 * mutable.
 */
package com.ralmeto.android.fishfarm2.ui.drawablecache;

public class CacheKey {
    public int key;

    public CacheKey(int key) {
        this.key = key;
    }

    public CacheKey copy() {
        return new CacheKey(this.key);
    }

    @Override
    public boolean equals(Object o) {
        boolean equalsImpl = false;
        if (this == o) equalsImpl = true;
        else if (!(o instanceof CacheKey))
            equalsImpl = false;
        else {
            try {
                CacheKey otherKey = (CacheKey)o;
                equalsImpl = otherKey.key == key;
            }
            catch (ClassCastException err) {
                equalsImpl = false;
            }
        }

        return equalsImpl;
    }

    @Override
    public int hashCode() {
        int hashCode = key;

        return hashCode;
    }
}
