/*
 * Mixes one part's controlled vertices between their current world positions and their backups,
 * writing the result into the owner's projection; the constructor runs initIndices so that
 * applyBlend has data to work on.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.math.Array3Float;

public class BodyBlend extends FishPartBase {
	
	public BodyBlend(FishEntity owner, FishPartType parttype){
		super(owner, parttype);
		this.initIndices(parttype);			
	}
	
	public void applyBlend(float x){
		// x weights the world position and 1 − x the backup: world X 2, backup X 6 and x 0.25 give
		// 0.5 + 4.5 = 5.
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
}
