/*
 * A task submitted by Aquarium.playFeedingAnimation. It releases every DecoInstance sprite through
 * the owner's snapshot list, then reads the current tank's gravel worker. With an activity it
 * broadcasts the owner and clears the refresh flag that playFeedingAnimation set.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AquariumRefresh extends Task {

	final Aquarium owner;
	
	AquariumRefresh(Aquarium owner, InjectorBase context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void execute() {

		// The sprites are released from a snapshot, which is then cleared so it is empty for the
		// next run.
		this.context.getInventory().copyNonNull(this.owner.food.getValue(),  this.owner.foodSnapshot);
		
		for (DecoInstance currentDeco : this.owner.foodSnapshot) {
			currentDeco.getSprite().release();
		}
		
		this.owner.foodSnapshot.clear();
		
		Provider tankSet = context.getResourceLoader().getSession().getTankSource().getTankItems().getValue();
		Aquarium current = tankSet.getValue();
		if (current !=null) {
			GravelItem state = current.getPlants().getValue();
			state.getWorker().getValue();
		}
		
		if (this.context.hasActivityInjector()) {
			this.context.getActivityInjector().getEvents().broadcastEvent(this.owner);
			this.context.getActivityInjector().getGame().getMainScreen().getRefreshFlag().setValue(false);
		}
	}

}
