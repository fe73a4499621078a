/*
 * Animates the fins in two passes: the controlled fin vertices are blended toward their backups in
 * X and Y, then every non-fixed fin vertex gets a Z from a travelling sine or cosine wave.
 * initFins picks the wave vertices and scales them by their rest X, and initIndices then fills the
 * blend data from the same fin index list.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayFloat;
import com.ralmeto.android.fishfarm2.math.ArrayShort;
import java.util.ArrayList;
import java.util.List;

public class FinsWave extends FishPartBase {

	ArrayShort indices2;
	ArrayFloat phases;
	ArrayFloat amplitudes;
	ArrayFloat angles;
		
	int count;

	public FinsWave(FishEntity owner) {
		super(owner, FishPartType.fins);
		this.initFins();
		this.initIndices(FishPartType.fins);
	}
	
	private void initFins(){
		ArrayShort indices = owner.getRenderer().getIndices(FishPartType.fins);
				
		List<Short> all = new ArrayList<Short>();
		// The minimum X is taken over every fin index, fixed ones included, but the maximum only
		// over free ones; if the two are equal, range is zero.
		float smallesFinZ = 99999.0f;
		float largestFinZ = -99999.0f;
		for(int i = 0; i < this.indexCount; i++){
			Short index = indices.get(i);
			smallesFinZ = Math.min(smallesFinZ, owner.getWorldState().getPositions().getX(index));
			if(!all.contains(index)){
				
				if(!owner.getRenderer().isFixedVertex(index)){
					all.add(index);
					largestFinZ = Math.max(largestFinZ, owner.getWorldState().getPositions().getX(index));	
				}				
			}						
		}
		
		count = all.size();
		indices2 = new ArrayShort(count);
		amplitudes = new ArrayFloat(count);
		phases = new ArrayFloat(count);
		angles = new ArrayFloat(count);
		float range = largestFinZ  - smallesFinZ;
		for(int i = 0; i < count; i++){		
			this.indices2.set(i, all.get(i));
			// Amplitude and phase are both the rest X scaled to 0–1: with X running from 2 to 6, a
			// vertex at X 5 gets 0.75.
			this.amplitudes.set(i, (this.owner.getWorldState().getPositions().getX(this.indices2.get(i)) - smallesFinZ) / range);		
		    this.phases.set(i, this.amplitudes.get(i));
		    angles.set(i, owner.getWorldState().getPositions().getX(this.indices2.get(i)));
		}
	}
	
	public void animate(float offset, float widthincrement, float waveLength, float blend){
		blend = Math.min(Math.max(blend, 0.0f), 1.0f);
		float otherBlend = 1.0f - blend;
		
		Array3Float originalPos = owner.getWorldState().getPositions();
		Array3Float projPos = owner.getProjection();

		for(short i = 0; i < this.vertexCount; i++){
			short pos = indices.get(i);
			// Here blend weights the backup and 1 − blend the world position, the reverse of
			// BodyBlend; Z is left to the wave loop below.
			float zBlend = originalPos.getX(pos) * otherBlend + this.vertices.getX(i) * blend;
		    projPos.setX(pos, zBlend);
		    projPos.setY(pos, originalPos.getY(pos) * otherBlend + this.vertices.getY(i) * blend);
		}
		for(short i = 0; i < this.count; i++){
			short index = this.indices2.get(i);
			float angle = this.phases.get(i) * waveLength + offset;
			
			// Vertices below Y 0 use cosine and the rest use sine, so the two sides move a quarter
			// wave apart; blend also scales the amplitude, so blend 0 flattens Z to 0.
			if (projPos.getY(index) < 0.0f){
				float y =(float) (Math.cos(angle) * this.amplitudes.get(i) * widthincrement * blend);
				projPos.setZ(index, y);
			}
			else{
				float y =(float) (Math.sin(angle) * this.amplitudes.get(i) * widthincrement * blend);
				projPos.setZ(index, y);	
			}
		}
	}
}
