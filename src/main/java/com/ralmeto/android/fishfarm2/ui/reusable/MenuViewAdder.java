/*
 * A task that, when executed, adds the given view to the menu's badge container and swallows any
 * throwable from the add, so a failed add never escapes the task.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class MenuViewAdder extends Task {
	private final View view;
	final ButtonMenu menu;
	

	MenuViewAdder(ButtonMenu menu, InjectorBase injector, View view) {
		super(injector);
		this.menu = menu;
		this.view = view;
	}

	@Override
	protected void execute() {
		try {
			menu.badgeContainer.addView(view);
		} catch (Throwable t) {
		}
	}
}
