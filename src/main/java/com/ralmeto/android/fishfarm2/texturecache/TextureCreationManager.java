/*
 * Renders textures for genomes off screen with OpenGL ES 2.0, reads the pixels back into bitmaps,
 * stores them as files, and tracks which texture keys are known to be present or missing. A call
 * to load or renderEntity, made with a current GL context, binds one of three lazily built
 * framebuffer slots, draws a quad with a genome-specific shader, and passes the read-back bitmap
 * to generateTexture for saving. The loadedKeys and failedKeys sets cache existence checks, so
 * ensureTexture goes to storage once per key until clearStates runs. initialize must run before
 * any drawing, because every draw method reads the projection it builds.
 */
package com.ralmeto.android.fishfarm2.texturecache;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.ResourceTextureDescriptor;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome2;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapStore;
import com.ralmeto.android.fishfarm2.ui.layout.BitmapSizer;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.io.IOException;
import java.util.HashSet;

public class TextureCreationManager implements Lifecycle {
	
	/**
	 * Shared injector through which this class reaches framebuffers, shaders, textures, meshes,
	 * file storage, the task runner and error reporting.
	 */
	protected InjectorBase game;
	

	/**
	 * -1 means not yet computed; getTextureSize sets it once and nothing resets it, so buffers,
	 * quads and the projection all share one side length.
	 */
	private int textureSize = -1;
	/**
	 * Built by initialize and read by every draw method, so it stays null until initialize runs.
	 */
	private IdentityMatrix4 projection;
		
	public TextureCreationManager(InjectorBase game) {
		this.game = game;
		this.textureWriter = new BitmapStore(game);
	}
	
	private BitmapStore textureWriter;	
	
	/**
	 * One off-screen render target as filled by allocateBuffer: textureId holds the framebuffer
	 * handle and framebufferId the colour renderbuffer handle, and zero in any handle means no
	 * object. ready is true only once the framebuffer was complete, and lastUsed records when the
	 * slot was allocated.
	 */
	static class BufferSlot {
		public int textureId;
		public int framebufferId;
		public int depthbufferId;
		public boolean ready;
		public long lastUsed;
	}
	
	private int getTextureSize() {
		if(textureSize == -1) {
			// The first element of getAchievements, cast to Fish, decides the size through its
			// filter.
			Fish fish = (Fish) this.game.getAchievements().get(0);
			
			// Used as is when that element is null, giving a side of 128.
			Point textureSizePoint = new Point(128, 128);
			if(fish!=null) {	
				textureSizePoint = BitmapSizer.decodeSize(this.game, fish.getFilter(), textureSizePoint);
			}
			
			// The square side is the larger dimension: a decoded size of 256 by 128 gives 256.
			textureSize = Math.max(textureSizePoint.x,textureSizePoint.y);
		}			
		
		return textureSize;
	}
	
    /**
     * Three slots let the body, inner and tentacle parts of one jelly each render into a different
     * target within a single renderEntity call.
     */
    BufferSlot bufferA = new BufferSlot();
    BufferSlot bufferB = new BufferSlot();
    BufferSlot bufferC = new BufferSlot();
		
    /**
     * fullQuad is built once with the texture size; scratchQuad is reused and overwritten on every
     * drawJellyMisc call.
     */
    private FloatBufferData fullQuad = null;
    private FloatBufferData scratchQuad = null;
    
    /**
     * A key is in at most one of these sets; a key in neither is unknown, and ensureTexture
     * settles it by checking storage.
     */
    private HashSet<TextureKey> loadedKeys = new HashSet<TextureKey>();
    private HashSet<TextureKey> failedKeys = new HashSet<TextureKey>();

        

	
	



    
    public boolean isLoaded(TextureKey key) {
    	return loadedKeys.contains(key);
    }
    

    private boolean isFailed(TextureKey key) {
    	return failedKeys.contains(key);
    }
    
    /**
     * Each mark moves the key out of the other set, which keeps the two sets disjoint.
     */
    private void markLoaded(TextureKey key) {
    	loadedKeys.add(key);
    	failedKeys.remove(key);    	
    }
    
    private void markFailed(TextureKey key) {
    	failedKeys.add(key);
    	loadedKeys.remove(key);    	
    }
    
    /**
     * After this, ensureTexture checks storage again for every key.
     */
    public void clearStates() {
    	failedKeys.clear();
    	loadedKeys.clear();
    }
        
    

    private CachePeriod getCreationCache() {
    	// The setting value is cast to CachePeriod; updateBuffers uses its duration as the idle
    	// limit for buffer slots.
    	return (CachePeriod) game.getResourceLoader().getConfiguration().getSettings().getSetting(SettingItem.openGlTextureCreationCache).getValue();
	}
    
    
    /**
     * Marks the key failed and deletes its stored file, returning whether the delete succeeded;
     * callers use it after a failed save or for a key that is no longer wanted.
     */
    protected boolean checkStored(TextureKey name) {
    	markFailed(name);    	
    	return game.getSoundPlayer().delete(name.getFileName());
    }
    
    
    /**
     * Returns true only when the writer reports success; a false result and an IOException are
     * both reported through game.reportError and give false. The bitmap is neither recycled nor
     * changed here.
     */
    boolean saveTexture(TextureKey key, Bitmap textureBitmap) {  
        boolean textureWritten;
        
        try {
			textureWritten = this.textureWriter.writeBitmap(key.getFileName(), textureBitmap);
			if(!textureWritten) {
				game.reportError(new GameException("Error saving texture", "TextureCreationManager", "saveTexture"));
			}
		} catch (IOException e) {
			game.reportError(new GameException("Error saving texture, caught IOException", e, "TextureCreationManager", "saveTexture"));
			textureWritten = false;
		}

        return textureWritten;
    }
    
  
	
    //==================================================================
    
    
    // BUFFER MANAGEMENT
    
    private void setupGlState() {
        // The viewport covers the whole square target, and the clear leaves it transparent black
        // before the quad is drawn.
        GLES20.glViewport( 0, 0, getTextureSize(), getTextureSize() );                
        GLES20.glClearColor( 0.0f, 0.0f, 0.0f, 0.0f );
        GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT);
        // Depth testing is off while the quad is drawn; each render method turns it back on
        // afterwards.
        GLES20.glDisable( GLES20.GL_DEPTH_TEST );
        GLES20.glEnable( GLES20.GL_BLEND );
        // ONE with ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending onto the cleared target.
        GLES20.glBlendFunc( GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA );
    }
        
    
	private void prepareBufferA() {
		allocateBuffer( this.bufferA );
		// allocateBuffer restores the previous binding when it finishes, so the slot must be bound
		// here for the draw and readPixels to use it.
		this.game.getNavigator().getFramebuffers().bindFramebuffer(this.bufferA.textureId);
	}
    
    private void prepareBufferB() {
        allocateBuffer( this.bufferB );
        this.game.getNavigator().getFramebuffers().bindFramebuffer( this.bufferB.textureId );
    }
    
    private void prepareBufferC() {
        allocateBuffer( this.bufferC );
        this.game.getNavigator().getFramebuffers().bindFramebuffer( this.bufferC.textureId );
    }
    

    
    /**
     * Does nothing for a slot that is already ready; otherwise it builds a framebuffer with colour
     * and depth renderbuffers of textureSize on each side. If the framebuffer is still incomplete
     * at the end, ready stays false and the next call builds new objects again.
     */
    private void allocateBuffer(BufferSlot slot) {
    	    	
        if( !slot.ready ) {
            slot.lastUsed = game.getNavigator().getTime(); 

            // Saved so the caller's binding can be put back at the end.
            int prevFrameBuffer = this.game.getNavigator().getFramebuffers().getBoundFramebuffer();
         
            slot.textureId = this.game.getNavigator().getFramebuffers().createFramebuffer();
            this.game.getNavigator().getFramebuffers().bindFramebuffer(slot.textureId);
            
            slot.framebufferId = this.game.getNavigator().getFramebuffers().createRenderbuffer();
            this.game.getNavigator().getFramebuffers().bindRenderbuffer(slot.framebufferId);
            
            int textureSize = getTextureSize();
            // Eight-bit RGBA storage is tried first; the error check that follows catches devices
            // that reject it.
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES11Ext.GL_RGBA8_OES, textureSize, textureSize);

            if( GLES20.glGetError() != 0){
                // use lower precision then
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_RGBA4, textureSize, textureSize);
            }   
            
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_RENDERBUFFER, slot.framebufferId );

            // A second fallback to RGBA4 covers storage that was accepted but leaves the
            // framebuffer incomplete.
            if( GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE ){
                // use lower precision then
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_RGBA4, textureSize, textureSize);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_RENDERBUFFER, slot.framebufferId );
            }
        
            slot.depthbufferId = game.getNavigator().getFramebuffers().createRenderbuffer();
            game.getNavigator().getFramebuffers().bindRenderbuffer(slot.depthbufferId);
            
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, textureSize, textureSize);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, slot.depthbufferId );
            
            
            // Checked again after the depth attachment, since only a complete framebuffer may be
            // marked ready and skipped on later calls.
            if( GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE ){
                slot.ready = true;
            }
            
            game.getNavigator().getFramebuffers().bindFramebuffer( prevFrameBuffer );
        }
    }
    
   

    //==================================================================

    // TEXTURE GENERATION
    
    private void generateTexture(TextureKey textureGenome, TextureCallback callback) {
    	
        final int textureSize = getTextureSize();
        // readPixels reads from the framebuffer bound at this moment, so the caller must have
        // drawn into the slot just before.
        Bitmap textureBitmap = this.game.getNavigator().getPixelReader().readPixels(textureSize, textureSize);
        
        // Without a callback, or with a finished one, the bitmap is saved on this thread: success
        // marks the key loaded, failure goes through checkStored, which marks it failed and
        // deletes any partial file, and the bitmap is recycled afterwards.
        if( callback == null || callback.isFinished() ) {
        	if( saveTexture(textureGenome, textureBitmap) ) {
        		markLoaded(textureGenome);
        	}
        	else {
        		checkStored(textureGenome);
        	}
        	ViewUtils.recycleBitmap(textureBitmap);
        	
        	if( callback != null ) {
            	callback.onDone();
        	}
        }
        else {
        	// upload the bitmap right away and write it to storage in the background
        	ResourceTextureDescriptor text = new ResourceTextureDescriptor(textureGenome, textureBitmap);
	        
	        // The new texture is stored under the key, so it can be drawn before the file exists.
	        this.game.getNavigator().getTextures().putTexture(text, text.createTexture(this.game));
	                
	        // The bitmap is not recycled in this branch because the texture descriptor and the
	        // queued save task still hold it.
	        this.game.getInventory().execute(new SaveTextureTask(this, this.game, textureGenome, textureBitmap));
	        
	        // Marked loaded before the background save finishes; if that save fails, the task's
	        // checkStored call moves the key to failed.
	        markLoaded(textureGenome);
        	callback.onDone();
        }
         
    }
    
    
	public void renderEntity(BaseGenome entity, TextureCallback callback, boolean force) {
		// Each jelly part that is rendered lands in its own slot: all three parts use A, B and C;
		// body and tentacle use A and B; inner and tentacle use A and B; a lone tentacle uses A.
		boolean useBufferC = false;
		boolean useBufferB = true;
		// Remembered so the caller's framebuffer is bound again when rendering ends.
		int prevFrameBuffer = this.game.getNavigator().getFramebuffers().getBoundFramebuffer();
		
		// Slot A is bound first, so the first part rendered goes into it.
		prepareBufferA();
		
		if(entity.getProfile()==FishKind.fish) {
			Genome fishGenome = entity.asFish();
			
			// Unless force is set, an existing texture skips rendering and only the callback is
			// called.
			if(!force && ensureTexture(fishGenome.getTextureUnit())) {
				if (callback!=null) {
					callback.onDone();
				}
			}
			else {
				renderFishBody(fishGenome, callback);
			}
		}

		else {
			JellyGenome tankGenome = entity.asTank();			
			
			boolean useFirstBuffer = false;
			
			//render jelly body, inner and tentacles separately.
			
			//body
			TextureKey bodyKey = tankGenome.buildBodyGenome();
			// Body parts are rendered when forced or missing; useFirstBuffer records that slot A
			// now holds the body's pixels.
			if(force || !ensureTexture(bodyKey)) {
				renderJellyBody(tankGenome);
				useFirstBuffer = true;
			}
			
			//inner 
			if(useFirstBuffer) {
				// With A taken by the body, the inner part goes into B.
				useBufferB = true;
				useBufferC = false;
				prepareBufferB();
			}
			
			TextureKey innerKey = tankGenome.buildInnerGenome();
			if(force || !ensureTexture(innerKey)) {
				renderJellyInner(tankGenome);
				// Body in A and inner in B leave C for the tentacle.
				if(useFirstBuffer) {
					useBufferB = false;
					useBufferC = true;
				}				
			}
			else {
				// With no inner rendered, the tentacle goes to B only if the body took A;
				// otherwise it can use A, which nothing has written. useBufferB starts true so
				// that an inner part rendered into A still pushes the tentacle to B.
				useBufferB = useFirstBuffer;
			}
			
			//tentacle
			TextureKey tentacleKey = tankGenome.buildTentacleGenome();
			if(force || !ensureTexture(tentacleKey)) {
				if(useBufferC) {
					prepareBufferC();
				}
				else if(useBufferB) {
					prepareBufferB();
				}
				renderJellyTentacle(tankGenome);				
			}
			
			// Jelly parts are saved synchronously with a null callback, so the callback is called
			// once here whichever parts were rendered.
			if(callback!=null) {
				callback.onDone();
			}
	        
		}

		this.game.getNavigator().getFramebuffers().bindFramebuffer( prevFrameBuffer );
		// Runs after the previous framebuffer is bound again, on every path through this method.
		this.game.getNavigator().getFramebuffers().restore(this.game);
	}

	/**
	 * Each render method runs the same steps: reset GL state, draw one quad, turn depth testing
	 * back on, then read back and save.
	 */
	private void renderJellyInner(JellyGenome tankGenome) {
		setupGlState();
        drawJellyMisc( tankGenome );
        GLES20.glEnable( GLES20.GL_DEPTH_TEST );
        
        // A null callback makes generateTexture save and recycle the bitmap before returning.
        generateTexture(tankGenome.buildInnerGenome(), null);
	}
    
    private void renderJellyBody(JellyGenome tankGenome) {
		setupGlState();
        drawJellyBody( tankGenome );
        GLES20.glEnable( GLES20.GL_DEPTH_TEST );
        
        generateTexture(tankGenome.buildBodyGenome(), null);
	}
    
    private void renderJellyTentacle(JellyGenome tankGenome) {
		setupGlState();
        drawJellyBlend( tankGenome );
        GLES20.glEnable( GLES20.GL_DEPTH_TEST );
        
        generateTexture(tankGenome.buildTentacleGenome(), null);
	}
    
    private void renderFishBody(Genome fishGenome, TextureCallback callback) {
    	// locked genomes are not rendered
    	if(!fishGenome.isLocked()) {
			setupGlState();        
	        drawFishTexture(fishGenome);
	        GLES20.glEnable( GLES20.GL_DEPTH_TEST );
	        generateTexture(fishGenome.getTextureUnit(), callback);
 		}
    }
       
    

	/**
	 * Settles a key as present or missing once and caches the answer. For example, a key with no
	 * stored file is marked failed on the first call, and later calls return false without
	 * touching storage until clearStates runs through suspend, reloadTextures or
	 * clearCachedTextures.
	 */
	public boolean ensureTexture(TextureKey genome) {
		
		boolean loaded = isLoaded(genome);
		boolean failed = isFailed(genome);
		boolean present;
		
		if(loaded) {
			present = true;
		}
		else if(failed) {
			present = false;
		}
		else {
			present = game.getSoundPlayer().exists(genome.getFileName()) ;
			if( present ) {
		    	markLoaded(genome);
		    }
			else {
		    	markFailed(genome);
		    }
		}
		
		return present;
	}
	
	
	public boolean areLoaded(TextureKey[] keys) {
		// Has the same result and the same cache side effects as ensureTextures.
		return ensureTextures(keys);
	}

	public void load(BaseGenome entity, TextureCallback callback, boolean force) {
		renderEntity(entity, callback, force);
	}

	public boolean ensureTextures(TextureKey[] keys) {
		boolean present = true;
		
		for(TextureKey key : keys) {
			// The non-short-circuit &= checks and caches every key even after one is missing; an
			// empty array returns true.
			present &= ensureTexture(key);
		}
		
		return present;
	}
	

	private void drawJellyBody(JellyGenome jellyGenome) {
		JellyGenome2 genome2 = jellyGenome.getState().getAppearance();
		ShaderProgram shader  = this.game.getNavigator().getShaders().getShader(ShaderType.shaderJellyBodyGen);
		shader.bind();
		
        // The base texture and the pattern texture are bound to consecutive units, which the
        // sampler uniforms below select as 0 and 1.
        this.game.getNavigator().getTextures().getTexture(genome2.getBodyBaseTexture()).bindToUnit(GLES20.GL_TEXTURE_2D, 33984);
        this.game.getNavigator().getTextures().getTexture(genome2.getPatternTexture()).bindToUnit(GLES20.GL_TEXTURE_2D, 33985);
        
        GLES20.glUniformMatrix4fv( shader.getUniformLocation(UniformName.u_projMatrix), 1, false, this.projection.getValues(), 0 );
        GLES20.glUniform1i( shader.getUniformLocation(UniformName.u_sampler0), 0 );
        GLES20.glUniform1i( shader.getUniformLocation(UniformName.u_sampler1), 1 );
        GLES20.glUniform4f( shader.getUniformLocation(UniformName.u_color0), genome2.getBodyColor().getRed(), genome2.getBodyColor().getGreen(), genome2.getBodyColor().getBlue(), genome2.getBodyColor().getAlpha() );
        GLES20.glUniform4f( shader.getUniformLocation(UniformName.u_color1), genome2.getPatternColor().getRed(), genome2.getPatternColor().getGreen(), genome2.getPatternColor().getBlue(), genome2.getPatternColor().getAlpha() );

        // The positions are the full-size quad, and the texture coordinates and four strip indices
        // are shared mesh buffers used by every draw method here.
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, getFullQuad().getFloatBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
       
        AbstractBuffer textureBufferData = this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationTextureCoordinates);
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, textureBufferData.getBuffer() );
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
        
        GLES20.glDrawElements( GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationIndices).getBuffer() );
    }
    

    private void drawJellyMisc(JellyGenome jellyGenome) {
		JellyGenome2 genome2 = jellyGenome.getState().getAppearance();
		// centered quad scaled by the genome's size factor
        float size = genome2.getInnerAlpha() * getTextureSize();
        float min = (getTextureSize() - size) * 0.5f;
        float max = getTextureSize() - min;
        
        FloatBufferData quad = getScratchQuad();
        // Four corners at z 0, in the same order as the full quad: (min,max), (min,min),
        // (max,min), (max,max).
        quad.setFloats(min, max, 0, min, min, 0, max, min, 0, max, max, 0);
        
        ShaderProgram shader = this.game.getNavigator().getShaders().getShader(ShaderType.shaderJellyMiscGen);
        shader.bind();
        
        this.game.getNavigator().getTextures().getTexture(genome2.getInnerTexture()).bindToUnit(GLES20.GL_TEXTURE_2D, 33984);
        
        GLES20.glUniformMatrix4fv( shader.getUniformLocation(UniformName.u_projMatrix), 1, false, this.projection.getValues(), 0 );
        GLES20.glUniform1i( shader.getUniformLocation(UniformName.u_sampler0), 0 );
        GLES20.glUniform4f( shader.getUniformLocation(UniformName.u_color0), genome2.getInnerColor().getRed(), genome2.getInnerColor().getGreen(), genome2.getInnerColor().getBlue(), genome2.getInnerColor().getAlpha() );
        
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, quad.getFloatBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
        
        AbstractBuffer textureBufferData = this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationTextureCoordinates);
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, textureBufferData.getBuffer() );
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
        GLES20.glDrawElements( GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationIndices).getBuffer() );
    }

    
    private void drawJellyBlend( JellyGenome jellyGenome) {
		JellyGenome2 genome2 = jellyGenome.getState().getAppearance();
        // Tentacles reuse the misc shader but draw the full-size quad with the tentacle texture
        // and colour.
        ShaderProgram shader = this.game.getNavigator().getShaders().getShader(ShaderType.shaderJellyMiscGen);
        
        shader.bind();
        
        this.game.getNavigator().getTextures().getTexture(genome2.getTentacleTexture()).bindToUnit(GLES20.GL_TEXTURE_2D, 33984);
        
        GLES20.glUniformMatrix4fv( shader.getUniformLocation(UniformName.u_projMatrix), 1, false, this.projection.getValues(), 0 );
        GLES20.glUniform1i( shader.getUniformLocation(UniformName.u_sampler0), 0 );
        GLES20.glUniform4f( shader.getUniformLocation(UniformName.u_color0), genome2.getTentacleColor().getRed(), genome2.getTentacleColor().getGreen(), genome2.getTentacleColor().getBlue(), genome2.getTentacleColor().getAlpha() );
        
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, getFullQuad().getFloatBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
        
        AbstractBuffer textureBufferData = this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationTextureCoordinates);
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, textureBufferData.getBuffer() );
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
        GLES20.glDrawElements( GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationIndices).getBuffer() );
    }
    
    
    private void drawFishTexture(Genome genome) {    	
		// Both parents' filter textures and the blend's mask texture are bound to three
		// consecutive units.
		GlTexture parent0 = this.game.getNavigator().getTextures().getTexture(genome.getFirstParent().getFilter());
		GlTexture parent1 = this.game.getNavigator().getTextures().getTexture(genome.getSecondParent().getFilter());
		GlTexture blend = this.game.getNavigator().getTextures().getTexture(genome.getBlend().getMaskTexture());
		ShaderProgram shader = this.game.getNavigator().getShaders().getShader(ShaderType.shaderFishTexBreed);
		
		shader.bind();
		
		parent0.bindToUnit(GLES20.GL_TEXTURE_2D, 33984);
		parent1.bindToUnit(GLES20.GL_TEXTURE_2D, 33985);
		blend.bindToUnit(GLES20.GL_TEXTURE_2D, 33986);	
		
		GLES20.glUniformMatrix4fv( shader.getUniformLocation(UniformName.u_projMatrix), 1, false, this.projection.getValues(), 0 );
		// The sampler uniforms take unit indices 1, 0 and 2, so changing these values or the
		// binding order changes which parent each sampler reads.
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 1);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler2), 2);
		
		// The merge channel comes from the blend and is passed to the shader together with the
		// mask.
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_mergeChannel), genome.getBlend().getMergeChannel());

		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, getFullQuad().getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
		
		AbstractBuffer textureBufferData = this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationTextureCoordinates);
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, textureBufferData.getBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));        
        GLES20.glDrawElements( GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, this.game.getNavigator().getMeshes().getMeshBuffer(MeshType.textureCreationIndices).getBuffer());
    }
    

    
    private FloatBufferData getFullQuad() {
    	if(this.fullQuad == null) {
    		int textureSize = getTextureSize();
    		// Twelve floats give four corners at z 0; with a size of 128 they are (0,128), (0,0),
    		// (128,0) and (128,128), covering the whole target.
    		fullQuad = new FloatBufferData(12, true, 0f, textureSize, 0f, 0f, 0f, 0f, textureSize, 0f, 0f, textureSize, textureSize, 0f);
    	}
    	return fullQuad;
    }
    
    private FloatBufferData getScratchQuad() {
    	if(this.scratchQuad == null) {
    		// The twelve floats are left to drawJellyMisc, which overwrites them before every
    		// draw.
    		this.scratchQuad = new FloatBufferData(12, true);
    	}
    	return scratchQuad;
    }

	@Override
	public void initialize() {
		this.projection = new IdentityMatrix4();
        this.projection.setIdentity();
        // The orthographic range from 0 to the texture size makes quad coordinates in pixels fill
        // the viewport exactly; calling getTextureSize here also fixes the size for everything
        // else.
        this.projection.ortho( 0, getTextureSize(), 0, getTextureSize(), -600, 600 );	
	}

	@Override
	public void reset() {}


	@Override
	public void suspend() {
		// Forgetting the cached states makes every key get checked against storage again
		// afterwards.
		this.clearStates();
	}

	@Override
	public void reload() {}

	// Clears the slot's buffer handles; the GL objects are only deleted on full or partial updates.
	private void allocateBufferSlot(BufferSlot slot, UpdateMode mode) {
		// Handles are zeroed in every mode, but the GL objects are deleted only in these two
		// modes.
		boolean delete = mode == UpdateMode.full || mode == UpdateMode.partial;
		
        if( slot.framebufferId != 0 ) {
        	if( delete ) {
        		game.getNavigator().getFramebuffers().deleteRenderbuffer(slot.framebufferId);
        	}
        	slot.framebufferId = 0;
        }
        
        if( slot.depthbufferId != 0 ) {
        	if(delete) {
        		game.getNavigator().getFramebuffers().deleteRenderbuffer(slot.depthbufferId);
        	}
            slot.depthbufferId = 0;
        }
        
        if( slot.textureId != 0 ) {
        	if( delete ) {
        		game.getNavigator().getFramebuffers().deleteFramebuffer(slot.textureId);
        	}
            slot.textureId = 0;
        }
        
        // With ready false, the next allocateBuffer builds the slot again from scratch.
        slot.ready = false;
    }

	// Releases buffer slots that have not been allocated within the creation cache period.
	public void updateBuffers( long tick, UpdateMode FULL ) {
        // Slots allocated at or before the cutoff are released: a tick of 1000 and a duration of
        // 300 give a cutoff of 700, so a slot allocated at 700 is freed and one allocated at 701
        // is kept.
        long cutoffTime = tick - getCreationCache().getDurationSeconds(); 
           
        // The FULL parameter passes on whatever mode the caller gives, so the GL objects are
        // deleted only for full or partial updates.
        if( this.bufferA.ready  && this.bufferA.lastUsed <= cutoffTime )  allocateBufferSlot( this.bufferA, FULL );
        if( this.bufferB.ready  && this.bufferB.lastUsed <= cutoffTime )  allocateBufferSlot( this.bufferB, FULL );
        if( this.bufferC.ready  && this.bufferC.lastUsed <= cutoffTime )  allocateBufferSlot( this.bufferC, FULL );
        
    }

	/**
	 * Deletes every stored file with the tex_ prefix and forgets the known loaded and failed keys.
	 */
	public void clearCachedTextures() {
		game.getSoundPlayer().deleteMatching(TextureKey.getPrefix());		
		clearStates();
	}

	/**
	 * The advanced settings' thumbnail clear.
	 */
	public void f() {
		clearCachedTextures();
	}

	
	
	

}
