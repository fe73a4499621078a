/*
 * Defines what every gift offers: checks against an aquarium, its reward, a sort priority, water
 * flags, a label, an icon, a type tag for saving and an upgrade step, and through SaveWriter it
 * saves and loads itself.
 */
package com.ralmeto.android.fishfarm2.gift;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;

import java.util.EnumSet;

public interface Gift extends SaveWriter {
	boolean hasFishTrait(Aquarium aquarium);
	
	boolean canDisplay(Aquarium aquarium);

	GiftHolder getReward(Aquarium aquarium);

	/**
	 * The same as getReward.
	 */
	default GiftHolder getHolder(Aquarium aquarium) {
		return getReward(aquarium);
	}

	int getPriority();

	EnumSet<WaterType> getFlags();
	
	/**
	 * Returns the gift to use in place of this one, possibly this same object.
	 */
	Gift upgrade();
	
	boolean isLocked();
	
	String getLabel();
	
	GiftType getType();
	
	ThumbnailKey getIcon();
}
