/*
 * Renders a scrolling seabed under its own perspective projection: a sand quad sloping from y = 0
 * at z = 0 up to height y at z = -100, a gradient quad above it, and four SeabedPatch decorations,
 * or none, resting on the sand. initialize, run by the constructor, reload and rebuild, recomputes
 * the projection and meshes, counts how many extra screen-width copies each side needs, then
 * places or re-heights the patches. draw tiles the quads across those counts and draws the patches
 * over them; update scrolls the sand texture and slides the patches left, wrapping them to the
 * right. projMatrix is shared by the quads, the tile counting and every patch.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import android.opengl.GLES20;
import android.opengl.GLU;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.decoration2.DecoType;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;

import java.util.ArrayList;
import java.util.List;

public class Seabed {
	private TextureDescriptor							sandTexture;
	private TextureDescriptor							gradientTexture;
	
	private ThreeCoordFloatBuffer					sandMesh;
	private ThreeCoordFloatBuffer					gradientMesh;
	
	/**
	 * Sand vertex data, five floats per vertex (x, y, z, u, v); kept so update can rewrite the u
	 * values and upload them again.
	 */
	private float[]												vertices;
		
	private List<SeabedPatch>					patches;
	/**
	 * Extra screen-width copies needed to the left and right; the Below pair is counted at the
	 * back edge z = -100, where the sloping sand projects smaller and so needs more copies.
	 */
	private int	leftTiles, rightTiles, leftTilesBelow, rightTilesBelow;
	
	private InjectorBase									game;
	private BaseActor											screen;
	private Aquarium 											stage;
	
	/**
	 * Perspective projection built by buildGeometry and shared with countTiles and each patch's
	 * draw.
	 */
	private IdentityMatrix4								projMatrix;
	private IdentityMatrix4								modelViewMatrix;
	
	
	
	public Seabed(InjectorBase game, BaseActor screen, Aquarium stage) {
		this.sandTexture			= new FileTextureDescriptor("igSand", TextureFormat.none, GLES20.GL_LINEAR);
		this.gradientTexture	= new FileTextureDescriptor("igGradient", TextureFormat.none, GLES20.GL_NEAREST);
		
		this.patches 					= new ArrayList<SeabedPatch>();
		this.leftTiles = this.rightTiles = this.leftTilesBelow = this.rightTilesBelow = 0;
		
		this.game									= game;
		this.screen								= screen;
		this.stage								= stage;
		
		this.projMatrix						= new IdentityMatrix4();
		this.modelViewMatrix			= new IdentityMatrix4();
		
		initialize();
	}
	
	/**
	 * Geometry and projection are rebuilt, while existing patches are kept and only get new
	 * heights.
	 */
	public void reload() {
		initialize();
	}
	
	/**
	 * Same steps as reload.
	 */
	public void rebuild() {
		initialize();
	}
	
	private void initialize() {
		float y	= buildGeometry();
		spawnPatches(stage, y);
	}
	
	
	/**
	 * Picks a random decoration from the list; x is shifted right by twice the patch width.
	 */
	private void addPatch(List<Decoration> decorations, float x, float z, float y2Z) {
		Decoration decoration;
		SeabedPatch patch;
		
		decoration	= decorations.get(game.getSessionState().nextInt(decorations.size()));
		patch				= new SeabedPatch(game, decoration);
		patch.getPosition().x	= x + 2 * patch.getWidth();
		patch.getPosition().z	= z;
		// Lifts the patch onto the sloping sand, whose height at depth z is -z / 100 * y2Z; e.g. z
		// = -80 gives 0.8 * y2Z.
		patch.getPosition().y	= -patch.getPosition().z / 100 * y2Z;
		patches.add(patch);
	}
	
	private void updatePatch(SeabedPatch patch, float y2Z) {
		patch.getPosition().y	= -patch.getPosition().z / 100 * y2Z;
	}
	
	
	/**
	 * With patches present only their heights are refreshed; otherwise the standard-type
	 * decorations of the stage are collected and, if any exist, four patches are made from them.
	 */
	private void spawnPatches(Aquarium stage, float y2Z) {
		if (patches.size() > 0) {
			for (SeabedPatch p : patches) {
				updatePatch(p, y2Z);
			}
		} else {
			List<Decoration> decorations;
			
			decorations = new ArrayList<Decoration>();
			for(DecoInstance d : stage.getFood().getValue()) {
				if (d.getType().getType2() == DecoType.standard) {
					decorations.add(d.getType());
				}
			}
			if (decorations.size() > 0) {
				// Created back to front (z from -80 to -50); draw renders them in list order with
				// depth testing off, so nearer patches overlap farther ones.
				addPatch(decorations, 0, -80, y2Z);
				addPatch(decorations, 120, -70, y2Z);
				addPatch(decorations, 60, -60, y2Z);
				addPatch(decorations, 14, -50, y2Z);
			}
		}
	}
	
	
	
	/**
	 * Returns the sand's far height y. With a 1.5 aspect ratio, dz = 50 / tan(52.5°) ≈ 38.4 and y
	 * = tan(35°) * 38.4 ≈ 26.9.
	 */
	private float buildGeometry() {
		float aspectRatio	= screen.getSize().x / screen.getSize().y;
		float fov	= 70;
		float nearV	= 50;
		float farV	= 2000;
		float dz		= (float) (nearV / (Math.tan(0.5f * fov * 0.017453292f * aspectRatio)));
		float y	= (float) (Math.tan(0.017453292f * fov * 0.5f) * dz);
		projMatrix.setIdentity();
		game.getNavigator().getCamera().setPerspective(projMatrix, fov, aspectRatio, dz * 0.9f, farV);
		// Bakes a translation of (-nearV, -y, -dz) into the projection itself, ahead of whatever
		// modelView each draw passes.
		projMatrix.translate(-nearV, -y, -dz);
		float w	= screen.getSize().x;
		// Sand quad from the screen-wide front edge at y = 0, z = 0 back to height y at z = -100;
		// v runs 0.995 to 0.005, half a percent in from the texture edges.
		vertices	= new float[] {
			0, 0, 0, 0, 0.995f,
			0, y, -100, 0, 0.005f,
			w, y, -100, 1, 0.005f,
			w, 0, 0, 1, 0.995f,
		};
		sandMesh	= new ThreeCoordFloatBuffer(4, true);
		sandMesh.setFloats(vertices);
		gradientMesh	= new ThreeCoordFloatBuffer(4, true);

		gradientMesh.setFloats(
			0, y, 0, 0, 0.995f,
			0, 2 * y, 0, 0, 0.005f,
			w, 2 * y, 0, 1, 0.005f,
			w, y, 0, 1, 0.995f);
		
		// 100 is the sand's depth, so the Below counts are taken at its back edge.
		countTiles(w, 100);
		
		return y;
	}
	
	/**
	 * Window x of world point (x, 0, z) through projMatrix with an identity model matrix and the
	 * main screen's viewport; the navigator's shared array receives the result and only x is read.
	 */
	private float projectX(float x, float z) {
		float[] p									= game.getNavigator().getWinCoords();
		
		GLU.gluProject(x, 0, z, IdentityMatrix4.getInstance().getValues(), 0, projMatrix.getValues(), 0, game.getMainScreenHolder().getScreen().getViewport(), 0, p, 0);
		return p[0];		
	}
	
	
	// Counts the screen-wide tiles needed to cover the viewport on each side, at the front edge and at the back edge.
	private void countTiles(float screenWidthPix, float caustW) {
		leftTiles = rightTiles = leftTilesBelow = rightTilesBelow = 0;
			
		// Steps left one screen width at a time from x = 0, counting while the projected point is
		// still right of the window's left edge; the right-hand loops start one width out and
		// count while it is left of the right edge.
		for (float x = 0; projectX(x, 0) > 0; x -= screenWidthPix) {
			leftTiles++;
		}
		
		for (float x = screenWidthPix; projectX(x, 0) < game.getMainScreenHolder().getScreen().getWidth(); x += screenWidthPix) {
			rightTiles++;
		}
		
		for (float x = 0; projectX(x, -caustW) > 0; x -= screenWidthPix) {
			leftTilesBelow++;
		}
		
		for (float x = screenWidthPix; projectX(x, -caustW) < game.getMainScreenHolder().getScreen().getWidth(); x += screenWidthPix) {
			rightTilesBelow++;
		}
	}
		
	
	
	/**
	 * Depth testing is off for the whole pass and restored at the end, so draw order alone decides
	 * overlap.
	 */
	public void draw() {
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		// Source colour is added unscaled and the destination scaled by one minus source alpha.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		modelViewMatrix.setIdentity();
		drawGradient();
		drawSand();
		
		// Each translate adds to the previous one, so tile t sits (t + 1) screen widths out, and
		// the matrix is reset before every group; sand uses the back-edge counts, the gradient at
		// z = 0 the front-edge ones.
		for (int t = 0; t < rightTilesBelow; t++) {
			modelViewMatrix.translate(screen.getSize().x, 0, 0);	
			drawSand();
		}
		
		modelViewMatrix.setIdentity();
		for (int t = 0; t < rightTiles; t++) {
			modelViewMatrix.translate(screen.getSize().x, 0, 0);
			drawGradient();
		}
		
		modelViewMatrix.setIdentity();
		for (int t = 0; t < leftTilesBelow; t++) {
			modelViewMatrix.translate(-screen.getSize().x, 0, 0);	
			drawSand();
		}
		
		modelViewMatrix.setIdentity();
		for (int t = 0; t < leftTiles; t++) {
			modelViewMatrix.translate(-screen.getSize().x, 0, 0);
			drawGradient();
		}
		
		GLES20.glEnable(GLES20.GL_BLEND);
		for (int i = 0, size = patches.size(); i < size; i++) {
			patches.get(i).draw(projMatrix);
		}
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
	}
	
	
	
	private void drawSand() {
		ShaderProgram shader 	= game.getNavigator().getShaderManager().getShader(ShaderType.shaderOneTex);
		shader.bind();
				
		game.getNavigator().getTextureManager().getTexture(sandTexture).bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
		
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelViewMatrix.getValues(), 0);
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
		
		screen.applyColor(shader, 1.0f);
		
		
		sandMesh.seekToPositionOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), ThreeCoordFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, sandMesh.getBytesPerElement(), sandMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
		
		sandMesh.seekToTexCoordOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), ThreeCoordFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, sandMesh.getBytesPerElement(), sandMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
		
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, game.getNavigator().getMeshCache().getMesh(MeshType.commonIndices).getBuffer());
	}
	
	
	private void drawGradient() {
		ShaderProgram shader 	= game.getNavigator().getShaderManager().getShader(ShaderType.shaderOneTex);
		shader.bind();
				
		game.getNavigator().getTextureManager().getTexture(gradientTexture).bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
		
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelViewMatrix.getValues(), 0);
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
		
		screen.applyColor(shader, 1.0f);
		
		gradientMesh.seekToPositionOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), ThreeCoordFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, gradientMesh.getBytesPerElement(), gradientMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

		gradientMesh.seekToTexCoordOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), ThreeCoordFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, gradientMesh.getBytesPerElement(), gradientMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
		
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, game.getNavigator().getMeshCache().getMesh(MeshType.commonIndices).getBuffer());
	}
	
	
	
	public void update(float delta, float speed) {
		// The u step shrinks as more tiles are shown; e.g. speed 2 over 4 Below tiles gives 0.0025
		// per call, wrapped back by 1 once it passes 1.
		float u		= vertices[3] + 0.005f * speed / (leftTilesBelow + rightTilesBelow);
		
		if (u > 1) {
			u -= 1;
		}
		
		for (int p = 0, size = patches.size(); p < size; p++) {
			SeabedPatch	patch	= patches.get(p);
			Vector3 v				= patch.getPosition();
			
			v.x -= speed * 0.5f;
			// A patch wholly past x = -75 - width reappears at 2 * width + 175.
			if (v.x < -75 - patch.getWidth()) {
				v.x	= patch.getWidth() * 2 + 175;
			}
		}
		
		// Left vertices take u and right ones u + 1, so each tile always spans one full unit of u.
		float u2	= u + 1;
		
		// scroll the sand texture through the u coordinates of its four vertices
		vertices[3]				= u;
		vertices[8]				= u;
		vertices[13]			= u2;
		vertices[18]			= u2;
		sandMesh.setFloats(vertices);
	}
}
