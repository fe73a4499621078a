package com.ralmeto.android.fishfarm2.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.task.Task;

import org.junit.Test;

/**
 * One dialog at a time; what comes while one shows waits its turn. The exit confirmation of
 * the back key answers no (its yes: BackKeyTest) and can be switched off.
 */
public class DialogQueueTest extends DialogTestCase {

	@Test
	public void confirmationWaitsForTheShownDialogThenAnswers() throws Exception {
		startGame();
		closeDialogs();
		game().getDialogs().showPlainMessage("first message");
		run(0.5);
		Dialog first = shownDialog();

		activity.onBackPressed();
		run(0.5);
		assertSame(first, shownDialog());
		assertEquals(1, pendingDialogs());

		tapDialog(R.id.dialog_okay_okay);
		String exitText = activity.getString(R.string.dialog_exit);
		assertTrue(dialogText(), dialogText().contains(exitText));
		assertEquals(0, pendingDialogs());
		tapDialog(R.id.dialog_yesno_no);
		assertNull(shownDialog());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void switchInTheConfirmationStopsTheQuestion() throws Exception {
		startGame();
		closeDialogs();
		activity.onBackPressed();
		run(0.5);
		tap(shownDialog().findViewById(R.id.dialog_yesno_settings).findViewById(R.id.settings_toggle_toggle));
		tapDialog(R.id.dialog_yesno_no);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		run(0.5);
		assertNull(shownDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pleaseWaitGivesWayToItsResultOrCancelsTheRequest() throws Exception {
		startGame();
		closeDialogs();
		final boolean[] cancelled = new boolean[1];
		Task cancel = new Task(injector()) {
			@Override
			protected void execute() {
				cancelled[0] = true;
			}
		};
		// A request's please-wait shows its cancel button; the player cancels it with the back key.
		game().getDialogs().showProgressDialog(cancel);
		run(0.5);
		assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.network_pleasewait)));
		assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.network_pleasewait_cancel)));
		dialog().onBackPressed();
		run(0.5);
		assertTrue(cancelled[0]);
		assertNull(shownDialog());

		// Another one: its result takes its place at once instead of waiting behind it.
		game().getDialogs().showProgressDialog(null);
		run(0.5);
		game().getDialogs().showBackupDone("today");
		run(0.5);
		assertTrue(dialogText(), dialogText().contains("today"));
		assertEquals(0, pendingDialogs());
	}
}
