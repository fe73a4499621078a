/*
 * Task that GetMoneyPopup.inflateLayout hands to billing. When executed, it shows the reward ads
 * through the injector held in the inherited context field.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RewardAdCallback extends Task {
	final GetMoneyPopup popup;
	
	RewardAdCallback(GetMoneyPopup popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}
	
	@Override
	protected void execute() 
	{
		context.getActivityInjector().getRewardAds().show();
	}
}
