/*
 * Draws an egg as two textured quads at the entity's behavior origin, using the one-texture
 * shader. The inner layer is drawn first, scaled by scale times stretch and rotated by a wobbling
 * angle. The outer shell follows, scaled by scale alone and not rotated. update moves that angle
 * each frame by easing velocity toward a target that is picked at random, and reset seeds this
 * state and returns the entity's projected screen position. The shader, textures and buffers are
 * looked up through the navigator's caches on every draw, and preload does the same lookups ahead
 * of time when the out-of-screen cache setting is on.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;

public class EggRenderer {
	
	/**
	 * Rotation in radians about z, applied only to the inner layer.
	 */
	private float angle;
	/**
	 * Eased toward targetAngle by update; its sine sets how fast angle turns.
	 */
	private float velocity;
	private float targetAngle;
	
	private FishEntity gameState;
	
	private IdentityMatrix4 modelMatrix; 
	
	private InjectorBase context;

	/**
	 * Both descriptors are created on first use and then reused as texture cache keys.
	 */
	private TextureDescriptor eggTextureKey;

	private TextureDescriptor eggInnerTextureKey;
	
	private GlTexture getEggTexture() {
		if (eggTextureKey==null)
			eggTextureKey = new FileTextureDescriptor("egg", TextureFormat.none);
		return context.getNavigator().getTextures().get(eggTextureKey);
	}
	
	private GlTexture getEggInnerTexture() {
		if (eggInnerTextureKey==null)
			eggInnerTextureKey = new FileTextureDescriptor("egginner", TextureFormat.none);
		return context.getNavigator().getTextures().get(eggInnerTextureKey);
	}
	
	private ShaderProgram getShader() {		
		return context.getNavigator().getShaders().getProgram(ShaderType.shaderOneTex);
	}
	
	public EggRenderer(InjectorBase context, FishEntity level) {
		this.context = context;
		gameState = level;
		modelMatrix = new IdentityMatrix4();
	}

	public void draw() {
		// draw textures
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// The program is bound once, and both quads share the same vertex and texture coordinate
		// buffers.
		final ShaderProgram program = getShader();
		program.bind();
		getEggInnerTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0 + 0);
		
		final Vector3 f = gameState.getMovement().getBehavior().getOrigin();
		final float scale = gameState.getFishData().getScale();
		final float yStretch = gameState.getFishData().getStretch();
		float yOffset = 0.0f;
		// Only fish-type entities are lifted, by 50 units times scale; for example, scale 0.8
		// gives 40. Other types get no lift.
		if (gameState.getType() == FishKind.fish)
			yOffset = 50f * scale;
		
			
		modelMatrix.setIdentity();
		modelMatrix.translate(f.x,	f.y+yOffset,	f.z);			
		// Inner layer: x and y both use scale*stretch, so scale 0.5 with stretch 1.2 gives 0.6,
		// while z stays 1.
		modelMatrix.scale(scale*yStretch, scale*yStretch, 1.0f);
		modelMatrix.rotate(angle, 0.0f, 0.0f, 1.0f);
		
		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
        GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false, gameState.getWorld().getView().getProjection().getValues(), 0);		
        GLES20.glUniform1i(program.getUniformLocation(UniformName.u_sampler0), 0);
        gameState.getWorld().getView().applyUniforms(program, 1.0f);
        
		final AbstractBuffer vertexBuffer = context.getNavigator().getBuffers().get(MeshType.eggVertices);
		// Egg positions are 2 floats per vertex, unlike the 3-float decoration quad.
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), 2, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));
    	final AbstractBuffer texPosBuffer = context.getNavigator().getBuffers().get(MeshType.eggTextureCoordinates);
    	GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texPosBuffer.getBuffer());
    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));
		// The inner layer goes first so the shell is blended over it.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		
		
		
		getEggTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0 + 0);
		
		// Rebuilt from identity so the inner stretch and rotation do not carry over to the shell.
		modelMatrix.setIdentity();
		modelMatrix.translate(f.x,	f.y+yOffset,	f.z);			
		modelMatrix.scale(scale, scale, 1.0f);
		
		// Every uniform is sent again, but only the model-view matrix differs from the first pass.
		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
        GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false, gameState.getWorld().getView().getProjection().getValues(), 0);		
        GLES20.glUniform1i(program.getUniformLocation(UniformName.u_sampler0), 0);
        gameState.getWorld().getView().applyUniforms(program, 1.0f);
        
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), 2, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));
    	GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texPosBuffer.getBuffer());
    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		
	}

	public void update(float dt) {

		// nextInt(10)==0 holds about one call in ten; the new target is uniform in [0, 2π).
		if (context.getSessionState().nextInt(10) == 0)
			targetAngle = context.getSessionState().nextFloat() * ((float) Math.PI * 2.0f);

		// 0.95^(dt*30) keeps the easing independent of frame rate. At dt=1/30 friction is 0.95,
		// moving velocity 5% of the way to the target; at dt=1/15 it is 0.9025, moving about
		// 9.75%.
		final float friction = (float) Math.pow(0.95f, dt*30.0f);
		velocity = velocity * friction + targetAngle * (1.0f - friction);

		// The turn rate is sin(velocity), so angle changes by at most dt radians per call.
		angle = (float) (angle + dt * (Math.sin(velocity)));

	}

	/**
	 * An egg does not swim.
	 */
	public float getIntensity() {
		return 0f;
	}

	/**
	 * Where the egg lies: its slot on the gravel.
	 */
	public Vector3 getPosition() {
		return gameState.getWorld().getPanel().slotPosition(gameState.getFishData().getSlot());
	}

	/**
	 * Only runs preload; nothing is drawn.
	 */
	public void drawCached() {
		preload();
	}

	public void render() {
		draw();
	}

	public void release() {
	}

	public Vector3 reset() {
		// Seeds angle in [0,1) and targetAngle as a sine in [-1,1], a narrower range than update's
		// [0, 2π) targets.
		angle = context.getSessionState().nextFloat();
		velocity = 0.0f;
		targetAngle = (float) Math.sin(context.getSessionState().nextFloat() * ((float) Math.PI * 2.0f));
		
		// return coordinates on screen
		return gameState.getWorld().getView().projectToScreen(gameState.getFishData().getPosition());
	}
	
	
	/**
	 * Preloads the shader, the textures and the buffers when the out-of-screen cache is enabled.
	 */
	public void preload() {
		
		// The setting value is cast to Boolean and unboxed, so a non-Boolean value throws
		// ClassCastException and a null value throws NullPointerException.
		boolean openGlOutOfScreenCache = (Boolean) context.getResourceLoader().getSettings().getSettingValues().get(SettingItem.openGlOutOfScreenCache).getValue();
		if (openGlOutOfScreenCache) {

			// The results are discarded; these calls run only for their cache lookups.
			getShader();
			getEggInnerTexture();
			getEggTexture();
			
			context.getNavigator().getBuffers().get(MeshType.eggVertices);
			context.getNavigator().getBuffers().get(MeshType.eggTextureCoordinates);

		}		
	}

}
