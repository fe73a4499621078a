/*
 * Water filter used as a shop category: it cycles salt → fresh → universal, matches catalog
 * entries and aquariums, and lists the other two types. Universal matches everything, while salt
 * and fresh compare against the aquarium package's water type of the same name.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.core.XmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.persistence.Category;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum WaterType implements Category
{
	salt,
	fresh,
	universal;
	
	public String label(InjectorBase context)
	{
		return UiTextFormatter.shopFilterText(context, this);
	}
	
	public WaterType next()
	{
		WaterType result = fresh;
		
		switch (this)
		{
		case fresh:
			result = universal;
			break;
		case salt:
			result = fresh;
			break;
		default:
			result = salt;
		}
		
		return result;
	}
	
	public List<WaterType> compatibleTypes()
	{
		// Each constant owns its own map, so the map holds at most its own entry. The list is
		// built once and the same object is then returned to every caller, so changing it changes
		// later results; salt, for example, gets [fresh, universal].
		List<WaterType> result = compatibility.get(this);
		
		if (result == null)
		{
			result = new ArrayList<WaterType>(2);
		
			if (this != fresh) result.add(fresh);
			if (this != salt) result.add(salt);
			if (this != universal) result.add(universal);
		
			compatibility.put(this, result);
		}
		
		return result;
	}
	
	private HashMap<WaterType, List<WaterType>> compatibility = new HashMap<WaterType, List<WaterType>>();

	public boolean isAvailableIn(XmlEntry entry)
	{
		// A null entry matches no type, universal included.
		if (entry == null) return false;
		
		switch (this)
		{
		case salt:
			return entry.getFlags().contains(com.ralmeto.android.fishfarm2.aquarium.WaterType.salt);
		case universal:
			return true;
		default:
			return entry.getFlags().contains(com.ralmeto.android.fishfarm2.aquarium.WaterType.fresh);
		}
	}

	/**
	 * As a shop category: the catalog entries available in this water.
	 */
	public boolean matches(XmlEntry entry)
	{
		return isAvailableIn(entry);
	}

	public boolean matches(Aquarium aquarium)
	{
		switch (this)
		{
		case salt:
			return aquarium.getWaterType().getValue() == com.ralmeto.android.fishfarm2.aquarium.WaterType.salt;
		case universal:
			return true;
		default:
			return aquarium.getWaterType().getValue() == com.ralmeto.android.fishfarm2.aquarium.WaterType.fresh;
		}
	}

	public WaterType typeOf(Aquarium aquarium)
	{
		// Ignores this constant and never yields universal: any aquarium that is not fresh reports
		// salt.
		return aquarium.getWaterType().getValue() == com.ralmeto.android.fishfarm2.aquarium.WaterType.fresh ? fresh : salt;  
	}
}
