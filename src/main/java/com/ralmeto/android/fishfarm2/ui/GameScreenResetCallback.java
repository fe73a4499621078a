/*
 * Update callback for the game screen: it drops the idle timer reference, then restores the HUD.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.listener.UpdateListener;

class GameScreenResetCallback implements UpdateListener {
	
	final GameScreen screen;
	
	GameScreenResetCallback(GameScreen mScreen){
		this.screen=mScreen;
	}
	

	@Override
	public void onUpdate() {
		screen.idleTimer = null;
		screen.restoreHud();
	}
}
