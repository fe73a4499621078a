/*
 * Holds the in-app shop's catalogue of paid items and add-ons, plus three add-on ownership flags;
 * subclasses supply purchase, refresh, restore and availability. initialize() first fills the item
 * and add-on lists in a fixed order. It then hooks the store into the core data store and the
 * activity lifecycle. Work that touches the store goes through runOrQueue. That work runs at once
 * while the core data store's Boolean is false and is queued otherwise. PendingRunnablesTask
 * drains the queue on the main thread each time that value notifies. The flags round-trip through
 * save and load under fixed keys.
 */
package com.ralmeto.android.fishfarm2.store;

import android.content.Intent;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.StateListener;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractIapStore implements StateListener, SaveWriter, Lifecycle {
	public InjectorBase context;

	/**
	 * The lists are filled in place through getValue().add in populateItems and addFreeItem and
	 * are never replaced with setValue; the Observable and Property getters hand out this same
	 * subject.
	 */
	private ObservableSubject<List<StoreItem>> items = new ObservableSubject<List<StoreItem>>(new ArrayList<StoreItem>());
	private ObservableSubject<List<ToggleItem>> addons = new ObservableSubject<List<ToggleItem>>(
			new ArrayList<ToggleItem>());

	/**
	 * All three flags start false until load or a setter changes them; jpEnabled, exchangeEnabled
	 * and foodEnabled map to the keys IAP.JP, IAP.EX and IAP.FO.
	 */
	private ObservableSubject<Boolean> jpEnabled = new ObservableSubject<Boolean>(false);
	private ObservableSubject<Boolean> exchangeEnabled = new ObservableSubject<Boolean>(false);
	private ObservableSubject<Boolean> foodEnabled = new ObservableSubject<Boolean>(false);
	/**
	 * Starts in PurchaseState.Default; getStoreState and getPurchaseStatus both return this same
	 * subject.
	 */
	public ObservableSubject<PurchaseStatus> storeState = new ObservableSubject<PurchaseStatus>(new PurchaseStatus(
			PurchaseStatus.PurchaseState.Default));

	/**
	 * Work deferred by runOrQueue. It is package-private so PendingRunnablesTask can drain it, and
	 * every access synchronizes on the list itself.
	 */
	List<Runnable> pendingRunnables = new ArrayList<Runnable>();

	public AbstractIapStore(InjectorBase context) {
		this.context = context;
	}

	/**
	 * Collects the product id of every item, then every add-on, that has one, in list order,
	 * without looking at purchase state. An entry lacking an id, which addFreeItem treats as the
	 * free item, is left out.
	 */
	public List<String> getPurchasedIds() {
		List<String> purchasedIds = new ArrayList<String>();
		List<StoreItem> list1 = getItemsObservable().getValue();
		for (StoreItem item : list1) {
			if (item.hasProductId()) {
				purchasedIds.add(item.getProductId());
			}
		}
		List<ToggleItem> list2 = getAddonsObservable().getValue();
		for (ToggleItem item : list2) {
			if (item.hasProductId()) {
				purchasedIds.add(item.getProductId());
			}
		}
		return purchasedIds;
	}

	@Override
	public void initialize() {
		// populateItems runs first so the catalogue exists before draining and lifecycle
		// registration start; it appends without clearing, so a second initialize would list every
		// item twice.
		populateItems();
		registerListeners();
	}

	public ObservableValue<List<StoreItem>> getItemsObservable() {
		return items;
	}

	public ObservableSubject<List<StoreItem>> getItemsProperty() {
		return items;
	}

	public ObservableValue<List<ToggleItem>> getAddonsObservable() {
		return addons;
	}

	public ObservableSubject<List<ToggleItem>> getAddonsProperty() {
		return addons;
	}

	/**
	 * Searches the paid items before the add-ons, so an id found in both lists resolves to the
	 * item; returns null when neither list has it.
	 */
	protected StoreItem findItem(String productId) {
		StoreItem item = findItemById(productId);
		if (item == null) {
			item = findAddonById(productId);
		}
		return item;
	}

	public StoreItem findItemById(String productId) {
		for (StoreItem item : getItemsObservable().getValue()) {
			// hasProductId is checked first so id-less entries are skipped rather than compared;
			// the first match wins, and a null productId never matches.
			if (item.hasProductId() && item.getProductId().equals(productId)) {
				return item;
			}
		}
		return null;
	}

	public ToggleItem findAddonById(String productId) {
		for (ToggleItem item : getAddonsObservable().getValue()) {
			if (item.hasProductId() && item.getProductId().equals(productId)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void reset() {
		// Detaches every listener from the six subjects but keeps their values, so the lists and
		// flags survive a reset; each entry then resets its own state.
		this.items.clearListeners();
		this.addons.clearListeners();
		this.jpEnabled.clearListeners();
		this.exchangeEnabled.clearListeners();
		this.foodEnabled.clearListeners();
		this.storeState.clearListeners();

		List<StoreItem> values = items.getValue();
		for (StoreItem item : values) {
			item.reset();
		}
		List<ToggleItem> addonValues = addons.getValue();
		// Add-ons are reset through the StoreItem type, which ToggleItem extends.
		for (StoreItem item : addonValues) {
			item.reset();
		}
	}

	@Override
	public void suspend() {

	}

	public abstract void purchase(StoreItem item);

	@Override
	public void reload() {

	}

	/**
	 * Inserts the free item at index 0 so it leads the list, at most once: any entry without a
	 * product id counts as an existing free item and stops the insert. For example, if the offer
	 * is unavailable at startup, createFreeItem returns null and nothing is added. The delayed
	 * call can then insert the item ahead of the paid ones.
	 */
	void addFreeItem() {
		List<StoreItem> list = getItemsObservable().getValue();
		for (StoreItem item : list) {
			if (!item.hasProductId()) {
				// only add one free item
				return;
			}
		}
		FreeItem freeItem = createFreeItem();
		if (freeItem != null) {
			getItemsObservable().getValue().add(0, freeItem);
		}
	}

	protected void populateItems() {
		// Schedules a second free-item attempt with a delay of 10 * 1000 on the activity timers,
		// then tries at once; the id check in addFreeItem keeps the two calls from adding it
		// twice.
		this.context.getActivityInjector().getTimers()
				.schedule(new FreeItemTask(this, this.context), 10 * 1000);
		addFreeItem();

		// get items
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_200), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_name, 200), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_description, 200), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 200, R.drawable.iapcowry1, false,
						"flkjdsfjkldJLK/8"));
		// Each paid item fills its name and description formats with the same amount that is
		// passed as its quantity. Every item shares the inapppurchase_price string and passes
		// false where the sale copies below pass true.
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_800), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_name, 800), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_description, 800), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 800, R.drawable.iapcowry2, false,
						"GHJ67ddshB"));
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_2000), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_name, 2000), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_description, 2000), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 2000, R.drawable.iapcowry3, false,
						"/()/)gfhgjhjK"));
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_4000), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_name, 4000), this.context
						.getStateHolder().getString(R.string.inapppurchase_cowries_description, 4000), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 4000, R.drawable.iapcowry4, false,
						"78ghztGVBLPl\u00f6)"));
		getItemsObservable()
				.getValue()
				.add(new PremiumItem(context, this.context.getStateHolder().getString(R.string.iap_coin_2000), this.context
						.getStateHolder().getString(R.string.inapppurchase_coins_name, 2000), this.context
						.getStateHolder().getString(R.string.inapppurchase_coins_description, 2000), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 2000, R.drawable.iapcoin1, false,
						"HJK788989BVdsd"));
		getItemsObservable()
				.getValue()
				.add(new PremiumItem(context, this.context.getStateHolder().getString(R.string.iap_coin_8000), this.context
						.getStateHolder().getString(R.string.inapppurchase_coins_name, 8000), this.context
						.getStateHolder().getString(R.string.inapppurchase_coins_description, 8000), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 8000, R.drawable.iapcoin2, false,
						"Hj788GD\u00a7%zv"));
		getItemsObservable()
				.getValue()
				.add(new PremiumItem(context, this.context.getStateHolder().getString(R.string.iap_coin_20000), this.context
						.getStateHolder().getString(R.string.inapppurchase_coins_name, 20000), this.context
						.getStateHolder().getString(R.string.inapppurchase_coins_description, 20000), this.context
						.getStateHolder().getString(R.string.inapppurchase_price), 20000, R.drawable.iapcoin3, false,
						"LLKOP\u00dc09897zuV"));
		// Appended order after any free item: cowry packs 200, 800, 2000, 4000, coin packs 2000,
		// 8000, 20000, skill packs 2 and 5, then the seven sale copies.
		getItemsObservable()
				.getValue()
				.add(new CurrencyItem(context, this.context.getStateHolder().getString(R.string.iap_skills_2), this.context
						.getStateHolder().getString(R.string.inapppurchase_skills_name, 2), this.context.getStateHolder()
						.getString(R.string.inapppurchase_skills_description, 2), this.context.getStateHolder()
						.getString(R.string.inapppurchase_price), 2, R.drawable.iapskill1, false, "HGJ67ufHJ"));
		getItemsObservable()
				.getValue()
				.add(new CurrencyItem(context, this.context.getStateHolder().getString(R.string.iap_skills_5), this.context
						.getStateHolder().getString(R.string.inapppurchase_skills_name, 5), this.context.getStateHolder()
						.getString(R.string.inapppurchase_skills_description, 5), this.context.getStateHolder()
						.getString(R.string.inapppurchase_price), 5, R.drawable.iapskill2, false, "/()gdds4G"));

		// get addons
		getAddonsObservable()
				.getValue()
				.add(new ExchangeAddonItem(context, this.context.getStateHolder().getString(R.string.iap_addon_exchange),
						this.context.getStateHolder().getString(R.string.inapppurchase_exchange_addon_name), this.context
								.getStateHolder().getString(R.string.inapppurchase_exchange_addon_description), this.context
								.getStateHolder().getString(R.string.inapppurchase_price), "HGJhj67zuBB"));
		// Add-ons take only a name, a description and a price from resources, with no amount,
		// image or sale flag; findItem and getPurchasedIds read this list after the items.
		getAddonsObservable()
				.getValue()
				.add(new FoodItem(context, this.context.getStateHolder().getString(R.string.iap_addon_food), this.context
						.getStateHolder().getString(R.string.inapppurchase_food_addon_name), this.context.getStateHolder()
						.getString(R.string.inapppurchase_food_addon_description), this.context.getStateHolder()
						.getString(R.string.inapppurchase_price), "fghjTT%%Rr"));
		getAddonsObservable()
				.getValue()
				.add(new JellyAddonItem(context, this.context.getStateHolder().getString(R.string.iap_addon_jelly),
						this.context.getStateHolder().getString(R.string.inapppurchase_jelly_addon_name), this.context
								.getStateHolder().getString(R.string.inapppurchase_jelly_addon_description), this.context
								.getStateHolder().getString(R.string.inapppurchase_price), "HJKkj75fhI(uhg"));

		// ------ sales items
		String saleSuffix = this.context.getStateHolder().getString(R.string.inapppurchase_sale_suffix);

		// get items
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_800_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_cowries_name, 800) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_cowries_description, 800),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 800,
						R.drawable.iapcowry2sale, true, "mjkjioziug6ds"));
		// Sale copies append saleSuffix to the regular name format and keep the regular
		// description. They use the sale image variants, pass true, and read their first string
		// from an _sale resource.
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_2000_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_cowries_name, 2000) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_cowries_description, 2000),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 2000,
						R.drawable.iapcowry3sale, true, "dsan89fghQ4t"));
		getItemsObservable()
				.getValue()
				.add(new ExtraItem(context, this.context.getStateHolder().getString(R.string.iap_cowry_4000_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_cowries_name, 4000) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_cowries_description, 4000),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 4000,
						R.drawable.iapcowry4sale, true, "nhkjj87589hFGJH"));
		getItemsObservable()
				.getValue()
				.add(new PremiumItem(context, this.context.getStateHolder().getString(R.string.iap_coin_8000_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_coins_name, 8000) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_coins_description, 8000),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 8000,
						R.drawable.iapcoin2sale, true, "Jjkl8hgHZ889k"));
		getItemsObservable()
				.getValue()
				.add(new PremiumItem(context, this.context.getStateHolder().getString(R.string.iap_coin_20000_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_coins_name, 20000) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_coins_description, 20000),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 20000,
						R.drawable.iapcoin3sale, true, "hjkj//JKJHGHJz"));
		getItemsObservable()
				.getValue()
				.add(new CurrencyItem(context, this.context.getStateHolder().getString(R.string.iap_skills_2_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_skills_name, 2) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_skills_description, 2),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 2,
						R.drawable.iapskill1sale, true, "BN;;uuhVFzu"));
		getItemsObservable()
				.getValue()
				.add(new CurrencyItem(context, this.context.getStateHolder().getString(R.string.iap_skills_5_sale),
						this.context.getStateHolder().getString(R.string.inapppurchase_skills_name, 5) + saleSuffix,
						this.context.getStateHolder().getString(R.string.inapppurchase_skills_description, 5),
						this.context.getStateHolder().getString(R.string.inapppurchase_price), 5,
						R.drawable.iapskill2sale, true, "NKHJKugjhk88jG"));
	}

	/**
	 * Returns null when the session's data store reports no free offer, so addFreeItem adds
	 * nothing. Its price text comes from its own resource, not inapppurchase_price.
	 */
	protected FreeItem createFreeItem() {
		if (this.context.getActivityInjector().getCore().getSession().getDataStore().isFreeAvailable()) {
			FreeItem item = new FreeItem(context, this.context.getStateHolder().getString(R.string.inapppurchase_free_name),
					this.context.getStateHolder().getString(R.string.inapppurchase_free_description), this.context
							.getStateHolder().getString(R.string.inapppurchase_free_price));
			return item;
		}
		return null;
	}

	public ObservableValue<Boolean> getJpEnabled() {
		return jpEnabled;
	}

	public ObservableValue<Boolean> getExchangeEnabled() {
		return exchangeEnabled;
	}

	public ObservableValue<Boolean> getFoodEnabled() {
		return foodEnabled;
	}

	/**
	 * True when the player owns one of the add-ons.
	 */
	public boolean isPremium() {
		// All three flags are unboxed; || stops at the first true, so with exchange owned the
		// other two are not read.
		return getExchangeEnabled().getValue() || getFoodEnabled().getValue() || getJpEnabled().getValue();
	}

	public ObservableValue<PurchaseStatus> getStoreState() {
		return storeState;
	}

	public ObservableValue<PurchaseStatus> getPurchaseStatus() {
		return getStoreState();
	}

	public ObservableValue<List<ToggleItem>> getAddOns() {
		return getAddonsObservable();
	}

	public void restorePurchases() {
		restoreItems();
	}

	public boolean isRestoreAvailable() {
		// Reports whether a restore is running, since it returns isRestoring(), not a separate
		// availability check.
		return isRestoring();
	}

	/**
	 * load and setJellyEnabled reach the flags only through these three setters.
	 */
	public void setExchangeEnabled(boolean exchangeEnabled) {
		this.exchangeEnabled.setValue(exchangeEnabled);
	}

	public void setFoodEnabled(boolean foodEnabled) {
		this.foodEnabled.setValue(foodEnabled);
	}

	public void setJpEnabled(boolean jellyPattyEnabled) {
		this.jpEnabled.setValue(jellyPattyEnabled);
	}

	/**
	 * The popups' names: the developer menu's jelly add-on, the add-ons list's restore of the
	 * add-ons bought (a()), the get-money popup's new query of the listings (request()).
	 */
	public void setJellyEnabled(boolean jellyEnabled) {
		setJpEnabled(jellyEnabled);
	}

	public void a() {
		restoreItems();
	}

	public void request() {
		refresh();
	}

	@Override
	public void load(ValueStore store, Object... arguments) {
		// Missing keys read as false, so a store without saved flags sets all three add-ons to
		// false; the extra arguments are ignored.
		setExchangeEnabled(store.getBoolean("IAP.EX", false));
		setJpEnabled(store.getBoolean("IAP.JP", false));
		setFoodEnabled(store.getBoolean("IAP.FO", false));
	}

	/**
	 * A game state handed round by the listener hub carries the add-on flags as well.
	 */
	@Override
	public void onState(ValueStore store) {
		load(store);
	}

	@Override
	public void save(PersistentStore store, Object... arguments) {
		// Writes the same three keys that load reads; the values are unboxed, so a flag must not
		// hold null.
		store.putBoolean("IAP.EX", exchangeEnabled.getValue());
		store.putBoolean("IAP.FO", foodEnabled.getValue());
		store.putBoolean("IAP.JP", jpEnabled.getValue());
	}

	public abstract void refresh();

	public abstract boolean isAvailable();

	/**
	 * Returns true when the item has a product id and so still needs the subclass's store
	 * handling. An id-less item is activated on the spot, and false is returned.
	 */
	protected boolean processItem(StoreItem item) {
		boolean hasProductId = item.hasProductId();
		if (hasProductId == false) {
			item.onActivated();
		}
		return hasProductId;
	}

	public abstract void restoreItems();

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Runs the task at once while the core data store's Boolean is false and queues it while true.
	 * The else belongs to the inner if, so on a disposed context the task is neither run nor
	 * queued. The value is unboxed and must not be null. Example: with the value true, calls for A
	 * then B queue both, and the next drain runs A before B.
	 */
	protected void runOrQueue(Task task) {
		if (!context.isDisposed())
			if (!(Boolean)context.getActivityInjector().getCore().getCore().getDataStore().getValue())
				task.run();
			else
				synchronized (pendingRunnables) {
					pendingRunnables.add(task);
				}
	}

	/**
	 * Posts PendingRunnablesTask to the main thread, so the queue is drained there rather than on
	 * the caller's thread; the drain rechecks the data store value itself.
	 */
	protected void refreshPurchases() {
		context.getActivityInjector().getTimers().runOnMainThread(true, new PendingRunnablesTask(this, context));
	}
	
	public abstract boolean isRestoring();
	
	/**
	 * Drains once right away for work queued earlier, then again on every data store notification
	 * through refreshListener, and registers the store with the activity lifecycle.
	 */
	private void registerListeners() {
		refreshPurchases();
		context.getActivityInjector().getCore().getCore().getDataStore().addListener(refreshListener);
		context.getActivityInjector().getLifecycle().register(this);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener exists although it is
	 * declared last; reset leaves it attached, as it listens on the data store, not on the store's
	 * own subjects.
	 */
	private ChangeListener<Boolean> refreshListener = new RefreshOnChangeListener(this);
}
