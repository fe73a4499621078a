package com.ralmeto.android.fishfarm2.googleplay.connection;

import android.content.Intent;

import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Hands the results of the screens that the game opened to their owners: the Play sign-in
 * resolution to the Play helper, the Play achievements and leaderboard screens to the share
 * helper, and the rewarded videos (HyprMX) to the video mediator.
 */
public class ResultDispatcher {

	private final InjectorBase injector;

	public ResultDispatcher(InjectorBase injector) {
		this.injector = injector;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		GooglePlayModules modules = (GooglePlayModules) injector.getActivityInjector().getModules();
		modules.getPlayHelper().onActivityResult(requestCode, resultCode, data);
		injector.getActivityInjector().getShareHelper().handleActivityResult(requestCode, resultCode, data);
		modules.getDailyRewards().onActivityResult(requestCode, resultCode, data);
	}
}
