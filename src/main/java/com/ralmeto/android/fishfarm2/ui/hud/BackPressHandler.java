/*
 * Decides what the back button does in the game from the farm view's input lock, view mode and
 * fish kind. It returns whether the caller should ask about exiting. The lifecycle methods do
 * nothing.
 */
package com.ralmeto.android.fishfarm2.ui.hud;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.ui.GameLowerHUD;
import com.ralmeto.android.fishfarm2.ui.GameLowerHUDTeaser;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

public class BackPressHandler implements Lifecycle {
	
	InjectorBase game;
	
	public BackPressHandler(final InjectorBase game) {
		this.game = game;
	}
	
	@Override
	public void initialize() {
		
	}
	
	@Override
	public void reset() {
		
	}
	
	@Override
	public void suspend() {
		
	}
	
	@Override
	public void reload() {
		
	}	
	
	/**
	 * Returns true only when input is not blocked, the view mode is fishFarm and the fish kind is
	 * not normal, friend or teaser, which includes a null kind. Every other path returns false.
	 */
	public boolean onBackPressed(){

        boolean exitQuestion = false;
		
		// While input is blocked, the press gets no action and the method returns false.
		if(!game.getActivityInjector().getGame().getFarmView().getInputBlocked().getValue()) {			
			if(game.getActivityInjector().getGame().getFarmView().getViewMode().getValue() == ViewMode.fishFarm){
				final FishKind fKind = game.getActivityInjector().getGame().getFarmView().getFishKind().getValue();
				if(fKind == FishKind.normal){
					// If a screen is open, the top screen closes and a HUD refresh task is passed
					// along. If no screen is open, the exit dialog is shown with ExitAction as its
					// first task.
					if (((Stack<ScreenEntry>) game.getActivityInjector().getScreenManager().getScreenStack().getValue()).size()>0) {						
						game.getActivityInjector().getScreenManager().closeTop(true, new RefreshHudAction(this, game));
					} else {
						game.getActivityInjector().getDialogs().showExitDialog(new ExitAction(this, game), null, null);
					}
                    exitQuestion = false;
				} else if(fKind == FishKind.friend){
					GameLowerHUD.goHome(game);
                    exitQuestion = false;
				} else if(fKind == FishKind.teaser){
					GameLowerHUDTeaser.goHome(game);
                    exitQuestion = false;
				} else {
					exitQuestion = true;
				}
			} else {
				// In any view mode other than fishFarm, the back press goes to that mode's
				// handler.
				game.getActivityInjector().getGame().getFarmView().getViewModeHandler().onBack(game);
                exitQuestion = false;
			}
		}

        return exitQuestion;
	}

}
