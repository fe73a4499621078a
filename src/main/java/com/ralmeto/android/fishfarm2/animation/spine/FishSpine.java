/*
 * Simulates a bending spine of 8 joints and packs its pose into skinning matrices. Each step eases
 * a turn angle, sets bend and roll angles in applyBend, and adds a travelling wave in
 * computeAngles. It then chains the joint positions from those angles and rebuilds nine 3x4
 * matrices in updateMesh. setSpeed sets the amplitude and wavelength that step reads. The angles
 * and positions carry over between steps.
 */
package com.ralmeto.android.fishfarm2.animation.spine;

import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.fishvisual.VisualTraits;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.Matrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FishSpine {

	private ArrayFloat vertexBuffer;
	private Array3Float restPositions;
	private FloatBufferData mesh;
	private Array3Float angles;
	private Array3Float positions; // each 3 floats denotes pos
	private short segmentCount;
	private float spacing; // distance between first and last position
	private float segmentLength; // distance between positions
	private float amplitude;
	private float wavelength;
	private float sway; // phase of the body wave
	
	
	private FishEntity context;
	private float currentAngle;

	public FishSpine(InjectorBase scene, FishEntity context) {
		super();
		matrixStack = new Matrix4();
		tempVector = new Vector3();
		this.context = context;
		this.segmentCount = 8;
		this.restPositions = new Array3Float(segmentCount);
		this.angles = new Array3Float(segmentCount);
		this.positions = new Array3Float(segmentCount);
		// Nine matrices, one per segment plus a tail, each 3 rows by 4 columns: 9*3*4 = 108
		// floats.
		this.vertexBuffer = new ArrayFloat((segmentCount + 1) * 3 * 4);
		this.mesh = new FloatBufferData((segmentCount + 1) * 3 * 4, false);
		this.spacing = 100f;
		// With 8 joints and a spacing of 100, each gap is 100/7 ≈ 14.29, which puts the last rest
		// joint at x = 100.
		this.segmentLength = spacing / (segmentCount-1);
		this.currentAngle = 0f;
		this.sway = 2f;
		Vector3 temp = new Vector3();
		
		
		for (int i = 0; i < this.segmentCount; i++) {
			this.positions.setX(i, i * this.segmentLength);
			this.positions.setY(i, 0f);
			this.positions.setZ(i, 0f);
			this.angles.setXYZ(i, 0f, 0f, 0f);
			this.positions.getVector3(i, temp);
			this.restPositions.setVector3(i, temp);
		}
		if(context != null)
		{
			// This first step runs before setSpeed, with amplitude and wavelength still 0, so sway
			// stays 2. With a null context neither call runs, since both read the entity.
			this.step(0.033f, 0f, 0f);
			this.setSpeed(0f);
		}
	}

	/**
	 * Adds the travelling body wave to the bend angle of each segment.
	 */
	private void computeAngles() {
		final VisualTraits visualTraits = context.getContext().getSkinCache().getVisualTraits();
		for (int i = 0; i < segmentCount - 1; ++i) {
			float dx = (i + 1) * segmentLength; // x coordinate relative to first position
			float shifted = dx - visualTraits.trait0 * spacing; // x relative to the wave origin
			float s = visualTraits.trait1 * visualTraits.trait0;
			float wn = (dx/spacing)*wavelength;		// wave number grows along the body
			
			// Ahead of the wave origin at trait0*spacing, the period is (132*trait0-18.8)*trait2
			// and the amplitude is fixed. Behind it, the period is trait2 and the amplitude grows
			// with wn; for example, wn equals wavelength at the last gap, where dx = 100.
			float theta = dx < visualTraits.trait0 * spacing ? 
					(float)Math.sin( ((float)Math.PI*2.0f /((132.0f*visualTraits.trait0-18.8f)*visualTraits.trait2))*(shifted-s*sway) )
			: (float)( Math.sin( ((float)Math.PI*2.0f/visualTraits.trait2)*(shifted-s*sway) )*wn );
			
			angles.setX(i, 0f);
			// Adds to the angle that applyBend just wrote. The last joint is never touched here.
			angles.setY(i, (float)(angles.getY(i) + Math.atan(theta / segmentLength)));
		}
	}
	private void applyBend(float timeSlice, float target, float fishForwards, float lie) {
		final VisualTraits visualTraits = context.getContext().getSkinCache().getVisualTraits(); 
		for(int i = 0; i < (segmentCount-1); ++i){
			// Bend weights are 1 and 1.5, then 2 to 5 for segments 2 to 5. Segment 6 instead eases
			// toward 7*fishForwards*target with base trait4, starting from the previous step's
			// value, wave term included.
			float segment = (float)(i <= 1 ? 1.0 + i * 0.5 : i);
			if(i == 6) {
				float smoothVal = (float)Math.pow(visualTraits.trait4, 30.0f*timeSlice);
				angles.setY(i, 
						(1.0f-smoothVal)*(fishForwards*1.4f*5f*target) 
						+ angles.getY(i) * smoothVal);
			} else { // other segments
				angles.setY(i, (segment * (fishForwards * 1.4f ))  * target);
			}
		}
		
		float lieTarget = (-1.0f + fishForwards) * lie;
		for(int i = 0; i < segmentCount; i++) {
			// Roll eases 10% per call toward (fishForwards-1)*lie and is not scaled by the time
			// slice.
			angles.setZ(i, angles.getZ(i) * 0.9f + 0.1f * lieTarget );
		}
	}

	public float update(float dt, float target, float lieAngle) {
		return step(dt, target, lieAngle);
	}

	public float step(float dt, float target, float lieAngle) {
		final float theta = target;
		float smoothing;
		// Growing in magnitude or crossing sign eases slowly (2% per 1/30 step with 0.98).
		// Shrinking toward a smaller value of the same sign eases faster (12% with 0.88).
		if(Math.abs(theta) > Math.abs(this.currentAngle) || (this.currentAngle*theta < 0f))
		{
			// HEADING TOWARDS HIGHER ABSOLUTE VALUE OR ZERO:
			smoothing = (float)Math.pow(0.98f, dt*30f);
		} else {
			// HEADING TOWARDS LOWER ABSOLUTE VALUE:
			smoothing = (float)Math.pow(0.88f, dt*30f);
		}
		this.currentAngle = this.currentAngle*smoothing + theta*(1.0f-smoothing);
	
		// Example: a lie of 0 and a currentAngle of pi/2 give fishForwards 0.5, which halves the
		// wave speed added to sway.
		float fishForwards =  Math.min(1f, (1f-Math.abs(lieAngle/((float)Math.PI*0.5f)))) *
				Math.abs(this.currentAngle/(float)Math.PI);
		this.sway += dt*this.amplitude*(1f-fishForwards);
		// The bend direction is +1 for negative angles and -1 otherwise, including zero.
		applyBend(dt, this.currentAngle < 0f ? 1f : -1f, fishForwards, lieAngle);
		computeAngles();
		
		// Joint 0 stays where it started. Each later joint sits one segmentLength from the
		// previous one, along a normalized direction built from the previous joint's angles, so
		// every gap keeps its length.
		for (int i = 1; i < this.segmentCount; i++) {
			tempVector.set((float)Math.cos(this.angles.getY(i-1)),
					(float) Math.sin(this.angles.getZ(i-1)),
					(float) Math.sin(this.angles.getY(i-1)));
			tempVector.normalize();
			this.positions.setX(i, this.positions.getX(i-1) + tempVector.x * this.segmentLength);
			this.positions.setY(i, this.positions.getY(i-1) + tempVector.y * this.segmentLength);
			this.positions.setZ(i, this.positions.getZ(i-1) + tempVector.z * this.segmentLength);
		}
		updateMesh();
		// With a delta of 1/30, this returns -0.25 times the first joint's bend angle.
		return -this.angles.getY(0) * (0.25f * dt * 30f);
	}

	Matrix4 matrixStack;
	private Vector3 tempVector;
	private void updateMesh(){
		for(short segment = 0; segment < segmentCount+1; segment++) {
			matrixStack.setIdentity();
			if(segment == segmentCount) { // TAIL
				matrixStack.rotate(-angles.getY(4),0.5f, 0f, 0f);
				//translate tail point by the displacement from rest position:
				matrixStack.translate(
						positions.getX(4) - restPositions.getX(4),
						positions.getY(4) - restPositions.getY(4), 0f);
			}else if(segment > 0) { // BODY
				//Translate the next body element into place:
				matrixStack.translate(positions.getX(segment-1),
									  positions.getY(segment-1),
									  positions.getZ(segment-1));
				// With the translations around it, this carries points from joint segment-1's rest
				// position to its posed position, turned by that joint's Y angle and rolled by the
				// current joint's Z angle.
				matrixStack.rotate(angles.getY(segment-1), 0f, 1f, 0f);
				matrixStack.rotate(-angles.getZ(segment), 0f, 0f, 1f);
				matrixStack.translate(-restPositions.getX(segment-1),
									  -restPositions.getY(segment-1),
									  -restPositions.getZ(segment-1));
			} else //first segment
			{
				matrixStack.rotate(angles.getY(0), 0f, 1f, 0f);
				matrixStack.rotate(-angles.getZ(0), 0f, 0f, 1f);
			}
			float[] m = matrixStack.getValues();
			// Each matrix takes 12 floats starting at segment*12: elements 0,4,8,12, then
			// 1,5,9,13, then 2,6,10,14, leaving out 3,7,11,15. The tail matrix at segment 8 starts
			// at 96.
			int o = segment * 4*3;
			vertexBuffer.set(o++, m[0]);
			vertexBuffer.set(o++, m[4]);
			vertexBuffer.set(o++, m[8]);
			vertexBuffer.set(o++, m[12]);
			vertexBuffer.set(o++, m[1]);
			vertexBuffer.set(o++, m[5]);
			vertexBuffer.set(o++, m[9]);
			vertexBuffer.set(o++, m[13]);
			vertexBuffer.set(o++, m[2]);
			vertexBuffer.set(o++, m[6]);
			vertexBuffer.set(o++, m[10]);
			vertexBuffer.set(o++, m[14]);
		}
		mesh.setFloats(vertexBuffer.getData());
	}
	
	/**
	 * The skinning matrices of the current pose.
	 */
	public FloatBufferData getPose() {
		return getMesh();
	}

	public FloatBufferData getMesh() {
		return mesh;
	}

	/**
	 * Updates the wave speed and wave number from the swim speed.
	 */
	public void setSpeed(float speed) {
		// Speed 0 gives amplitude 0.2 and speed 1 gives 3.2. The wave-number factor ramps as
		// 2*speed up to speed 0.5 and stays 1 above that, so speed 0.25 yields a wavelength of
		// 0.5*trait3+2.
		this.amplitude = (float)(0.2f + Math.sqrt(speed) * 3.0);
		float wnIncrease = 1.0f;
		if(speed <= 0.5) {
			wnIncrease = speed * 2.0f;
		}
		this.wavelength = wnIncrease*context.getContext().getSkinCache().getVisualTraits().trait3+2.0f;
	}

	public Array3Float getRestPositions() {
		return restPositions;
	}
	public short getSegmentCount(){
		return segmentCount;
	}
}
