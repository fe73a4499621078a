/*
 * Base type for popup parameters, with one lazily created shared empty instance returned by
 * getInstance.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

public class EmptyItem {

	private static EmptyItem instance;
	
	protected EmptyItem()
	{
		
	}
	
	public static EmptyItem getInstance()
	{
		if (instance == null) instance = new EmptyItem();
		return instance;
	}
}
