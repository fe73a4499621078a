package com.supersonicads.sdk.c;

/**
 * Stand-in for Supersonic's offerwall listener (obfuscated {@code com.supersonicads.sdk.c.c}):
 * {@code b()} = offerwall initialised, {@code a(credits, totalCredits, totalFlag)} = credits arrived (true =
 * the app granted them), {@code a()} = offerwall closed, {@code a(String)} / {@code b(String)} = failures,
 * {@code a(String, String)} = event.
 */
public interface c {
	void b();

	boolean a(int credits, int totalCredits, boolean totalCreditsFlag);

	void a();

	void a(String error);

	void b(String error);

	void a(String type, String message);
}
