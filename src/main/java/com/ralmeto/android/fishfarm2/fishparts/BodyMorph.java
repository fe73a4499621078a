/*
 * Applies the same world-versus-backup blend as BodyBlend, for the body only, and draws the body
 * mesh from the renderer's body vertex buffer; the body indices and backups are collected once, in
 * the constructor.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import android.opengl.GLES20;
import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;

public class BodyMorph extends FishPartBase {

	public BodyMorph(FishEntity owner) {
		super(owner, FishPartType.body);
		this.initIndices(FishPartType.body);	
	}

	public void applyBlend(float x){
		// Clamping keeps each result between the two shapes: x 1 restores the world positions and
		// x 0 the backups.
		x = Math.min(Math.max(x, 0.0f), 1.0f);
		float y = 1.0f - x;
		
		Array3Float original = owner.getWorldState().getPositions();
		Array3Float projection = owner.getProjection();
		
		for(int i = 0; i < vertexCount; i++){
			short index = indices.get(i);
			projection.setX(index, original.getX(index) * x + vertices.getX(i) * y);
			projection.setY(index, original.getY(index) * x + vertices.getY(i) * y);
			projection.setZ(index, original.getZ(index) * x + vertices.getZ(i) * y);
		}
	}
	
	public void draw(){
		VertexBuffer vbo = this.owner.getRenderer().getVertexBuffer(VisualPartKind.body);
		vbo.bind();
		// The trailing 0 is a byte offset into the index buffer bound at call time, so the draw
		// has to stay between bind and unbind; indexCount counts indices, not triangles.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
		vbo.unbind();
	}
	
	public void bind(){
		this.owner.getRenderer().getVertexBuffer(VisualPartKind.body);
	}
}
