package com.ralmeto.android.fishfarm2.ui.popupbase;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;
import com.ralmeto.android.fishfarm2.ui.text.ScreenSize;

/**
 * The state of the screens as the shop and the friends list read it: the shop's category (the
 * same subject the HUD's shop buttons set and the hints read), the shop's hints, checked again when
 * the tab changes, and the screen size. Activity only.
 */
public class ScreenStateHolder {
	private final InjectorBase game;

	public ScreenStateHolder(InjectorBase game) {
		this.game = game;
	}

	/**
	 * The parts that only lead on to the category and the panel.
	 */
	public ScreenStateHolder getSelectionState() {
		return this;
	}

	public ScreenStateHolder getPanelHost() {
		return this;
	}

	public ScreenStateHolder getPanel() {
		return this;
	}

	/**
	 * The shop's tab: creatures, decorations, backgrounds or gravel.
	 */
	public ObservableSubject<ItemCategory> getCategorySelection() {
		return game.getActivityInjector().getHud().getShopCategory();
	}

	/**
	 * The shop's tab changed: the hints of the shop (some depend on the tab) are checked again.
	 */
	public void refresh() {
		game.getActivityInjector().getProgress().runLessonSteps();
	}

	/**
	 * The same, after the shop has shown (the check is posted to the main thread).
	 */
	public void scheduleRefresh() {
		game.getActivityInjector().getScheduler().runOnMainThread(false, new Task(game) {
			@Override
			protected void execute() {
				refresh();
			}
		});
	}

	/**
	 * The screen size in pixels.
	 */
	public ScreenSize getSizeHolder() {
		return game.getScreen().getDisplay();
	}
}
