/*
 * Drives the farm's periodic update. TickTask calls runTask every 500 ms, or every 2000 ms when
 * the world clock is accelerated, and listeners on the item source and the pause flag post extra
 * runs. Each run advances the active provider, the farm clock, the progress and the world clock by
 * the elapsed time, but only when the farm view is shown and unpaused. Each run then counts toward
 * the periodic save and grid rebuild.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class FarmTickTask extends GameTask {
	private int saveCounter= 0;
	/**
	 * Starts above both rebuild intervals, so the first unpaused run already rebuilds the grid
	 * (601 > 240).
	 */
	private int rebuildCounter= 600;
	public FarmTickTask(InjectorBase game) {
		super(game);
		createTickTask();
	}
	@Override
	public void initialize() {
		super.initialize();
		registerListeners();
	}

	private void registerListeners(){
		game.getActivityInjector().getFarm().getWorld().getItemSource().getItemChanges().addListener(new ItemChangeListener(this));
		game.getActivityInjector().getFarm().getAquarium().getPauseFlag().addListener(new BalanceListener(this));	
	}
	
	private void createTickTask(){
		if (tickTask == null){
			tickTask = new TickTask(this, game);
		}
	}
	Task tickTask;
	final long getTickInterval(){
		return game.getActivityInjector().getFarm().getWorld().getClock().isAccelerated() ? 2000L : 500L;
	}
	@Override
	protected void execute(){	
		
		TimeValue timespan = game.getPreferences().getElapsed();	
		// Time advances only in the fish farm view with the pause flag false; the save, rebuild
		// and refresh steps below run either way.
		if (game.getActivityInjector().getFarm().getAquarium().getViewMode().getValue() == ViewMode.fishFarm  && !((Boolean) game.getActivityInjector().getFarm().getAquarium().getPauseFlag().getValue())){	
			Provider item = (Provider) game.getActivityInjector().getFarm().getDecorations().getProviders().getActive().getValue();

			// Only an owned provider accrues the elapsed time.
			if (item.getValue().getOwnership() == Ownership.own){
				item.getValue().addElapsed(timespan);
			}

			TimeValue farmClock = game.getActivityInjector().getFarmState().getClock();
			// Adds timespan into farmClock in place.
			farmClock.plusInto(timespan, farmClock);
			
			game.getActivityInjector().getProgress().update();
			game.getActivityInjector().getFarm().getWorld().getClock().advance(timespan);
		
		}
		tickSave();
		tickRebuild();	
		game.getActivityInjector().getInventory().refresh();
		game.getActivityInjector().getListenerBus().refresh();
	}
	@Override
	protected void onStart() {
		// A tick still posted from before a suspend is dropped, so one loop runs.
		game.getActivityInjector().getScheduler().cancel(tickTask);
		game.getActivityInjector().getScheduler().schedule(tickTask, 0);	
	}
	
	/**
	 * Both counters count runs, not time. At 500 ms per tick, 241 runs take about 120 s, and when
	 * accelerated, 61 runs at 2000 ms take about 122 s. Runs posted by the listeners also count.
	 */
	private long getSaveInterval(){
		return game.getActivityInjector().getFarm().getWorld().getClock().isAccelerated() ? 60L : 240L;
	}
	private long getRebuildInterval(){
		return game.getActivityInjector().getFarm().getWorld().getClock().isAccelerated() ? 60L : 240L;
	}
	private void tickRebuild(){
		if (!((Boolean) game.getActivityInjector().getFarm().getAquarium().getPauseFlag().getValue())){
			rebuildCounter++;
			if (rebuildCounter > getRebuildInterval()){
				rebuildCounter= 0;
				game.getActivityInjector().getFarm().getWorld().getGridRebuilder().rebuild();
			}
		}
		
	}
	private void tickSave(){
		if (!((Boolean) game.getActivityInjector().getFarm().getAquarium().getPauseFlag().getValue())){
			saveCounter++;
			// Saves on the first run after the counter passes the interval, then starts over from
			// 0.
			if (saveCounter > getSaveInterval()){
				saveCounter= 0;
				boolean bSaved = false;
				try{
					bSaved = game.getActivityInjector().getFarm().getWorld().trySave(true);
				} catch (java.lang.OutOfMemoryError mem) {
					// a save that runs out of memory counts as not saved
				}
				// When trySave returns false or runs out of memory, pending wallet changes are
				// flushed; the saver runs in both cases.
				if (!bSaved){
					game.getActivityInjector().getWallet().flushPending();
				}
				game.getActivityInjector().getFarm().getWorld().getSaver().save();
			}
		}
		
	}
	
	
}
