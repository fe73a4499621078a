package com.adsdk.sdk;

/**
 * Stand-in for MobFox's ad listener (com.adsdk.sdk.AdListener).
 */
public interface AdListener {
	void adClicked();

	void adClosed(Ad ad, boolean completed);

	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean succeeded);

	void noAdFound();
}
