/*
 * Holds a product's name and description; there are only getters, but the package-private fields
 * can still be changed within the package.
 */
package com.ralmeto.android.fishfarm2.store;

public class ProductInfo {
	public ProductInfo(String name, String description) {
		this.name = name;
		this.description = description;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	String name;
	String description;
}
