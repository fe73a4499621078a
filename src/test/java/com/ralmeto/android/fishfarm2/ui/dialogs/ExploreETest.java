package com.ralmeto.android.fishfarm2.ui.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;

import org.junit.Test;

public class ExploreETest extends GameTestCase {
	static void dump(View v, String ind) {
		System.out.println(ind + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
	void state(String when) {
		DialogQueue d = game().getDialogs();
		System.out.println("== " + when + " shown=" + d.shownDialogs.getValue() + " pending=" + d.pendingDialogs.size());
		if (d.shownDialogs.getValue() != null) {
			System.out.println(" presenter=" + d.shownDialogs.getValue().getPresenter().getClass() + " showing=" + d.shownDialogs.getValue().getDialog().isShowing());
			dump(d.shownDialogs.getValue().getDialog().getWindow().getDecorView(), "  ");
		}
		try {
			Object tm = game().getProgressController().getGameState().getTutorialManager();
			java.lang.reflect.Field f = tm.getClass().getDeclaredField("currentStep"); f.setAccessible(true);
			java.lang.reflect.Field e = tm.getClass().getDeclaredField("elapsed"); e.setAccessible(true);
			System.out.println(" tutorial step=" + f.get(tm) + " elapsed=" + e.get(tm) + " disabled=" + ((com.ralmeto.android.fishfarm2.tutorial.TutorialManager) tm).isDisabled()
				+ " dialogOpen=" + game().getProgressController().getPrimaryState().getDialogOpen().getValue() + " mode=" + game().getProgressController().getPrimaryState().getFarmMode().getValue() + " isOpen=" + game().getDialogs().isOpen());
		} catch (Exception ex) { throw new RuntimeException(ex); }
		for (DialogQueue.QueuedDialog q : d.pendingDialogs) System.out.println(" pending " + q.getPresenter().getClass());
	}
	@Test
	public void explore() throws Exception {
		startGame();
		state("start");
		for (int k = 0; k < 6; k++) {
			DialogQueue d = game().getDialogs();
			if (d.shownDialogs.getValue() == null) { run(3); state("idle " + k); continue; }
			View root = d.shownDialogs.getValue().getDialog().getWindow().getDecorView();
			View b = null;
			for (int id : new int[] {com.ralmeto.android.fishfarm2.R.id.dialog_custom_message_closebutton, com.ralmeto.android.fishfarm2.R.id.dialog_okay_okay, com.ralmeto.android.fishfarm2.R.id.dialog_tutorial_okay, com.ralmeto.android.fishfarm2.R.id.dialog_yesno_yes}) if (root.findViewById(id) != null && b == null) b = root.findViewById(id);
			System.out.println("tap " + b);
			tap(b);
			run(3);
			state("after tap " + k);
		}
	}
}
