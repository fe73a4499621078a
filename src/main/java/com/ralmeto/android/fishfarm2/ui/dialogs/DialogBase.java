package com.ralmeto.android.fishfarm2.ui.dialogs;

import android.app.Dialog;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;

public abstract class DialogBase implements InjectableView {

	// members
	
	protected InjectorBase injector;
	
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	protected DialogType type = null;

	public DialogBase(InjectorBase injector) {
		this(injector, null);
	}
	
	public DialogBase(InjectorBase injector, DialogType type) {
		super();
		this.injector = injector;
		// setType is overridable and runs during construction, before subclass fields are
		// initialized.
		setType(type);
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}
	
	protected void setType(DialogType type) {
		this.type = type;
	}
	
	/**
	 * Returns the stored field, which may differ from what getType reports.
	 */
	protected DialogType getCurrentType() {
		return type;
	}

	public abstract DialogType getType();
	
	protected abstract HandlerEvent createListener();

	public abstract Dialog createDialog();
	
	public abstract void show();

	public abstract void refresh();

	public abstract void close();

	/**
	 * The queue's name for close(): builds the dialog before createDialog.
	 */
	public void loadResources() {
		close();
	}

	/**
	 * The queue's name for refresh(): hides the dialog and keeps it for restoreResources.
	 */
	public void releaseResources() {
		refresh();
	}

	/**
	 * The queue's name for show(): shows the kept dialog again.
	 */
	public void restoreResources() {
		show();
	}
	
}
