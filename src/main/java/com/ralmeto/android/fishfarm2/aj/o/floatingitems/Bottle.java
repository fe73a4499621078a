/*
 * Floating bottle obstacle that bobs and rocks, keeping four collision circles along its diagonal
 * in step with the drawn quad. Each circle's unrotated offset is kept in a private field, while
 * collisionCircles holds live copies that setProgress rotates by the current tilt and moves to
 * world space on each call.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;

public class Bottle extends Obstacle {
	/**
	 * Unrotated offsets, read on every call, so the live copies are always rotated from the
	 * original shape and no rounding error builds up.
	 */
	private CollisionCircle topCircle;
	private CollisionCircle midCircle;
	private CollisionCircle	lowerCircle;
	private CollisionCircle	baseCircle;
	
	private float						phase;
	private float						bobOffset;
	
	public Bottle(InjectorBase game, BaseActor screen) {
		super(game, null, ObjectType.ccBottle, screen);
		float size;
		
		size	= screen.getPosition().y * 0.3f;
		setSize(size, size);
		
		topCircle			= new CollisionCircle(-this.size.x * 0.7f, this.size.x * 0.7f, this.size.x * 0.25f);
		midCircle			= new CollisionCircle(-this.size.x * 0.1f, this.size.x * 0.1f, this.size.x * 0.4f);
		lowerCircle		= new CollisionCircle(this.size.x * 0.2f, -this.size.x * 0.2f, this.size.x * 0.4f);
		baseCircle		= new CollisionCircle(this.size.x * 0.55f, -this.size.x * 0.55f, this.size.x * 0.4f);
		collisionCircles.add(new CollisionCircle(-this.size.x * 0.7f, this.size.x * 0.7f, this.size.x * 0.25f));
		collisionCircles.add(new CollisionCircle(-this.size.x * 0.1f, this.size.x * 0.1f, this.size.x * 0.4f));
		collisionCircles.add(new CollisionCircle(this.size.x * 0.2f, -this.size.x * 0.2f, this.size.x * 0.4f));
		collisionCircles.add(new CollisionCircle(this.size.x * 0.55f, -this.size.x * 0.55f, this.size.x * 0.4f));
		
		bobOffset				= 0;
		phase						= this.game.getSessionState().nextFloat() * 3.1415927f * 2;
	}
	
	
	/**
	 * Rotates the source offset by angle radians about the origin into dest, then adds pos to give
	 * dest's world position; e.g. angle 0.3 turns the top offset (-0.7, 0.7) * size.x into about
	 * (-0.876, 0.462) * size.x.
	 */
	private void rotateCircle(float angle, CollisionCircle source, CollisionCircle dest) {
		dest.position.x			= (float) (Math.cos(angle) * source.position.x - Math.sin(angle) * source.position.y);
		dest.position.y			= (float) (Math.sin(angle) * source.position.x + Math.cos(angle) * source.position.y);
		dest.worldPosition.x= dest.position.x + pos.x;
		dest.worldPosition.y= dest.position.y + pos.y;
	}
	
	
	@Override
	public void setProgress(float time) {
		float angle;
		phase			+= 3 * time;
		// Removing the last offset before adding the new one keeps pos.y at its base height plus a
		// bob of at most half size.y, with no drift.
		pos.y			-= bobOffset;
		bobOffset	= (float) (Math.sin(phase) * size.y * 0.5);
		pos.y			+= bobOffset;
		// Tilt swings between -0.3 and 0.3 radians, a quarter cycle out of step with the bob.
		angle			= (float) (Math.cos(phase) * 0.3);
		
		matrix.setIdentity();
		matrix.translate(pos.x, pos.y, 0);
		matrix.rotate(angle, 0, 0, 1);
		
		rotateCircle(angle, topCircle, collisionCircles.get(0));
		rotateCircle(angle, midCircle, collisionCircles.get(1));
		rotateCircle(angle, lowerCircle, collisionCircles.get(2));
		rotateCircle(angle, baseCircle, collisionCircles.get(3));
	}
}
