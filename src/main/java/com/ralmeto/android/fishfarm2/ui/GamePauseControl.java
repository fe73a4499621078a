package com.ralmeto.android.fishfarm2.ui;

/**
 * Reads and flips the game's paused flag for the game screen, which pauses the game while a
 * popup that disallows gameplay is open.
 */
class GamePauseControl {
    final GameScreen screen;

    GamePauseControl(GameScreen screen) {
        this.screen = screen;
    }

    boolean isPaused() {
        return screen.injector.getActivityInjector().getGame().getState().getPaused().getValue();
    }

    void togglePause() {
        screen.injector.getActivityInjector().getGame().getState().getPaused().setValue(!isPaused());
    }
}
