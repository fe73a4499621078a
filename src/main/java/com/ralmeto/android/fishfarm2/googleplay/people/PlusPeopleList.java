/*
 * Fills a friend list from Google+ people. populate clears the list, then calls the Play helper's
 * sign-in request. addPeople turns a PersonBuffer into FriendList entries, capped at maxLoaded.
 * tryLoad gates loading on the helper's signed-in flag and may show a sign-in dialog.
 */
package com.ralmeto.android.fishfarm2.googleplay.people;

import android.graphics.Point;

import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.ralmeto.android.fishfarm2.friends.FishListManager;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.googleplay.services.GooglePlayManager;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.util.Iterator;

public class PlusPeopleList extends FishListManager
{
	/**
	 * Once the list holds this many entries, addPeople stops reading and reports the limit.
	 */
	private int maxLoaded = 50;
	private GooglePlayManager getService()
	{
		return ((GooglePlayModules) host.getActivityInjector().getModuleHolder().getComponentInjector()).getPlayHelper();
	}
	
	public PlusPeopleList(InjectorBase game)
	{
		super(game);
	}
	
	@Override
	protected void populate()
	{
		clearFish(true);
		getService().onPlusSignInRequested();
	}
	
	/**
	 * Empties the people list; saved tanks are kept.
	 */
	public void clearPeople()
	{
		clearFish(true);
	}
	
	public boolean addPeople(PersonBuffer persons)
	{
		boolean result = true;
		if (null != persons)
		{
			Iterator<Person> friendIterator = persons.iterator();
			while (friendIterator.hasNext())
			{
				Person current = friendIterator.next();
				FriendList friend = new FriendList(host, current.f(), current.e(), resizeImageUrl(current.g().e()));
				addFish(friend);
				// Checked after each add, so the loop stops as soon as the size reaches the cap
				// and the rest of the buffer is left unread.
				if (this.fishList.getValue().size() >= this.maxLoaded)
				{
					break;
				}
			}
			if (persons.b() > 0)
			{
				this.fishList.setValue(this.fishList.getValue());
			}
			// At the cap, a pending message naming the limit is set and false is returned; a null
			// buffer returns true and changes nothing.
			if (this.fishList.getValue().size() >= this.maxLoaded)
			{
				setPendingName(GooglePlayMessages.getFriendsMaxReachedMessage(this.host, this.maxLoaded));
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Swaps any trailing ?sz= size query for the screen width, e.g. a URL ending in ?sz=50 on a
	 * screen 1080 pixels wide ends in ?sz=1080. With no known width the query is only removed, and
	 * null is returned unchanged.
	 */
	private String resizeImageUrl(String url)
	{
		String result = url;
		if (null != result && result.length() >= 0)
		{
			int queryStart = result.lastIndexOf("?sz=");
			if (queryStart >= 0)
			{
				result = result.substring(0, queryStart);
			}
			Point screenSize = this.host.getActivityInjector().getScreenState().getSizeHolder().getSize();
			if (screenSize != null && screenSize.x > 0)
			{
				int width = screenSize.x;
				result += "?sz=" + width;
			}
		}
		return result;
	}
	
	@Override
	public ItemInfo createInfo()
	{
		return getService().getPlayerInfo();
	}
	
	/**
	 * Refreshing here only dismisses the current dialog.
	 */
	@Override
	public void refreshView()
	{
		((GooglePlayDialogs) this.host.getActivityInjector().getDialogs()).dismissCurrent();
	}
	
	@Override
	public boolean tryLoad(boolean canPrompt)
	{
		boolean result = true;
		// When not signed in this returns false, and the dialog appears only if prompting is
		// allowed and the versionSpecificToggleButton1 setting is true.
		if (false == (Boolean) getService().getSignedIn().getValue())
		{
			result = false;
			if (canPrompt && (Boolean) this.host.getResourceLoader().getSettings().getStore().getSetting(SettingItem.versionSpecificToggleButton1).getValue())
			{
				((GooglePlayDialogs) this.host.getActivityInjector().getDialogs()).showTextDialog(GooglePlayMessages.getFriendsSignInRequiredMessage(this.host));
			}
		}
		return result;
	}
}
