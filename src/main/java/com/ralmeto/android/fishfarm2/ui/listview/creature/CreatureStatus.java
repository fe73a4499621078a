/*
 * Lists the reasons a creature row can or cannot be picked. Only ready counts as ready, and the
 * display text comes from the shared formatter.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum CreatureStatus {

	ready,
	notReady,
	tooSmall,
    unhappy,
	alreadyChoosen,
	tankFull;

	public String getText(InjectorBase injector) {
		return UiTextFormatter.creatureStateText(injector, this);
	}

    public boolean isReady() {
        return this == CreatureStatus.ready;
    }

}
