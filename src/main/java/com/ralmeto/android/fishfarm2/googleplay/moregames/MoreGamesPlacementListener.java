/*
 * Placement listener that PlayHavenBanner attaches to its more-games placement. Every callback it
 * implements has an empty body, so that placement's events are not acted on. It keeps a reference
 * to its banner but does not use it itself.
 */
package com.ralmeto.android.fishfarm2.googleplay.moregames;

import android.os.Bundle;

import com.playhaven.android.Placement;
import com.playhaven.android.c_2;
import com.playhaven.android.e;
import com.playhaven.android.view.PlayHavenView;

class MoreGamesPlacementListener implements c_2 {
	final PlayHavenBanner banner;
	
	MoreGamesPlacementListener(PlayHavenBanner banner) {
		this.banner = banner;
	}
	
	@Override
	public void a(Placement placement) {
	}

	@Override
	public void a(Placement placement, e error) {
	}

	@Override
	public void a(Placement placement, PlayHavenView.a_2 type, Bundle data) {
	}
}
