/*
 * Wraps one fish for the creature selection list and decides once, at construction, whether it can
 * be picked. The other methods pass display, breeding and selection requests through to the fish
 * and to the injector's services.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.BreedCompatibility;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;

public class CreatureListItem extends ListElement {

	private CreatureStatus status;
	
	FishEntity fish;

	public CreatureListItem(
            FishEntity fish,
            CreatureListItem ... otherItems) {

		this.fish = fish;
		// The status is computed only here, so it is a snapshot: later changes to growth or tank
		// space are not seen until a new item is built.
		this.status = computeStatus(otherItems);
	}

	private CreatureStatus computeStatus(CreatureListItem ... otherItems) {

		// The checks run in order: already chosen, then tank full, then collect state. For
		// example, a fish that is both in otherItems and in a full tank reports alreadyChoosen. A
		// null array or null entries are skipped, and a match compares fish identity, not
		// equality.
		if (otherItems != null) {
            for (int i = 0; i < otherItems.length; i++) {
                if (otherItems[i] != null) {
                    if (otherItems[i].fish == this.fish) {
                        return CreatureStatus.alreadyChoosen;
                    }
                }
            }
			
		}
		
		// A fish without a world skips the tank check and falls through to its collect state. Any
		// state other than the three not-ready ones counts as ready.
		if (fish.getWorld() != null && fish.getWorld().isFishFull()) {
			return CreatureStatus.tankFull;
		} else {
			   switch (fish.getFishData().getCollectState()) {
				   case notReadyTooSmall: return CreatureStatus.tooSmall;
				   case notReadyWait: return CreatureStatus.notReady;
				   case notReadyUnhappy: return CreatureStatus.unhappy;
				   default: return CreatureStatus.ready;
			   }
		}
	}
	
	
	
	public String getName() {
		return fish.getName();
	}

	public String getLabel(InjectorBase injector) {
        // An incubating fish shows a generic egg title unless the upgrade that reveals egg results
        // is owned. Every other fish shows its own label.
        if (fish.getFishData().isIncubating()) {
            if (!injector.getResourceLoader().getGameData().getUpgradeBase().hasSeeEggResult()) {
                return UiTextFormatter.eggTitleText(injector);
            }
        }

		return fish.getLabel();
		
	}

	public FishKind getType() {
		return fish.getType();
	}

    public boolean isActive() {
        return fish.isActive();
    }



	public CreatureStatus getStatus() {
		return status;
	}


    public BaseGenome breedWith(InjectorBase injector, CreatureListItem otherFish, boolean autorun) {
        return injector.getLeaderboard().breed(this.fish.getEconomy(), otherFish.fish.getEconomy(), autorun);
    }

    public boolean canBreedWith(InjectorBase injector, CreatureListItem item2) {
        BreedCompatibility comp = this.fish.getEconomy().createController(item2.fish.getEconomy());
        // With the XBreeder upgrade, any pairing not marked incompatible is allowed. Without it,
        // only a plain yes passes.
        if (injector.getResourceLoader().getGameData().getUpgradeBase().hasXBreeder()) {
            if (comp == BreedCompatibility.incompatible) {
                return false;
            } else {
                return true;
            }
        } else {
            if (comp != BreedCompatibility.yes) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void tickGrowth() {
        fish.tickGrowth();
    }

    public void queueAction(InjectorBase injector, Task fishAction) {
        injector.getActivityInjector().getSelection().select(this.fish.getEconomy(), false, fishAction, false);
    }


    public ThumbnailKey getThumbnailKey() {
        return fish.getEconomy().getResources();
    }


    /**
     * When executed, the task makes the same selection call as queueAction, so the selection can
     * be deferred instead of done at once.
     */
    public Task createTask(InjectorBase injector, Task fishAction) {
        return new PlaceCreatureTask(this, injector, fishAction);
    }

    public void unselect(InjectorBase injector) {
        injector.getActivityInjector().getHighlights().getMarkers().setMarked(fish.getEconomy(), false);
        injector.getActivityInjector().getSelection().setSelected(fish.getEconomy(), false);
    }
}
