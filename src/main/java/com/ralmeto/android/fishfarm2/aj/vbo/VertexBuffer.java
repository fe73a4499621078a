package com.ralmeto.android.fishfarm2.aj.vbo;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.core.GlBufferException;

import java.nio.Buffer;

/**
 * Wraps one GL buffer handle, generated lazily on the first bind.
 */
public class VertexBuffer {

	private String name;
	
	private boolean loaded;
	
	private InjectorBase owner;
	
	private int target;
	
	private int handle;
	
	public VertexBuffer(InjectorBase owner, BufferKind kind) {
		this.owner = owner;
		this.target = kind.getTarget();
		this.name = kind.name();
	}

	public VertexBuffer(InjectorBase owner, int target) {
		this.owner = owner;
		this.target = target;
		this.name = "untyped";
	}
	
	private int getHandle() {
		ensureLoaded();
		return handle;
	}
	
	private void ensureLoaded() {
		// Handle 0 means no buffer exists yet, so generation waits until first use.
		if (handle==0) {
			handle = owner.getNavigator().getBufferManager().generateBuffer();
			if(handle==0) {
				// Error state is read before the retry, so the report reflects the first failure.
				int error = owner.getNavigator().getBufferManager().getErrorCode();
				boolean boolValue = owner.getNavigator().getBufferManager().getErrorFlag();
				// free unused resources and try once more
				owner.getNavigator().getCacheManager().releaseUnused();
				handle = owner.getNavigator().getBufferManager().generateBuffer();
				if(handle==0) {
					// On a second failure the handle stays 0, so a later bind tries again.
					owner.getActivityInjector().getGlErrorReporter().report(error, boolValue);
					throw new GlBufferException("Could not load buffer "+name, "Vbo", "_load");
				}
			}
		}
	}

	private void releaseHandle(UpdateMode mode) {
		// Only full and partial modes delete the GL buffer; other modes just drop the handle and
		// leave the GL object untouched.
		boolean doRelease = (mode==UpdateMode.full)||(mode==UpdateMode.partial);
		if (handle!=0) {
			if (doRelease) {
				owner.getNavigator().getBufferManager().deleteBuffer(handle);
			}
			handle = 0;
			// Cleared with the handle, so isLoaded stays false until the next upload.
			loaded = false;
		}
	}
	
	public void release(UpdateMode mode) {
		releaseHandle(mode);
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	/**
	 * Uploads the specified contents to the VBO, replacing any previous data
	 * @param size The size of the data in bytes
	 * @param data The data buffer to upload
	 * @param usage The GL usage hint
	 */
	public void upload(int size, Buffer data, int usage) {
		bind();
		GLES20.glBufferData(target, size, data, usage);
		owner.getNavigator().getBufferManager().bindBuffer(0, target);
		unbind();
		// Set only after data is uploaded; binding alone never marks the buffer loaded.
		loaded = true;
	}
	
	/**
	 * Binds the VBO so it can be used
	 */
	public void bind() {
		owner.getNavigator().getBufferManager().bindBuffer(getHandle(), target);
	}
	
	/**
	 * Unbinds the VBO so it can no longer be used
	 */
	public void unbind() {
		owner.getNavigator().getBufferManager().bindBuffer(0, target);
	}
	
}
