/*
 * Holds one tank's state as observable subjects: name, size, water type, gravel item, background
 * controller, the fish list, the DecoInstance list and the two selections. It persists all of it
 * under slot-keyed store entries through load and save. Lists are changed in place and then set
 * back on their subject. Touches are routed by screen mode: edit mode hit-tests fish and
 * decorations to pick one, feed mode adds up to 16 PairingHelper effects at an unprojected scene
 * point, and knock mode pets fish near the touch. Each tick updates every fish's data against the
 * game clock.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import android.opengl.GLU;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.background.Background;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;
import com.ralmeto.android.fishfarm2.fish.AbstractFish;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.reflection.FishTankScene;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import com.ralmeto.android.fishfarm2.decoration2.DecoParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Aquarium implements SaveWriter{

	public static boolean enabled = false;
	private ObservableSubject<GravelItem> plants = new ObservableSubject<GravelItem>(null);
	private ObservableSubject<BackgroundController> decorations = new ObservableSubject<BackgroundController>(null);
	private ObservableSubject<TankSize> size =  new ObservableSubject<TankSize>(TankSize.small);
	private ObservableSubject<WaterType> waterType = new ObservableSubject<WaterType>(WaterType.salt);
	protected ObservableSubject<String> name = new ObservableSubject<String>("");
	public ObservableSubject<List<FishEntity>> fishes = new ObservableSubject<List<FishEntity>>(new ArrayList<FishEntity>());

	/**
	 * Holds the DecoInstance items; the decoration methods delegate here, and it has package
	 * access because AquariumRefresh reads it directly.
	 */
	ObservableSubject<List<DecoInstance>> food = new ObservableSubject<List<DecoInstance>>(new ArrayList<DecoInstance>());

	private ObservableSubject<PublishState> feedMode = new ObservableSubject<PublishState>(PublishState.EMPTY);
	private ObservableSubject<DecoInstance> selectedFood = new ObservableSubject<DecoInstance>(null);
	private ObservableSubject<FishEntity> selectedFish = new ObservableSubject<FishEntity>(null);
	/**
	 * Effects added by feedAt, which caps the list at 16, and removed by removeEffect.
	 */
	private List<PairingHelper> effects = new Vector<PairingHelper>();
	/**
	 * Persisted with the tank; setDirty broadcasts only when it is set to true.
	 */
	private boolean dirty = false;

	protected InjectorBase context;
	private int slot;
	/**
	 * Reused scratch vector that dragSelectedFish fills with the new offset.
	 */
	private Vector3 velocity = new Vector3();
	/**
	 * Filled and cleared by AquariumRefresh while it releases decoration sprites.
	 */
	List<DecoInstance> foodSnapshot = new ArrayList<DecoInstance>();
	/**
	 * Filled from the fish list in removeEffect and cleared again before it returns.
	 */
	private List<FishEntity> fishSnapshot = new ArrayList<FishEntity>();
	/**
	 * Receives the four homogeneous values written by gluUnProject in feedAt.
	 */
	float[] screenPos = new float[4];
	/**
	 * Created lazily by getPanel and dropped by clearPanel, so the next getPanel call builds a new
	 * scene.
	 */
	protected FishTankScene panel;
	

	public ObservableSubject<BackgroundController> getDecorations() {
		return decorations;
	}

	public ObservableSubject<GravelItem> getPlants() {
		return plants;
	}

	public ObservableSubject<TankSize> getSize() {
		return size;
	}
	
	private void setSize(TankSize newSize) {
		this.size.setValue(newSize);
	}

	public ObservableSubject<WaterType> getWaterType() {
		return waterType;
	}
	private void setWaterType(WaterType newWaterType) {
		this.waterType.setValue(newWaterType);
	}

	
	public ObservableValue<String> getName() {
		return name;
	}

	
	public ObservableValue<String> getTitle() {
		return getName();
	}

	public void setName(String newName) {
		// Names longer than 20 characters are cut to their first 20 when isRenameAllowed is true;
		// a null name passes through unchanged. For example, a 25-character name keeps characters
		// 0 to 19.
		if (this.isRenameAllowed() && (newName!=null && newName.length()>20)) {
			newName = newName.substring(0, 20);
		}
		this.name.setValue(newName);
	}
	
	public boolean isRenameAllowed() {
		return true;
	}

	public ObservableValue<List<FishEntity>>  getFishes() {
		return this.fishes;
	}
	
	public ObservableValue<List<DecoInstance>>  getFood() {
		return this.food;
	}
	
	public ObservableValue<DecoInstance> getSelectedFood() {
		return this.selectedFood;
	}

	public ObservableValue<FishEntity> getSelectedFish() {
		return this.selectedFish;
	}
	
	public ObservableSubject<PublishState> getFeedMode() {
		return this.feedMode;
	}
	
	public List<PairingHelper> getEffects() {
		return this.effects;
	}
	
	public boolean addFish(FishEntity fish) {
		// When the tank is at capacity, returns false before setWorld, so the fish is left
		// untouched.
		if (isFishFull()) return false;
		fish.setWorld(this);
		this.fishes.getValue().add(fish);
		// The list was changed in place, so it is set back on its subject to pass the change to
		// listeners.
		this.fishes.setValue(this.fishes.getValue());
		return true;
	}

	public boolean removeFish(FishEntity entity) {
		boolean result = this.fishes.getValue().remove(entity);
		if (result) {
			this.fishes.setValue(this.fishes.getValue());
			// Compares by reference; the selection is cleared only if the removed fish was the one
			// selected.
			if (this.selectedFish.getValue()==entity) {
				this.clearSelectedFish();
			}
		}
		return result;
	}
	
	public boolean removeFood(DecoInstance f) {
		boolean result = this.food.getValue().remove(f);
		if (result) {
			this.food.setValue(this.food.getValue());
			if (this.selectedFood.getValue()==f) {
				this.clearSelectedFood();
			}
		}
		return result;
	}

	public boolean addFood(DecoInstance instance) {
		if (isFoodFull()) return false;
		instance.setLocation(this);
		this.food.getValue().add(instance);
		this.food.setValue(this.food.getValue());
		return true;
	}

	/**
	 * Decorations are the same DecoInstance list as food, so these three methods only delegate.
	 */
	public boolean addDecoration(DecoInstance instance) {
		return addFood(instance);
	}

	public boolean removeDecoration(DecoInstance instance) {
		return removeFood(instance);
	}

	public boolean isDecorationFull() {
		return isFoodFull();
	}

	public ObservableSubject<BackgroundController> getBackground() {
		return getDecorations();
	}

	public FishEntity getNextFish(FishEntity entity) {
		int i = this.fishes.getValue().indexOf(entity);
		// An unknown fish or a lone fish returns the argument itself. With 3 fish and the argument
		// at index 2, (2+1)%3 wraps to 0.
		if (i==-1 || this.fishes.getValue().size()==1) return entity;
		int index = (i+1) % this.fishes.getValue().size();
		return this.fishes.getValue().get(index);
	}
	
	public FishEntity getPreviousFish(FishEntity entity) {
		int size = this.fishes.getValue().size();
		int i = this.fishes.getValue().indexOf(entity);
		if (i==-1 || size==1) return entity;
		// Adding size before subtracting keeps the index non-negative: at index 0 with 3 fish,
		// (0+3-1)%3 gives 2 rather than -1.
		int index = (i+size-1) % size;
		return this.fishes.getValue().get(index);
	}

	/**
	 * Reads the same count keys that load uses, without building an Aquarium; a missing key gives
	 * 0.
	 */
	public static int readFishCount(InjectorBase context, int slot, ValueStore store) {
		return store.getInt(SaveData.tileCKey(context, slot), 0);
	}
	public static int readFoodCount(InjectorBase context, int slot, ValueStore store) {
		return store.getInt(SaveData.tileIKey(context, slot), 0);
	}
	
	@Override
	public void load(final ValueStore store, Object... args) {
		int slot = extractIndex(args);
		// Clearing first keeps a reload from appending to the lists already in memory.
		this.fishes.getValue().clear();
		this.food.getValue().clear();
		
		this.setName(store.getString(SaveData.tileNKey(context, slot), ""));
		// Stored ordinals index straight into the enum values; a missing key falls back to the
		// ordinal of small or salt.
		setSize(TankSize.values()[store.getInt(SaveData.tileSKey(context, slot), TankSize.small.ordinal())]);
		setWaterType(WaterType.values()[store.getInt(SaveData.tileWKey(context, slot), WaterType.salt.ordinal())]);
		// The stored slot can differ from the key slot; the key slot is only the default.
		this.setSlot(store.getInt(SaveData.tileTKey(context, slot), slot));
		this.setDirty(store.getBoolean(SaveData.tileDKey(context, slot), false));
		
		int count = store.getInt(SaveData.tileCKey(context, slot), 0);
		for (int i=0;i<count;i++) {
			// Each fish is added to the list before its own load runs.
			FishEntity fish = FishEntity.load(context, this, store, slot, i);
			this.fishes.getValue().add(fish);
			fish.load(store, slot, i);
		}
		count = store.getInt(SaveData.tileIKey(context, slot), 0);
		for (int i=0;i<count;i++) {
			DecoInstance instance = new DecoInstance(context, this);
			this.food.getValue().add(instance);
			instance.load(store,slot,i);
		}
		// Assumes the background controller and gravel item set in the constructor are present;
		// both are re-set after loading.
		this.decorations.getValue().load(store,slot);
		this.decorations.setValue(this.decorations.getValue());
		this.getPlants().getValue().load(store,slot);
		this.getPlants().setValue(this.getPlants().getValue());
		// Both lists are set back only after every item has loaded, so listeners get the complete
		// lists.
		this.fishes.setValue(this.fishes.getValue());
		this.food.setValue(this.food.getValue());
	}

	
	@Override
	public void save(PersistentStore store, Object... args) {
		int slot = extractIndex(args);
		
		// Writes the same keys that load reads; each count comes before its items, and item i is
		// saved under index i.
		store.putString(SaveData.tileNKey(context, slot), this.getName().getValue());
		store.putInt(SaveData.tileSKey(context, slot), this.getSize().getValue().ordinal());
		store.putInt(SaveData.tileWKey(context, slot), this.getWaterType().getValue().ordinal());
		// Saves the slot field, which previousSlot and nextSlot may have moved away from the key
		// slot.
		store.putInt(SaveData.tileTKey(context, slot), this.slot);
		store.putBoolean(SaveData.tileDKey(context, slot), this.dirty);
		int count = this.fishes.getValue().size();
		store.putInt(SaveData.tileCKey(context, slot), count);
		for (int i=0;i<count;i++) {
			this.fishes.getValue().get(i).save(store, slot, i);
		}
		count = this.food.getValue().size();
		store.putInt(SaveData.tileIKey(context, slot), count);
		for (int i=0;i<count;i++) {
			this.food.getValue().get(i).save(store, slot, i);
		}
		this.decorations.getValue().save(store, slot);
		this.getPlants().getValue().save(store, slot);
	}
	
	private static int extractIndex(Object... args) {
		// With no arguments the slot is 0; otherwise the first argument has to be an Integer.
		if (args==null || args.length==0) return 0;
		return (Integer)args[0];
	}


	public Aquarium(InjectorBase context, int slot) {
		super();
		this.context = context;

		// The default background is the first entry of the data store and the default gravel the
		// first entry of the timers, each cast to its type.
		this.decorations.setValue(new BackgroundController(this.context, this, (Background)this.context.getDataStore().get(0)));
		this.plants.setValue(new GravelItem(this.context, this, (GravelType)this.context.getTimers().get(0)));
		this.name.setValue(this.context.getStateHolder().getString(R.string.aquarium_default_name));
		this.slot = slot;
	}

	public boolean isFishFull() {
		// Full when the fish count has reached the capacity that the tank size computes.
		return this.getSize().getValue().computeCapacity(context, true) <= this.getFishes().getValue().size();
	}

	public boolean isFoodFull() {
		// Full when the DecoInstance count has reached the size's space units.
		return this.getSize().getValue().getSpaceUnits() <= this.getFood().getValue().size();
	}

	/**
	 * Only checks: returns false at the first fish failing canAffordCost or the first item whose
	 * type rejects the water type. The water type field is not changed.
	 */
	public boolean applyWaterType(WaterType type) {
		List<FishEntity> fishes = this.fishes.getValue();
		int size = fishes.size();
		for (int i=0;i<size;i++) {
			FishEntity fish = fishes.get(i);
			if (!fish.canAffordCost(type)) return false;
		}
		List<DecoInstance> food = this.food.getValue();
		size = food.size();
		for (int i=0;i<size;i++) {
			DecoInstance instance = food.get(i);
			if (!instance.getType().supportsWaterType(type)) return false;
		}
		return true;
	}
	
	/**
	 * The tick: game time went on by the given span. Each creature's state counts from its own
	 * last update to the clock's now, so it is given the clock rather than the span.
	 */
	public void addElapsed(TimeValue timespan) {
		updateFishes(this.context.getPreferences().getClock());
	}

	/**
	 * Leaving edit mode drops the selection.
	 */
	public void reset() {
		clearSelectedFood();
		clearSelectedFish();
	}

	/**
	 * Null fish, and fish without data, are skipped.
	 */
	public void updateFishes(TimeValue time) {
		List<FishEntity> fishes = this.fishes.getValue();
		int size = fishes.size();
		for (int i=0;i<size;i++) {
			FishEntity fish = fishes.get(i);
			if (fish==null) continue;
			AbstractFish fishData = fish.getFishData();
			if (fishData == null) continue;
			fishData.update(time);
		}
	}

	public int getSlot() {
		return slot;
	}

	protected void setSlot(int slot) {
		this.slot = slot;
	}

	/**
	 * The slot steps by one in either direction with no bounds check.
	 */
	public void previousSlot() {
		this.setSlot(this.getSlot()-1);
	}

	public void nextSlot() {
		this.setSlot(this.getSlot()+1);
	}

	public boolean hasPanel() {
		return this.panel!=null;
	}

	public void clearPanel() {
		this.panel =  null;
	}

	public RenderCallbacks getBasePanel() {
		return this.getPanel();
	}
	
		
	/**
	 * This getter and the alias getters below return the same objects as getSize, getFishes,
	 * getEffects, getPlants or getPanel. The panel aliases therefore build the scene on their
	 * first call.
	 */
	public ObservableSubject<TankSize> getTankProvider() {
		return getSize();
	}

	public ObservableSubject<TankSize> getTankSource() {
		return getSize();
	}

	public ObservableValue<List<FishEntity>> getFishProvider() {
		return getFishes();
	}

	/**
	 * The pellets floating in the water.
	 */
	public List<PairingHelper> getFoods() {
		return getEffects();
	}

	public DecoParser getDecoCatalog() {
		// The billing object is cast to DecoParser, so any other type throws ClassCastException.
		return (DecoParser) context.getBilling();
	}

	public FishTankScene getView() {
		return getPanel();
	}

	public ObservableSubject<TankSize> getTankSize() {
		return getSize();
	}

	public FishTankScene getCamera() {
		return getPanel();
	}

	public ObservableSubject<GravelItem> getGravel() {
		return getPlants();
	}

	public ObservableSubject<GravelItem> getGravelSource() {
		return getPlants();
	}

	/**
	 * Delegates to removeEffect, which also releases the effect from every fish sprite.
	 */
	public boolean release(PairingHelper effect) {
		return removeEffect(effect);
	}

	public FishTankScene getRenderable() {
		return getPanel();
	}

	public FishTankScene getScene() {
		return getPanel();
	}

	public FishTankScene getTankShape() {
		return getPanel();
	}

	public FishTankScene getTank() {
		return getPanel();
	}

	public FishTankScene getMap() {
		return getPanel();
	}

	public FishTankScene getPanel() {
		if (this.panel == null) {
			this.panel = new FishTankScene(this.context, this);
		}
		return this.panel;	
	}

	public Ownership getOwnership() {
		// The tank always reports ownership own, which onTouchUp requires before handling edit,
		// feed or knock.
		return Ownership.own;
	}

	/**
	 * What the tank's drawing allows: icons and gauges on own tanks.
	 */
	public Ownership getSettings() {
		return getOwnership();
	}
	
	public ThumbnailKey createSceneInfo() {
		// The thumbnail key pairs the tank's file name from the session's tank source with the
		// current display info.
		return new ThumbnailName(getFileName(), this.context.getMainScreenHolder().getDisplayInfo());
	}

	protected String getFileName() {
		return context.getResourceLoader().getSession().getTankSource().tankNameFor(this);
	}
	
	public boolean isSelectedFood(DecoInstance food) {
		return this.selectedFood.getValue() == food;
	}
	
	public boolean hasSelectedFood() {
		return this.selectedFood.getValue()!=null;
	}
	
	public void clearSelectedFood() {
		// Broadcasts only when something was selected before and an activity injector exists;
		// clearSelectedFish never broadcasts.
		boolean hadSelection = this.selectedFood.getValue()!=null;
		this.selectedFood.setValue(null);
		if (this.context.hasActivityInjector() && hadSelection) {
			this.context.getActivityInjector().getEvents().broadcastEvent(this);
		}
	}

	public void clearSelectedFish() {
		this.selectedFish.setValue(null);
	}


	public void clearAll() {
		// Drops the listeners of all ten subjects; the values and lists they hold stay as they
		// are.
		this.plants.clearListeners();
		this.decorations.clearListeners();
		this.size.clearListeners();
		this.waterType.clearListeners();
		this.name.clearListeners();
		this.fishes.clearListeners();
		this.food.clearListeners();
		this.feedMode.clearListeners();
		this.selectedFood.clearListeners();
		this.selectedFish.clearListeners();
	}

	public void onPause() {
	}

	public void onResume() {
	}


	/**
	 * Edit mode drag: moves the selected decoration.
	 */
	public void setSize(Vector2 delta) {
		// An overload of the private setSize(TankSize); it passes the drag delta on.
		dragSelectedFish(delta);
	}

	public void dragSelectedFish(Vector2 delta) {
		// Moves the selected DecoInstance's offset; nothing happens when no DecoInstance is
		// selected.
		if (this.selectedFood.getValue()!=null) {
			this.velocity.set(this.selectedFood.getValue().getOffset());
			// factorX converts screen pixels to offset units: scale times the type's extent x,
			// divided by the sprite's screen width. With scale 1, extent 2 and a width of 100 px,
			// that is 0.02 per pixel, so delta.x 50 moves x by 1.
			float factorX = this.selectedFood.getValue().getScale() * this.selectedFood.getValue().getType().getExtent().x / (this.selectedFood.getValue().getSprite().getMax().x-this.selectedFood.getValue().getSprite().getMin().x);
			this.velocity.x = this.velocity.x + factorX * delta.x;
			// factorZ is negative, so z grows by 2 times offsetRange times delta.y divided by the
			// display height. With offsetRange 10, height 1000 and delta.y 50, factorZ is -0.01
			// and z rises by 1.0.
			float factorZ =  -this.getSize().getValue().getCategory().getBounds(context).offsetRange / this.context.getMainScreenHolder().getDisplay().getHeight();
			this.velocity.z = this.velocity.z - factorZ * delta.y * 2;
			this.selectedFood.getValue().setOffset(this.velocity);
			if (this.context.hasActivityInjector()) {
				context.getActivityInjector().getEvents().broadcastEvent(this);
			}
		}
	}

	public void playFeedingAnimation() {
		if (this.context.hasActivityInjector()) {
			// Sets the refresh flag; the AquariumRefresh task submitted below sets it back to
			// false when it finishes.
			this.context.getActivityInjector().getGame().getMainScreen().getRefreshFlag().setValue(true);

		}
		((GravelItem)this.getPlants().getValue()).refresh();
		this.context.getNavigator().submit(true, new AquariumRefresh(this, this.context));
	}

	public void onTouchUp(Vector2 position) {
		// without an activity, touches only knock, and only if enabled in the settings
		if (!this.context.hasActivityInjector()) {
			try {
				// The setting value is cast to Boolean; any failure while reading it is swallowed,
				// and the method returns without knocking.
				if ((Boolean)this.context.getResourceLoader().getSession().getSettings().getSetting(SettingItem.wallpaperKnock).getValue()) {
					this.petAt(position);
				}
			} catch (Throwable e) {

			}
			return;
		}
			
		// Checks the ownership of the session's current tank, not of this object, and ignores the
		// touch when it is not own.
		if (this.context.getResourceLoader().getSession().getTankSource().getTankItems().getValue().getValue().getOwnership()!=Ownership.own) {
			return;
		}
		if (this.context.getResourceLoader().getGame().getScreenMode().getValue() == ScreenMode.edit) {
			this.editAt(position);
		}

		else if (this.context.getResourceLoader().getGame().getScreenMode().getValue() == ScreenMode.feed) {
			// maxReached falls through to default and plays nothing.
			FeedOutcome outcome =  feedAt(position);
			switch (outcome) {
			case added: {
				this.context.getActivityInjector().getSoundPlayer().play(SoundId.Feed);
				// A paid feed plays the feed sound and refreshes the next tank in the tank set.
				context.getActivityInjector().getGame().getTankSet().nextTank().refresh();
			}
				break;
			// The effect was still added, with the default tier, yet the Error sound plays.
			case addedDefault: this.context.getActivityInjector().getSoundPlayer().play(SoundId.Error);
				break;
			default:
				break;
			}
		}
		else if (this.context.getResourceLoader().getGame().getScreenMode().getValue() == ScreenMode.knock) {
			this.petAt(position);
			this.context.getActivityInjector().getSoundPlayer().play(SoundId.Knock);
		}
	}

	public boolean removeEffect(PairingHelper effect) {
		// The fish list is copied into the snapshot so that each fish sprite can release the
		// effect. The snapshot is then cleared, and the method returns whether the effect was in
		// the list.
		this.context.getInventory().copyNonNull(this.getFishes().getValue(),  this.fishSnapshot);
		
		int size = this.fishSnapshot.size();
		for (int i=0;i<size;i++) {
			FishEntity currentFish = this.fishSnapshot.get(i);
			currentFish.getFishData().getSprite().release(effect);
		}
		this.fishSnapshot.clear();
		return this.effects.remove(effect);
	}

	enum FeedOutcome {
		maxReached,
		added,
		addedDefault
	}
	
	private void editAt(Vector2 position) {
		DecoInstance selectedFood = null;
		FishEntity selectedFish = null;
		// Starts far below any depth, so the first hit always wins. A later hit replaces it unless
		// its depth is strictly lower, so ties go to the later item.
		float minZ = -1000000f;
		
		// Fish are hit-tested only without an activity injector or while the fish panel is shown.
		if (!this.context.hasActivityInjector() || this.context.getActivityInjector().getGame().getMainScreen().getFishPanelVisibility().getValue()==PanelVisibility.show) 	{		
			List<FishEntity> fish = this.fishes.getValue();
			int size = fish.size();
			for (int i=0;i<size;i++) {
				FishEntity currentFish = fish.get(i);
				Vector2 min = currentFish.getMovement().getBounds().getMin();
				Vector2 max = currentFish.getMovement().getBounds().getMax();

				if (position.x >= min.x && position.x <=max.x && position.y>=min.y && position.y<=max.y) {
					// A hit whose layer z is below the best depth so far is skipped; otherwise the
					// fish's movement depth becomes the new best.
					if (minZ > currentFish.getMovement().getBounds().getLayer().z) continue;
					else {
						minZ = currentFish.getMovement().getDepth();
						selectedFish = currentFish;
					}
				}
			}
		}
		if (this.context.getActivityInjector().getGame().getMainScreen().getFoodPanelVisibility().getValue()==VisibilityState.show) {
			List<DecoInstance> food = this.food.getValue();
			int size = food.size();
			for (int i=0;i<size;i++) {
				DecoInstance currentFood = food.get(i);
				Vector2 min = currentFood.getSprite().getMin();
				Vector2 max = currentFood.getSprite().getMax();
				if (position.x >= min.x && position.x <=max.x && position.y>=min.y && position.y<=max.y) {
					// Decorations compete against the same best depth that the fish set, so a
					// decoration at equal or greater depth wins over a fish.
					if (minZ > currentFood.getSprite().getDepth()) continue;
					else {
						minZ = currentFood.getSprite().getDepth();
						selectedFood = currentFood;
					}
				}
			}
		}
		// A fish is selected only when no decoration was hit. Otherwise the fish selection is
		// cleared and the decoration, possibly null, is selected, so tapping empty space clears
		// both selections.
		if (selectedFood==null && selectedFish!=null) {
			this.clearSelectedFood();
			this.selectedFish.setValue(selectedFish);
		}
		else {
			this.clearSelectedFish();
			this.selectedFood.setValue(selectedFood);
		}
	}
	
	private void petAt(Vector2 position) {
		List<FishEntity> fish = this.fishes.getValue();
		int size = fish.size();
		for (int i=0;i<size;i++) {
			FishEntity currentFish = fish.get(i);
			
			Vector2 min = currentFish.getMovement().getBounds().getMin();
			Vector2 max = currentFish.getMovement().getBounds().getMax();

			// A fish is petted when the midpoint of its bounds is within 200 units of the touch.
			// Bounds from (0,0) to (100,60) give the midpoint (50,30), so a touch at (200,30) is
			// 150 away and pets it.
			Vector2 midPoint = Vector2.add(min, max);
			midPoint.scale(0.5f);
			if (Vector2.distance(midPoint, position)<200f) {
				currentFish.getFishData().getSprite().pet();
			}
		}
	}
	
	private FeedOutcome feedAt(Vector2 position) {
		FeedOutcome outcome = FeedOutcome.maxReached;
		// At 16 effects nothing is added and maxReached is returned.
		if (this.effects.size() < 16) {
			SubscriptionTier tier = context.getResourceLoader().getGame().getSubscription().getValue();
			// Without currency for the current tier, the default tier is used and addedDefault is
			// returned, but an effect is still created.
			if (!tier.hasCurrency(this.context)) {
				tier = SubscriptionTier.defaultTier();
				outcome = FeedOutcome.addedDefault;
			}
			else {
				outcome = FeedOutcome.added;
			}
			// touch point from screen space back into the scene
			GLU.gluUnProject(position.x, this.context.getMainScreenHolder().getDisplay().getHeight()-position.y, 0.2f, IdentityMatrix4.getInstance().getValues(), 0, this.getPanel().getProjMatrix().getValues(), 0, this.context.getMainScreenHolder().getDisplay().getViewport().getValues(), 0, this.screenPos, 0);

			// gluUnProject, called with an identity model matrix at window depth 0.2 and with y
			// flipped to OpenGL's bottom-left origin, wrote homogeneous values into screenPos. x
			// and y are divided by w before the navigator unprojects them at -100.
			Vector3 res = this.context.getNavigator().unproject(this.screenPos[0]/this.screenPos[3], this.screenPos[1]/this.screenPos[3], -100f);
			PairingHelper effect = new PairingHelper(this.context, this, tier, res);
			this.effects.add(effect);
		}
		return outcome;
	}

	public void setDirty(boolean b) {
		this.dirty  = b;
		// Only a true value is broadcast; clearing the flag is silent.
		if (this.dirty && this.context.hasActivityInjector()) {
			this.context.getActivityInjector().getEvents().broadcastEvent(this);
		}
	}
}
