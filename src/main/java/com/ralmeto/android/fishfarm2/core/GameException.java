/*
 * Runtime exception that keeps the screen and action names as given, alongside its message and
 * optional cause; describe passes all of them to UiTextFormatter to build the error text.
 */
package com.ralmeto.android.fishfarm2.core;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

/**
 * Runtime exception that records the screen and action in which it occurred.
 */
public class GameException extends RuntimeException {
	
	/**
	 * Stored as given, null included.
	 */
	private String screenName;
	private String actionName;

	public GameException(final String message, final String currentScreenName, final String currentActionName) {
		super(message);
		setDetails(currentScreenName, currentActionName);
	}
	
	public GameException(final String message, final Throwable cause, final String currentScreenName, 
			final String currentActionName) {
		super(message, cause);
		setDetails(currentScreenName, currentActionName);
	}
	
	private void setDetails(final String currentScreenName, final String currentActionName) {
		screenName = currentScreenName;
		actionName = currentActionName;
	}
	
	/**
	 * The cause may be null when the first constructor was used.
	 */
	public String describe(final InjectorBase injector) {
		return UiTextFormatter.uncriticalErrorText(injector, screenName, actionName, getMessage(), this.getCause());
	}
}
