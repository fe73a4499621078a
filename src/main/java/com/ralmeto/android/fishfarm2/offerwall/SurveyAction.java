/*
 * Positive-button task for when surveys are available, which takes priority over the offerwall.
 * Running it shows a survey through the monetization model; for this case tryShowOfferwall also
 * passes the surveys' delay to the dialog.
 */
package com.ralmeto.android.fishfarm2.offerwall;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * closure to display a survey.
 */
class SurveyAction extends Task {
	
	private final OfferwallController controller;
	
	SurveyAction(OfferwallController controller, InjectorBase game) {
		super(game);
		this.controller = controller;
	}
	
	/**
	 * execute the closure
	 */
	@Override
	protected void execute() {
		context.getSession().getModel().getMonetization().getSurveys().show();
	}
}
