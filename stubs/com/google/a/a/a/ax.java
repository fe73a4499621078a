package com.google.a.a.a;

/**
 * Stand-in for Google Analytics v2's e-commerce transaction (obfuscated {@code com.google.a.a.a.ax}, with its
 * builder {@code ax.a_2}, its item {@code ax.b_2} and the item builder {@code ax.b_2.a_2}; {@code a(...)} =
 * set / add, {@code a()} = build). Nothing is kept.
 */
public class ax {
	/** Adds an item. */
	public void a(b_2 item) {
	}

	/** Transaction builder. */
	public static class a_2 {
		public a_2(String transactionId, long totalCost) {
		}

		/** Sets the affiliation (store name). */
		public a_2 a(String affiliation) {
			return this;
		}

		/** Builds the transaction. */
		public ax a() {
			return new ax();
		}
	}

	/** A transaction item. */
	public static class b_2 {
		/** Item builder. */
		public static class a_2 {
			public a_2(String sku, String name, long price, long quantity) {
			}

			/** Builds the item. */
			public b_2 a() {
				return new b_2();
			}
		}
	}
}
