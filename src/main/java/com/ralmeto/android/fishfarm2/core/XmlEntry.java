package com.ralmeto.android.fishfarm2.core;

import com.ralmeto.android.fishfarm2.aquarium.WaterType;

import java.util.EnumSet;

/**
 * Interface for every object read from the XML.
 */
public interface XmlEntry {
	
	/**
	 * @return the XML id of the object.
	 */
	int getId();
	
	/**
	 * @return the priority of the XmlEntry, used for sorting
	 */
	int getPriority();
	
	/**
	 * @return flags set for this object.
	 */
	EnumSet<WaterType> getFlags();

	/**
	 * @return whether it is a hidden object or not
	 */
	boolean isHidden();
}
