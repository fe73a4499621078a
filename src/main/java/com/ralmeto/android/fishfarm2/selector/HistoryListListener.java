/*
 * Rebuilds the selector's collection sets, and through them the merged sets, whenever the
 * collection history list changes; the lists and the shallow flag are not inspected.
 */
package com.ralmeto.android.fishfarm2.selector;

import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

import java.util.ArrayList;

class HistoryListListener implements ChangeListener<ArrayList<Collection>> {
    
    final GenomeSelector owner;
    
    HistoryListListener(GenomeSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ArrayList<Collection> oldData, ArrayList<Collection> newData, boolean shallow) {
        // Rebuild global collection fish genome list
        this.owner.rebuildCollectionSets();
    }
}
