/*
 * Cache key that pairs an object, compared by identity, with an int index; createBuffer passes the
 * index to the buffer as its GL target.
 */
package com.ralmeto.android.fishfarm2.aj.vbo;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class ObjectIntKey extends BufferKey {
	
	private Object object;
	
	private int index;

	public ObjectIntKey(Object object, int index) {
		this.object = object;
		this.index = index;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ObjectIntKey))
			return false;
		try {
			ObjectIntKey other = (ObjectIntKey) obj;
			if (other.object != object)
				return false;
			if (other.index != index)
				return false;
		} catch(ClassCastException ex) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// XOR of the object's hash and the index, e.g. hash 12 with index 5 gives 9; a null object
		// counts as 0.
		return ((object == null) ? 0 : object.hashCode()) ^ index;
	}
	
	@Override
	public VertexBuffer createBuffer(InjectorBase game) {
		return new VertexBuffer(game, index);
	}

}
