package com.tapjoy;

/**
 * Stand-in for Tapjoy's connect callback (com.tapjoy.TapjoyConnectNotifier).
 */
public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}
