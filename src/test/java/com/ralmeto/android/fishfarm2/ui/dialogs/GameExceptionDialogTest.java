/*
 * Checks two error paths of the running game, using the dialog helpers inherited from
 * DialogTestCase. Errors reported to the injector show one dialog after a run of the game loop,
 * and the next error gets a dialog once that one is answered. The default uncaught-exception
 * handler reacts by the throwable's type: an OutOfMemoryError shows a crash alert, and an
 * InjectionException finishes the activity with no alert. Where another thread does the reporting,
 * it is joined before the main loop runs, so the posted work is there to handle.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * An error the game survives, reported through the injector, shows its dialog; an uncaught
 * exception reaches the installed crash handler, which shows the crash dialog.
 */
public class GameExceptionDialogTest extends DialogTestCase {

	@Test
	public void reportedErrorShowsItsDialogOnce() throws Exception {
		startGame();
		// Clears the startup dialogs so that afterwards the only dialog is the one for the
		// reported error.
		closeDialogs();

		injector().reportError(new GameException("no texture", "Shader", "load"));
		// A second report is made while the first dialog is still up.
		injector().reportError(new GameException("second", "Shader", "load"));
		run(1);
		assertTrue(dialogText(), dialogText().contains("A problem occurred (Shader, load, no texture)"));
		// Nothing pending means the second report did not queue a dialog behind the first.
		assertEquals(0, pendingDialogs());

		tapDialog(R.id.dialog_okay_okay);
		// Answering okay leaves no dialog on screen.
		assertNull(shownDialog());
		// Once the first is answered, the next error gets its dialog again, also from another thread.
		Thread glThread = new Thread(new Runnable() {
			public void run() {
				injector().reportError(new GameException("third", "Shader", "load"));
			}
		});
		glThread.start();
		// Joining first makes sure the report from the other thread was made before the game loop
		// runs.
		glThread.join();
		run(1);
		assertTrue(dialogText(), dialogText().contains("third"));
	}

	@Test
	public void uncaughtExceptionShowsTheCrashDialog() throws Exception {
		startGame();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				// Calls the default handler directly, as the runtime would for an uncaught
				// throwable, with the worker as the failing thread.
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new OutOfMemoryError());
			}
		});
		worker.start();
		worker.join();
		// Work the handler posted to the main looper runs only when the looper is idled.
		ShadowLooper.idleMainLooper();

		AlertDialog crash = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(crash.isShowing());
		assertEquals(activity.getString(R.string.error_memory), shadowOf(crash).getMessage().toString());
	}

	@Test
	public void injectionFailureEndsTheActivityWithoutDialog() throws Exception {
		startGame();
		// Here the handler is called on the test's own thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new InjectionException());
		ShadowLooper.idleMainLooper();

		assertTrue(activity.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
