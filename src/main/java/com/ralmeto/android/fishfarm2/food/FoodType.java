/*
 * Lists the five kinds of food, each with its own sprite and collision radius, and picks one at
 * random for a new particle. The sprite descriptor is built on the first getSprite call per
 * constant and cached in that constant from then on.
 */
package com.ralmeto.android.fishfarm2.food;

import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum FoodType {
	one, two, three, four, five;
	
	/**
	 * Enum constants are singletons, so this cache is shared by every user of the constant.
	 */
	private TextureDescriptor sprite;
	
	public TextureDescriptor getSprite() {
		if (sprite == null) {
			String path;
			switch (this) {
			case one:   path = "food1"; break;
			case two:   path = "food2"; break;
			case three: path = "food3"; break;
			case four:  path = "food4"; break;
			// The default branch covers only five, since the other four are handled above.
			default:    path = "food5"; break;
			}
			sprite = new FileTextureDescriptor(path, TextureFormat.none);
		}
		return sprite;
	}
	
	public float getRadius() {
		switch (this) {
		case one:   return 8f;
		case two:   return 8f;
		case three: return 8f;
		case four:  return 8f;
		// Only five has the smaller radius of 7; the rest use 8.
		default:    return 7f;
		}
	}

	public static FoodType pickRandom(InjectorBase injector) {
		FoodType[] values = values();
		// Draws an index from the session's random source with the number of constants as bound,
		// so each kind has the same chance.
		return values[injector.getSessionState().nextInt(values.length)];
	}
}
