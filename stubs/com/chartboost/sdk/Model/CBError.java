package com.chartboost.sdk.Model;

/**
 * Stand-in for Chartboost's error types (com.chartboost.sdk.Model.CBError with its CBImpressionError and
 * CBClickError).
 */
public final class CBError {
	private CBError() {
	}

	public enum CBImpressionError {
		INTERNAL,
		INTERNET_UNAVAILABLE,
		NO_AD_FOUND,
		SESSION_NOT_STARTED
	}

	public enum CBClickError {
		URI_INVALID,
		URI_UNRECOGNIZED,
		INTERNAL
	}
}
