/*
 * Deferred task that rebuilds every skill description in a SkillsPopup; SkillsPopup.scheduleGc
 * posts it with a 100 ms delay.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshSkillsTask extends Task {

	final SkillsPopup skills;
	
	RefreshSkillsTask(SkillsPopup skills, InjectorBase injector) {
		super(injector);
		this.skills = skills;
	}

	@Override
	protected void execute() {
		skills.updateDescriptions();
	}

}
