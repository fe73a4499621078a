/*
 * Holds the parameters for a tank screen: a tank mode, cache filter options and loose arguments.
 * In friendsSelect mode, a single FriendDescription argument supplies the friend's tank list.
 * setFriendList marks that friend as gifted and records the friend in the statistics.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.ui.listview.friend.FriendDescription;

import java.util.List;

public class ScreenRequest extends EmptyItem {

	private CacheFilter options;
	/**
	 * Both constructors assign the mode, so this default never survives; a null mode passed in
	 * stays null.
	 */
	private TankMode mode = TankMode.ownSelect;
	private Object[] args;
	
	public ScreenRequest(TankMode mode,CacheFilter options, Object... args)
	{
		this.mode = mode;
		this.options = options;
		this.args = args;
	}
	
	public ScreenRequest(TankMode mode, Object... args)
	{
		// Fills in a fresh default CacheFilter when the caller gives none.
		this(mode, new CacheFilter(), args);
	}
	
	public TankMode getMode()
	{
		return mode;
	}

	public CacheFilter getOptions() {
		return options;
	}

	public ObservableValue<List<FriendTankLoader>> getFriendList() {
		ObservableValue<List<FriendTankLoader>> result = null;
		
		// Returns null unless the mode is friendsSelect and args holds exactly one
		// FriendDescription; two arguments or a String argument both give null.
		if(mode == TankMode.friendsSelect)
		{
			if(args!=null && args.length == 1)
			{
				if(args[0] instanceof FriendDescription)
				{
					result = ((FriendDescription)args[0]).getTanks();
				}
			}
		}
		
		return result;
	}

	public void setFriendList(InjectorBase injector) 
	{
		// Uses the same guards as getFriendList; when any guard fails, the call does nothing.
		if(mode == TankMode.friendsSelect)
		{
			if(args!=null && args.length == 1)
			{
				if(args[0] instanceof FriendDescription)
				{
					((FriendDescription)args[0]).markGifted(injector);
					// The friend whose tank is shown counts for the observer achievement (each
					// friend once).
					injector.getActivityInjector().getStatistics().onFishAdded(((FriendDescription)args[0]).getFriend());
					injector.getActivityInjector().getStatistics().update();
				}
			}
		}
	}
	
}
