/*
 * Renders a decoration's textured quad into the thumbnail renderer, which returns the finished
 * image through a ScreenshotCallback. draw builds an orthographic projection sized to the
 * renderer's port and a model-view matrix from the Decoration's offset and scale. It then binds
 * the one-texture shader and the decoration's texture and draws a four-vertex strip from the
 * cached deco item buffers. Separately, a lazily created list of bubble slots is laid out again
 * when the level's size changes.
 */
package com.ralmeto.android.fishfarm2.decoration;

import android.graphics.Point;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.decoration2.DecoType;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;

import java.util.ArrayList;
import java.util.List;

public class DecorationLayer extends RenderCallbacks {
	
	Decoration level;	// the underlying logical level
	
	/**
	 * Reused by every draw and reset with setIdentity before it is rebuilt, so no transform from
	 * an earlier thumbnail carries over.
	 */
	IdentityMatrix4 projection = new IdentityMatrix4();
	IdentityMatrix4 modelView = new IdentityMatrix4();

	/**
	 * Starts null, and Point.equals(null) is false, so the first updateBubbles call always takes
	 * the size-change branch.
	 */
	Point lastViewSize = null;
	List<BubbleSlot> bubbles;
	
	public DecorationLayer(Decoration level) {
		this.level = level;
	}
	
	public void draw(InjectorBase context, Decoration level) {
		
		// Without an activity injector there is no thumbnail renderer to reach, so nothing is
		// drawn and no callback is queued.
		if (!context.hasActivityInjector())
			return;
		
		ThumbnailRenderer ss = context.getActivityInjector().getMainScreenHolder().getThumbnailRenderer();
		
		Point mPortSize = ss.getSize();

		ss.begin();		
		
		projection.setIdentity();
		// Maps port pixels to clip space: with a 256x128 port, x runs 0..256 and y 0..128, so
		// (128, 64) lands at the centre; depth stays within -10..10.
		projection.ortho(0, mPortSize.x, 0, mPortSize.y, -10.0f, 10.0f);
		modelView.setIdentity();

		final Vector3 offset = level.computeOffset(mPortSize);
		modelView.translate(offset.x,	offset.y,	offset.z);
		final Vector3 scale = level.computeScale(mPortSize);
		modelView.scale(scale.x, scale.y, scale.z);
		
		// draw scene
		GLES20.glClearColor(0f, 0.375f, 0.60f, 0.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    	GLES20.glEnable(GLES20.GL_BLEND);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends premultiplied-alpha colors; depth writes stay
		// off until they are restored after the draw.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glDepthMask(false);
		
		final ShaderProgram program = context.getNavigator().getShaders().getProgram(ShaderType.shaderOneTex);
        program.bind();
        final GlTexture texture = context.getNavigator().getTextures().get(level.getTexture());
		texture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0 + 0);			
		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelView.getValues(), 0);
        GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false, projection.getValues(), 0);		
        GLES20.glUniform1i(program.getUniformLocation(UniformName.u_sampler0), 0);
        GLES20.glUniform4f(program.getUniformLocation(UniformName.u_globalColor), 1.0f, 1.0f, 1.0f, 1.0f);
        
		final AbstractBuffer vertexBuffer = context.getNavigator().getBuffers().get(MeshType.decoItemVertices);
		// Positions are 3 floats per vertex and texture coordinates are 2, both read from the
		// shared deco item buffers.
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));
    	final AbstractBuffer texPosBuffer = context.getNavigator().getBuffers().get(MeshType.decoItemTextureCoordinates);
    	GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texPosBuffer.getBuffer());
    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));
		// Four strip vertices make two triangles, which form one textured quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		
		if (level.usesBubbles())
    		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Restores depth writes and turns blending off, so later passes start from that state.
        GLES20.glDepthMask(true);
        GLES20.glDisable(GLES20.GL_BLEND);
		
		ss.renderAndCallback(new ScreenshotCallback(this, level, context));
		
	}


	
	public List<BubbleSlot> getBubbles() {
		updateBubbles();
		return bubbles;
	}
	
	/**
	 * Creates the list on first use, then lays it out only when the level's size differs from the
	 * last size seen and the type check passes.
	 */
	public void updateBubbles() {
		if (bubbles==null)
			bubbles = new ArrayList<BubbleSlot>();
		
		if (!level.getSize().equals(lastViewSize)) {
			// on resize update the bubbles
			lastViewSize = new Point(level.getSize());
			if (level.getType2() != DecoType.bubbles) {
				BubbleSlot.layout(lastViewSize, bubbles);
			}
		}
	}
	
	@Override
	public void attach(boolean isModal, ItemSet set) {
		// register when we get attached
		set.add(this);			
	}

	@Override
	public void detach(boolean isModal, ItemSet set) {
		set.add(this);			
	}

	@Override
	public void setScale(float scale) {}

	@Override
	public void reset() {}

	@Override
	public boolean isAttached(ItemSet set) {
		return !set.contains(this);
	}

}
