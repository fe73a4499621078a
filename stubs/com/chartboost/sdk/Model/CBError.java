package com.chartboost.sdk.Model;

/**
 * Stand-in for Chartboost's error types (com.chartboost.sdk.Model.CBError with its CBImpressionError and
 * CBClickError).
 */
public final class CBError {
	private CBError() {
	}

	public enum CBImpressionError {
		NO_AD_FOUND
	}

	public enum CBClickError {
	}
}
