/*
 * Builds a flat strip mesh under a fish and draws it with skinning: each vertex is tied to its two
 * nearest spine rest joints, with blend weights. The constructor fills an interleaved float array
 * once. acquireBuffer uploads that array into a vertex buffer keyed by this object whenever the
 * cached buffer is not loaded. render skips fish that use bubbles or sit above height 300.
 * Otherwise it places the strip from the fish's heading and rotation, sends the pose's skin
 * matrices, and sets a black global color whose alpha falls as height rises. unload puts the
 * buffer back into the cache with the neverCache mode.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.animation.spine.FishSpine;
import com.ralmeto.android.fishfarm2.buffer.CompactMixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.aj.vbo.BufferKey;
import com.ralmeto.android.fishfarm2.aj.vbo.ObjectIntKey;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;

public class SkinnedBody  {

	private InjectorBase context;
	private Fish level;
	
	/**
	 * Interleaved per-vertex floats: position, texture coordinate, color slots holding the two
	 * weights, and extra slots holding the two joint indices, at offsets from
	 * CompactMixedFloatBuffer.
	 */
	private ArrayFloat mesh;
	/**
	 * Counts vertices, not pairs: 10 vertices form 5 cross-sections.
	 */
	private int segmentCount;
	
	/**
	 * Keyed by this instance, so each body gets its own buffer in the cache.
	 */
	private ObjectIntKey vertexBuffer;
	
	private BufferKey getVertexBuffer() {
		if (vertexBuffer==null)
			vertexBuffer = new ObjectIntKey(this, GLES20.GL_ARRAY_BUFFER);
		return vertexBuffer;
	}

	private IdentityMatrix4 modelMatrix = new IdentityMatrix4();
	
	private VertexBuffer acquireBuffer() {
		// uploads the mesh if the buffer is not loaded
		final VertexBuffer buffer = context.getNavigator().getVertexBuffers().get(getVertexBuffer());
		// Any buffer that is not loaded, such as on first use, gets the kept mesh array uploaded
		// again.
		if (!buffer.isLoaded())
			uploadData(buffer);
		return buffer;
	}
	
	public SkinnedBody(InjectorBase context, Fish level) {
		this.context = context;
		this.level = level;
		
		// create a simple mesh based on the fish body data
		buildMesh();
	}	
	
	private void buildMesh() {

		segmentCount = 10;
		
		mesh = new ArrayFloat(segmentCount*CompactMixedFloatBuffer.componentsPerVertex3());
		// 200/(10-2) puts 25 units between cross-sections, so x runs from center.x-10 in steps of
		// 25 up to +90; uvStep is 0.25.
		float distance = 200.0f / ((float) (segmentCount-2));
		float uvStep = distance / 100.0f;
		float radialScale = level.generateName().getBody().getExtents().z;
		// A z extent of 40 gives yScale 20 and xScale 12, so the strip spans z -12 to 12.
		float yScale = radialScale*0.5f;
		float xScale = 0.6f*yScale;
		
		// Each pass writes two vertices at the same x: the even one at -xScale with v 0 and the
		// odd one at +xScale with v 1. This zig-zag order is what GL_TRIANGLE_STRIP needs.
		for(int i=0; i<segmentCount/2; i++ ) {
			mesh.set(i*2*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset(), level.generateName().getBody().getCenter().x+i*distance-10.0f);
			mesh.set(i*2*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()+1, 0.0f);
			mesh.set(i*2*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()+2, -xScale);
			
			mesh.set((i*2+1)*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset(), mesh.get(i*2*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()));
			mesh.set((i*2+1)*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()+1, 0.0f);
			mesh.set((i*2+1)*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()+2, xScale);

			mesh.set(i*2*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.texCoordOffset(), i*uvStep);
			mesh.set(i*2*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.texCoordOffset()+1, 0.0f);

			mesh.set((i*2+1)*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.texCoordOffset(), i*uvStep);
			mesh.set((i*2+1)*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.texCoordOffset()+1, 1.0f);
			
		}
		
		// compute the binding points of each vertex
		FishSpine spine = new FishSpine(context, null);
		int index1=0,index2=0;
		float dist1=0.0f,dist2=0.0f;
		Vector3 v = new Vector3();
		Vector3 velocity = new Vector3();
		for(int i=0; i<segmentCount; i++) {
			// the second distance and the first index carry over from the previous vertex
			dist1 = 100.0f;
			index2 = 100;
		
			// find closest segments
			final short jointCount = spine.getSegmentCount();
			// Nearest-two search by XZ distance; a joint becomes nearest only if it is closer than
			// dist1, which starts at 100 for each vertex.
			for (short j=0; j<jointCount; j++) {		
				v.set(mesh.get(i*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()), mesh.get(i*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()+1), mesh.get(i*CompactMixedFloatBuffer.floatsPerVertex3()+CompactMixedFloatBuffer.positionOffset()+2));
				spine.getRestPositions().getVector3(j, velocity);
				float dX = Vector3.distanceXZ(v, velocity);
				// A new nearest joint pushes the previous nearest down to second place.
				if (dX < dist1) {
					dist2 = dist1;
					dist1 = dX;
					index2 = index1;
					index1 = j;
				} else if (dX < dist2) {
					dist2 = dX;
					index2 = j;
				}
			}
		
			// store as extra
			mesh.set(CompactMixedFloatBuffer.extraOffset() + CompactMixedFloatBuffer.componentsPerVertex3()*i, index1);
			mesh.set(CompactMixedFloatBuffer.extraOffset() + CompactMixedFloatBuffer.componentsPerVertex3()*i+1, index2);

			// normalize weights
			final float weight = 1.0f - dist1 / (dist1+dist2);
			
			// store as colors
			mesh.set(CompactMixedFloatBuffer.colorOffset() + CompactMixedFloatBuffer.componentsPerVertex3()*i, weight);
			mesh.set(CompactMixedFloatBuffer.colorOffset() + CompactMixedFloatBuffer.componentsPerVertex3()*i+1, 1.0f - weight);
		}
	}
	
    private void uploadData(VertexBuffer vb) {
    	// Counted in floats; the upload passes size*4 bytes.
    	final int size = CompactMixedFloatBuffer.componentsPerVertex3()*segmentCount;
    	FloatBufferData scratch = new FloatBufferData(size, false);
    	scratch.setFloats(mesh.getData());
    	vb.upload(size*4, scratch.getFloatBuffer(), GLES20.GL_STATIC_DRAW);
    }
    
    private void applyUniforms(ShaderProgram program) {
		Vector3 pos = level.getMovementHandler().getMotion().getHeading();
		   
    	// y 150 gives surface 0.5, so the size factor is 1.55 and alpha 0.2; at y 0 or below they
    	// are 1.3 and 0.4. render returns early above 300, so surface stays at or below 1.
    	float surface = Math.max(pos.y,0.0f) / 300.0f;
        modelMatrix.setIdentity();
        // y is dropped, so the strip lies in one plane; height only changes size and alpha.
        modelMatrix.translate(pos.x, 0, pos.z);
        modelMatrix.rotate(level.getMovement().getBehavior().getRotation().y+(float) (Math.PI*0.5f), 0.0f, 1.0f, 0.0f);
        
        modelMatrix.scale(level.getFishData().getScale()* (1.3f+surface*0.5f), 1, level.getFishData().getScale() * (1.3f+surface*0.5f));
        
        GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
    	
	    // Reads 27 vec4 values (9*3), so the pose's matrix array must hold at least 108 floats.
	    GLES20.glUniform4fv(program.getUniformLocation(UniformName.u_skin_matrices), 9*3, level.getMovementHandler().getMotion().getSkinAnimator().getPose().getMatrices());
 
	    GLES20.glUniform4f(program.getUniformLocation(UniformName.u_globalColor), 0.0f, 0.0f, 0.0f, (1.0f-surface)*0.4f);
    }
	

	public void render(ShaderProgram program) {
		
		if (level.getFishData().usesBubbles() || level.getMovementHandler().getMotion().getHeading().y > 300.0f)
			return;
		
		final VertexBuffer buffer = acquireBuffer();
		// While this buffer is bound, the attribute pointers below take byte offsets into it; it
		// is unbound after the draw.
		buffer.bind(); // bind once
		applyUniforms(program);
		
        // The stride covers one whole interleaved vertex. Float offsets become bytes through
        // Float.SIZE/8, which is 4, so a 3-float offset becomes 12 bytes.
        final int stride = CompactMixedFloatBuffer.bytesPerVertex3();

        GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), CompactMixedFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, stride, CompactMixedFloatBuffer.positionOffset()*Float.SIZE/8);		
        GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));
        GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), CompactMixedFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, stride, CompactMixedFloatBuffer.texCoordOffset()*Float.SIZE/8);		
        GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));			
    	GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_matrixWeights), CompactMixedFloatBuffer.colorComponents(), GLES20.GL_FLOAT, false, stride, CompactMixedFloatBuffer.colorOffset()*Float.SIZE/8);		

    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_matrixWeights));
    	GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_matrixIndices), CompactMixedFloatBuffer.extraComponents(), GLES20.GL_FLOAT, false, stride, CompactMixedFloatBuffer.extraOffset()*Float.SIZE/8);

    	GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_matrixIndices));

		// 10 strip vertices produce 8 triangles.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, segmentCount);
		
		buffer.unbind();
	}
	
	public void unload() {
		// Puts the same buffer back under its key with the neverCache mode.
		final VertexBuffer vb = context.getNavigator().getVertexBuffers().get(getVertexBuffer());
    	context.getNavigator().getVertexBuffers().put(getVertexBuffer(), CacheMode.neverCache, vb);
	}

}
