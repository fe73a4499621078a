/*
 * Holds fifteen float traits and two flags read in a fixed order from a chromosome resource. The
 * stream constructor fills them all at once. The empty constructor leaves every float at zero and
 * both flags false, and copy then overwrites them.
 */
package com.ralmeto.android.fishfarm2.fishvisual;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;

import java.io.IOException;

public class VisualTraits {
	public float trait0;
	public float trait1;
	public float trait2;
	public float trait3;
	public float trait4;
	public float trait5;
	public float trait6;
	public float trait7;
	public float trait8;
	public float trait9;
	public float trait10;
	public float trait11;
	public float trait12;
	public float trait13;
	public float trait14;
	public boolean mirrored;
	public boolean inverted;
	
	public VisualTraits(LittleEndianInputStream stream) throws IOException {
		readFrom(stream);
	}
	
	public VisualTraits() {
		
	}
	
	/**
	 * Field-by-field copy, so any new field must be added here as well as in readFrom.
	 */
	public VisualTraits copy() {
		VisualTraits result = new VisualTraits();
		result.trait0 = this.trait0;
		result.trait1 = this.trait1;
		result.trait2 = this.trait2;
		result.trait3 = this.trait3;
		result.trait4 = this.trait4;
		result.trait5 = this.trait5;
		result.trait6 = this.trait6;
		result.trait7 = this.trait7;
		result.trait8 = this.trait8;
		result.trait9 = this.trait9;
		result.trait10 = this.trait10;
		result.trait11 = this.trait11;
		result.trait12 = this.trait12;
		result.trait13 = this.trait13;
		result.trait14 = this.trait14;
		result.mirrored = this.mirrored;
		result.inverted = this.inverted;
		return result;
	}
	
	/**
	 * This read order defines the resource layout and must match how the data was written, because
	 * nothing in the stream marks where one value ends.
	 */
	private void readFrom(LittleEndianInputStream stream) throws IOException {
		trait0 = stream.readFloat();
		trait1 = stream.readFloat();
		trait2 = stream.readFloat();
		trait3 = stream.readFloat();
		trait4 = stream.readFloat();
		trait5 = stream.readFloat();
		trait6 = stream.readFloat();
		trait7 = stream.readFloat();
		trait8 = stream.readFloat();
		trait9 = stream.readFloat();
		trait10 = stream.readFloat();
		trait11 = stream.readFloat();
		trait12 = stream.readFloat();
		trait13 = stream.readFloat();
		trait14 = stream.readFloat();
		// Any nonzero char counts as true.
		mirrored = stream.readChar() != 0;
		inverted = stream.readChar() != 0;
	}
}
