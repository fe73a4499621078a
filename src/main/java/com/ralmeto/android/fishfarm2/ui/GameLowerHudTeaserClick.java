/*
 * Click handler that starts the lower HUD teaser through the static start method, passing the
 * teaser's injector.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

class GameLowerHudTeaserClick implements View.OnClickListener {
	
	final GameLowerHUDTeaser teaser;
	
	GameLowerHudTeaserClick(GameLowerHUDTeaser mTeaser){
		this.teaser=mTeaser;
	}
	

	@Override
	public void onClick(View v) {
		GameLowerHUDTeaser.start(teaser.injector);
	}
}
