/*
 * Swings a pectoral fin. init pairs each free fin vertex with its nearest fixed vertex, measured
 * by Vector3.distanceXZ, as a pivot, and stores the pivot position, that distance as radius, a
 * rest angle and a 0–1 height factor. animate then places each free vertex on a circle around its
 * pivot in X and Z, turning by a mix of the two arm rotations weighted by height; Y is never
 * changed.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.ArrayShort;
import com.ralmeto.android.fishfarm2.math.Vector3;
import java.util.ArrayList;
import java.util.List;

public class PectoralSwim extends FishPartBase {
	private ArrayShort indices3;
	private Array3Float positions;
	private ArrayFloat radii;
	private ArrayFloat angles;
	private ArrayFloat factors;
	private int count;

	public PectoralSwim(FishEntity owner, FishPartType parttype) {
		super(owner, parttype);
		this.init(parttype);
	}

	private void init(FishPartType parttype) {
		List<Short> noPect = new ArrayList<Short>();
		List<Short> yesPect = new ArrayList<Short>();
		ArrayShort indices = owner.getRenderer().getIndices(parttype);
		
		float largest = -99999.0f;
		float smallest = 99999.0f;

		for (short i = 0; i < this.indexCount; i++) {
			Short index = indices.get(i);
			// Each vertex is sorted exactly once, into fixed (pivot candidates) or free
			// (animated), however often the index list repeats it.
			if (!(noPect.contains(index) || yesPect.contains(index))) {
				if (owner.getRenderer().isFixedVertex(index)) {
					noPect.add(index);
				} else {
					yesPect.add(index);		
				}
			}
		}
		
		count = yesPect.size();
		indices3 = new ArrayShort(count);
		positions = new Array3Float(count);
		radii = new ArrayFloat(count);
		angles = new ArrayFloat(count);
		factors = new ArrayFloat(count);

		Vector3 vf = new  Vector3();
		Vector3 ve = new  Vector3();
		Vector3 vd = new  Vector3();
		Vector3 vc = new  Vector3();
		Vector3 vb = new  Vector3();
		Vector3 va = new  Vector3();
		
		// keeps the previous pivot when no closer fixed vertex is found
		short shortest = 0;
		for (int i = 0; i < count; i++) {
			float lowestDistanceSquare = 1.e8f;
			// With no fixed vertices this loop never runs, so the pivot stays vertex 0 and the
			// radius stays 1.e8.
			for (int j = 0, length = noPect.size(); j < length; j++) {				
				owner.getWorldState().getPositions().getVector3(yesPect.get(i), va);
				owner.getWorldState().getPositions().getVector3(noPect.get(j), vb);
				float d = Vector3.distanceXZ(va, vb);
				if (d < lowestDistanceSquare) {
					lowestDistanceSquare = d;
					shortest = noPect.get(j);
				}
			}
			owner.getWorldState().getPositions().getVector3(shortest, vc);
			indices3.set(i, yesPect.get(i));
			positions.setVector3(i, vc);
			radii.set(i, lowestDistanceSquare);
			owner.getWorldState().getPositions().getVector3(indices3.get(i), vd);
			positions.getVector3(i, ve);
			Vector3.subtractInto(vd, ve, vf);
			vf.normalize();

			// Traced with both arm rotations at 0: direction (1, 0, 0) gives asin(−1) = −π/2, so
			// rot is π/2 and animate puts X at pivot X + radius and Z at pivot Z.
			if (vf.z >= 0.0f) {
				float rotOff = (float) (Math.asin(-vf.x));
				angles.set(i, rotOff);
			} else {
				float rotOff = (float) (Math.asin(vf.x) + (float) Math.PI);
				angles.set(i, rotOff);
			}

			smallest = Math.min(smallest, owner.getWorldState().getPositions().getY(indices3.get(i)));
			largest = Math.max(largest, owner.getWorldState().getPositions().getY(indices3.get(i)));
		}

		float range = largest - smallest;
		for (int i = 0; i < count; i++) {
			// The factor is 0 at the lowest free Y, which then follows leftarmRot only, and 1 at
			// the highest, which follows rightarmRot only.
			factors.set(i, (owner.getWorldState().getPositions().getY(yesPect.get(i)) - smallest) / range);
		}
	}

	public void animate(float rightarmRot, float leftarmRot) {
		Array3Float projPos = owner.getProjection();
		
		for (int i = 0; i < count; i++) {
			short index = indices3.get(i);
			float rot = factors.get(i) * rightarmRot + (1.0f - factors.get(i)) * leftarmRot - angles.get(i);
			projPos.setX(index, (float)(positions.getX(i) + Math.sin(rot) * radii.get(i)));
			projPos.setZ(index, (float)(positions.getZ(i) + Math.cos(rot) * radii.get(i)));
		}
	}
}
