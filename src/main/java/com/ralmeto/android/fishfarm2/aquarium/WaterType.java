/*
 * Salt or fresh water. A set of types is parsed from the strings salt, fresh or universal and
 * turned back into a label resource, with universal meaning both types.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.R;

import java.util.EnumSet;

public enum WaterType {
    salt, fresh;

    public WaterType opposite() {
        return this == WaterType.salt ? WaterType.fresh : WaterType.salt;
    }

    /**
     * A one-element set gives its own label and the full pair gives universal. An empty set falls
     * through to unknown.
     */
    public static int getLabelRes(EnumSet<WaterType> types) {
        if (types.size() == 1) {
            if (types.contains(WaterType.salt)) {
                return R.string.watertype_salt;
            }

            if (types.contains(WaterType.fresh)) {
                return R.string.watertype_fresh;
            }
        }

        if (types.size() == 2) {
            if (types.contains(WaterType.salt) && types.contains(WaterType.fresh)) {
                return R.string.watertype_universal;
            }
        }

        return R.string.watertype_unknown;
    }

    public static EnumSet<WaterType> parseSet(String typeValue) {
        if ("salt".equals(typeValue)) {
            return EnumSet.of(salt);
        }

        if ("fresh".equals(typeValue)) {
            return EnumSet.of(fresh);
        }

        // An unrecognized or null string gives null rather than an empty set. Passing that null to
        // getLabelRes would throw when size() is called.
        return "universal".equals(typeValue) ? EnumSet.of(salt, fresh) : null;
    }
}
