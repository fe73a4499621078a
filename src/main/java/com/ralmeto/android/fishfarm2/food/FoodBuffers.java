package com.ralmeto.android.fishfarm2.food;

import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;

import java.util.EnumMap;

/**
 * Vertices of the pellet quads, one square per food type sized by its radius, shared by all
 * pellets.
 */
public class FoodBuffers {
	private static final FoodBuffers shared = new FoodBuffers();

	private final EnumMap<FoodType, FloatBufferData> vertices = new EnumMap<FoodType, FloatBufferData>(FoodType.class);

	public static FoodBuffers getShared() {
		return shared;
	}

	/**
	 * 2-D corners in the order of the food texture coordinates: top left, bottom left, bottom
	 * right, top right.
	 */
	public synchronized FloatBufferData getFloatBuffer(FoodType type) {
		FloatBufferData result = vertices.get(type);
		if (result == null) {
			float r = type.getRadius();
			result = new FloatBufferData(8, true,
					-r, r,
					-r, -r,
					r, -r,
					r, r);
			vertices.put(type, result);
		}
		return result;
	}

	public AbstractBuffer getTexCoords(InjectorBase injector) {
		return injector.getNavigator().getMeshes().get(MeshType.foodTextureCoordinates);
	}
}
