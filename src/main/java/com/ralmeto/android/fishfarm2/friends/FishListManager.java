/*
 * Keeps the friends as an observable list plus a map by key, both filled by a subclass through
 * addFish during populate, which runs inside the constructor. Lookups go through findFish, and the
 * getter aliases lead to getItems, createInfo or tryLoad. Saving, clearing and state fetches go to
 * the tank store reached through the injector, refresh goes to the friend manager, and a pending
 * message is held until flushPendingName shows it once.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FishListManager implements Lifecycle
{
	public FishListManager(InjectorBase context)
	{
		this.host = context;
		// populate runs before any subclass constructor body or field initializer, so it can rely
		// only on the fields declared here, which are already set.
		populate();
	}

	/**
	 * The list object itself is kept: items are added and removed in place, and clearFish
	 * publishes it by passing it back to setValue.
	 */
	protected ObservableSubject<List<FriendList>> fishList = new ObservableSubject<List<FriendList>>(new ArrayList<FriendList>());
	protected Map<String, FriendList> fishByName = new HashMap<String, FriendList>();
	protected InjectorBase host;
	
	public ObservableValue<List<FriendList>> getItems()
	{
		return fishList;
	}
	
	public FriendList findFish(String name)
	{
		// The map result is overridden below whenever the name equals the house friend id, even if
		// that key is in the map.
		FriendList result = fishByName.get(name);
		
		// The special friend id maps to the remote friend; unknown names fall back to the local player.
		if (UiTextFormatter.houseFriendIdText(host).equals(name)) result = FriendList.forRemoteFriend(host);
		else if (result == null) result = FriendList.forLocalPlayer(host);
		
		return result;
	}
	
	public FriendList findFriend(String key)
	{
		return findFish(key);
	}

	public FriendList forId(String key)
	{
		return findFish(key);
	}

	public ObservableValue<List<FriendList>> getFriendsList()
	{
		return getItems();
	}

	public ObservableValue<List<FriendList>> getFriendLists()
	{
		return getItems();
	}

	public ObservableValue<List<FriendList>> getFriends()
	{
		return getItems();
	}

	/**
	 * The player's own account, under which own tanks and gifts are sent.
	 */
	public ItemInfo getOwnInfo()
	{
		return createInfo();
	}

	public ItemInfo getCurrentItem()
	{
		return createInfo();
	}

	public ItemInfo getSelectedItem()
	{
		return createInfo();
	}

	/**
	 * True when the account can be used (signed in); with prompt set, asks to sign in otherwise.
	 */
	public boolean canAfford(boolean prompt)
	{
		return tryLoad(prompt);
	}

	/**
	 * The same check, under the name the initial gifts use.
	 */
	public boolean checkDevMode(boolean prompt)
	{
		return tryLoad(prompt);
	}

	@Override
	public void initialize()
	{
		
	}
	
	abstract protected void populate();

	abstract public ItemInfo createInfo();
	
	abstract public boolean tryLoad(boolean checkSdCard);
	
	protected void addFish(FriendList fish)
	{
		// Only the list and map change here; setValue is not called. A repeated key replaces the
		// map entry but leaves both items in the list.
		fishList.getValue().add(fish);
		
		fishByName.put(fish.getKey(), fish);
	}

	@Override
	public void reset()
	{
		// Listeners are dropped before the caches are cleared; the list and its items stay.
		fishList.clearListeners();
		for (final FriendList fish : fishList.getValue()) fish.clearCaches();
	}

	@Override
	public void suspend()
	{
	}
	
	@Override
	public void reload()
	{
	}

	public abstract void refreshView();
	
	/**
	 * Asks the server for the friends' published tanks and gift states.
	 */
	public void refresh()
	{
		host.getActivityInjector().getFriendManager().refreshFriends();
	}

	public void updateAll()
	{
		for (final FriendList fish : fishList.getValue()) fish.resetStatus();
	}
	
	public boolean fetchUnknownStates()
	{
		final List<FriendList> unknownStates = new ArrayList<FriendList>();
		for (final FriendList fish : fishList.getValue())
		{
			// Every status value is expected to be a CooldownState; the cast throws otherwise.
			final CooldownState state = (CooldownState) fish.getStatus().getValue();
			
			if (state.getState() == CooldownState.CooldownStateKind.unknown) unknownStates.add(fish);
		}
		
		// With no unknown states the tank store is not asked and false is returned; otherwise its
		// answer is passed on.
		return unknownStates.size() > 0 ? host.getActivityInjector().getTankStore().fetchStates(unknownStates) : false;
	}
	
	public void saveFish(boolean thumbnailsOnly)
	{
		host.getActivityInjector().getTankStore().saveTanks(fishList.getValue(), thumbnailsOnly);
	}

	public void saveOne(FriendList item)
	{
		host.getActivityInjector().getTankStore().saveTank(item);
	}

	public FilenameFilter getFileFilter()
	{
		return new FriendFileFilter(this);
	}


	protected void setPendingName(String value)
	{
		pendingName = value;
	}
	
	protected void clearPendingName()
	{
		pendingName = null;
	}
	/**
	 * Starts empty, which flushPendingName treats like null, so nothing is shown until
	 * setPendingName is called.
	 */
	private String pendingName = "";

	
	public void flushPendingName()
	{
		if (pendingName != null && pendingName.length() > 0) 
		{
			host.getActivityInjector().getPreferences().showPlainMessage(pendingName);
			// Cleared after showing so the same message is shown at most once.
			clearPendingName();
		}
	}
	
	public void clearAll()
	{
		// Saved tanks are cleared first, then the in-memory list, then any pending message.
		host.getActivityInjector().getTankStore().clearSaved();
		
		clearFish(true);
		clearPendingName();
	}
	
	protected void clearFish(boolean reportChanged)
	{
		for (FriendList fish : fishList.getValue()) fish.clearCaches();
		// With reportChanged false, the items keep their place in the list and only their caches
		// are cleared.
		if (reportChanged) fishList.getValue().clear();
		fishList.setValue(fishList.getValue());
	}

}
