/*
 * Holds the state every animated fish part shares: the owner, the part's index count from the
 * renderer and, once initIndices has run, the backed-up vertex indices with their backup
 * positions, stored so that entry i of vertices belongs to entry i of indices.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayShort;
import com.ralmeto.android.fishfarm2.math.Vector3;

public class FishPartBase {			
	// backed-up positions of the controlled vertices
	protected Array3Float vertices;
	// indices of the part's vertices that have a backup and are actually controlled
	protected ArrayShort indices;
	
	protected FishEntity owner;
	
	protected short indexCount;
	
	protected int vertexCount;
	
	public FishPartBase(FishEntity owner, FishPartType parttype){
		this.owner = owner;
		this.indexCount = this.owner.getRenderer().getIndexCount(parttype);
	}
	
	// collects the part's backed-up vertices without duplicates
	protected void initIndices(FishPartType parttype){
		ArrayShort indices1 = this.owner.getRenderer().getIndices(parttype);
		ArrayShort indices2 = this.owner.getWorldState().getBackupIndices();
				
		ArrayShort short1 = new ArrayShort(this.indexCount);
		Array3Float vectorPositions = new Array3Float(this.indexCount);
		
		int i = 0, j = 0;
		Vector3 vz = new Vector3();
		for (int k = 0; k < this.indexCount; k++) {
			// pos is the vertex's place in the world state's backup list, which is also the row of
			// its backup position; pos1 checks whether the vertex was already collected.
			int pos = indices2.indexOf(indices1.get(k));
			int pos1 = short1.indexOf(indices1.get(k));

			if (pos != -1) {

				// A match at or beyond j lies in the unfilled tail of short1, so it does not count
				// as a duplicate. Example: part indices 4, 5, 4, 7, with 4 and 7 backed up, give
				// indices 4, 7 and vertexCount 2.
				if (pos1 == -1 || pos1 >= j) {
					short1.set(j++, indices1.get(k));
					this.owner.getWorldState().getBackupPositions().getVector3(pos, vz);
					vectorPositions.setVector3(i++, vz);					
				}
			}
		}
		
		this.vertexCount = j;

		this.indices = new ArrayShort(this.vertexCount);
		this.vertices = new Array3Float(this.vertexCount);
		
		Vector3 vy = new Vector3();		

		for (short b3 = 0; b3 < this.vertexCount; b3++) {
			this.indices.set(b3, short1.get(b3));
			vectorPositions.getVector3(b3, vy);
			this.vertices.setVector3(b3, vy);
		}
	}
}
