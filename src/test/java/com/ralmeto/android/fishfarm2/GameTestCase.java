package com.ralmeto.android.fishfarm2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.googleplay.MainActivityGooglePlayReal;
import com.ralmeto.android.fishfarm2.injector.base.ActivityInjector;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.prefs.FileStore;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.TaskExecutor;
import com.ralmeto.android.fishfarm2.ui.listview.creaturestore.CreatureDescription;
import com.ralmeto.android.fishfarm2.ui.opengl.MainGL20SurfaceView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import standin.server.GameServer;

/**
 * Starts the game as Android does (its launcher activity, set up by Robolectric) and drives it as a player
 * would: time passes on the main looper, the GL thread's frames are drawn, views are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<MainActivityGooglePlayReal> controller;
	protected MainActivityGooglePlayReal activity;
	private GLSurfaceView.Renderer renderer;

	/**
	 * Starts the game and lets it run until its game screen shows. The stand-in game server runs
	 * from the first start on, with no state of an earlier test; the run trusts its TLS side.
	 */
	protected MainActivityGooglePlayReal startGame() throws Exception {
		if (System.getProperty("fishfarm2.server") == null) {
			System.setProperty("fishfarm2.server", "127.0.0.1:" + GameServer.start(0));
			System.setProperty("fishfarm2.fallbackServer", "127.0.0.1:" + GameServer.startSecure(0));
			System.setProperty("javax.net.ssl.trustStore", GameServer.getKeyStore());
			System.setProperty("javax.net.ssl.trustStorePassword", GameServer.KEY_STORE_PASSWORD);
		}
		if (controller == null) {
			GameServer.clear();
		}
		controller = Robolectric.buildActivity(MainActivityGooglePlayReal.class).setup().windowFocusChanged(true);
		activity = controller.get();
		renderer = GameStart.rendererOf(GameStart.find(activity.getWindow().getDecorView(), MainGL20SurfaceView.class));
		if (renderer != null) {
			View root = activity.getWindow().getDecorView();
			renderer.onSurfaceCreated(null, null);
			renderer.onSurfaceChanged(null, root.getWidth(), root.getHeight());
		}
		run(10);
		return activity;
	}

	/**
	 * Lets the given seconds of game time pass, drawing a frame every 100 ms. Before each step the
	 * game's background requests get up to 3 s of real time in all to end, so their replies are
	 * posted as on a device, where the game's time and the network's run together.
	 */
	protected void run(double seconds) {
		long budget = System.currentTimeMillis() + 3000;
		for (int i = 0; i < seconds * 10; i++) {
			awaitBackground(budget);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (renderer != null) {
				renderer.onDrawFrame(null);
			}
		}
	}

	private void awaitBackground(long until) {
		try {
			Field pool = TaskExecutor.class.getDeclaredField("executor");
			pool.setAccessible(true);
			ThreadPoolExecutor executor = activity == null ? null : (ThreadPoolExecutor) pool.get(injector().getInventory());
			while (executor != null && executor.getActiveCount() > 0 && System.currentTimeMillis() < until) {
				Thread.sleep(2);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Ends the game as Android does when the player leaves it, then starts it again.
	 */
	protected MainActivityGooglePlayReal restartGame() throws Exception {
		controller.pause().stop().destroy();
		return startGame();
	}

	/**
	 * Restarts the game a day after it last asked the server for its remote settings, so the new
	 * session asks again.
	 */
	protected MainActivityGooglePlayReal restartForRemoteSettings() throws Exception {
		controller.pause().stop().destroy();
		FileStore save = new FileStore(new File(activity.getFilesDir(), "game.sav"));
		save.restore();
		save.putLong("AD.LQT", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		save.save();
		return startGame();
	}

	protected InjectorBase injector() {
		return activity.getDelegate();
	}

	protected ActivityInjector game() {
		return injector().getActivityInjector();
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(int id) {
		return (T) activity.findViewById(id);
	}

	/**
	 * Taps the view as a finger would, a down and an up at its centre through its window (the
	 * activity's, or a dialog's), then lets half a second pass. A view in a list or scroll view is first
	 * scrolled into sight, as the player's swipe does.
	 */
	protected void tap(View view) {
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/**
	 * Touches the tank (the GL view) at the given point, through the activity's window, then lets
	 * half a second pass.
	 */
	protected void touchTank(float x, float y) {
		touch(GameStart.find(activity.getWindow().getDecorView(), MainGL20SurfaceView.class), x, y);
	}

	private void touch(View view, float x, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		run(0.5);
	}

	/**
	 * Buys a young creature of the given catalog entry (R.xml.fishes order; the shop offers one whose water
	 * type the tank has, e.g. 1 or 4 for a salt water tank) into the shown tank, as the shop's buy button
	 * does (the shop's purchase, which pays its price), and returns it.
	 */
	protected FishEntity buyCreature(int species) {
		new CreatureDescription(
				injector().getFishCatalog().getFishes().get(species)).purchase(injector(), null);
		run(1);
		List<FishEntity> fishes =
				game().getPlayer().getTankManager().getTankItems().getValue().getValue().getFishes().getValue();
		return fishes.get(fishes.size() - 1);
	}

	/**
	 * Touches the tank where the creature swims, as a player does, once it has swum into sight (up to a
	 * minute: a creature bought drops in from above the tank).
	 */
	protected void touchCreature(FishEntity creature) {
		for (int i = 0; !touchUncovered(creature.getMovement().getBounds().getMin(), creature.getMovement().getBounds().getMax(), i == 120); i++) {
			run(0.5);
		}
	}

	/**
	 * Touches the decoration as a player does.
	 */
	protected void touchDecoration(DecoInstance decoration) {
		touchUncovered(decoration.getSprite().getMin(), decoration.getSprite().getMax(), true);
	}

	/**
	 * Touches the tank on a part of the given box on the screen (its middle where that shows) that no
	 * control covers, and returns true; where no part shows, touches its middle only when told to.
	 */
	private boolean touchUncovered(Vector2 min, Vector2 max, boolean anyway) {
		View tank = GameStart.find(activity.getWindow().getDecorView(), MainGL20SurfaceView.class);
		for (int step = 0; step < 25; step++) {
			float x = min.x + (max.x - min.x) * ((step % 5 + 2) % 5 + 0.5f) / 5;
			float y = min.y + (max.y - min.y) * ((step / 5 + 2) % 5 + 0.5f) / 5;
			if (x >= 0 && y >= 0 && x < tank.getWidth() && y < tank.getHeight()
					&& !controlAt(activity.getWindow().getDecorView(), tank, (int) x, (int) y)) {
				touchTank(x, y);
				return true;
			}
		}
		if (anyway) {
			touchTank((min.x + max.x) / 2, (min.y + max.y) / 2);
		}
		return anyway;
	}

	/**
	 * Whether a control other than the tank shows at the given point of the window.
	 */
	private static boolean controlAt(View view, View tank, int x, int y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		if (view == tank || !view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
			return false;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (controlAt(((ViewGroup) view).getChildAt(i), tank, x, y)) {
				return true;
			}
		}
		return view.isClickable();
	}

	/**
	 * Opens the creature's edit popup as the player does (edit mode on the lower HUD, a tap on the
	 * creature) and returns the popup. A touch that missed is tried again, after closing a dialog that
	 * the game showed meanwhile (a hint) and going back to edit mode where the touch left it.
	 */
	protected View editCreature(FishEntity creature) {
		for (int i = 0; i < 5 && popup() == null; i++) {
			closeDialogs();
			if (injector().getResourceLoader().getGame().getScreenMode().getValue() != ScreenMode.edit) {
				tap(view(R.id.lowerhud_tabButtonEdit));
			}
			touchCreature(creature);
		}
		return popup();
	}

	/**
	 * Grows the young creature to an adult with its edit popup's Adult button (for a cowry), then closes
	 * the popup. A tap that hits another creature swimming in front of it is tried again.
	 */
	protected void growUp(FishEntity creature) {
		for (int i = 0; i < 10 && creature.getFishData().getLifeStage() != LifeStage.adult; i++) {
			View popup = editCreature(creature);
			if (popup == null) {
				continue;
			}
			tap(popup.findViewById(R.id.popup_editcreatures_yellowButtonAdult));
			if (dialogView(R.id.dialog_yesno_yes) != null) {
				tap(dialogView(R.id.dialog_yesno_yes));
			}
			activity.onBackPressed();
			run(1);
		}
	}

	/**
	 * Shows the jelly add-on's teaser tank as the player does: the add-ons popup of the main menu, and
	 * the add-on row's button that shows the creatures.
	 */
	protected void showJellyTeaser() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_addons));
		closeDialogs();
		View jelly = rowOf((ViewGroup) view(R.id.popup_addons_listview), activity.getString(R.string.inapppurchase_jelly_addon_name));
		tap(jelly.findViewById(R.id.listview_item_general_button_extra));
		run(2);
	}

	/**
	 * Switches the tutorial off, as a player can in the settings, and closes the dialogs that the start
	 * has shown (tutorial, prompts), so that the game's own popups can open.
	 */
	protected void skipTutorial() {
		injector().getSettings().set(SettingItem.tutorialActivated, false);
		game().getDialogs().closeAll();
		run(1);
	}

	/**
	 * The view of the given id in the dialog on screen, or null when no dialog shows.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T dialogView(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? (T) dialog.findViewById(id) : null;
	}

	/**
	 * The dialog on screen, or null.
	 */
	protected Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * The texts the dialog on screen shows, one a line ("" when none shows).
	 */
	protected String dialogText() {
		return dialog() == null ? "" : texts(dialog().getWindow().getDecorView());
	}

	/**
	 * Closes the dialogs on screen one after the other as the player does, with the back key.
	 */
	protected void closeDialogs() {
		for (int i = 0; i < 10 && dialog() != null; i++) {
			dialog().onBackPressed();
			run(0.5);
		}
	}

	/**
	 * Signs in to Play Games as the player does, with the sign-in row of the settings, and goes back to
	 * the game screen.
	 */
	protected void signIn() {
		closeDialogs();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_settings));
		closeDialogs();
		tap(view(com.ralmeto.android.fishfarm2.googleplay.R.id.settings_button_signin));
		closeDialogs();
		for (int i = 0; i < 5 && popup() != null; i++) {
			activity.onBackPressed();
			run(0.5);
		}
	}

	/**
	 * Taps the control (button, switch) of a settings row as the player does; the row must show.
	 */
	protected void tapSetting(View row) {
		if (!row.isShown()) {
			throw new AssertionError("The row does not show.");
		}
		tap(controlOf(row));
	}

	private static View controlOf(View view) {
		for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View child = controlOf(((ViewGroup) view).getChildAt(i));
			if (child != null) {
				return child;
			}
		}
		return view.hasOnClickListeners() ? view : null;
	}

	/**
	 * The popup on top of the game screen (menus, lists), or null.
	 */
	protected View popup() {
		return game().getScreenManager().getStack().getValue().isEmpty() ? null
				: game().getScreenManager().getStack().getValue().peek().getScreen();
	}

	/**
	 * The HUD's coin counter, as it shows.
	 */
	protected String coins() {
		return ((TextView) view(R.id.upperstatusright_coins)).getText().toString();
	}

	/**
	 * The HUD's cowry counter, as it shows.
	 */
	protected String cowries() {
		return ((TextView) view(R.id.upperstatusright_cowries)).getText().toString();
	}

	/**
	 * The child of the group (a list's row) that shows the given text.
	 */
	protected View rowOf(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (texts(group.getChildAt(i)).contains(text)) {
				return group.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * The runs of the named task that are posted to the main looper and wait there.
	 */
	protected static int posted(String task) throws ReflectiveOperationException {
		Field head = MessageQueue.class.getDeclaredField("mMessages");
		Field next = Message.class.getDeclaredField("next");
		head.setAccessible(true);
		next.setAccessible(true);
		int n = 0;
		for (Message message = (Message) head.get(Looper.getMainLooper().getQueue()); message != null; message = (Message) next.get(message)) {
			Runnable callback = message.getCallback();
			n += callback != null && callback.getClass().getSimpleName().equals(task) ? 1 : 0;
		}
		return n;
	}

	/**
	 * The texts of the visible text views in the view, one a line.
	 */
	protected static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	protected Activity activity() {
		return activity;
	}

	@After
	public void endGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}
}
