package com.tapjoy;

/**
 * Stand-in for Tapjoy's earned-points callback (com.tapjoy.TapjoyEarnedPointsNotifier).
 */
public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
