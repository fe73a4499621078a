/*
 * One-constant enum for a selection mode whose isSelectable always answers false.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

public enum BreedAction
	{
		breed;
		
		public boolean isSelectable()
		{
			return false;
		}
	}
