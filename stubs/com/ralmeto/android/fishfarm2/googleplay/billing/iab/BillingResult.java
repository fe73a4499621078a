package com.ralmeto.android.fishfarm2.googleplay.billing.iab;

/**
 * Part of the stand-in for the Play in-app billing (v3) client helper and the Play Store billing service
 * behind it (see {@link BillingHelper}): the outcome of one billing operation, a response code and a message.
 */
public class BillingResult {
	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message == null || message.trim().length() == 0 ? BillingHelper.getResponseDesc(response)
				: message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + getMessage();
	}
}
