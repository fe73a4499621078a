package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

import java.util.Stack;

/**
 * The screens over the tank as the activity's renderer reads them: {@code g()} the stack of open
 * screens, {@code h()} whether they are shown or temporarily hidden.
 */
public class ScreenStackView {
	private final InjectorBase context;

	public ScreenStackView(InjectorBase context) {
		this.context = context;
	}

	public ObservableSubject<Stack<ScreenEntry>> g() {
		return context.getActivityInjector().getScreens().getStack();
	}

	public ObservableValue<VisibilityState> h() {
		return context.getActivityInjector().getScreens().getVisibilityState();
	}
}
