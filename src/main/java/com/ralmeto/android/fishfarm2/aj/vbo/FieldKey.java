/*
 * Cache key that identifies a buffer by its kind alone: keys of equal kind are equal and hash
 * alike, a null kind hashes to 0, and createBuffer builds a buffer for that kind.
 */
package com.ralmeto.android.fishfarm2.aj.vbo;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FieldKey extends BufferKey {
	
	private BufferKind key;
	
	public FieldKey(BufferKind key) {
		this.key = key;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof FieldKey))
			return false;
		try {
			FieldKey other = (FieldKey) obj;
			if (other.key != key)
				return false;
		} catch(ClassCastException ex) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		return (key == null) ? 0 : key.hashCode();
	}
	
	@Override
	public VertexBuffer createBuffer(InjectorBase game) {
		return new VertexBuffer(game, key);
	}

}
