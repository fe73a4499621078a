/*
 * Abstract settings presenter that holds the injector and leaves its lifecycle methods empty.
 * Subclasses load the top-level items given a final task, look up labels by key and find item
 * views by key.
 */
package com.ralmeto.android.fishfarm2.ui.settings;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsItemView;

import java.util.List;

public abstract class SettingsPresenter implements Lifecycle {

	protected InjectorBase injector;
	
	public SettingsPresenter(InjectorBase injector) {
		this.injector = injector;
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
	
	public abstract List<SettingsTopBinding> loadItems(Task finalTask);
	
	public abstract String getLabel(String key);
	
	public abstract SettingsItemView findItem(String key);
	
}
