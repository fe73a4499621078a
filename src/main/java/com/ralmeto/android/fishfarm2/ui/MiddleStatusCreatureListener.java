/*
 * Deferred listener that runs when the current aquarium Provider changes. It moves the middle
 * status area's name, food and fish bindings from the old aquarium to the new one, sets the rename
 * field, and picks the panel kind from the new aquarium's food selection.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.modes.PanelKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

/**
 * Moves the middle status bindings from the previous aquarium to the new one.
 */
class MiddleStatusCreatureListener extends DeferredListener {

	final GameUpperStatusMiddle middle;

	/**
	 * @param injector Injector base
	 */
	MiddleStatusCreatureListener(GameUpperStatusMiddle middle, InjectorBase injector) {
		super(injector);
		this.middle = middle;
	}


	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		updateCreature((Provider)sender, (Provider)args,  visible);
	}

	protected void updateCreature(Provider oldValue, Provider newValue, boolean visible) {
		// Null old value (no earlier aquarium): nothing to detach. Otherwise the old bindings are
		// removed so the old aquarium can no longer update this view.
		if(oldValue!=null) {
			oldValue.getValue().getSelectedFood().removeListener(middle.getInventoryBinding());
			oldValue.getValue().getSelectedFish().removeListener(middle.getCreatureBinding());
			oldValue.getValue().getName().removeListener(middle.getNameBinding());
		}
		// Null new value: the view is only detached and the panel kind is left unchanged.
		if(newValue!=null) {
			// Rename disallowed clears the maximum length; allowed caps the name at 20 characters.
			if(!newValue.getValue().isRenameAllowed()) {
				middle.renameView.clearMaxLength();
			} else {
				middle.renameView.setMaxLength(20);
			}
			// The current name is written at once because the name listener added next reports
			// only later changes.
			middle.renameView.setName((String)newValue.getValue().getName().get());
			newValue.getValue().getName().addListener(middle.getNameBinding());
			// Name binding is added for every aquarium; food and fish bindings and the panel kind
			// only for an owned one.
			if(newValue.getValue().getOwnership()==Ownership.own) {
				newValue.getValue().getSelectedFood().addListener(middle.getInventoryBinding());
				newValue.getValue().getSelectedFish().addListener(middle.getCreatureBinding());
				// Example: an owned aquarium with a food selection shows actionsdeco; without one
				// it shows status.
				if(newValue.getValue().hasSelectedFood()) {
					middle.injector.getActivityInjector().getState().getUiState().getPanelKind().set(PanelKind.actionsdeco);
				} else {
					middle.injector.getActivityInjector().getState().getUiState().getPanelKind().set(PanelKind.status);
				}
			}
		} 
	}
}
