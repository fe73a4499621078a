/*
 * Keeps the shared fish listener attached to exactly the aquariums in the farm's current list,
 * then rebuilds the selector's fish sets and merged sets.
 */
package com.ralmeto.android.fishfarm2.selector;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

import java.util.List;

class FishListListener implements ChangeListener<List<Aquarium>> {
    
    final GenomeSelector owner;
    
    FishListListener(GenomeSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<Aquarium> oldData, List<Aquarium> newData, boolean shallow) {
        // Update listeners first
        
        if (oldData != null) {
            // oldData can be null, and then only newData is walked; an aquarium present in both
            // lists is detached and then reattached.
            for (Aquarium dead : oldData) {
                this.owner.removeGenomeListener(dead);
            }                
        }
        
        for (Aquarium born : newData) {
            this.owner.addGenomeListener(born);
        }       
        
        // Rebuild global fish genome list
        this.owner.rebuildFishSets();            
    }
}
