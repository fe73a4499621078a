/*
 * Reads the shared fish mesh once from an asset stream and serves it to renderers: face index
 * lists for each fin part and for the assembled body, per-vertex data, and a per-vertex boolean
 * mask. Every public accessor first calls load, which parses the little-endian stream, checks it,
 * and sets loaded only when both checks pass. The index and vertex arrays become GPU buffers
 * lazily. getCachedVisual takes a VertexBuffer from the navigator's buffer cache, and if that
 * buffer is not yet loaded, populateVbo uploads the matching array and puts the buffer back under
 * its kind. Unsupported parts are passed to source.reportError instead of being thrown.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.buffer.ShortBufferData;
import com.ralmeto.android.fishfarm2.aj.vbo.BufferKind;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.fishparts.FishPartType;
import com.ralmeto.android.fishfarm2.fishparts.VisualPartKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Array2Float;
import com.ralmeto.android.fishfarm2.math.ArrayBoolean;
import com.ralmeto.android.fishfarm2.math.ArrayShort;

import java.io.IOException;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL11;

public class FishVisualStatics
{
	/**
	 * Each "VertexCount" field holds an index count, which is the stored face count times three,
	 * and matches the length of its ArrayShort.
	 */
	private short leftPectoralVertexCount;
	private ArrayShort leftPectoralIndices;
	
	private short rightPectoralVertexCount;
	private ArrayShort rightPectoralIndices;
	
	private short tailVertexCount;
	private ArrayShort tailIndices;
	
	private short finsVertexCount;
	private ArrayShort finsIndices;
	
	private short leftPelvicVertexCount;
	private ArrayShort leftPelvicIndices;
	
	private short rightPelvicVertexCount;
	private ArrayShort rightPelvicIndices;	
	
	/**
	 * This is the sum of the six fin-part index counts, with the body excluded. It is the size of
	 * one full set of fin indices.
	 */
	private short totalVertexCount;
	private ArrayShort allIndices;
	
	/**
	 * vertexCount sizes both vertexBuffer and faceMask. faceCount is the number of three-index
	 * faces, which load checks against the sum of all part index counts.
	 */
	private short vertexCount;
	private short faceCount;
	
	private short bodyVertexCount;
	private ArrayShort bodyIndices;
	
	private ArrayBoolean faceMask;
	private Array2Float vertexBuffer;

	/**
	 * This flag is set only at the end of a successful load. After a failed load it stays false,
	 * so the next accessor re-reads the stream.
	 */
	private boolean loaded;
	/**
	 * Supplies the asset stream, the navigator's buffer cache, and error reporting.
	 */
	private InjectorBase source;

	public FishVisualStatics(InjectorBase source)
	{
		this.source = source;
	}
	
	protected void load()
    {
        if (!this.loaded)
        {
            LittleEndianInputStream stream = null;

            try
            {
                // The fixed Locale.US keeps the lowercased asset name the same on every device
                // locale.
                stream = new LittleEndianInputStream(this.source.getStateHolder().openStream("fbd_" + "fishbaseData".toLowerCase(Locale.US)));

                // The stream order is fixed. It holds nine blocks, each a short face count
                // followed by count times three shorts: body top, left pectoral, right pectoral,
                // tail, fins, left pelvic, right pelvic, body left, and body right. The vertex
                // section follows. Reading any block out of this order misreads every block after
                // it.
                short bodyTopVertexCount = (short)(stream.readShort() * 3);
                ArrayShort bodyTopIndices = new ArrayShort(bodyTopVertexCount);
                bodyTopIndices.copyFromStream(stream, bodyTopVertexCount);
                
                this.leftPectoralVertexCount = stream.readShort();
                // The product is kept in a short, so it fits only while the stored face count is
                // at most 10922.
                this.leftPectoralVertexCount *= 3;
                this.leftPectoralIndices = new ArrayShort(this.leftPectoralVertexCount);
                this.leftPectoralIndices.copyFromStream(stream, this.leftPectoralVertexCount);
                
                this.rightPectoralVertexCount = stream.readShort();
                this.rightPectoralVertexCount *= 3;
                this.rightPectoralIndices = new ArrayShort(this.rightPectoralVertexCount);
                this.rightPectoralIndices.copyFromStream(stream, this.rightPectoralVertexCount);
                
                this.tailVertexCount = stream.readShort();
                this.tailVertexCount *= 3;
                this.tailIndices = new ArrayShort(this.tailVertexCount);
                this.tailIndices.copyFromStream(stream, this.tailVertexCount);
                
                this.finsVertexCount = stream.readShort();
                this.finsVertexCount *= 3;
                this.finsIndices = new ArrayShort(this.finsVertexCount);
                this.finsIndices.copyFromStream(stream, this.finsVertexCount);
                
                this.leftPelvicVertexCount = stream.readShort();
                this.leftPelvicVertexCount *= 3;
                this.leftPelvicIndices = new ArrayShort(this.leftPelvicVertexCount);
                this.leftPelvicIndices.copyFromStream(stream, this.leftPelvicVertexCount);
                
                this.rightPelvicVertexCount = stream.readShort();
                this.rightPelvicVertexCount *= 3;
                this.rightPelvicIndices = new ArrayShort(this.rightPelvicVertexCount);
                this.rightPelvicIndices.copyFromStream(stream, this.rightPelvicVertexCount);
                
                short bodyLeftVertexCount = (short)(stream.readShort() * 3);
                ArrayShort bodyLeftIndices = new ArrayShort(bodyLeftVertexCount);
                bodyLeftIndices.copyFromStream(stream, bodyLeftVertexCount);
                
                short bodyRightVertexCount = (short)(stream.readShort() * 3);
                ArrayShort bodyRightIndices = new ArrayShort(bodyRightVertexCount);
                bodyRightIndices.copyFromStream(stream, bodyRightVertexCount);
                
                // The three body pieces are joined in the order top, left, right. For example, top
                // 30, left 12 and right 12 give 54 indices, with the left piece starting at offset
                // 30 and the right piece at offset 42.
                this.bodyVertexCount = (short)(bodyTopVertexCount + bodyLeftVertexCount + bodyRightVertexCount);
                this.bodyIndices = new ArrayShort(this.bodyVertexCount);
                this.bodyIndices.copyFromArray(bodyTopIndices, 0);
                this.bodyIndices.copyFromArray(bodyLeftIndices, bodyTopVertexCount);
                this.bodyIndices.copyFromArray(bodyRightIndices, bodyTopVertexCount + bodyLeftVertexCount);
                
                this.totalVertexCount = (short)(this.leftPectoralVertexCount + this.rightPectoralVertexCount + 
                		this.finsVertexCount + this.leftPelvicVertexCount + this.rightPelvicVertexCount + this.tailVertexCount);
    						
        		// The array has room for one complete fin index set per FinLayout value. Each
        		// value's layoutFins receives this same array together with every fin part's
        		// indices and counts.
        		this.allIndices = new ArrayShort(this.totalVertexCount * FinLayout.values().length);
        		
        		for(FinLayout fl : FinLayout.values()) {
        			fl.layoutFins(this.allIndices, this.tailIndices, this.finsIndices, this.leftPectoralIndices, this.rightPectoralIndices, this.leftPelvicIndices, this.rightPelvicIndices, 
        					this.tailVertexCount, this.finsVertexCount, this.leftPectoralVertexCount, this.rightPectoralVertexCount, this.leftPelvicVertexCount, this.rightPelvicVertexCount);
                }
        		                
                this.vertexCount = stream.readShort();
                this.faceCount = stream.readShort();
                this.vertexBuffer = new Array2Float(this.vertexCount);
                // The vertex section comes after all index blocks: vertexCount, then faceCount,
                // then vertexCount vertex entries, then one boolean per vertex.
                this.vertexBuffer.copyFromStream(stream, this.vertexCount);
                
                this.faceMask = new ArrayBoolean(this.vertexCount);
                this.faceMask.copyFromStream(stream, this.vertexCount);

                // Any bytes left after the mask mean the layout read above did not match the file.
                if (stream.available() != 0)
                {
                    throw new GameException("Could not load fish visual fishbaseData; end of file not reached.", "FishVisualStatics", "_load");
                }
                
                // Every index across body and fins must belong to exactly one face. For example, a
                // faceCount of 100 requires the part index counts to sum to 300.
                if (this.bodyVertexCount + this.finsVertexCount + this.tailVertexCount + this.leftPectoralVertexCount + this.rightPectoralVertexCount + this.leftPelvicVertexCount + this.rightPelvicVertexCount != this.faceCount * 3)
                {
                    throw new GameException("Could not load fish visual fishbaseData; inconsistency in faces.", "FishVisualStatics", "_load");
                }
                

                this.loaded = true;
            }
            catch (IOException ex)
            {
                // IOException is rewrapped as GameException. Because load declares no checked
                // exceptions, callers see an unchecked failure, and loaded stays false.
                throw new GameException("Could not load fish visual fishbaseData; caught IOException: " + ex.getMessage(), "FishVisualStatics", "_load");
            }
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        // A failure while closing is ignored, so it cannot hide a result or an
                        // exception that was already produced.
                        stream.close();
                    }
                    catch (IOException ignored) { }
                }
            }
        }
    }

	public short getVertexCount()
	{
		this.load();
		return this.vertexCount;
	}

	public VertexBuffer getGlobalVisual() 
	{
		this.load();
		return this.getCachedVisual(BufferKind.fishVisualGlobal);
	}
	
	public VertexBuffer getDrawVisual(VisualPartKind visual) 
	{
		this.load();
		// The VisualPartKind is mapped to a BufferKind through getVisual(source), and that kind
		// selects the cache entry and the populateVbo case.
		return this.getCachedVisual(visual.getVisual(this.source));
	}
	
	private VertexBuffer getCachedVisual(BufferKind kind) 
	{
        // The cache is expected to return a buffer object for every kind. Only its loaded state
        // decides whether an upload happens here.
        VertexBuffer ret = (this.source.getNavigator().getBufferCache().get(kind));
        
        if (!ret.isLoaded()) {
        	this.populateVbo(kind, ret);	
        }
        
		return ret;
	}

	/**
	 * This gives the same result as getPartIndices. It shares its name with the private
	 * getCachedVisual(BufferKind) but returns CPU-side indices, not a GPU buffer.
	 */
	public ArrayShort getCachedVisual(FishPartType visPart)
	{
		return getPartIndices(visPart);
	}

	public ArrayShort getIndices(FishPartType visPart)
	{
		return getPartIndices(visPart);
	}

	public VertexBuffer getVertexBuffer(VisualPartKind visual)
	{
		return getDrawVisual(visual);
	}

	public VertexBuffer getBuffer(VisualPartKind visual)
	{
		return getDrawVisual(visual);
	}

	public VertexBuffer getTexCoordBuffer()
	{
		return getGlobalVisual();
	}

	public short getIndexCount(FishPartType visPart)
	{
		return getPartVertexCount(visPart);
	}

	public short getIndexCount(VisualPartKind drawVisual)
	{
		return getDrawVertexCount(drawVisual);
	}

	/**
	 * Vertices marked in the face mask stay where the template puts them.
	 */
	public boolean isFixedVertex(Short vertex)
	{
		// The Short is unboxed to an int for hasFace, so a null argument throws
		// NullPointerException.
		return hasFace(vertex);
	}

	public boolean hasFace(int faceIndex) 
	{
		this.load();
		// The mask is indexed per vertex, so valid arguments run from 0 to vertexCount minus one.
		return this.faceMask.get(faceIndex);
	}
	
	public ArrayShort getPartIndices(FishPartType visPart)
    {
        this.load();

        ArrayShort ret = null;

        switch (visPart)
        {
            case body:
                ret = this.bodyIndices;
                break;
            case leftPectoral:
                ret = this.leftPectoralIndices;
                break;
            case rightPectoral:
                ret = this.rightPectoralIndices;
                break;

            case leftPelvic:
                ret = this.leftPelvicIndices;
                break;
            case rightPelvic:
                ret = this.rightPelvicIndices;
                break;

            case fins:
                ret = this.finsIndices;
                break;

            case tail:
                ret = this.tailIndices;
                break;

            case leftEye:
            case rightEye:
            	this.source.reportError(new GameException("Cannot get information for eyes of fish", "FishVisualStatic", "getIndicesForPart"));
            	// eyes fall through to the generic error as well

            default:
            	this.source.reportError(new GameException("Cannot get information other fish parts", "FishVisualStatic", "getIndicesForPart"));
                break;
        }

        // For eyes and for any part without a case, the method reports an error and still returns
        // null, so callers must handle a null result.
        return ret;
    }
	
	public short getDrawVertexCount(VisualPartKind drawVisual)
    {
		this.load();
        short ret = 0;

        switch (drawVisual)
        {
            case body:
               ret = this.bodyVertexCount;
               break;
           case fins:
               // The fins draw count is one fin set (totalVertexCount), while the fins buffer
               // built in populateVbo holds one set per FinLayout value.
               ret = this.totalVertexCount;
                break;
            default:
            	this.source.reportError(new GameException("Cannot get information other fish parts drawing", "FishVisualStatic", "getIndicesForPart"));
                break;
        }

        // The body and fins cases are the only ones that return a nonzero count. Any other kind is
        // reported and yields 0.
        return ret;
    }

	public short getPartVertexCount(FishPartType visPart)
    {
        this.load();
        short ret = 0;

        switch (visPart)
        {
            case body:
                ret = this.bodyVertexCount;
                break;
            case leftPectoral:
                ret = this.leftPectoralVertexCount;
                break;
            case rightPectoral:
                ret = this.rightPectoralVertexCount;
                break;

            case leftPelvic:
                ret = this.leftPelvicVertexCount;
                break;
            case rightPelvic:
                ret = this.rightPelvicVertexCount;
                break;

            case fins:
                ret = this.finsVertexCount;
                break;

            case tail:
                ret = this.tailVertexCount;
                break;
                
            case leftEye:
            case rightEye:
            	this.source.reportError(new GameException("Cannot get information for eyes of fish", "FishVisualStatic", "getVertexCount"));
            	// eyes fall through to the generic error as well

            default:
            	this.source.reportError(new GameException("Cannot get information other fish parts", "FishVisualStatic", "getIndicesForPart"));
                break;
        }

        // Eyes and unlisted parts yield 0 after the error is reported.
        return ret;
    }
	
	/**
	 * This method does not call load itself. It relies on getGlobalVisual or getDrawVisual having
	 * loaded the arrays first. Byte sizes passed to upload are element counts times the element
	 * width: four bytes per float and two bytes per short.
	 */
	private void populateVbo(BufferKind visual, VertexBuffer vbo)
	{
		switch(visual)
		{
			case fishVisualGlobal:
				// Two floats are allocated per vertexBuffer entry, and the upload covers
				// vertexCount times 8 bytes, which is two 4-byte floats per vertex.
				FloatBufferData buffer = new FloatBufferData(vertexBuffer.size() * 2, false);
				buffer.setFloats(this.vertexBuffer.getData());
	        	vbo.upload(this.vertexCount * 8, buffer.getFloatBuffer(), GL11.GL_STATIC_DRAW);
	        	this.source.getNavigator().getBufferCache().put(visual, vbo);
				break;
			case fishVisualBody:
				ShortBufferData buffer2 = new ShortBufferData(this.bodyVertexCount, false);
	            buffer2.setShorts(this.bodyIndices.getData());
	            // For example, 54 body indices upload as 108 bytes.
	            vbo.upload(this.bodyVertexCount * 2, buffer2.getShortBuffer(), GL11.GL_STATIC_DRAW);
	            this.source.getNavigator().getBufferCache().put(visual, vbo);
				break;
			case fishVisualFins:
				// This covers all fin sets at once. If FinLayout had three values, 60 fin indices
				// would give 180 shorts and an upload of 360 bytes.
				int allCount = this.totalVertexCount * FinLayout.values().length;
	            ShortBufferData buffer3 = new ShortBufferData(allCount, false);
	            buffer3.setShorts(this.allIndices.getData());
	            vbo.upload(allCount * 2, buffer3.getShortBuffer(), GL11.GL_STATIC_DRAW);
	            this.source.getNavigator().getBufferCache().put(visual, vbo);
				break;
			default:
				// For any other kind, the VertexBuffer stays unloaded, so getCachedVisual returns
				// it unloaded and tries the upload again on the next call.
				this.source.reportError(new GameException("Cannot get VBO for other fish part", "FishVisualStatics", "_repopulateVbo"));
				break;
		}
	}
}
