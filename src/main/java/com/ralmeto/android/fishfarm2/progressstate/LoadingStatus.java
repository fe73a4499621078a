/*
 * Immutable snapshot of one loading step: a phase, a localized message resolved once at
 * construction, and a progress number. When a game handle is given, the message comes from the
 * phase's string resource; otherwise it is the empty literal.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class LoadingStatus {

	private LoadingPhase phase;
	private String message;
    private int progress;

	public static enum LoadingPhase {
		computingStaticThumbnails, computingDynamicThumbnails, resizingImages, none, startingGame, waitingForServer, waitingForCloud, downloadingExtensionFile;

        /**
         * Each phase maps to one string resource. none falls through to the default branch and
         * gets the empty resource.
         */
        public String getText(InjectorBase game) {
            switch (this) {
                case computingStaticThumbnails:
                    return game.getStateHolder().getString(R.string.splash_computing_thumbnails_static);
                case computingDynamicThumbnails:
                    return game.getStateHolder().getString(R.string.splash_computing_thumbnails_dynamic);
                case resizingImages:
                    return game.getStateHolder().getString(R.string.splash_resizing_images);
                case startingGame:
                    return game.getStateHolder().getString(R.string.splash_starting_game);
                case waitingForServer:
                    return game.getStateHolder().getString(R.string.splash_waiting_for_server);
                case waitingForCloud:
                    return game.getStateHolder().getString(R.string.splash_waiting_for_cloud);
                case downloadingExtensionFile:
                    return game.getStateHolder().getString(R.string.splash_expansion_file);
                default:
                    return game.getStateHolder().getString(R.string.empty);
            }
        }
	}

	public LoadingStatus() {
		// A placeholder status with no game and no phase, so the message is the empty literal and
		// progress is 0.
		this(null, null, 0);
	}
	
	public LoadingStatus(InjectorBase game, LoadingPhase phase) {
		this(game, phase, 0);
	}
	
	public LoadingStatus(InjectorBase game, LoadingPhase phase, int progress) {
		// With a game, the phase must be non-null, because switching on a null enum throws.
		// Without a game, the phase is never read and may be null.
		if (game != null) {
			this.message = phase.getText(game);
		} else {
			this.message = "";
		}
        this.progress = progress;
		this.phase = phase;
	}

	public LoadingPhase getPhase() {
		return phase;
	}

	public String getMessage() {
		return message;
	}

    public int getProgress() { return progress; }
}
