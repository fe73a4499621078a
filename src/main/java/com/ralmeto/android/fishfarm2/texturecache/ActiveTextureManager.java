/*
 * Adds genome-driven cleanup to the texture creation manager: setModes and reloadTextures delete
 * stored genome files the texture registry doesn't list, and requestTextures checks a genome's
 * gene textures now or in a queued task.
 */
package com.ralmeto.android.fishfarm2.texturecache;

import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.selector.SelectionMode;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.EnumSet;
import java.util.HashSet;

public class ActiveTextureManager extends TextureCreationManager {

	public ActiveTextureManager(InjectorBase game) {
		super(game);
	}
	
	public void reloadTextures(EnumSet<SelectionMode> profiles) {
		// Names the registry lists for the given modes are kept, and every other file accepted by
		// the genome file filter is deleted; the loaded and failed caches are then cleared so
		// later checks go back to storage.
		HashSet<String> keys = new HashSet<String>(this.game.getActivityInjector().getGame().getWorld().getTextureRegistry().getTextureNames(profiles));
		this.game.getSoundPlayer().deleteMatchingExcept(BaseGenome.genomeFileFilter(), keys);
		clearStates();
	}
			
	//==================================================================
	
	public void setModes(EnumSet<SelectionMode> profiles) {
		reloadTextures(profiles);
	}

	public void requestTextures(BaseGenome entity, boolean checkExists) {
		
		// Unavailable entities are ignored; checkExists true runs the check on the calling thread,
		// and false queues a RequestTextureTask that runs the same check later.
		if(entity.isAvailable()) {	
			if(checkExists) {
				checkGenomeTextures(entity);
			}
			else {
				this.game.getInventory().execute(new RequestTextureTask(this, this.game, entity));				
			}			
		}		
	}

	void checkGenomeTextures(BaseGenome entity) {
		for(TextureKey textureKey : entity.getGenes()) {
		 	// A gene whose file name the registry doesn't list for tanks mode goes through
		 	// checkStored, which marks it failed and deletes its stored file; the registry is
		 	// queried again for every gene.
		 	if(!(this.game.getActivityInjector().getGame().getWorld().getTextureRegistry().getTextureNames(EnumSet.of(SelectionMode.tanks)).contains(textureKey.getFileName()))) {
				checkStored(textureKey);
		 	}
		}	
	}  
	
}
