/*
 * Fades a view from opaque to transparent, then sets it INVISIBLE so it stays hidden but keeps its
 * layout space.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;

public class AlphaFadeOut extends AlphaTransition{
	
	public AlphaFadeOut(final int duration) {
		super(1f, 0f, duration);
	}

	@Override
	void onStart(View view) {
	}

	@Override
	void onEnd(View view) {		
		view.setVisibility(View.INVISIBLE);
	}

}
