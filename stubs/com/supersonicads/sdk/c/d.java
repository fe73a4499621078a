package com.supersonicads.sdk.c;

/**
 * Stand-in for Supersonic's BrandConnect (rewarded video) listener (obfuscated
 * {@code com.supersonicads.sdk.c.d}): {@code a(params)} = init succeeded, {@code a(String)} = init failed,
 * {@code a(String, String)} = event, {@code a(int)} = a video page finished (earns the reward),
 * {@code a()} = no more videos, {@code b()} = the video screen closed.
 */
public interface d {
	void a(com.supersonicads.sdk.b.a_2 params);

	void a(String error);

	void a(String event, String data);

	void a(int pageFinishedWith);

	void a();

	void b();
}
