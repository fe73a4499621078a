/*
 * Base for the floating obstacles: a textured quad carrying a list of collision circles that
 * follow it. Subclasses add circles as offsets in their constructors; moveTo shifts each circle's
 * world position with the quad, and collidesWith tests a fishing line's vertices against those
 * world positions. loadAssets looks up the shaders and sprite textures the obstacle types draw
 * with.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.render.actor.TexturedQuad;

import java.util.ArrayList;
import java.util.List;

public abstract class Obstacle extends TexturedQuad {
	/**
	 * Each circle's position is relative to pos; worldPosition has to be refreshed whenever pos or
	 * the offset changes, or collidesWith tests stale points.
	 */
	protected List<CollisionCircle>		collisionCircles;
	
	/**
	 * The quad's injector, model-view matrix, position and owner under the names the obstacles use;
	 * each refers to the same object as scene, matrix, pos and owner.
	 */
	protected InjectorBase						game;
	protected IdentityMatrix4					modelView;
	protected Vector2									transform;
	protected BaseActor								camera;
	
	
	public Obstacle(InjectorBase game, Vector2 position, ObjectType type, BaseActor screen) {
		super(game, position, type, screen);
		collisionCircles	= new ArrayList<CollisionCircle>();
		this.game					= scene;
		modelView					= matrix;
		transform					= pos;
		camera						= owner;
	}
	
	
	public Vector2 getPosition() {
		return pos;
	}
	
	
	/**
	 * Half the width and height.
	 */
	public Vector2 getHalfSize() {
		return size;
	}
	
	
	/**
	 * Returns the quad's texture field, which holds the obstacle's ObjectType.
	 */
	public ObjectType getType() {
		return texture;
	}
	
	
	/**
	 * Circles follow only when the quad's own move succeeds; on false they keep their previous
	 * world positions.
	 */
	@Override
	public boolean moveTo(float x, float y) {
		CollisionCircle circle;
		
		if (super.moveTo(x, y)) {
			for (int i = 0, size = collisionCircles.size(); i < size; i++) {
				circle							= collisionCircles.get(i);
				circle.worldPosition.x	= circle.position.x + x;
				circle.worldPosition.y	= circle.position.y + y;			
			}
			
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * True as soon as any vertex of the line lies strictly inside any circle; squared distances
	 * are compared with the cached radiusSquared, so no square root is taken. The cost is circles
	 * times vertices in the worst case, with four circles for a bottle.
	 */
	protected boolean collidesWith(FishingLine line) {
		// Quick rejection: if the line's root position x lies left of pos.x - size.x, no circle is
		// tested.
		if (!(line.getRootPosition().x < pos.x - size.x)) {
			CollisionCircle circle;
			Vector2 localPoint;
			
			
			for (int c = 0, size = collisionCircles.size(); c < size; c++) {
				circle	= collisionCircles.get(c);
				for (int i = 0; i < line.getVertexCache(); i++) {
					localPoint	= line.getSegment(i);
					if (Vector2.distanceSquared(localPoint, circle.worldPosition) < circle.radiusSquared) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	

	
	/**
	 * Requests two shaders and twelve sprite textures from the navigator's managers and discards
	 * the results, so only the side effects of the lookups matter.
	 */
	public static void loadAssets(InjectorBase game) {
		game.getNavigator().getShaderManager().getShader(ShaderType.shaderLine);
		game.getNavigator().getShaderManager().getShader(ShaderType.shaderOneTex);
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccBottle.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccBubble.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccCoin.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccGoggle.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccHook1.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccHook2.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccJelly1.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccJelly2.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccJelly3.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccJellyArms.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccShell.getSprite());
		game.getNavigator().getTextureManager().getTexture(ObjectType.ccUrchin.getSprite());
	}
}
