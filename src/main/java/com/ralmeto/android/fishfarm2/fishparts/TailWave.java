/*
 * Waves the tail. init takes each free tail vertex once and stores its rest Y, plus an amplitude
 * from its X, a phase from its Y and a spread from its distance to the vertical middle. animate
 * sets each vertex's Z from a sine wave and shifts its Y by the size of that swing, leaving X
 * alone; none of the inherited blend data is filled or used.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.ArrayShort;
import java.util.ArrayList;
import java.util.List;

public class TailWave extends FishPartBase {
	ArrayShort indices4;
	ArrayFloat phases;
	ArrayFloat amplitudes;
	ArrayFloat offsets;
	ArrayFloat spreads;
	int count;

	public TailWave(FishEntity owner) {
		super(owner, FishPartType.tail);
		this.init();
	}

	private void init() {
		ArrayShort indices = owner.getRenderer().getIndices(FishPartType.tail);		
		List<Short> all = new ArrayList<Short>();
		float smallesZ = 99999.0f;
		float largest = -99999.0f;
		float smallestX = 99999.0f;
		float largestX = -99999.0f;
		for(int i = 0; i < this.indexCount; i++){
			Short index = indices.get(i);
			// smallestX spans all tail indices, fixed ones included; the other three extremes
			// cover only free vertices, and smallesZ and largestX hold the Y extremes.
			smallestX = Math.min(smallestX, this.owner.getWorldState().getPositions().getX(index));
			if(!all.contains(index)){
				if(!this.owner.getRenderer().isFixedVertex(index)){
					all.add(index);
					largest = Math.max(largest, this.owner.getWorldState().getPositions().getX(index));
					smallesZ = Math.min(smallesZ, owner.getWorldState().getPositions().getY(index));
					largestX = Math.max(largestX, this.owner.getWorldState().getPositions().getY(index));	
				}				
			}						
		}

		count = all.size();
		indices4 = new ArrayShort(count);
		phases = new ArrayFloat(count);
		amplitudes = new ArrayFloat(count);
		offsets = new ArrayFloat(count);
		spreads = new ArrayFloat(count);
		float range = largest  - smallestX;
		float range2 = largestX - smallesZ;
		float tailOffset = largestX - range2 * 0.5f;

		for (int i = 0; i < count; i++) {
			this.indices4.set(i, all.get(i));
			this.amplitudes.set(i, (this.owner.getWorldState().getPositions().getX(this.indices4.get(i)) - smallestX) / range);			
			this.phases.set(i, (this.owner.getWorldState().getPositions().getY(this.indices4.get(i)) - smallesZ) / range2);
			this.offsets.set(i, owner.getWorldState().getPositions().getY(this.indices4.get(i)));
			// tailOffset is the Y midpoint, so spread is +1 at the lowest Y, 0 at the middle and
			// −1 at the highest.
			this.spreads.set(i, (tailOffset - offsets.get(i)) / (range2 * 0.5f));			
		}
	}

	public void animate(float tailRot, float widthincrement, float waveLength) {
		Array3Float projPos = owner.getProjection();
		
		for (int i = 0; i < count; i++) {
			short index = indices4.get(i);
			float angle = phases.get(i) * waveLength + tailRot;
			projPos.setZ(index, (float)(Math.sin(angle) * amplitudes.get(i) * widthincrement));
			// Adding |Z| times spread pulls the edge vertices toward the middle as the tail bends:
			// with Y from 0 to 2, a vertex at Y 0 with Z 0.3 moves to Y 0.3.
			projPos.setY(index, offsets.get(i) + Math.abs (projPos.getZ(index)) * spreads.get(i));
		}
	}
}
