/*
 * Change listener that calls dispatch directly when it runs on the main thread; otherwise it wraps
 * the values in a DeferredNotify task scheduled with zero delay, and that task calls dispatch
 * later.
 */
package com.ralmeto.android.fishfarm2.observable;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

public abstract class DeferredListener<E> implements ChangeListener<E> {

	private InjectorBase game;
	
	public DeferredListener(InjectorBase game) {
		this.game = game;
	}
	
	@Override
	public void onChanged(E oldValue, E newValue, boolean changeValue) {
		if (game.getActivityInjector().createStateHolder().isMainThread()) {
			dispatch(oldValue, newValue, changeValue);
		} else {
			Task task = new DeferredNotify(this, game, oldValue, newValue, changeValue);
			game.getActivityInjector().createStateHolder().schedule(task, 0);
		}
	}
	
	protected abstract void dispatch(E oldValue, E newValue, boolean changeValue);

}
