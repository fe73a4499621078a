/*
 * Tank sizes and what each size maps to: a label, a fish capacity, space units, an upgrade step, a
 * currency amount and a FishSize category. unknown is the fallback and maps to zeros or unknown
 * values throughout.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.reflection.FishSize;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum TankSize {
    small, medium, large, unknown;

    public int getLabelRes() {
        switch (this) {
            case small:
                return R.string.tanksize_small;
            case medium:
                return R.string.tanksize_medium;
            case large:
                return R.string.tanksize_large;
            default:
                return R.string.tanksize_unknown;
        }
    }

    /**
     * The base capacity is 8, 12 or 16, plus the player's extra capacity when useUpgrade is set.
     * For example, medium with extra capacity 3 gives 15.
     */
    public int computeCapacity(InjectorBase injectorBase, boolean useUpgrade) {
        int capacity = 0;
        if (useUpgrade) {
            capacity += injectorBase.getResourceLoader().getPlayer().getUpgrades().getExtraCapacity();
        }

        switch (this) {
            case small:
                capacity += 8;
                break;
            case medium:
                capacity += 12;
                break;
            case large:
                capacity += 16;
                break;
            case unknown:
                // An unknown tank has no capacity, even with upgrades
                capacity = 0;
                break;
        }

        return capacity;
    }

    /**
     * Adds 4 to the capacity without upgrades: small gives 12, large gives 20, and unknown gives
     * 4, not 0.
     */
    public int getCapacity(InjectorBase injectorBase) {
        return 4 + this.computeCapacity(injectorBase, false);
    }

    public int getCapacity(InjectorBase injectorBase, boolean useUpgrade) {
        return computeCapacity(injectorBase, useUpgrade);
    }

    /**
     * Space units grow by 2 per size step; unknown has none.
     */
    public int getSpaceUnits() {
        switch (this) {
            case small:
                return 4;
            case medium:
                return 6;
            case large:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Each size moves up one step, except that large and unknown stay as they are.
     */
    public TankSize getUpgrade() {
        if (this == unknown) {
            return unknown;
        }
        return (this == small) ? TankSize.medium : TankSize.large;
    }

    /**
     * Each known size returns a fixed shared amount; unknown gets a new zero coin amount on every
     * call.
     */
    public CurrencyAmount getTankModel() {
        switch (this) {
            case small:
                return SignatureChecker.fiftyMsDelay;

            case medium:
                return SignatureChecker.twentyMsDelay;

            case large:
                return SignatureChecker.zeroDelayAlt;

            default:
                return new CoinAmount(0L);
        }
    }

    /**
     * Only small and medium count as compact.
     */
    public boolean isCompact() {
        return this != TankSize.large && this != unknown;
    }

    /**
     * getBounds and getLayout both return the same category as getCategory.
     */
    public FishSize getBounds() {
        return getCategory();
    }

    public FishSize getLayout() {
        return getCategory();
    }

    public FishSize getCategory() {
        switch (this) {
            case small:
                return FishSize.small;
            case medium:
                return FishSize.medium;
            case large:
                return FishSize.large;
            default:
                return FishSize.unknown;
        }
    }
}
