/*
 * Owns the player's list of aquariums and what the tank view currently shows, and reports fish,
 * decoration, gravel and background changes to the player's placed items, progress and tank
 * events. The list lives in an ObservableSubject whose listener rebuilds sortedTanks. The
 * selection is a second observable holding a Provider: a DirectProvider for an own tank, a
 * FixedProvider for a friend's tank, a ListProvider for a teaser. initialize adds a first tank and
 * registers the edit-mode listener. load replaces the tanks from the store under T.CNT and T.SEL,
 * save writes them back, and static helpers read counts from a store without building tanks.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.DirectProvider;
import com.ralmeto.android.fishfarm2.aquarium.FixedProvider;
import com.ralmeto.android.fishfarm2.aquarium.JellyAnimal;
import com.ralmeto.android.fishfarm2.aquarium.ListProvider;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyManager;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.gift.GiftHolder;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TankManager extends AbstractFishTankSource implements SaveWriter {

	/**
	 * Tanks allowed before upgrades; getMaxTankCount adds the upgrade bonus to it, so a bonus of 2
	 * allows 6 tanks.
	 */
	private static final int START_TANK_COUNT = 4;

	/**
	 * The own tanks in insertion order; a tank's position here is the index used for T.SEL,
	 * per-tank save keys and default names, and new tanks are numbered with the list size at
	 * creation.
	 */
	ObservableSubject<List<Aquarium>> tanks;
	/**
	 * What the tank view shows: a Provider wrapping an own tank, a friend's tank or a teaser; it
	 * starts as null until a tank is added or selected.
	 */
	private ObservableSubject<Provider> selectedTankState;

	/**
	 * The last own tank chosen; friend and teaser views leave it alone so reselectTank can return
	 * to it, and save stores its index.
	 */
	private Aquarium selectedTank = null;

	/**
	 * A sorted copy of tanks, rebuilt by refreshSortedTanks through the list listener; slot moves
	 * and featured-tank publishing read from it.
	 */
	private List<Aquarium> sortedTanks = new ArrayList<Aquarium>();

	private ChangeListener<List<Aquarium>> tanksListener;
	private ChangeListener<ScreenMode> editModeListener;

	public TankManager(InjectorBase inj) {
		super(inj);
		tanks = new ObservableSubject<List<Aquarium>>(new ArrayList<Aquarium>());
		selectedTankState = new ObservableSubject<Provider>(null);
		tanksListener = new TankListChangeListener(this);
		editModeListener = new EditModeListener(this);
		// Wiring the listener here is what connects changes published on tanks to
		// refreshSortedTanks.
		tanks.setListener(tanksListener);
	}

	@Override
	public void initialize() {
		super.initialize();
		// Starts with one tank so a selection exists; load clears and replaces it when it runs.
		addTank();
		registerModeListener();
	}

	public void addTank() {
		// The new tank's number is the list size before adding, so it matches its index in the
		// list.
		Aquarium tank = new Aquarium(context, tanks.getValue().size());
		tanks.getValue().add(tank);
		// Setting the list back on the observable announces the addition, as the other list
		// changes in this class do.
		tanks.setValue(tanks.getValue());

		context.getActivityInjector().getTankEvents().broadcastTank(tank);

		// A newly added tank becomes the selection, both as the remembered own tank and as the
		// published Provider.
		selectedTank = tank;
		selectedTankState.setValue(new DirectProvider(tank));
	}

	public void setGravel(Aquarium tank, GravelItem item) {
		// Read before replacing so the old gravel can be removed and swapped out of the placed
		// items.
		GravelItem previous = tank.getPlants().getValue();

		tank.getPlants().setValue(item);
		// The new item is marked inactive once it is in the tank, and the placed-items list trades
		// the old entry for the new one.
		item.setActive(false);
		previous.remove();
		context.getActivityInjector().getGame().getPlayer().getPlacedItems().add(item);
		context.getActivityInjector().getGame().getPlayer().getPlacedItems().remove(previous);
		
		context.getActivityInjector().getTankEvents().broadcastTank(tank);
		
		context.getActivityInjector().getGame().getPlayer().getProgress().onGravelChanged();
	}

	public void setBackground(Aquarium tank, BackgroundController item) {
		// Same swap as setGravel, except the old background is refreshed rather than removed.
		BackgroundController previous = tank.getBackground().getValue();

		tank.getBackground().setValue(item);
		item.setActive(false);
		previous.refresh();
		context.getActivityInjector().getGame().getPlayer().getPlacedItems().add(item);
		context.getActivityInjector().getGame().getPlayer().getPlacedItems().remove(previous);

		context.getActivityInjector().getTankEvents().broadcastTank(tank);
		
		context.getActivityInjector().getGame().getPlayer().getProgress().onBackgroundChanged();
	}

	public void addAnimal(Aquarium tank, DecoInstance instance) {
		tank.addDecoration(instance);
		instance.reset();
		instance.spend();
		context.getActivityInjector().getGame().getPlayer().getPlacedItems().add(instance);
		context.getActivityInjector().getTankEvents().broadcastTank(tank);
		context.getActivityInjector().getGame().getPlayer().getProgress().onDecorationAdded();
	}

	public void applyPendingGift(Aquarium tank, PendingGift gift) {
		// The gift decides what it becomes for this tank; a null holder adds nothing, and either
		// the decoration or the fish may be absent.
		GiftHolder holder = gift.getGift().getHolder(tank);
		
		if(holder != null && holder.getDecoration() != null) {
			tank.addDecoration(holder.getDecoration());
		}
		
		if(holder != null && holder.getFish() != null) {
			tank.addFish(holder.getFish());
			// The splash plays only when a fish arrives, not for a decoration alone.
			context.getActivityInjector().getSound().play(SoundId.Splash);
		}
	}

	public void addFish(Aquarium tank, FishEntity entity, Runnable done, boolean select) {
		// Announces the fish's location first; the save happens later, when the scheduled
		// FishMoveTask runs on the main thread and queues a TankSaveTask.
		context.getActivityInjector().getTankEvents().broadcastFish(entity.getLocation(), true, null, false);

		context.getScheduler().runOnMainThread(true, new FishMoveTask(this, context, tank, entity, done));

		// A bought fish is no gift (FishEntity's selected flag marks gifts, which sell for nothing).
		entity.setSelected(false);

		// XP is granted for each fish added this way, whether or not select is set.
		entity.giveXp();
		// Buying pays the creature's price.
		entity.queueHunger(select);

		context.getActivityInjector().getGame().getPlayer().getPlacedItems().addFish(entity);

		// select is passed to queueHunger above and also decides the splash; the developer fill
		// helpers pass false.
		if (select) {
			context.getActivityInjector().getSound().play(SoundId.Splash);
		}
	}

	public void removeFish(Aquarium tank, FishEntity entity) {
		// All bookkeeping below runs only when tank.removeFish reports that the fish was removed.
		if (tank.removeFish(entity)) {
			// Selling credits the fish's current value.
			entity.queueWithdraw();
			entity.giveBonusCoins();

			context.getActivityInjector().getGame().getPlayer().getPlacedItems().removeFish(entity);
			// The marker and the fish count are updated by the fish's location rather than by a
			// tank broadcast.
			context.getActivityInjector().getScene().getMarkers().setMarked(entity.getLocation(), false);
			context.getActivityInjector().getTankEvents().setFishCount(entity.getLocation(), false);
			context.getActivityInjector().getGame().getPlayer().getProgress().onFishRemoved(entity);
		}
	}

	public void removeAnimal(Aquarium tank, DecoInstance instance) {
		// Like removeFish, the cleanup runs only when the decoration was in the tank.
		if (tank.removeDecoration(instance)) {
			instance.clearSprite();
			context.getActivityInjector().getGame().getPlayer().getPlacedItems().remove(instance);
			context.getActivityInjector().getTankEvents().broadcastTank(tank);
			context.getActivityInjector().getGame().getPlayer().getProgress().onDecorationRemoved();
		}
	}

	public ObservableValue<List<Aquarium>> getTanksObservable() {
		return tanks;
	}

	public List<Aquarium> getSortedTanks() {
		return sortedTanks;
	}

	@Override
	public ObservableBase<Provider> getTankItems() {
		return selectedTankState;
	}

	public ObservableBase<Provider> getSelectedTankObservable() {
		return getTankItems();
	}

	public ObservableValue<Provider> selectedTankObservable() {
		return selectedTankState;
	}

	// The names the rest of the game reaches the tank list and the selection by.

	public ObservableValue<Provider> getSelected() {
		return selectedTankState;
	}

	public ObservableValue<Provider> getCurrentAquarium() {
		return selectedTankState;
	}

	public ObservableValue<List<Aquarium>> getList() {
		return tanks;
	}

	public ObservableValue<List<Aquarium>> getTanks() {
		return tanks;
	}

	public ObservableValue<List<Aquarium>> getSlots() {
		return tanks;
	}

	/**
	 * The tank list under the renderer's name.
	 */
	public ObservableValue<List<Aquarium>> f() {
		return tanks;
	}

	/**
	 * The tank list's names: a(tank) shows the chosen tank, j() goes back to the own tank after a
	 * friend's, o() asks for the published states of the own tanks (the publish list opened).
	 */
	public void a(Aquarium tank) {
		selectTank(tank);
	}

	public void j() {
		reselectTank();
	}

	public void o() {
		context.getActivityInjector().getTankSaver().pollRefresh();
	}

	/**
	 * The edit HUD's sell button, after the sale is confirmed: the decoration leaves the tank and
	 * its price is credited.
	 */
	public void place(Aquarium tank, DecoInstance instance) {
		// removeAnimal runs first, so the decoration is out of the tank and placed items before
		// earn is called.
		removeAnimal(tank, instance);
		instance.earn();
	}

	public TankManager getCurrent() {
		return this;
	}

	/**
	 * The selected tank's Provider.
	 */
	public Provider getProvider() {
		return selectedTankState.getValue();
	}

	public Provider getValue() {
		return getProvider();
	}

	/**
	 * A tank that has just joined the list gets its view on the farm screen, and counts for the
	 * aquarist achievement.
	 */
	public void add(Aquarium tank) {
		context.getActivityInjector().getTankViews().add(tank);
		context.getActivityInjector().getGame().getPlayer().getStatistics().onTrophyEarned(tank);
	}

	/**
	 * The jelly add-on's teaser tank shows; the popups hide while it does, as for a friend's tank.
	 */
	public void add(JellyAnimal jelly) {
		showTankDetails(jelly);
		context.getActivityInjector().getSaveData().hideTemporarily();
	}

	/**
	 * The tanks can be used while the farm screen does not lock them.
	 */
	public boolean isUnlocked() {
		return !isLocked();
	}

	/**
	 * There is room for one more tank.
	 */
	public boolean isAvailable() {
		return hasRoomForTank();
	}

	public void selectTank(Aquarium tank) {
		// Tanks not in the list are ignored; the view kind is switched back to normal before the
		// new Provider is published.
		if (tanks.getValue().contains(tank)) {
			context.getActivityInjector().getGame().getState().getViewKind().setValue(FishKind.normal);
			selectedTankState.setValue(new DirectProvider(tank));
			selectedTank = tank;
		}
	}

	public void showFriendTank(FriendTankLoader item) {
		context.getActivityInjector().getGame().getState().getPanelVisibility().setValue(PanelVisibility.show);
		context.getActivityInjector().getGame().getState().getVisibility().setValue(VisibilityState.show);
		context.getActivityInjector().getGame().getState().getViewKind().setValue(FishKind.friend);
		// selectedTank is left as it was so reselectTank can return to the own tank afterwards.
		selectedTankState.setValue(new FixedProvider(item));
	}

	public void showTankDetails(JellyAnimal jelly) {
		context.getActivityInjector().getGame().getState().getPanelVisibility().setValue(PanelVisibility.show);
		context.getActivityInjector().getGame().getState().getVisibility().setValue(VisibilityState.show);
		context.getActivityInjector().getGame().getState().getViewKind().setValue(FishKind.teaser);
		selectedTankState.setValue(new ListProvider(jelly));
		
		// The teaser for the jelly's kind is shown after the selection has switched to it.
		context.getActivityInjector().getTeasers().show(jelly.getKind());
	}

	public void reselectTank() {
		// Does nothing until an own tank has been added or selected.
		if (selectedTank != null) {
			context.getActivityInjector().getGame().getState().getViewKind().setValue(FishKind.normal);
			selectedTankState.setValue(new DirectProvider(selectedTank));
		}
	}

	public void buyTank() {
		CurrencyManager currency = context.getActivityInjector().getGame().getPlayer().getCurrency();
		// The price depends on how many tanks exist now; see getNextTankCost.
		CurrencyAmount cost = getNextTankCost();

		if (!currency.canAfford(cost)) {
			context.getActivityInjector().getDialogs().showNotEnoughMoney();
		} else {
			// The BuyFishTask, built with the currency and cost, is handed to the dialog as its
			// buy action.
			context.getActivityInjector().getDialogs().showBuyTank(cost, new BuyFishTask(this, context, currency, cost), null, null, ScreenType.selectTank);
		}
	}

	public void changeWaterType(Aquarium tank) {
		// The target is the opposite of the current type; switching to fresh water first needs the
		// freshwater upgrade.
		WaterType newType = tank.getWaterType().getValue().opposite();

		if (newType == WaterType.fresh && !context.getResourceLoader().getPlayer().getUpgrades().hasFreshwater()) {
			context.getActivityInjector().getDialogs().showFreshWaterLocked();
			return;
		}

		// The stored type changes only if the tank accepts it; otherwise an error dialog names the
		// rejected type and the observable keeps the old one.
		if (tank.applyWaterType(newType)) {
			tank.getWaterType().setValue(newType);
			context.getActivityInjector().getDialogs().showWaterTypeChanged(newType);
			context.getActivityInjector().getSound().play(SoundId.Watertype);
		} else {
			context.getActivityInjector().getDialogs().showWaterTypeError(newType);
		}
	}

	public void buyTankUpgrade(Aquarium tank) {
		// Only compact tanks can be upgraded; the price comes from the current size, and a
		// PlaceFishTask is the dialog's action.
		if (tank.getSize().getValue().isCompact()) {
			CurrencyAmount cost = tank.getSize().getValue().getTankModel();
			context.getActivityInjector().getDialogs().showUpgrade(cost, new PlaceFishTask(this, context, cost, tank), null, null, ScreenType.selectTank);
		}
	}

	public boolean hasRoomForTank() {
		// Example: with a tank bonus of 1 the maximum is 5, so 4 tanks leave room and 5 do not.
		return tanks.getValue().size() < getMaxTankCount();
	}

	private int getMaxTankCount() {
		return context.getResourceLoader().getPlayer().getUpgrades().getTankBonus() + START_TANK_COUNT;
	}

	public void moveFishBetweenTanks(Aquarium tank1, Aquarium tank2, FishEntity fish) {
		// If the target refuses the fish it goes back into the source tank; no tank event is
		// broadcast either way.
		if (tank1.removeFish(fish)) {
			// put the fish back if the target tank does not take it
			if (!tank2.addFish(fish)) {
				tank1.addFish(fish);
			}
		}
	}

	public void moveAnimalBetweenTanks(Aquarium tank1, Aquarium tank2, DecoInstance instance) {
		// Tank events are broadcast for both tanks only when the move succeeds.
		if (tank1.removeDecoration(instance)) {
			// put the decoration back if the target tank does not take it
			if (!tank2.addDecoration(instance)) {
				tank1.addDecoration(instance);
			} else {
				context.getActivityInjector().getTankEvents().broadcastTank(tank2);
				context.getActivityInjector().getTankEvents().broadcastTank(tank1);
			}
		}
	}

	public CurrencyAmount getNextTankCost() {

		CurrencyAmount cost =  null;

		// Priced by the current number of tanks: 0 or 1 tanks cost 100 coins for the next, then
		// cowries rising from 10 at 2 tanks to 650 at 19. Beyond that the price is the count times
		// 100 cowries, so 20 tanks make the next one cost 2000.
		switch(tanks.getValue().size()) {
			case 0:
			case 1:
				cost = new CoinAmount(100);
				break;
			case 2:
				cost = new CowryAmount(10);
				break;			
			case 3:
				cost = new CowryAmount(20);
				break;
			case 4:
				cost = new CowryAmount(30);
				break;
			case 5:
				cost = new CowryAmount(40);
				break;
			case 6:
				cost = new CowryAmount(50);
				break;
			case 7:
				cost = new CowryAmount(60);
				break;
			case 8:
				cost = new CowryAmount(100);
				break;
			case 9:
				cost = new CowryAmount(150);
				break;
			case 10:
				cost = new CowryAmount(200);
				break;
			case 11:
				cost = new CowryAmount(250);
				break;
			case 12:
				cost = new CowryAmount(300);
				break;
			case 13:
				cost = new CowryAmount(350);
				break;
			case 14:
				cost = new CowryAmount(400);
				break;
			case 15:
				cost = new CowryAmount(450);
				break;
			case 16:
				cost = new CowryAmount(500);
				break;
			case 17:
				cost = new CowryAmount(550);
				break;
			case 18:
				cost = new CowryAmount(600);
				break;
			case 19:
				cost = new CowryAmount(650);
				break;
			default:
				cost = new CowryAmount(tanks.getValue().size() * 100);
				break;
		}

		return cost;
	}

	@Override
	public void suspend() {
		super.suspend();
		// Drops the listeners on both observables, then clears the contents of each tank.
		tanks.clearListeners();
		selectedTankState.clearListeners();

		for (Aquarium tank : tanks.getValue()) {
			tank.clearAll();
		}
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void reload() {
		super.reload();
	}

	@Override
	public void load(ValueStore store, Object... params) {
		// A null store gives a count of 0, which leads to adding a single fresh tank.
		int count = getTankCountFrom(store);

		// Old tanks are cleared before they are dropped from the list.
		for (int i = 0; i < tanks.getValue().size(); i++) {
			tanks.getValue().get(i).clearAll();
		}

		tanks.getValue().clear();

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// Each tank is numbered and loaded by its index, the same index save used for it.
				Aquarium tank = new Aquarium(context, i);
				tanks.getValue().add(tank);
				tank.load(store, i);
			}

			// Published once after all tanks have loaded, so the sorted copy is rebuilt from the
			// whole set.
			tanks.setValue(tanks.getValue());

			int lastTank = store.getInt("T.SEL", 0);

			// the stored selection may point past the loaded tanks
			if (lastTank >= tanks.getValue().size()) {
				lastTank = tanks.getValue().size() - 1;
			}

			// Example: with three tanks and a stored T.SEL of 5 the clamp gives 2, so the third
			// tank is selected through selectTank.
			selectTank(tanks.getValue().get(lastTank));
		} else {
			addTank();
		}
	}

	@Override
	public void save(PersistentStore store, Object... params) {
		// A selected tank missing from the list, or no selection at all, is saved as index 0.
		int selectedIndex = tanks.getValue().indexOf(selectedTank);
		store.putInt("T.SEL", selectedIndex == -1 ? 0 : selectedIndex);

		store.putInt("T.CNT", tanks.getValue().size());

		for (int i = 0; i < tanks.getValue().size(); i++) {
			// Each tank writes its own data keyed by its list index, matching the loop in load.
			tanks.getValue().get(i).save(store, i);
		}
	}

	public void saveTank(Aquarium tank) {
		// The tank's list index is passed to the saver as its slot.
		context.getActivityInjector().getTankSaver().save(tank, getTanksObservable().getValue().indexOf(tank));
	}

	public void saveFeaturedTanks() {
		// Nothing is published unless the friends service's canAfford(true) check passes.
		if (context.getActivityInjector().getFriends().canAfford(true)) {
			ItemInfo defaultInfo = context.getActivityInjector().getFriends().getOwnInfo();
			List<FriendList> friends = context.getActivityInjector().getFriends().getFriends().getValue();
			// The first two friends are paired with the first two slots, falling back to the
			// player's own info.
			ItemInfo friendA = friends.size() > 0 ? friends.get(0) : defaultInfo;
			ItemInfo friendB = friends.size() > 1 ? friends.get(1) : defaultInfo;

			List<Aquarium> list = getSortedTanks();

			// The three published slots take the first three sorted tanks, repeating the first
			// when fewer exist. For example, two tanks and one friend give slot 0 tankA with that
			// friend, slot 1 tankB with own info and slot 2 tankA again with own info.
			Aquarium tankA = list.get(0);
			Aquarium tankB = list.size() > 1 ? list.get(1) : tankA;
			Aquarium tankC = list.size() > 2 ? list.get(2) : tankA;

			context.getActivityInjector().getTankSaver().save(tankA, 0, friendA);
			context.getActivityInjector().getTankSaver().save(tankB, 1, friendB);
			context.getActivityInjector().getTankSaver().save(tankC, 2, defaultInfo);
		}
	}

	public void flushSavedTanks() {
		context.getActivityInjector().getTankSaver().flush();
	}

	private Aquarium getTankAtIndex(int index) {
		// Returns null past the end instead of throwing; callers pass slot-1 or slot+1 only after
		// canMoveLeft or canMoveRight has passed.
		if (index >= sortedTanks.size()) {
			return null;
		} else {
			return sortedTanks.get(index);
		}
	}

	public boolean canMoveLeft(Aquarium tank) {
		// Movement is by the tank's slot number, not its position in the tanks list.
		return tanks.getValue().contains(tank) && tank.getSlot() > 0;
	}

	public boolean canMoveRight(Aquarium tank) {
		return tanks.getValue().contains(tank) && tank.getSlot() < tanks.getValue().size() - 1;
	}

	public void moveLeft(Aquarium tank) {
		if (canMoveLeft(tank)) {
			// The neighbour is whichever tank sits at that position in sortedTanks; the two then
			// trade slots, so a tank in slot 2 takes slot 1 and the neighbour takes slot 2.
			Aquarium neighbour = getTankAtIndex(tank.getSlot() - 1);

			if (neighbour != null) {
				tank.previousSlot();
				neighbour.nextSlot();
				// Re-publishing the list lets the listener re-sort with the traded slots.
				tanks.setValue(tanks.getValue());
			}

		}
	}

	public void moveRight(Aquarium tank) {
		if (canMoveRight(tank)) {
			Aquarium neighbour = getTankAtIndex(tank.getSlot() + 1);

			if (neighbour != null) {
				tank.nextSlot();
				neighbour.previousSlot();
				tanks.setValue(tanks.getValue());
			}
		}
	}

	final void refreshSortedTanks() {
		// Copies the list, then sorts the copy with FishOrderComparator; the order inside tanks is
		// not touched.
		sortedTanks.clear();
		sortedTanks.addAll(tanks.getValue());
		Collections.sort(sortedTanks, new FishOrderComparator(this));
	}

	// The developer menu's names for the actions below: each runs its action once.

	public void populateTanks() {
		fillTanksRandomly();
	}

	public void publishTanks() {
		saveFeaturedTanks();
	}

	public void toggleAutoPurchase() {
		fillTanksWithAffordableFish();
	}

	public void toggleAutoSell() {
		removeAdultFish();
	}

	public void toggleAutoFeed() {
		attachPremiumPairings();
	}

	public void toggleAutoBuyTanks() {
		addAllTanks();
	}

	public void toggleAutoIncreaseTanks() {
		makeAllTanksLarge();
	}

	public void fillTanksWithAffordableFish() {
		List<Fish> possibleFishes = context.getFishCatalog().getFishes();

		for (Aquarium tank : getTanksObservable().getValue()) {
			int missing = tank.getSize().getValue().getCapacity(context, true) - tank.getFishes().getValue().size();

			// One pass per missing place. Each pass scans the catalog from the last entry
			// backwards and adds the first fish that the player's level allows, the tank can
			// display, fits and can be afforded. For example, capacity 8 with 5 fish gives 3
			// passes, each adding at most one fish.
			for (int i = 0; i < missing; i++) {
				for (int f = possibleFishes.size() - 1; f >= 0; f--) {
					Fish fish = possibleFishes.get(f);

					if (fish.getMinLevel() <= context.getActivityInjector().getGame().getPlayer().getLevel().getValue().decode() && fish.canDisplay(tank)
							&& !tank.isFishFull() && context.getActivityInjector().getGame().getPlayer().getCurrency().canAfford(fish.getPrice())) {
						addFish(tank, fish.createFish(tank, LifeStage.hatched), null, false);
						break;
					}
				}
			}
		}
	}

	public void removeAdultFish() {
		for (Aquarium tank : getTanksObservable().getValue()) {
			// Adult fish are gathered first so the tank's fish list is not changed while it is
			// being iterated.
			ArrayList<FishEntity> fishToRemove = new ArrayList<FishEntity>();

			for (FishEntity entity : tank.getFishes().getValue()) {
				if (entity.getFishData().getStage() == LifeStage.adult) {
					fishToRemove.add(entity);
				}
			}

			for (FishEntity entity : fishToRemove) {
				removeFish(tank, entity);
			}
		}
	}

	public void attachPremiumPairings() {
		for (Aquarium tank : getTanksObservable().getValue()) {
			for (FishEntity entity : tank.getFishes().getValue()) {
				if (entity.getFishData().isJelly()) {
					// Each jelly gets its own helper, refreshed before it is attached to the
					// fish's data.
					PairingHelper helper = new PairingHelper(context, tank, SubscriptionTier.premium2, new Vector3());
					helper.refresh();
					entity.getFishData().setPairing(helper);
				}
			}
		}
	}

	public void addAllTanks() {
		// Adds tanks until the upgrade-based maximum is reached; unlike addTank, the selection is
		// left alone and the list is published once at the end.
		while (hasRoomForTank()) {
			Aquarium tank = new Aquarium(context, tanks.getValue().size());
			tanks.getValue().add(tank);
			context.getActivityInjector().getTankEvents().broadcastTank(tank);
		}

		tanks.setValue(tanks.getValue());
	}

	public void makeAllTanksLarge() {
		for (Aquarium tank : getTanksObservable().getValue()) {
			// Sets the size directly with no cost or dialog, unlike buyTankUpgrade.
			tank.getSize().setValue(TankSize.large);
		}
	}

	public void fillTanksRandomly() {
		List<Fish> possibleFishes = context.getFishCatalog().getFishes();
		List<Decoration> possibleDecos = context.getDecorationCatalog().getDecorations();

		for (Aquarium tank : getTanksObservable().getValue()) {
			// Picks catalog entries at random and charges each accepted price through spend before
			// adding it, until the fish count reaches capacity; decorations are then added the
			// same way until the tank reports it is full.
			int fishCount = tank.getFishes().getValue().size();

			while (tank.getSize().getValue().getCapacity(context, true) > fishCount) {
				Fish f = possibleFishes.get(context.getRandom().nextInt(possibleFishes.size()));

				if (f.getMinLevel() <= context.getActivityInjector().getGame().getPlayer().getLevel().getValue().decode() && !f.canDisplay(tank)) {
					context.getActivityInjector().getGame().getPlayer().getCurrency().spend(f.getPrice(), false);
					addFish(tank, f.createFish(tank, LifeStage.hatched), null, false);
					fishCount++;
				}
			}

			while (!tank.isDecorationFull()) {
				Decoration deco = possibleDecos.get(context.getRandom().nextInt(possibleDecos.size()));

				if (deco.getMinLevel() <= context.getActivityInjector().getGame().getPlayer().getLevel().getValue().decode() && !deco.canDisplay(tank)) {
					context.getActivityInjector().getGame().getPlayer().getCurrency().spend(deco.getPrice(), false);
					addAnimal(tank, new DecoInstance(context, tank, deco));
				}
			}
		}
	}

	@Override
	public String soundNameFor(Aquarium tank) {
		String tankName = super.soundNameFor(tank);

		// Falls back only when the base class gives no name: own tanks use their list index, so
		// the third tank becomes sm_tank2, and other tanks get one fixed name.
		if (tankName == null || tankName.length() == 0) {
			if (tank.getOwnership() == Ownership.own) {
				tankName = "sm_tank" + tanks.getValue().indexOf(tank);
			} else {
				tankName = "sm_unknown";
			}
		}

		return tankName;
	}

	@Override
	public String tankNameFor(Aquarium tank) {
		String tankName = super.tankNameFor(tank);

		// Same fallback as soundNameFor without the sm_ prefix, so the first own tank becomes
		// tank0.
		if (tankName == null || tankName.length() == 0) {
			if (tank.getOwnership() == Ownership.own) {
				tankName = "tank" + tanks.getValue().indexOf(tank);
			} else {
				tankName = "tank_unknown";
			}
		}

		return tankName;
	}

	private void registerModeListener() {
		// Called from initialize after the first tank is added, so the listener finds a selection
		// to reset.
		context.getActivityInjector().getGame().getState().getEditMode().addObserver(editModeListener);
	}

	@Override
	public boolean isLocked() {
		// Locked only when all three hold: the screen mode can open, the view is the fish farm and
		// the panel is showing.
		return context.getActivityInjector().getGame().getState().getScreenMode().getValue().canOpen(context)
				&& context.getActivityInjector().getGame().getState().getView().getValue().isFishFarm()
				&& context.getActivityInjector().getGame().getState().getPanel().getValue().isShowing();
	}

	public static int getTankCountFrom(ValueStore store) {
		// A null store counts as 0 tanks.
		return store != null ? store.getInt("T.CNT", 0) : 0;
	}

	public int getTotalFishCount() {
		int total = 0;

		for (Aquarium aq : getTanksObservable().getValue()) {
			total += aq.getFishes().getValue().size();
		}

		return total;
	}

	public int getTotalAnimalCount() {
		int total = 0;

		for (Aquarium aq : getTanksObservable().getValue()) {
			// Adds up the sizes of each tank's getFood list.
			total += aq.getFood().getValue().size();
		}

		return total;
	}

	public static int getTotalFishValue(PersistentStore store, InjectorBase injector) {
		// Sums per-tank counts read straight from the store under the saved T.CNT, without
		// building Aquarium objects.
		int tankCount = getTankCountFrom(store);
		int count = 0;

		for (int i = 0; i < tankCount; i++) {
			count += Aquarium.readFishCount(injector, i, store);
		}

		return count;
	}

	public static int getTotalAnimalValue(PersistentStore store, InjectorBase injector) {
		// Same as getTotalFishValue, but reads each tank's food count.
		int tankCount = getTankCountFrom(store);
		int count = 0;

		for (int i = 0; i < tankCount; i++) {
			count += Aquarium.readFoodCount(injector, i, store);
		}

		return count;
	}
}
