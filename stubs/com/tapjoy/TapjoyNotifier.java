package com.tapjoy;

/**
 * Stand-in for Tapjoy's points-balance callback (com.tapjoy.TapjoyNotifier).
 */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
