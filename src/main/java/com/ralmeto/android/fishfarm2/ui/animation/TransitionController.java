/*
 * Tracks whether something is shown, hidden or moving between the two, and holds one-shot
 * callbacks for reaching each end state. The state changes only through the start and finish
 * methods, and these accept any current state without checks. The alias methods (show, hide,
 * start, stop, startShowing and the others) only forward to those methods. A finish call sets the
 * state, runs the callback for the state it reached, then discards the callback for the opposite
 * state.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import com.ralmeto.android.fishfarm2.task.Task;

public class TransitionController {
	
	private enum TransitionState{
		animatingOut,
		animatingIn,
		animatedOut,
		animatedIn
	}
	
	/**
	 * The default is animatedIn, so a new controller counts as shown.
	 */
	TransitionState state;
	Runnable onInCompleted = null;
	Runnable onOutCompleted = null;
	
	public TransitionController() {
		state = TransitionState.animatedIn;
	}
	
	/**
	 * Passing false makes the controller start hidden.
	 */
	public TransitionController(boolean initalyUsed) {
		if(initalyUsed)
			state = TransitionState.animatedIn;
		else
			state = TransitionState.animatedOut;
	}
	
	public boolean isAnimatingOut() {
		return (state == TransitionState.animatingOut);
	}
	
	public boolean isAnimatingIn() {
		return (state == TransitionState.animatingIn);
	}
	
	public boolean isAnimatedOut(){
		return (state == TransitionState.animatedOut);
	}
	
	public boolean isAnimatedIn(){
		return (state == TransitionState.animatedIn);
	}
	
	public void startAnimatingOut() {
		state = TransitionState.animatingOut;
	}
	
	public void finishAnimatedOut() {
		state = TransitionState.animatedOut;
		if(onOutCompleted != null) {
			Runnable callback = onOutCompleted;
			// Cleared before running, so each callback fires at most once.
			onOutCompleted = null;
			callback.run();
		}
		// Discarding the pending in-callback means an interrupted show never fires its callback.
		// This also discards an in-callback that the callback just run had registered.
		onInCompleted = null;
	}
	
	public void startAnimatingIn() {
		state = TransitionState.animatingIn;
	}
	
	/**
	 * Works like finishAnimatedOut with the directions swapped. For example, runWhenShown(t),
	 * startShowing() and finishAnimatedIn() run t once, and a second finishAnimatedIn() runs
	 * nothing.
	 */
	public void finishAnimatedIn() {
		state = TransitionState.animatedIn;
		if(onInCompleted != null) {
			Runnable callback = onInCompleted;
			onInCompleted = null;
			callback.run();
		}
		onOutCompleted = null;
	}
	
	/**
	 * Replaces any earlier callback, so only one callback per direction is kept. A Task is
	 * assigned here to a Runnable field.
	 */
	public void setOnInCompleted(Task onInCompleted) {
		this.onInCompleted = onInCompleted;
	}

	public void setOnOutCompleted(Task onOutCompleted) {
		this.onOutCompleted = onOutCompleted;
	}

	public boolean isShown() {
		return isAnimatedIn();
	}

	public boolean isShowing() {
		return isAnimatingIn();
	}

	public boolean isHidden() {
		return isAnimatedOut();
	}

	public boolean isHiding() {
		return isAnimatingOut();
	}

	public void startShowing() {
		startAnimatingIn();
	}

	public void startHiding() {
		startAnimatingOut();
	}

	public void start() {
		finishAnimatedIn();
	}

	public void stop() {
		finishAnimatedOut();
	}

	public void show() {
		finishAnimatedIn();
	}

	public void hide() {
		finishAnimatedOut();
	}

	public void runWhenShown(Task task) {
		setOnInCompleted(task);
	}

	public void runWhenHidden(Task task) {
		setOnOutCompleted(task);
	}

	/**
	 * True while moving between shown and hidden.
	 */
	public boolean isBusy() {
		return isAnimatingIn() || isAnimatingOut();
	}

	/**
	 * True while a completion callback waits to run.
	 */
	public boolean isPending() {
		return onInCompleted != null || onOutCompleted != null;
	}

}
