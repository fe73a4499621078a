package com.ralmeto.android.fishfarm2.minigame;

/**
 * State of a coins-collect round.
 */
public enum GameState {
	getReady, running, paused, questionExit, gameOver
}
