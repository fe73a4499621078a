/*
 * Picks the timed-reward cooldown in days and the minimum sessions from how many timed rewards
 * were already given. The constructor takes days first, so (14, 40) means 14 days and 40 sessions.
 */
package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DelayConfigFactory {

	public DelayConfig createDelayConfig(InjectorBase game,int rewardCount) {
		switch (rewardCount) {
		case 0:
			return new DelayConfig(14, 40);
		case 1:
			return new DelayConfig(3, 14);
		case 2:   
			return new DelayConfig(20, 100);
		default:   
			// From the fourth reward on, both figures add a draw from the session state to their
			// base of 20 and 100.
			return new DelayConfig(20 + game.getSessionState().nextInt(20), 100 + game.getSessionState().nextInt(100));
		}
	}
	
	
	public static class DelayConfig {
		
		int minActions;
		int cooldownDays;
		
		public DelayConfig(int cooldownDays,int minActions) {
			this.minActions = minActions;
			this.cooldownDays = cooldownDays;
		}
	}
		
	
}
