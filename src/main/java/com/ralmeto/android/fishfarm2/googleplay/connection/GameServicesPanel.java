/*
 * Turns every state change of a setting into a connect request to the Play services helper,
 * passing only the setting and ignoring the new state value. updateActiveState keeps ListenerHub's
 * behaviour.
 */
package com.ralmeto.android.fishfarm2.googleplay.connection;

import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.googleplay.services.GooglePlayManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.ListenerHub;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class GameServicesPanel extends ListenerHub
{
	private GooglePlayManager getService()
	{
		// Looked up on each call; the component injector must be a GooglePlayModules for the cast
		// to succeed.
		return ((GooglePlayModules) game.getActivityInjector().getModuleHolder().getComponentInjector()).getPlayHelper();
	}
	
	public GameServicesPanel(InjectorBase game)
	{
		super(game);
	}
	
	@Override
	public void onStateChanged(ValueStore setting, boolean state)
	{
		getService().onConnectRequest(setting);
	}
	
	@Override
	public void updateActiveState()
	{
		super.updateActiveState();
	}
}
