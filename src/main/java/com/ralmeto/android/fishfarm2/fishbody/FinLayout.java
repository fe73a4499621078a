/*
 * Each of the six constants names an order for writing six fin index runs (tail, fin, left and
 * right pelvic, left and right pectoral) into one shared index array. layoutFins adds the six run
 * lengths to get one mesh length, places this constant's block at that length times getSlotIndex,
 * and copies the runs back to back in the constant's order. Calling it once for every constant
 * fills six consecutive blocks that hold the same runs in six orders.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import com.ralmeto.android.fishfarm2.math.ArrayShort;

// order in which the fin parts are placed in the index array
public enum FinLayout {
	tailFinPelLPelRPecLPecR,
	tailFinPelRPelLPecLPecR,
	PelLPelRPecLPecRFinTail,
	PelRPelLPecLPecRFinTail,
	PelLPecLFinTailPelRPecR,
	PelRPecRFinTailPelLPecL;
	
	/**
	 * The length arguments only set the offsets; each copy writes whatever copyFromArray takes
	 * from its source. indices must hold at least offset plus the mesh length, which is six full
	 * blocks once slot 5 is written.
	 */
	public void layoutFins(final ArrayShort indices,
			final ArrayShort tailVertexIndices, 
			final ArrayShort finVertexIndices,
			final ArrayShort pecLeftVertexIndices,
			final ArrayShort pecRightVertexIndices, 
			final ArrayShort pelLeftVertexIndices,
			final ArrayShort pelRightVertexIndices, 
			final int tailLength,
			final int finLength, 
			final int pecLeftLength, 
			final int pecRightLength,
			final int pelLeftLength, 
			final int pelRightLength) {

		final int fishMeshLength = tailLength + finLength + pecLeftLength
				+ pecRightLength + pelLeftLength + pelRightLength;

		// With tail 10, fin 8, pelL 4, pelR 4, pecL 6 and pecR 6, the mesh length is 38, so slot 3
		// starts at 114.
		final int offset = fishMeshLength * getSlotIndex();

		switch (this) {
		// With those lengths at slot 0, the runs start at tail 0, fin 10, pelL 18, pelR 22, pecL
		// 26 and pecR 32, and end at 38.
		case tailFinPelLPelRPecLPecR:
			indices.copyFromArray(tailVertexIndices, offset + 0);
			indices.copyFromArray(finVertexIndices, offset + tailLength);
			indices.copyFromArray(pelLeftVertexIndices, offset + tailLength
					+ finLength);
			indices.copyFromArray(pelRightVertexIndices, offset + tailLength
					+ finLength + pelLeftLength);
			indices.copyFromArray(pecLeftVertexIndices, offset + tailLength
					+ finLength + pelLeftLength + pelRightLength);
			indices.copyFromArray(pecRightVertexIndices, offset + tailLength
					+ finLength + pelLeftLength + pelRightLength
					+ pecLeftLength);
			break;
		case tailFinPelRPelLPecLPecR:
			indices.copyFromArray(tailVertexIndices, offset + 0);
			indices.copyFromArray(finVertexIndices, offset + tailLength);
			indices.copyFromArray(pelRightVertexIndices, offset + tailLength
					+ finLength);
			indices.copyFromArray(pelLeftVertexIndices, offset + tailLength
					+ finLength + pelRightLength);
			indices.copyFromArray(pecLeftVertexIndices, offset + tailLength
					+ finLength + pelRightLength + pelLeftLength);
			indices.copyFromArray(pecRightVertexIndices, offset + tailLength
					+ finLength + pelRightLength + pelLeftLength
					+ pecLeftLength);
			break;		
		// Pelvic and pectoral runs come first here, with the fin and then the tail at the end of
		// the block.
		case PelLPelRPecLPecRFinTail:
			indices.copyFromArray(pelLeftVertexIndices, offset + 0);
			indices.copyFromArray(pelRightVertexIndices, offset + pelLeftLength);
			indices.copyFromArray(pecLeftVertexIndices, offset + pelLeftLength
					+ pelRightLength);
			indices.copyFromArray(pecRightVertexIndices, offset + pelLeftLength
					+ pelRightLength + pecLeftLength);
			indices.copyFromArray(finVertexIndices, offset + pelLeftLength
					+ pelRightLength + pecLeftLength + pecRightLength);
			indices.copyFromArray(tailVertexIndices, offset + pelLeftLength
					+ pelRightLength + pecLeftLength + pecRightLength
					+ finLength);
			break;		
		case PelRPelLPecLPecRFinTail:
			indices.copyFromArray(pelRightVertexIndices, offset + 0);
			indices.copyFromArray(pelLeftVertexIndices, offset + pelRightLength);
			indices.copyFromArray(pecLeftVertexIndices, offset + pelRightLength
					+ pelLeftLength);
			indices.copyFromArray(pecRightVertexIndices, offset + pelRightLength
					+ pelLeftLength + pecLeftLength);
			indices.copyFromArray(finVertexIndices, offset + pelRightLength
					+ pelLeftLength + pecLeftLength + pecRightLength);
			indices.copyFromArray(tailVertexIndices, offset + pelRightLength
					+ pelLeftLength + pecLeftLength + pecRightLength
					+ finLength);
			break;	
		// Left pair, then fin and tail, then right pair; with the lengths above, slot 4 starts at
		// 152 and the runs start at 152, 156, 162, 170, 180 and 184, ending at 190.
		case PelLPecLFinTailPelRPecR:
			indices.copyFromArray(pelLeftVertexIndices, offset + 0);
			indices.copyFromArray(pecLeftVertexIndices, offset + pelLeftLength);
			indices.copyFromArray(finVertexIndices, offset + pelLeftLength
					+ pecLeftLength);
			indices.copyFromArray(tailVertexIndices, offset + pelLeftLength
					+ pecLeftLength + finLength);
			indices.copyFromArray(pelRightVertexIndices, offset + pelLeftLength
					+ pecLeftLength + finLength + tailLength);
			indices.copyFromArray(pecRightVertexIndices, offset + pelLeftLength
					+ pecLeftLength + finLength + tailLength + pelRightLength);	
			break;		
		// Mirror of the previous order, with the right pair first and the left pair last.
		case PelRPecRFinTailPelLPecL:
			indices.copyFromArray(pelRightVertexIndices, offset + 0);
			indices.copyFromArray(pecRightVertexIndices, offset + pelRightLength);
			indices.copyFromArray(finVertexIndices, offset + pelRightLength
					+ pecRightLength);
			indices.copyFromArray(tailVertexIndices, offset + pelRightLength
					+ pecRightLength + finLength);
			indices.copyFromArray(pelLeftVertexIndices, offset + pelRightLength
					+ pecRightLength + finLength + tailLength);
			indices.copyFromArray(pecLeftVertexIndices, offset + pelRightLength
					+ pecRightLength + finLength + tailLength + pelLeftLength);	
			break;
		}
		
	}

	/**
	 * The explicit numbers follow the current declaration order, and they keep each layout's block
	 * fixed even if the constants are reordered.
	 */
	public int getSlotIndex() {
		int finSlotIndex = 0;
		switch (this) { 
		case tailFinPelLPelRPecLPecR:
			finSlotIndex = 0;
			break;
		case tailFinPelRPelLPecLPecR:
			finSlotIndex = 1;
			break;		
		case PelLPelRPecLPecRFinTail:
			finSlotIndex = 2;
			break;
		case PelRPelLPecLPecRFinTail:
			finSlotIndex = 3;
			break;
		case PelLPecLFinTailPelRPecR:
			finSlotIndex = 4;
			break;
		case PelRPecRFinTailPelLPecL:
			finSlotIndex = 5;
			break;
		}
		return finSlotIndex;
		
	}

}
