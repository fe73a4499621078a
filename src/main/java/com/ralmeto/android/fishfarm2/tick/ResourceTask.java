package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class ResourceTask extends GameTask {

	public ResourceTask(InjectorBase game) {
		super(game);
		createTask();
	}
	Task syncTask;
	private void createTask(){
		if (syncTask == null){
			syncTask = new ReconnectTask(this, game);
		}
	}
	@Override
	protected void onStart() {
		// A run still posted from before a suspend is dropped, so one loop runs. The first run is
		// posted at once; ReconnectTask then reposts itself every 2000 ms.
		game.getComponentInjector().getScheduler().cancel(syncTask);
		game.getComponentInjector().getScheduler().postDelayed(syncTask, 0);	
	}

	@Override
	protected void execute(){

		TimeValue timespan = game.getPreferences().getElapsed();	
		Provider item = (Provider) game.getResourceLoader().getModel().getProviders().getActive().getValue();


		// The active provider may be null here, so it is checked first.
		if (item != null && item.getValue().getOwnership() == Ownership.own){
			item.getValue().addElapsed(timespan);

		}	



		// Clears the loader's busy flag after every run, even when nothing was added.
		game.getComponentInjector().getLoader().setBusy(false);

	}
}
