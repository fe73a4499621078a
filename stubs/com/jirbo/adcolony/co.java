package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's rewarded (V4VC) video ad (obfuscated {@code com.jirbo.adcolony.co}): {@code f()} =
 * ready, {@code a(bx)} = set the listener, {@code j()} = show. Showing plays the video to its end: the
 * listener hears {@code b(ad)} (started) then {@code a(ad)} with a shown ad, which earns the reward.
 */
public class co {
	private bx listener;

	public co() {
	}

	/** Whether a video is ready. */
	public boolean f() {
		return br.isReady();
	}

	/** Sets the listener. */
	public co a(bx listener) {
		this.listener = listener;
		return this;
	}

	/** Shows the video. */
	public void j() {
		boolean shown = f();
		bv result = new bv(shown);
		if (listener != null) {
			if (shown) {
				listener.b(result);
			}
			listener.a(result);
		}
	}
}
