package com.pollfish.constants;

/**
 * Stand-in for Pollfish's indicator position (com.pollfish.constants.Position).
 */
public enum Position {
	TOP_LEFT,
	BOTTOM_LEFT,
	TOP_RIGHT,
	BOTTOM_RIGHT,
	MIDDLE_LEFT,
	MIDDLE_RIGHT
}
