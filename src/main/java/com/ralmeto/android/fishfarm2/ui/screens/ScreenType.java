/*
 * Lists the game's popup screens and keeps one LRU cache of popup views, shared by all constants.
 * open reuses a cached view for its type or builds one with createScreen, and removes a reused
 * view from the cache. cacheScreen puts a visible view back. The cache is created on first use,
 * with its capacity taken from the popup cache setting, and it registers a ScreenCacheListener so
 * later changes to the setting resize it. disposeAll clears the cache, unregisters the listener
 * and drops the cache, so the next use rebuilds both.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.cache.LruCache;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.popup2.EditCreaturesPopup;
import com.ralmeto.android.fishfarm2.ui.popup.AchievementsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.AddonsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.AdvancedSettingsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.BreedPopup;
import com.ralmeto.android.fishfarm2.ui.popup.CollectionPopup;
import com.ralmeto.android.fishfarm2.ui.popup.CreaturePopup;
import com.ralmeto.android.fishfarm2.ui.popup.DeveloperPopup;
import com.ralmeto.android.fishfarm2.ui.popup.FriendsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.GetMoneyPopup;
import com.ralmeto.android.fishfarm2.ui.popup.GiftablePopup;
import com.ralmeto.android.fishfarm2.ui.popup.GiftsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.HelpPopup;
import com.ralmeto.android.fishfarm2.ui.popup.MainMenuPopup;
import com.ralmeto.android.fishfarm2.ui.popup.SettingsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.ShopPopup;
import com.ralmeto.android.fishfarm2.ui.popup.SkillsPopup;
import com.ralmeto.android.fishfarm2.ui.popup.TankSelectPopup;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public enum ScreenType {

	mainmenu,
	selectTank,

	editcreature,
	settings,
	help,
	shop,
	achievements,
	collections,
	breed,
	selectCreature,
	friends,
	gifts,
	getMoney,
	skills,
	helpGlobal,
	addons,
	developerMenu,
	giftable,
	advancedSettings;


	///////screen cache
	static LruCache<ScreenType, PopupView<? extends EmptyItem>> screenCache;
	/**
	 * One listener instance serves both add and remove, so removeListener receives the same object
	 * that was added.
	 */
	private static ChangeListener<SelectorValue> cacheCallback;

	/**
	 * Passed to the LruCache constructor with the capacity; editcreature is the only type listed.
	 */
	public static List<ScreenType> ITEMSTOLEAVEINCACHE = Arrays.asList(editcreature) ;

	/**
	 * Creates the cache lazily, with its capacity taken from the CacheSize value of the
	 * gfxPopupCache setting. The listener is registered only together with a new cache, so
	 * repeated calls add no duplicate listeners.
	 */
	private static LruCache<ScreenType, PopupView<? extends EmptyItem>> getScreenCache(InjectorBase injector)
	{
		if (screenCache == null) {
			screenCache = new LruCache<ScreenType, PopupView<? extends EmptyItem>>(((CacheSize)injector.getResourceLoader().getCore().getSettings().getSetting(SettingItem.gfxPopupCache).getValue()).getSizeLevel(), null,ITEMSTOLEAVEINCACHE);
			addCacheCallback(injector);
		}
		return screenCache;
	}

	/**
	 * If no listener is stored, getCacheCallback creates a fresh one here just so it can be
	 * removed.
	 */
	private static void removeCacheCallback(InjectorBase injector)
	{
		injector.getResourceLoader().getCore().getSettings().getSetting(SettingItem.gfxPopupCache).removeListener(getCacheCallback(injector));
		// Clearing the field makes the next cache creation register a new listener bound to that
		// call's injector.
		cacheCallback = null;
	}

	private static void addCacheCallback(InjectorBase injector)
	{
		injector.getResourceLoader().getCore().getSettings().getSetting(SettingItem.gfxPopupCache).addListener(getCacheCallback(injector));
	}


	/**
	 * The listener keeps the injector of the call that created it; other callers' injectors are
	 * ignored until the field is cleared.
	 */
	private static ChangeListener<SelectorValue> getCacheCallback(InjectorBase injector)
	{
		if(cacheCallback == null)
		{
			cacheCallback = new ScreenCacheListener(injector);
		}
		return cacheCallback;
	}



	///// open api
	public PopupView<? extends EmptyItem> open(InjectorBase injector,EmptyItem params)
	{
		PopupView<? extends EmptyItem> result = getScreenCache(injector).get(this);
		if(result == null)
		{
			result = createScreen(injector);
		}else{
			// A reused view leaves the cache; cacheScreen must put it back before a later open can
			// reuse it.
			getScreenCache(injector).remove(this);
		}
		// Both new and reused views get the parameters before onDismissed is called on them.
		result.setParametersUnsafe(params);
		result.onDismissed();
		return result;
	}



	/**
	 * True only while a view of this type sits in the cache, after cacheScreen stored it and
	 * before open took it out.
	 */
	public boolean isOpen(InjectorBase injector) {
		return getScreenCache(injector).get(this) != null;
	}



	public void cacheScreen(InjectorBase injector, PopupView<? extends EmptyItem> p)
	{
		// Views that are not visible are skipped, and the key is the view's own type rather than
		// this constant.
		if(p.isVisible())
			getScreenCache(injector).put(p.getType(), p);

	}


	/**
	 * Maps each constant to a new popup built on the injector's context. The switch names every
	 * constant, so default is reached only if a constant is added without a case.
	 */
	private PopupView<? extends EmptyItem> createScreen(InjectorBase injector)
	{
		PopupView<? extends EmptyItem> result;

		switch(this)
		{
		case selectTank:
			result = new TankSelectPopup(injector.getContext());
			break;
		case mainmenu:
			result = new MainMenuPopup(injector.getContext());
			break;
		case editcreature:
			result = new EditCreaturesPopup(injector.getContext());
			break;
		case settings:
			result = new SettingsPopup(injector.getContext());
			break;
		case help:
			// Written with its full name because the simple name HelpPopup is imported from the
			// ui.popup package, which helpGlobal uses.
			result = new com.ralmeto.android.fishfarm2.ui.popup2.HelpPopup(injector.getContext());
			break;
		case shop:
			result = new ShopPopup(injector.getContext());
			break;
		case achievements:
			result = new AchievementsPopup(injector.getContext());
			break;
		case collections:
			result = new CollectionPopup(injector.getContext());
			break;
		case breed:
			result = new BreedPopup(injector.getContext());
			break;
		case selectCreature:
			result = new CreaturePopup(injector.getContext());
			break;
		case friends:
			result = new FriendsPopup(injector.getContext());
			break;
		case gifts:
			result = new GiftsPopup(injector.getContext());
			break;
		case getMoney:
			result = new GetMoneyPopup(injector.getContext());
			break;
		case skills:
			result = new SkillsPopup(injector.getContext());
			break;
		case helpGlobal:
			result = new HelpPopup(injector.getContext());
			break;
		case addons:
			result = new AddonsPopup(injector.getContext());
			break;
		case developerMenu:
			result = new DeveloperPopup(injector.getContext());
			break;
		case giftable:
			result = new GiftablePopup(injector.getContext());
			break;
		case advancedSettings:
			result = new AdvancedSettingsPopup(injector.getContext());
			break;
		default:
			result = new TankSelectPopup(injector.getContext());
		}

		// Set after construction; cacheScreen later keys the cache by the type stored here.
		result.setInjector(injector);
		result.setType(this);

		return result;
	}


	/**
	 * Builds the default parameter item for this screen type. Twelve of the nineteen types share
	 * EmptyItem.getInstance(), and the rest get a new item of their own.
	 */
	public EmptyItem createParams(InjectorBase injector)
	{
		EmptyItem result;

		switch(this)
		{
		case selectTank:
			result = EmptyItem.getInstance();
		break;
		case mainmenu:
			result = EmptyItem.getInstance();
		break;
		case editcreature:
		{
			// Each call builds a new aquarium and an adult creature from achievements item 0, so
			// the editor never shares them with another call.
			Aquarium a = new Aquarium(injector, 0);
			Fish baseFish = injector.getAchievements().getItem(0);
			FishEntity t = baseFish.createGenome(a, LifeStage.adult);
			result = new CreatureViewModel(a,t);
		}
		break;
		case settings:
			result = EmptyItem.getInstance();
		break;
		case help:
			result = new HelpPageItem(HelpPage.achievements);
		break;
		case shop:
			result = new ProgressState();
		break;
		case achievements:
			result = EmptyItem.getInstance();
		break;
		case collections:
			result = EmptyItem.getInstance();
		break;
		case breed:
			result = new CreatureSelection(null);
		break;
		case selectCreature:
			result = new SelectionConfig(BreedAction.breed, EnumSet.noneOf(FishKind.class));
		break;
		case friends:
			result =  EmptyItem.getInstance();
		break;
		case gifts:
			result = EmptyItem.getInstance();
		break;
		case getMoney:
			result = new StoreOffer(false);
		break;
		case skills:
			result =  EmptyItem.getInstance();
		break;
		case helpGlobal:
			result =  EmptyItem.getInstance();
		break;
		case addons:
			result =  EmptyItem.getInstance();
		break;
		case developerMenu:
			result =  EmptyItem.getInstance();
		break;
		case giftable:
			result =  new ConfirmDialog();
		break;
		case advancedSettings:
			result =  EmptyItem.getInstance();
		break;
		default:
			result = EmptyItem.getInstance();
		}

		return result;
	}








	private void init(InjectorBase injector)
	{
	}

	private void release()
	{
	}



	public static void initAll(InjectorBase injector)
	{
		for (ScreenType s : ScreenType.values()  ) {
			s.init(injector);
		}
	}

	/**
	 * Releases each type, then clears the cache if one exists. The listener is removed before the
	 * field is nulled, so the next getScreenCache starts with a new cache and a new listener.
	 */
	public static void disposeAll(InjectorBase injector)
	{
		for (ScreenType s : ScreenType.values()  ) {
			s.release();
		}
		if(screenCache!= null)
			screenCache.clear();
		// Runs even when the cache was never created; in that case a listener is created only to
		// be removed.
		removeCacheCallback(injector);
		screenCache = null;
	}


}
