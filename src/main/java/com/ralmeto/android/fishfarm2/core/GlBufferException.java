/*
 * GameException subtype that CrashDialogTask picks out to show the OpenGL buffer message instead
 * of the general one.
 */
package com.ralmeto.android.fishfarm2.core;

public class GlBufferException extends GameException {

	public GlBufferException(String message, String screenName, String actionName) {
		super(message, screenName, actionName);
	}

}
