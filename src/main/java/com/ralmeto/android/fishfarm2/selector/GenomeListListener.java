/*
 * Rebuilds the selector's fish sets and merged sets on any change to an aquarium's fish list; the
 * old and new lists and the shallow flag are ignored.
 */
package com.ralmeto.android.fishfarm2.selector;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

import java.util.List;

class GenomeListListener implements ChangeListener<List<FishEntity>> {
    
    final GenomeSelector owner;
    
    GenomeListListener(GenomeSelector owner) {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(List<FishEntity> oldData, List<FishEntity> newData, boolean shallow) {
        // Rebuild completely when any of the fish change
        this.owner.rebuildFishSets();
    }
}
