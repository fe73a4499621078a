package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Holds the state of the game's services, which a flavour of the game creates, and starts, pauses and
 * resets it with itself.
 */
public abstract class DualProgressController implements Lifecycle {
	protected InjectorBase app;
	private ServiceHostScene primaryState;

	public DualProgressController(InjectorBase app) {
		this.app = app;
	}

	protected abstract ServiceHostScene createPrimaryState();

	public ServiceHostScene getPrimaryState() {
		if (primaryState == null) {
			primaryState = createPrimaryState();
		}
		return primaryState;
	}

	@Override
	public void initialize() {
		getPrimaryState().initialize();
	}

	@Override
	public void reset() {
		getPrimaryState().reset();
	}

	@Override
	public void suspend() {
		getPrimaryState().suspend();
	}

	@Override
	public void reload() {
		getPrimaryState().reload();
	}
}
