/*
 * Queued unit of work that writes an already uploaded texture bitmap to storage; if the write
 * fails, the key is marked failed and its stored file deleted.
 */
package com.ralmeto.android.fishfarm2.texturecache;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SaveTextureTask extends Task {

	final TextureCreationManager owner;
	private final TextureKey texture;
	private final Bitmap bitmap;

	SaveTextureTask(TextureCreationManager owner, InjectorBase game, TextureKey texture, Bitmap bitmap) {
		super(game);
		
		this.owner = owner;
		this.texture = texture;
		this.bitmap = bitmap;
	}

	@Override
	protected void execute() {
		// saveTexture reports its own errors, so a false result only needs the cache state and the
		// file put right.
		if( !this.owner.saveTexture(this.texture, this.bitmap)) {
			owner.checkStored(texture);
		}
	}
	

}
