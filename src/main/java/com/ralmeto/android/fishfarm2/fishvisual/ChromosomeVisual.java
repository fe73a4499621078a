/*
 * Reads one chromosome's per-vertex start and end positions, a sparse list of colored vertex
 * indices with their colors, and a block of visual traits from a named little-endian resource, and
 * keeps them for the fish mesh builder. load must run before the getters, which return null until
 * then. Loading happens at most once per instance, because only a fully successful read sets the
 * loaded flag.
 */
package com.ralmeto.android.fishfarm2.fishvisual;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.ArrayShort;

import java.io.IOException;
import java.util.Locale;

public class ChromosomeVisual {
	private String name;
	private Array3Float startPositions;
	private Array3Float endPositions;
	private Array3Float colors;
	private ArrayShort indices;
	private VisualTraits traits;
	/**
	 * Set only after every read and check succeeds, so a failed load leaves it false and a later
	 * call tries again.
	 */
	private boolean loaded;
	
	public ChromosomeVisual(String name) {
		super();
		this.name = name;
	}
	
	public void load(InjectorBase injector) {
		loadChromosomes(injector);
	}
	
	public Array3Float getStartPositions() {
		return startPositions;
	}

	public Array3Float getEndPositions() {
		return endPositions;
	}

	public Array3Float getColors() {
		return colors;
	}

	public ArrayShort getIndices() {
		return indices;
	}

	public int getColorCount() {
		return colors.size();
	}

	public VisualTraits getTraits() {
		return traits;
	}

	public void reset() {
		 
	}

	protected void loadChromosomes(InjectorBase injector) {
		if (!loaded) {
			LittleEndianInputStream stream = null;
			try {
				// Lowercasing with Locale.US keeps the resource name the same whatever the device
				// locale is.
				stream = new LittleEndianInputStream(injector.getStateHolder().openStream("fcd_" + name.toLowerCase(Locale.US)));
				short vertexCount = stream.readShort();
				// The count must equal the shared vertex count, because the mesh builder reads
				// both parents' arrays with the same vertex index.
				if (vertexCount != injector.getNavigator().getVisualStatics().getVertexCount()) {
					throw new GameException("Could not load chromosome visual " + name + "; found vertex count problem.", "ChromosomeVisual", "_load");
				}
				startPositions = new Array3Float(vertexCount);
				endPositions = new Array3Float(vertexCount);
				startPositions.copyFromStream(stream, vertexCount);
				endPositions.copyFromStream(stream, vertexCount);
				short colorCount = stream.readShort();
				indices = new ArrayShort(colorCount);
				indices.copyFromStream(stream, colorCount);
				colors = new Array3Float(colorCount);
				colors.copyFromStream(stream, colorCount);
				traits = new VisualTraits(stream);
				// Up to three trailing bytes are tolerated; anything more means the layout was not
				// read to its end.
				if (stream.available() > 3) {
					throw new GameException("Could not load chromosome visual " + name + "; end of file not reached.", "ChromosomeVisual", "_load");
				}
				loaded = true;
			} catch (IOException e) {
				// I/O failures are rethrown as GameException, while errors from close in the
				// finally block are ignored.
				throw new GameException("Could not load chromosome visual " + name + "; caught IOException: " + e.getMessage(), "ChromosomeVisual", "_load");
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						
					}
				}
			}
		}
	}
}
