package com.ralmeto.android.fishfarm2.injector.base;

/**
 * Thrown when a part of the game is asked for after its injector was disposed, or where the injector has
 * no such part (the live wallpaper has no activity).
 */
public class InjectionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InjectionException() {
	}
}
