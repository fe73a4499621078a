/*
 * Click handler that acts only while the panel's needsRefresh flag is set: it clears the flag,
 * recomputes the preview and advances the tutorial's size steps.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.conditions.TutorialManager;

class ConfirmClickListener implements View.OnClickListener {
	
	final BreedPopup panel;

	ConfirmClickListener(BreedPopup panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if(panel.needsRefresh) {
			panel.needsRefresh = false;
			panel.updatePreview();
			boolean valid = panel.preview != null ? panel.preview.isActive() : true;
			TutorialManager tutMgr = panel.injector.getActivityInjector().getGameState().getConditions().getTutorialManager();
			// Pre-increment, so the first confirm after a parent click, which resets the counter
			// to 0, passes 1; valid is true when there is no preview.
			tutMgr.runSizeSteps(++panel.busyCounter, valid);
		}
	}

}
