/*
 * Arrow reactions a step can enable. TutorialManager.fireEvent hands each event to every enabled
 * behaviour, which fetches the manager through the game state and acts only on its own event
 * kinds.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum TutorialBehavior {
	closeOnPopupChanged, toggleOnHudChanged, reshowOnRearrange;

	public void handleEvent(InjectorBase game, TutorialEvent event) {
		GameProgressController progress = game.getActivityInjector().getProgressController();
		TutorialManager manager = progress.getGameState().getTutorialManager();

		switch (this) {
		case closeOnPopupChanged:
			if (event == TutorialEvent.popupChanged)
				manager.hideArrow(false);
			break;
		case toggleOnHudChanged:
			if (event == TutorialEvent.hudShown)
				manager.refreshTarget();
			else if (event == TutorialEvent.hudHidden)
				manager.hideArrow(true);
			break;
		case reshowOnRearrange:
			if (event == TutorialEvent.rearrange)
				manager.refreshTarget();
			break;
		}
	}
}
