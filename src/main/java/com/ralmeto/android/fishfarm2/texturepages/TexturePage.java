/*
 * Animates a cycle of 12 texture frames and a scrolling offset. advance accumulates time to step
 * the frame and moves the offset. getPage maps the current frame to a key, creates and keeps one
 * file texture descriptor per key, and fetches the texture through the navigator's getAchievements
 * in alwaysCache mode. The lifecycle hooks do nothing.
 */
package com.ralmeto.android.fishfarm2.texturepages;

import android.util.SparseArray;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.cache.CacheMode;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL11;

public class TexturePage implements Lifecycle {
    private int frame;
    private float offset;
    private float elapsed = 0;
    /**
     * Stores frame keys by frame number, 1 to 12, each built once.
     */
    private SparseArray<String> keyNames = new SparseArray<String>();
    private Hashtable<String, TextureDescriptor> pages = new Hashtable<String, TextureDescriptor>();
	private InjectorBase game;

	/**
	 * -1 never matches a frame, so the first currentKey call always builds a key.
	 */
	int cachedFrame = -1;
	String cachedKey;

	public TexturePage(InjectorBase game){
		this.game = game;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	// cycles through 12 frames and advances a wrapping offset in [0, 1)
	public void advance(float elapsed){
        // Only the accumulated time steps the frame. It is zeroed rather than reduced, so at most
        // one frame advances per call.
        this.elapsed += elapsed;

        if (this.elapsed > 0.06f) {
            this.elapsed = 0;
            frame = (frame + 1) % 12;
        }

        // Uses this call's elapsed, not the accumulator; for example, offset 0.98 with elapsed 0.5
        // becomes 1.03, then 0.03.
        offset += 0.1f * elapsed;
        if (offset > 1) {
            offset -= (int)offset;
        }
	}

	public GlTexture getPage(){
		TextureDescriptor descriptor = pages.get(currentKey());
		if (descriptor == null) {
			// New descriptors use nearest filtering and no format.
			descriptor = new FileTextureDescriptor(currentKey(), TextureFormat.none, GL11.GL_NEAREST);
			pages.put(currentKey(), descriptor);
		}

		GlTexture texture = game.getNavigator().getAchievements().get(descriptor, CacheMode.alwaysCache);
		return texture;
	}

	/*
	 * The caustic page is also asked for as the noise, shared or environment texture, and its
	 * offset as the clock time.
	 */
	public GlTexture getTexture(){
		return getPage();
	}

	public GlTexture getNoiseTexture(){
		return getPage();
	}

	public GlTexture getPrimary(){
		return getPage();
	}

	public GlTexture getEnvironmentTexture(){
		return getPage();
	}

	public float getTime(){
		return getOffset();
	}

	public float getOffset(){
		return offset;
	}

    // remembers the key of the last requested frame
    private String currentKey() {
        if (cachedFrame == frame) {
            return cachedKey;
        } else {
            // Frame 0 maps to number 1, and frame 11 to number 12.
            String key = keyNames.get(frame + 1);
            if (key == null) {
                key = "t_" + UiTextFormatter.padHundreds(frame + 1);
                keyNames.put(frame + 1, key);
            }
            
	        cachedFrame = frame;
	        cachedKey = key;
	        return key;
        }
    }
}
