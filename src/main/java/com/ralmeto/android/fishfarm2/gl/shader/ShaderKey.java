/*
 * Wraps a ShaderType as a cache key whose equality and hash follow the wrapped enum constant, so
 * two keys for the same type find the same entry; a null type hashes to 0.
 */
package com.ralmeto.android.fishfarm2.gl.shader;

import com.ralmeto.android.fishfarm2.rendering.cache.CacheKey;

public class ShaderKey implements CacheKey<ShaderKey> {
	private ShaderType shaderType;
	
	public ShaderKey(ShaderType shaderType) {
		this.shaderType = shaderType;
	}
	
	public ShaderType getShaderType() {
		return shaderType;
	}

	public boolean equals(Object o) {
		if(this == o)
			return true;
		if ((o instanceof ShaderKey) == false) {
			return false;
		}
		try {
			ShaderKey oK = (ShaderKey)o;
			return shaderType == oK.shaderType;
		} catch (ClassCastException e) {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return shaderType == null ? 0 : shaderType.hashCode();
	}
}
