/*
 * Owns the game's sound pool and serves play, pause and resume requests by scheduling tasks on the
 * injector's inventory, where the pool work happens. initialize must run first: it creates the
 * pool, sets the pending-load count, schedules loading and binds the setting listeners. Sounds
 * requested while loads are pending wait in a queue that the load listener drains at zero. The
 * queueLock guards that queue and count, the streamLock guards stream bookkeeping, and the
 * released flag stops all further pool use.
 */
package com.ralmeto.android.fishfarm2.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SoundManager implements Lifecycle {
	public SoundManager(InjectorBase context) {

		this.context = context;
	}

	@Override
	public void initialize() {
		createPool();
		loadAll();
		bindVolumeListeners();
	}

	public void play(SoundId soundId) {
		// Requests made while suspended or released are dropped rather than queued, so they do not
		// play after resume.
		if (released || suspended) {
			return;
		}

		// Sounds requested while samples are still loading are played once loading finishes.
		synchronized (queueLock) {
			if (pendingLoads > 0) {
				// The queue is a set, so repeated requests for one sound during loading play only
				// once.
				queuedSounds.add(soundId);
				return;
			}
		}

		playNow(soundId);
	}

	final void playNow(SoundId soundId) {
		if (released) {
			return;
		}

		context.getInventory().schedule(new PlaySoundTask(this, context, soundId), 0);
	}

	private void createPool() {
		// The pool allows at most 8 simultaneous streams across all sounds, on the music stream
		// type.
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		pool.setOnLoadCompleteListener(loadListener);
	}

	private void loadAll() {
		// The count is set before the load task is scheduled, so any play requested in between is
		// queued instead of reaching samples that are not loaded. It starts at one per spec, and
		// each load callback lowers it.
		pendingLoads = specs.size();
		context.getInventory().schedule(new LoadSoundsTask(this, context), 0);
	}

	private void pauseAll() {
		context.getInventory().schedule(new PauseSoundsTask(this, context), 0);
	}

	private void resumeAll() {
		context.getInventory().schedule(new ResumeSoundsTask(this, context), 0);
	}

	@Override
	public void reset() {
		onCleanup();

		// Setting the flag before the pool is freed makes tasks still waiting in the inventory
		// return without touching the pool.
		released = true;

		if (pool != null) {
			pool.release();
			pool = null;
		}
	}

	@Override
	public void suspend() {
		suspended = true;
		pauseAll();
	}

	@Override
	public void reload() {
		resume();
	}

	public void resume() {
		suspended = false;
		resumeAll();
	}

	/**
	 * Pauses the streams that are playing (a help page opens); later requests play as before.
	 */
	public void stop() {
		pauseAll();
	}

	private void bindVolumeListeners() {
		// Master volume also scales the bubble volume, so all three listeners end in bubble stream
		// updates.
		context.getActivityInjector().getModel().getObservers().getSettingObservers().forSetting(SettingItem.bubbleVolume).addListener(bubbleVolumeListener);
		context.getActivityInjector().getModel().getObservers().getSettingObservers().forSetting(SettingItem.masterVolume).addListener(masterVolumeListener);
		context.getActivityInjector().getModel().getObservers().getSettingObservers().forSetting(SettingItem.bubblePitch).addListener(bubblePitchListener);
	}

	private void onCleanup() {

	}

	final void requestBubbleVolumeUpdate() {
		context.getInventory().schedule(new BubbleVolumeTask(this, context), 0);
	}

	final void requestBubbleRateUpdate() {
		context.getInventory().schedule(new BubbleRateTask(this, context), 0);
	}

	final void updateBubbleVolumes() {
		// This runs inside a scheduled task. With no bubble stream open there is nothing to
		// adjust, and later starts pick up the settings anyway.
		List<Integer> bubbleStreams = streamIds.get(SoundId.Bubbles);
		if (!(bubbleStreams != null && bubbleStreams.size() > 0)) {
			return;
		}

		StereoVolume volume = SoundId.Bubbles.volumeFor(context);

		for (int streamId : bubbleStreams) {
			setStreamVolume(pool, streamId, volume);
		}
	}

	final void updateBubbleRates() {
		List<Integer> bubbleStreams = streamIds.get(SoundId.Bubbles);
		if (!(bubbleStreams != null && bubbleStreams.size() > 0)) {
			return;
		}

		PlaybackRate rate = SoundId.Bubbles.rateFor(context);

		for (int streamId : bubbleStreams) {
			pool.setRate(streamId, rate.rate);
		}
	}

	/**
	 * Every stream start passes through here. It returns the pool's stream id, which play tasks
	 * keep for later stop, pause, resume and volume changes.
	 */
	protected int startStream(SoundPool pool, int soundId, StereoVolume volume, int priority, int loop, PlaybackRate rate) {
		return pool.play(soundId, volume.left, volume.right, priority, loop, rate.rate);
	}

	protected void setStreamVolume(SoundPool pool, int streamId, StereoVolume volume) {
		pool.setVolume(streamId, volume.left, volume.right);
	}

	protected InjectorBase context;

	boolean suspended;
	boolean released;

	protected SoundPool pool;

	int pendingLoads;
	Map<SoundId, Integer> soundIds = new HashMap<SoundId, Integer>();
	Set<SoundId> queuedSounds = new HashSet<SoundId>();
	/**
	 * Holds the ids of each sound's started streams, oldest first, so index 0 is stopped first
	 * when a sound reaches its limit.
	 */
	Map<SoundId, List<Integer>> streamIds = new HashMap<SoundId, List<Integer>>();
	/**
	 * Holds each sound's last start time for the 500 ms throttle, while lastPlayTime below is the
	 * latest start of any sound, used for the 100 ms spacing.
	 */
	Map<SoundId, Long> lastPlayTimes = new HashMap<SoundId, Long>();

	Object queueLock = new Object();
	Object streamLock = new Object();
	long lastPlayTime = 0;

	SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener(this);

	private ChangeListener<Integer> bubbleVolumeListener = new BubbleVolumeListener(this);
	private ChangeListener<Integer> masterVolumeListener = new MasterVolumeListener(this);
	private ChangeListener<Integer> bubblePitchListener = new BubblePitchListener(this);

	/**
	 * Each spec gives the raw resource, whether the sound loops, and how many of its streams may
	 * be open at once. Only Bubbles loops, and only Feed and Knock allow three.
	 */
	static final Map<SoundId, SoundSpec> specs = new HashMap<SoundId, SoundSpec>();

	static {
		specs.put(SoundId.Bubbles, new SoundSpec(R.raw.sound_bubbles, true, 1));
		specs.put(SoundId.Button, new SoundSpec(R.raw.sound_button, false, 1));
		specs.put(SoundId.Cash, new SoundSpec(R.raw.sound_cash, false, 1));
		specs.put(SoundId.Feed, new SoundSpec(R.raw.sound_feed, false, 3));
		specs.put(SoundId.Knock, new SoundSpec(R.raw.sound_knock, false, 3));
		specs.put(SoundId.Remove, new SoundSpec(R.raw.sound_remove, false, 1));
		specs.put(SoundId.Splash, new SoundSpec(R.raw.sound_splash, false, 1));
		specs.put(SoundId.Watertype, new SoundSpec(R.raw.sound_water, false, 1));
		specs.put(SoundId.Swoosh, new SoundSpec(R.raw.sound_swoosh, false, 1));
		specs.put(SoundId.Bubble, new SoundSpec(R.raw.sound_bubble, false, 1));
		specs.put(SoundId.BubbleInGame, new SoundSpec(R.raw.sound_igbubble, false, 1));
		specs.put(SoundId.GameOverInGame, new SoundSpec(R.raw.sound_iggameover, false, 1));
		specs.put(SoundId.GetReadyInGame, new SoundSpec(R.raw.sound_iggetready, false, 1));
		specs.put(SoundId.BeepInGame, new SoundSpec(R.raw.sound_igbeep, false, 1));
		specs.put(SoundId.Error, new SoundSpec(R.raw.sound_error, false, 1));
		specs.put(SoundId.LevelUp, new SoundSpec(R.raw.sound_levelup, false, 1));
	}
}
