/*
 * Collision circle whose position is an offset from its obstacle's pos; worldPosition starts equal
 * to it and is then kept at offset plus pos by the obstacle.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.math.Vector2;

public class CollisionCircle {
	public Vector2	position;
	public float		radius;
	public float		radiusSquared;
	
	public Vector2	worldPosition;
	
	public CollisionCircle(float x, float y, float radius) {
		position				= new Vector2();
		position.x			= x;
		position.y			= y;
		this.radius			= radius;
		this.radiusSquared	= radius * radius;
		
		worldPosition	= new Vector2();
		worldPosition.x	= x;
		worldPosition.y	= y;
	}
}
