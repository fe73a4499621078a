/*
 * Builds one fish's renderable geometry by blending the vertex positions, end directions and
 * colors of the two parents' chromosome visuals, weighted by the genome's blend value. The
 * constructor does all the work through build. It blends and bounds the positions, then scales
 * them so the better-fitting of X and Y spans 100 units, and merges the two sparse color lists. It
 * then ties each vertex to its two nearest spine segments and packs those weights with the other
 * per-vertex data into one float array. prepareBuffer uploads that array to a GPU vertex buffer on
 * first use, keyed by the genome, and release deletes it.
 */
package com.ralmeto.android.fishfarm2.fishvisual;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.aj.vbo.BufferKey;
import com.ralmeto.android.fishfarm2.aj.vbo.ObjectIntKey;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;
import com.ralmeto.android.fishfarm2.animation.spine.FishSpine;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.buffer.CompactMixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.fishbody.FishVisualStatics;
import com.ralmeto.android.fishfarm2.fishparts.FishPartType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.ArrayShort;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.steering.movement.MovementModel;

public class FishMesh extends MovementModel {
	/**
	 * Blended rest positions, already multiplied by the scale factor chosen in build.
	 */
	private Array3Float positions;
	private ArrayShort indices;
	/**
	 * Merged colors scaled by the same factor as the positions; they are also returned as the
	 * backup positions.
	 */
	private Array3Float outlinePoints;
	private float angle;
	private float length;
	/**
	 * Interleaved per-vertex data, componentsPerVertex3 floats per vertex, with each kind placed
	 * at its CompactMixedFloatBuffer offset.
	 */
	private ArrayFloat attributes;
	/**
	 * Lazily created key tying the GPU buffer to this genome; it stays null until getBuffer runs.
	 */
	private ObjectIntKey buffer;
	private int vertexCount;
	
	private Genome state;
	private Vector3 boundsMin;
	private Vector3 boundsMax;
	
	public FishMesh(InjectorBase injector, Genome state) {
		super(injector);
		this.state = state;
		build();
	}
	
	private void build() {
		// ft weights the first parent and it weights the second. With ft 0.25, a coordinate of 4
		// from the first parent and 8 from the second becomes 4*0.25 + 8*0.75 = 7.
		float ft = state.getBlend().getValue();
		float it = 1.0f - ft;

		Fish firstParent = state.getFirstParent();
		Fish secondParent = state.getSecondParent();
		ChromosomeVisual firstVisual = firstParent.getTexture();
		ChromosomeVisual secondVisual = secondParent.getTexture();
		
		// The bounds start inverted so that the first vertex sets both corners.
		boundsMin = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
		boundsMax = new Vector3(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
		
		FishVisualStatics statics =  world.getNavigator().getVisualStatics();
		 
		vertexCount = statics.getVertexCount();
		positions = new Array3Float(vertexCount);
		Array3Float endPositionNomalized = new Array3Float(vertexCount);
		ArrayShort finsIndices = statics.getCachedVisual(FishPartType.fins);
		short finsVertexCount = statics.getPartVertexCount(FishPartType.fins);
		
		for (int i = 0; i < vertexCount; i++) {
			// set only when this vertex is one of the fin vertices
			boolean fins = false;
			// Linear search of the fin vertex list, so the cost grows with vertex count times fin
			// vertex count.
			for (short j = 0; j < finsVertexCount; j++) {
				if (i == finsIndices.get(j)) {
					fins = true;
					break;
				}
			}
			// For fin vertices that have a face, Y blends along a curve that leans toward the
			// parent whose Y lies nearer zero. At ft 0.5 the first branch gives the first parent a
			// weight of sqrt(sin(pi/4)) ≈ 0.84, and the second branch gives it (1 - cos(pi/4))^2 ≈
			// 0.086. At ft 0 and 1 both branches still give 0 and 1.
			if (fins && statics.hasFace(i)) {
				float factorSqrt;
				if (Math.abs(firstVisual.getStartPositions().getY(i))
						< Math.abs(secondVisual.getStartPositions().getY(i))) {
					factorSqrt = (float) Math.sqrt(Math.sin(((float) Math.PI * 0.5f) * ft));
				} else {
					factorSqrt = (float) ((1.0 - Math.cos(((float) Math.PI * 0.5f) * ft))
							* (1.0 - Math.cos(((float) Math.PI * 0.5f) * ft)));
				}
				positions.setY(i, firstVisual.getStartPositions().getY(i) * factorSqrt
						+ secondVisual.getStartPositions().getY(i) * (1.0f - factorSqrt));
			} else {
				positions.setY(i, firstVisual.getStartPositions().getY(i) * ft + secondVisual.getStartPositions().getY(i)
						* it);
			}
			positions.setX(i,
					firstVisual.getStartPositions().getX(i) * ft + secondVisual.getStartPositions().getX(i) * it);
			positions.setZ(i,
					firstVisual.getStartPositions().getZ(i) * ft + secondVisual.getStartPositions().getZ(i) * it);
			endPositionNomalized.setX(i, firstVisual.getEndPositions().getX(i) * ft
					+ secondVisual.getEndPositions().getX(i) * it);
			endPositionNomalized.setY(i, firstVisual.getEndPositions().getY(i) * ft
					+ secondVisual.getEndPositions().getY(i) * it);
			endPositionNomalized.setZ(i, firstVisual.getEndPositions().getZ(i) * ft
					+ secondVisual.getEndPositions().getZ(i) * it);
			// End positions are used only as directions, so each is normalized to unit length
			// after blending.
			endPositionNomalized.normalize(i);
			boundsMin.x = Math.min(boundsMin.x, positions.getX(i));
			boundsMin.y = Math.min(boundsMin.y, positions.getY(i));
			boundsMin.z = Math.min(boundsMin.z, positions.getZ(i));
			boundsMax.x = Math.max(boundsMax.x, positions.getX(i));
			boundsMax.y = Math.max(boundsMax.y, positions.getY(i));
			boundsMax.z = Math.max(boundsMax.z, positions.getZ(i));	
		}
		// Here offset holds the size of the bounding box, not its centre.
		offset.x = boundsMax.x - boundsMin.x;
		offset.y = boundsMax.y - boundsMin.y;
		offset.z = boundsMax.z - boundsMin.z;

		float size = 100.0f;
		// Taking the smaller ratio fits the box to 100 units on its tighter side and keeps the
		// aspect ratio. Extents of 50 by 20 give min(2, 5) = 2, so the box becomes 100 by 40. Z
		// plays no part in the choice.
		float scaleFactor = Math.min(size / offset.x, size / offset.y);
		
		for (int i = 0; i < vertexCount; i++) {
			positions.scale(i, scaleFactor);
		}
		offset.scale(scaleFactor);
		boundsMin.scale(scaleFactor);
		boundsMax.scale(scaleFactor);
		
		// Sized for the case where no index is shared by both parents; o counts the entries
		// actually written.
		ArrayShort indexStorage = new ArrayShort(firstVisual.getColorCount() + secondVisual.getColorCount());
		Array3Float colorStorage = new Array3Float(firstVisual.getColorCount() + secondVisual.getColorCount());
		
		// merge both sorted color index lists, blending the colors of both parents
		int o = 0;
		// Both index lists are read in ascending order, and p walks the first parent's list. Any
		// smaller indices of the first parent are emitted before each index of the second, so an
		// index present in both lists yields a single entry.
		int p = 0;
		for (int i = 0; i < secondVisual.getColorCount(); i++) {
			while (p < firstVisual.getColorCount()
					&& secondVisual.getIndices().get(i) > firstVisual.getIndices().get(p)) {
				indexStorage.set(o, firstVisual.getIndices().get(p));
				colorStorage.setX(o, firstVisual.getColors().getX(p) * state.getBlend().getValue()
						+ secondVisual.getStartPositions().getX(indexStorage.get(o))
								* (1.0f - state.getBlend().getValue()));
				colorStorage.setY(o, firstVisual.getColors().getY(p) * state.getBlend().getValue()
						+ secondVisual.getStartPositions().getY(indexStorage.get(o))
								* (1.0f - state.getBlend().getValue()));
				colorStorage.setZ(o, firstVisual.getColors().getZ(p) * state.getBlend().getValue()
						+ secondVisual.getStartPositions().getZ(indexStorage.get(o))
								* (1.0f - state.getBlend().getValue()));
				p++;
				o++;
			}
			// This branch runs when the first list is exhausted or the second parent's index is
			// smaller, and the entry takes the second parent's index. Otherwise the two indices
			// are equal and both parents' colors are blended.
			if (p >= firstVisual.getColorCount()
					|| secondVisual.getIndices().get(i) < firstVisual.getIndices().get(p)) {
				indexStorage.set(o, secondVisual.getIndices().get(i));
				colorStorage.setX(o, firstVisual.getStartPositions().getX(indexStorage.get(o))
						* state.getBlend().getValue()
						+ secondVisual.getColors().getX(i) * (1.0f - state.getBlend().getValue()));
				colorStorage.setY(o, firstVisual.getStartPositions().getY(indexStorage.get(o))
						* state.getBlend().getValue()
						+ secondVisual.getColors().getY(i) * (1.0f - state.getBlend().getValue()));
				colorStorage.setZ(o, firstVisual.getStartPositions().getZ(indexStorage.get(o))
						* state.getBlend().getValue()
						+ secondVisual.getColors().getZ(i) * (1.0f - state.getBlend().getValue()));
				o++;
			} else {
				indexStorage.set(o, firstVisual.getIndices().get(p));
				colorStorage.setX(o, firstVisual.getColors().getX(p) * state.getBlend().getValue()
						+ secondVisual.getColors().getX(i) * (1.0f - state.getBlend().getValue()));
				colorStorage.setY(o, firstVisual.getColors().getY(p) * state.getBlend().getValue()
						+ secondVisual.getColors().getY(i) * (1.0f - state.getBlend().getValue()));
				colorStorage.setZ(o, firstVisual.getColors().getZ(p) * state.getBlend().getValue()
						+ secondVisual.getColors().getZ(i) * (1.0f - state.getBlend().getValue()));
				p++;
				o++;
			}
		}
		// Indices of the first parent that are left after the second list ends are appended in
		// order.
		for (int i = p; i < firstVisual.getColorCount(); i++) {
			indexStorage.set(o, firstVisual.getIndices().get(i));
			colorStorage.setX(o, firstVisual.getColors().getX(i) * state.getBlend().getValue()
					+ secondVisual.getStartPositions().getX(indexStorage.get(o))
							* (1.0f - state.getBlend().getValue()));
			colorStorage.setY(o, firstVisual.getColors().getY(i) * state.getBlend().getValue()
					+ secondVisual.getStartPositions().getY(indexStorage.get(o))
							* (1.0f - state.getBlend().getValue()));
			colorStorage.setZ(o, firstVisual.getColors().getZ(i) * state.getBlend().getValue()
					+ secondVisual.getStartPositions().getZ(indexStorage.get(o))
							* (1.0f - state.getBlend().getValue()));
			o++;
		}
		
		// The merged lists are trimmed to o entries. For example, lists of 3 and 4 entries that
		// share one index give o = 6.
		this.indices = new ArrayShort(o);
		indices.copyFromArray(indexStorage, 0, o);
		this.outlinePoints = new Array3Float(o);
		
		Vector3 temp = new Vector3();
		
		for (int i = 0; i < o; i++) {
			colorStorage.getVector3(i, temp);
			// Colors get the same scale factor as the positions before they are kept as outline
			// points.
			temp.scale(scaleFactor);
			outlinePoints.setVector3(i, temp);
		}
		
		attributes = new ArrayFloat(vertexCount * CompactMixedFloatBuffer.componentsPerVertex3());
		
		// This spine is built here only so its rest segment positions can be read for weighting.
		FishSpine spine = new FishSpine(world, null);
		
		// the closest segment and the second distance carry over from one vertex to the next
		short closestPoint = 0;
		float secondDistance = 0;
		Vector3 tempSpine = new Vector3();
		Vector3 tempBody = new Vector3();
		for (int i = 0; i < vertexCount; i++) {
			// The starting values of 100 act as "no distance found yet" for this vertex.
			short closestPoint2 = 100;
			
			float firstDistance = 100;
			
			int maxK = spine.getSegmentCount();
			for (short k = 0; k < maxK; k++) {
				float distance = 0;
				positions.getVector3(i, tempBody);
				spine.getRestPositions().getVector3(k, tempSpine);				
				// Only X and Z count, so a vertex's Y never affects which segments it follows.
				distance = Vector3.distanceXZ(tempBody, tempSpine);
				// A new nearest segment pushes the old nearest into second place; otherwise a
				// closer second candidate is recorded.
				if (distance < firstDistance) {
					closestPoint2 = closestPoint;
					secondDistance = firstDistance;
					firstDistance = distance;
					closestPoint = k;
				} else {
					if (distance < secondDistance) {
						secondDistance = distance;
						closestPoint2 = k;
					}
				}
			}
			
			attributes.set(CompactMixedFloatBuffer.nearestOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i, closestPoint);
			attributes.set(CompactMixedFloatBuffer.nearestOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i + 1, closestPoint2);
			
			// The two weights favour the nearer segment and sum to one. Distances of 1 and 3 give
			// 1 - 1/4 = 0.75 for the nearest segment and 0.25 for the second, and equal distances
			// give 0.5 each.
			float factor = 1.0f - firstDistance / (firstDistance + secondDistance);
			
			attributes.set(CompactMixedFloatBuffer.weightOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i, factor);
			attributes.set(CompactMixedFloatBuffer.weightOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i + 1, 1.0f - factor);
	
			attributes.set(CompactMixedFloatBuffer.positionOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i, endPositionNomalized.getX(i));
			attributes.set(CompactMixedFloatBuffer.positionOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i + 1, endPositionNomalized.getY(i));
			attributes.set(CompactMixedFloatBuffer.positionOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i + 2, endPositionNomalized.getZ(i));
			
			attributes.set(CompactMixedFloatBuffer.extraOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i, positions.getX(i) / 200.0f);
			attributes.set(CompactMixedFloatBuffer.extraOffset() + CompactMixedFloatBuffer.componentsPerVertex3() * i + 1, positions.getY(i) / 350.0f);
		}
		
		// computeAngle reads the scaled boundsMin and offset, so it must stay after the scaling
		// above.
		computeAngle();
	}
	
	private void computeAngle() {
		// dirX is the projection of the box's X midpoint at height zero. dirY projects that
		// projected X together with the Y midpoint.
		Vector2 dirX = world.getNavigator().project(boundsMin.x + offset.x
				* 0.5f, 0.0f);
		Vector2 dirY = world.getNavigator().project(dirX.x, boundsMin.y
				+ offset.y * 0.5f);
		// length keeps dirY's magnitude. The angle is the arc cosine of dirX's length over that
		// length, negative when dirY.y is zero or above and positive below.
		length = dirY.length();
		if (dirY.y >= 0.0f) {
			angle = (float) -Math.acos(dirX.length() / length);
		} else {
			angle = (float) Math.acos(dirX.length() / length);
		}
	}
	
	public float getAngle() {
		return angle;
	}
	
	public float getLength() {
		return length;
	}
	
	public Array3Float getPositions() {
		return positions;
	}
	
	public ArrayShort getIndices() {
		return indices;
	}
	
	/**
	 * The backup indices and positions are the merged color indices and outline points themselves.
	 */
	public ArrayShort getBackupIndices() {
		return getIndices();
	}

	public Array3Float getBackupPositions() {
		return getOutlinePoints();
	}

	public Array3Float getOutlinePoints() {
		return outlinePoints;
	}
	
	private BufferKey getBuffer() {
		// Created once, so every fetch and store for this mesh uses the same key for its genome.
		if (buffer == null) {
			buffer = new ObjectIntKey(state, GLES20.GL_ARRAY_BUFFER);
		}
		return buffer;
	}
	
	/**
	 * Copies the whole attribute array into a float buffer and sends it to the GPU as static draw
	 * data.
	 */
	private void upload(VertexBuffer buffer) {
		int count = vertexCount * CompactMixedFloatBuffer.componentsPerVertex3();
		FloatBufferData b = new FloatBufferData(count, false);
		b.setFloats(attributes.getData());
		
		// four bytes per float
		buffer.upload(count * 4, b.getFloatBuffer(), GLES20.GL_STATIC_DRAW);
	}
	
	public VertexBuffer prepareBuffer() {
		// The buffer is fetched from the shared cache by key. upload runs only when the GPU copy
		// is not loaded, so later calls reuse it.
		VertexBuffer buffer = world.getNavigator().getVertexBuffers().fetch(getBuffer());
		if (!buffer.isLoaded()) {
			upload(buffer);
		}		
		return buffer;
	}
	
	/**
	 * Deletes the skin's vertex buffer on the GPU; prepareBuffer uploads it again when needed.
	 */
	@Override
	public void release() {
		// There is nothing to release if no buffer key was ever created.
		if (buffer != null) {
			world.getNavigator().getVertexBuffers().fetch(buffer).release(UpdateMode.full);
		}
	}

	public FishMesh getGeometry() {
		return this;
	}

	public float getCenterPitch() {
		return getAngle();
	}

	public float getCenterOffset() {
		return getLength();
	}

	public VertexBuffer getSkinBuffer() {
		return prepareBuffer();
	}

	/**
	 * The corner of the bounds the model is laid out from; its centre is this plus half the size.
	 */
	public Vector3 getCenter() {
		return getBoundsMin();
	}

	public Vector3 getBoundsMin() {
		return boundsMin;
	}
	
	public Vector3 getBoundsMax() {
		return boundsMax;
	}

	@Override
	public void update() {
		// Drops each parent's loaded chromosome visual, resetting it first. It then stores this
		// mesh's buffer back under the same key with the never-cache mode.
		if (state.getFirstParent().hasTexture()) {
			state.getFirstParent().getTexture().reset();
			state.getFirstParent().clearTexture();
		}
		if (state.getSecondParent().hasTexture()) {
			state.getSecondParent().getTexture().reset();
			state.getSecondParent().clearTexture();
		}
		VertexBuffer solidBuffer = world.getNavigator().getVertexBuffers().fetch(getBuffer());
		world.getNavigator().getVertexBuffers().store(getBuffer(), CacheMode.neverCache, solidBuffer);
	}
	
}
