/*
 * Drives the collection screen's thumbnail loading and the genome selection paths.
 * loadCollectionScreen turns the busy indicator on, sets filters and queues one main-thread task
 * per static item. loadAfterRefresh waits until the screen stops refreshing, then queues one task
 * per selected genome and per collection aquarium, ending with ShopUnlockTask, whose
 * ShopRefreshTask turns the busy indicator off. Rendered aquariums reach observers through
 * collectionQueue, and pendingItems holds tanks until the board exists. Listeners are registered
 * only by initialize, and reset drops both subjects' observers.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.background.Background;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.listener.ReadyListener;
import com.ralmeto.android.fishfarm2.listener.StateListener;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.friends.ThumbnailCreator;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.selector.SelectionMode;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

public class CollectionLoader extends ThumbnailManager {

	/**
	 * Tanks awaiting a render. processPendingItems drains it only once the board exists, so
	 * entries can sit here across several one-second retries. Because it is a set, a tank added
	 * twice is rendered once per drain.
	 */
	HashSet<Aquarium> pendingItems = new HashSet<Aquarium>();
	
	/**
	 * Callback for every drained pending tank: ItemQueueCallback pushes the rendered aquarium into
	 * collectionQueue.
	 */
	private ThumbnailCallback removedItemListener = new ItemQueueCallback(this);
	/**
	 * Callback for the friend-tank thumbnails that queueUnlockedTanks starts.
	 */
	private ResultCallback shopListener = new ForwardResultCallback(this);
	/**
	 * tankListener and eventListener are handed to the event hub by registerListeners, which
	 * initialize calls.
	 */
	private StateListener tankListener = new ClearSelectionListener(this);
	private ReadyListener eventListener = new ThumbnailReadyListener(this);
	
	/**
	 * Starts at null and holds the latest aquarium delivered by ItemQueueCallback. Callers see it
	 * read-only through getRenderedAquarium.
	 */
	ObservableSubject<Aquarium> collectionQueue = new ObservableSubject<Aquarium>(null);
	/**
	 * Starts at null and is exposed through registerSizeListener. reset clears its listeners.
	 */
	ObservableSubject<FriendList> tankQueue = new ObservableSubject<FriendList>(null);
	
	public CollectionLoader(InjectorBase context) {
		super(context);
	}

	@Override
	public void initialize() {
		super.initialize();
		registerListeners();
	}
	
	public ObservableValue<Aquarium> getRenderedAquarium() {
		return collectionQueue;
	}
		
	public ObservableValue<FriendList> registerSizeListener() {
		return tankQueue;
	}
	
	/**
	 * The busy flag set here stays on until ShopRefreshTask, queued last by loadAfterRefresh,
	 * clears it. Filters go in a fixed order: genome names of three modes, then the tab modes,
	 * then the default and friends file filters. Each private filter method ends with clearKeys.
	 */
	public void loadCollectionScreen(final Task task) {
		app.getNavigator().getBusyIndicator().setBusy(true);
		enableFilters(EnumSet.of(SelectionMode.collections, SelectionMode.tanks, SelectionMode.jellyShop));
		app.getActivityInjector().getViewManager().getTabFilter().setModes(EnumSet.of(SelectionMode.tanks, SelectionMode.collections));
		applyDefaultFilter();
		applyCollectionFilter();
		// Captured once and passed to every queued task. ItemLoadStep and TankSlotTask skip their
		// work if the display size differs when they run.
		Point point = app.getMainScreenHolder().getScreen().getDisplay().getSize();
		List<GravelType> gravels = app.getTimers().getItems();
		List<Background> backgrounds = app.getDataStore().getItems();
		List<Decoration> decorations = new ArrayList<Decoration>();
		decorations.addAll(app.getBilling().getItems());
		decorations.addAll(app.getBilling().getExtraItems());
		List<Fish> fishes = new ArrayList<Fish>();
		fishes.addAll(app.getAchievements().getItems());
		fishes.addAll(app.getAchievements().getExtraItems());
		// tileIndex runs 1..totalSize across the loops in the order decorations, fishes, gravels,
		// backgrounds. Example: 1 decoration, 4 fishes, 2 gravels and 3 backgrounds give totalSize
		// 10; the decoration is tile 1, fishes 2-5, gravels 6-7, backgrounds 8-10.
		int totalSize = gravels.size() + backgrounds.size() + decorations.size() + fishes.size();
		int tileIndex = 0;
		for (Decoration treasure : decorations) {
			tileIndex++;
			app.getActivityInjector().getTaskQueue().runOnMainThread(false, new TapCellTask(this, app, point, tileIndex, totalSize, treasure));
		}
		for (Fish achievement : fishes) {
			tileIndex++;
			app.getActivityInjector().getTaskQueue().runOnMainThread(false, new ActionCellTask(this, app, point, tileIndex, totalSize, achievement));
		}
		for (GravelType gravel : gravels) {
			tileIndex++;
			app.getActivityInjector().getTaskQueue().runOnMainThread(false, new TileCellTask(this, app, point, tileIndex, totalSize, gravel));
		}
		for (Background background : backgrounds) {
			tileIndex++;
			app.getActivityInjector().getTaskQueue().runOnMainThread(false, new CellTask(this, app, point, tileIndex, totalSize, background));
		}
		// Starts the dynamic pass with the same point. task is run only from inside it.
		loadAfterRefresh(point, task);
	}
	
	// Retries after 100 ms while the screen is still refreshing
	void loadAfterRefresh(Point point, Runnable runnable) {
		if (!(Boolean) app.getMainScreenHolder().getScreen().getState().getRefreshing().getValue()) {
			List<Aquarium> list = (List<Aquarium>) app.getActivityInjector().getGame().getProfile().getCollection().getTanks().getValue();
			// Copied into a HashSet so that equal genomes collapse to one task and count once in
			// size.
			HashSet<BaseGenome> allGenomes = new HashSet<BaseGenome>(
					app.getActivityInjector().getGame().getProfile().getSelections().getGenomes(EnumSet.of(SelectionMode.collections, SelectionMode.tanks, SelectionMode.jellyShop)));
			// Texture file names from the tanks selection alone. TankSlotTask preloads a genome's
			// textures only for genes whose file is named here.
			HashSet<String> tanks = app.getActivityInjector().getGame().getProfile().getSelections().getTextureFileNames(EnumSet.of(SelectionMode.tanks));
			// Progress for the dynamic phase restarts from its own total: genomes take indexes
			// 1..g and aquariums g+1..g+a. Example: 3 genomes and 2 tanks give size 5, so the
			// second tank is index 5 and reports computePercent(5, 5) = 100.
			int size = list.size() + allGenomes.size();
			int fishIndex = 0;
			for (BaseGenome genome : allGenomes) {
				fishIndex++;
				app.getActivityInjector().getTaskQueue().runOnMainThread(false, new TankLoadTask(this, app, point, fishIndex, size, genome, tanks));
			}
			// Sits between the genome and aquarium tasks. Its EnableTanksTask narrows the tab
			// filter to tanks only.
			app.getActivityInjector().getTaskQueue().runOnMainThread(false, new TankSectionTask(this, app));
			for (Aquarium aquarium : list) {
				fishIndex++;
				app.getActivityInjector().getTaskQueue().runOnMainThread(false, new ItemLoadTask(this, app, point, fishIndex, size, aquarium));
			}
			// Queued after every tile task. Its ShopRefreshTask turns the busy indicator off.
			app.getActivityInjector().getTaskQueue().runOnMainThread(false, new ShopUnlockTask(this, app));
			// The caller's task runs only on this branch. While the screen is refreshing, it is
			// carried into the retry.
			runnable.run();
		} else {
			app.getActivityInjector().getTaskQueue().schedule(new RunOnCellTask(this, app, point, runnable), 100);
		}
	}
	
	/**
	 * Rounds up, so any started item shows progress and the last index gives exactly 100. Example:
	 * 1 of 3 is 33.33..., reported as 34; 3 of 3 is 100. Callers pass a 1-based index no greater
	 * than total, so total is at least 1.
	 */
	int computePercent(int current, int total) {
		float amount = 100.0F * current;
		float fraction = amount / total;
		return (int) Math.ceil(fraction);
	}
	
	void loadStaticThumbnails(int progress) {
		app.getActivityInjector().getGame().getHud().getLoadingView().setStatus(
				new LoadingStatus(app, LoadingStatus.LoadingPhase.computingStaticThumbnails, progress));
	}

	/**
	 * The cell tasks' name for loadStaticThumbnails: reports the progress once a static cell is
	 * done.
	 */
	void releaseIndex(int progress) {
		loadStaticThumbnails(progress);
	}
	
	/**
	 * Dynamic-phase counterpart. ItemLoadStep and TankSlotTask call it when a thumbnail is already
	 * stored; otherwise the ItemProgressTask or ProgressTask they hand on calls it.
	 */
	void loadDynamicThumbnails(int progress) {
		app.getActivityInjector().getGame().getHud().getLoadingView().setStatus(
				new LoadingStatus(app, LoadingStatus.LoadingPhase.computingDynamicThumbnails, progress));
	}
		
	/**
	 * Plain render for a drained pending tank: no task before it and no forced refresh.
	 */
	private void queueItemLoad(Aquarium aquarium, ThumbnailCallback callback) {
		requestItemLoad(aquarium, false, null, callback);
	}
	
	/**
	 * ItemSaveTask runs task, then renders with addition as the refresh flag and callback as the
	 * receiver. ItemLoadStep passes a progress task and no callback; queueItemLoad does the
	 * reverse.
	 */
	void requestItemLoad(Aquarium aquarium, boolean addition, Task task, ThumbnailCallback callback) {
		app.getNavigator().schedule(true, new ItemSaveTask(this, app, task, aquarium, addition, callback));
	}
	
	private void queueTankLoad(FriendList list, ResultCallback callback) {
		loadTank(list, false, callback);
	}
	
	/**
	 * A new ThumbnailCreator is built for every call.
	 */
	private void loadTank(FriendList list, boolean addition, ResultCallback callback) {
		new ThumbnailCreator(app).loadThumbnail(list, addition, callback);
	}
	
	public void loadDecoration(Background background, Task task) {
		app.getNavigator().schedule(true, new SaveCacheTask(this, app, task, background));
	}
	
	public void loadGravel(GravelType gravel, Task task) {
		app.getNavigator().schedule(true, new SaveDataTask(this, app, task, gravel));
	}
	
	public void loadTreasure(Decoration treasure, Task task) {
		app.getNavigator().schedule(true, new UpdateTask(this, app, task, treasure));
	}
	
	/**
	 * Both callers pass addition false and no before or then task; only execute varies.
	 */
	private void scheduleUnlock(BaseGenome genome, boolean addition, Task before, Task then, Task execute) {
		LoadAndEnterTask action = new LoadAndEnterTask(this, app, before, genome, addition, then, execute);
		app.getNavigator().schedule(true, action);
	}
	
	/**
	 * Schedules only when addition is set or the genome's resources are not saved, and the genome
	 * is unavailable or its genes' textures are loaded. When resources are saved and addition is
	 * false, task runs at once. When the first test passes but the second fails, nothing runs.
	 */
	void tryUnlock(BaseGenome genome, Task task, boolean addition) {
		if (addition || !app.getSaveData().contains(genome.getResources())) {
			if (!genome.isAvailable() || app.getNavigator().getTextureCache().areLoaded(genome.getGenes())) {
				scheduleUnlock(genome, false, null, null, task);
			}
		} else if (task != null) {
			task.run();
		}
	}
	
	/**
	 * Same tests as tryUnlock, with no follow-up task, and nothing done when resources are already
	 * saved.
	 */
	final void unlockIfAffordable(BaseGenome genome, boolean addition) {
		if (addition || !app.getSaveData().contains(genome.getResources())) {
			if (!genome.isAvailable() || app.getNavigator().getTextureCache().areLoaded(genome.getGenes())) {
				scheduleUnlock(genome, false, null, null, null);
			}
		}
	}
	
	/**
	 * TankSlotTask's route for a genome without a stored thumbnail, carrying its progress task.
	 */
	final void scheduleUnlockAction(BaseGenome genome, Task task, boolean addition) {
		app.getNavigator().schedule(true, new RefreshModelTask(this, app, task, genome, addition));
	}
	
	/**
	 * Example: an unavailable genome goes to tryUnlock with refresh as its addition flag. An
	 * available one with refresh set, or with unsaved resources, gets ReloadWithFallbackTask.
	 * Otherwise chase runs at once, and add also schedules ReloadTask.
	 */
	public void handleSelection(BaseGenome genome, boolean add, Task chase, boolean refresh) {
		if (!genome.isAvailable()) {
			tryUnlock(genome, chase, refresh);
		} else {
			if (refresh || !app.getSaveData().contains(genome.getResources())) {
				app.getNavigator().schedule(true, new ReloadWithFallbackTask(this, app, genome, refresh, chase));
			} else {
				if (chase != null) {
					chase.run();
				}
				if (add) {
					app.getNavigator().schedule(true, new ReloadTask(this, app, genome, refresh));
				}
			}
		}
	}
	
	/**
	 * show, load(BaseGenome, ...) and apply all forward their arguments unchanged to
	 * handleSelection.
	 */
	public void show(BaseGenome genome, boolean add, Task chase, boolean refresh) {
		handleSelection(genome, add, chase, refresh);
	}

	/**
	 * The name of the tanks' fish loader.
	 */
	public void load(BaseGenome genome, boolean add, Task chase, boolean refresh) {
		handleSelection(genome, add, chase, refresh);
	}

	/**
	 * The name a fish going into a tank uses (reached as getEconomyManager()).
	 */
	public void apply(BaseGenome genome, boolean add, Task chase, boolean refresh) {
		handleSelection(genome, add, chase, refresh);
	}
	
	/**
	 * Sends the names of genomes selected in the given modes, with the pure-genome filter, to the
	 * sound player.
	 */
	private void enableFilters(EnumSet<SelectionMode> modes) {
		HashSet<String> savedTanks = new HashSet<String>(
				app.getActivityInjector().getGame().getProfile().getSelections().getGenomeNames(modes));
		app.getSoundPlayer().applyFilter(BaseGenome.pureGenomeFileFilter(), savedTanks);
		clearKeys();
	}
	
	private void applyDefaultFilter() {
		app.getSoundPlayer().setFilter(FriendTankLoader.createFileFilter());
		clearKeys();
	}

	private void applyCollectionFilter() {
		app.getSoundPlayer().setFilter(app.getActivityInjector().getFriends().getFileFilter());
		clearKeys();
	}
		
	/**
	 * Locked genomes are ignored. Adding clears a genome's cached resources unless it is selected;
	 * removing runs ExecuteModelTask on the inventory.
	 */
	public void onSelect(BaseGenome genome, boolean addition) {
		if (genome.isLocked()) {
			return;
		}
		if (addition) {
			loadGenome(genome);
		} else {
			app.getInventory().execute(new ExecuteModelTask(this, app, genome));
		}
	}
	
	/**
	 * Resources are cleared with specification scope only for genomes not selected in tanks or
	 * collections, so a selected genome keeps its cache.
	 */
	void loadGenome(BaseGenome genome) {
		if (!app.getActivityInjector().getGame().getProfile().getSelections().getGenomeNames(EnumSet.of(SelectionMode.tanks, SelectionMode.collections)).contains(genome.getName())) {
			clear(genome.getResources(), CacheClearScope.specification);
		}
	}

	/**
	 * Passes true for the flag that load documents as skipIfPossible, where the loaders pass
	 * false.
	 */
	public void queueCollectionTank(Aquarium tank) {
		app.getActivityInjector().getTaskQueue().runOnMainThread(true, new AddToSetTask(this, app, tank));
	}

	public void add(Aquarium tank) {
		queueCollectionTank(tank);
	}

	/**
	 * Renders the queued tanks, then runs the task on the main thread (at once where
	 * skipIfPossible allows).
	 */
	public void load(boolean skipIfPossible, Task task) {
		// Pending tanks are scheduled, or a retry is set up, before task runs; task runs in either
		// case.
		processPendingItems();
		app.getActivityInjector().getTaskQueue().runOnMainThread(skipIfPossible, task);
	}
	
	// Retries every second until the board is available
	public void processPendingItems() {
		if (app.getActivityInjector().getViewManager().getSceneHolder().getBoard() != null) {
			for (Aquarium pendingItem : pendingItems) {
				queueItemLoad(pendingItem, removedItemListener);
				pendingItem.setDirty(false);
			}
			// Emptied after the loop, not inside it, because removing from a HashSet while
			// iterating it throws ConcurrentModificationException.
			pendingItems.clear();
		} else {
			app.getActivityInjector().getTaskQueue().schedule(new RefreshTask(this, app), 1000);
		}
	}
	
	/**
	 * Builds thumbnails only for friend lists whose file key is not in the save data. Each one
	 * gets shopListener as its callback.
	 */
	public void queueUnlockedTanks() {
		List<FriendList> friends = (List<FriendList>) (List) app.getActivityInjector().getFriends().getFriendLists().getValue();
		for (FriendList fishTankMetaData : friends) {
			if (!app.getSaveData().contains(fishTankMetaData.createFileKey())) {
				queueTankLoad(fishTankMetaData, shopListener);
			}			
		}
	}
	
	private void registerListeners() {
		app.getActivityInjector().getEvents().addStateListener(tankListener);
		app.getActivityInjector().getEvents().addReadyListener(eventListener);
	}
	
	@Override
	public void reset() {
		super.reset();
		collectionQueue.clearListeners();
		tankQueue.clearListeners();
	}
	
}
