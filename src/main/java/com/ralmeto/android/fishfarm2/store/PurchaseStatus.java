/*
 * Pairs a store setup or query state with a message; the message is empty when none is given.
 */
package com.ralmeto.android.fishfarm2.store;

public class PurchaseStatus {
	
	public enum PurchaseState {
		Default, SettingUp, SetupFailed, SetupOkay, Querying, QueryFailed, QueryOkay;
		/**
		 * isOkay also covers QueryFailed; isSettled is true for SetupOkay and QueryFailed but not
		 * for QueryOkay.
		 */
		public boolean isOkay() {
			return this == SetupOkay || this == QueryFailed || this == QueryOkay;
		}
		public boolean isIdle() {
			// Only Default and SetupFailed count as idle.
			return this == Default || this == SetupFailed;
		}
		public boolean isSettled() {
			return this == QueryFailed || this == SetupOkay;
		}
	}
	
	public PurchaseStatus(PurchaseState state) {
		this(state, "");
	}
	
	public PurchaseStatus(PurchaseState state, String message) {
		this.state = state;
		this.message = message;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public PurchaseState getState() {
		return this.state;
	}
	
	PurchaseState state;
	String message;
}
