package com.google.a.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics v2's e-commerce transaction (obfuscated {@code com.google.a.a.a.ax}, with its
 * builder {@code ax.a_2}, its item {@code ax.b_2} and the item builder {@code ax.b_2.a_2}; {@code a(...)} =
 * set / add, {@code a()} = build).
 */
public class ax {
	private final String transactionId;
	private final long totalCost;
	private final String affiliation;
	private final List<b_2> items = new ArrayList<b_2>();

	ax(String transactionId, long totalCost, String affiliation) {
		this.transactionId = transactionId;
		this.totalCost = totalCost;
		this.affiliation = affiliation;
	}

	/** Adds an item. */
	public void a(b_2 item) {
		items.add(item);
	}

	public String getTransactionId() {
		return transactionId;
	}

	public long getTotalCost() {
		return totalCost;
	}

	public String getAffiliation() {
		return affiliation;
	}

	public List<b_2> getItems() {
		return new ArrayList<b_2>(items);
	}

	/** Transaction builder. */
	public static class a_2 {
		private final String transactionId;
		private final long totalCost;
		private String affiliation;

		public a_2(String transactionId, long totalCost) {
			this.transactionId = transactionId;
			this.totalCost = totalCost;
		}

		/** Sets the affiliation (store name). */
		public a_2 a(String affiliation) {
			this.affiliation = affiliation;
			return this;
		}

		/** Builds the transaction. */
		public ax a() {
			return new ax(transactionId, totalCost, affiliation);
		}
	}

	/** A transaction item. */
	public static class b_2 {
		private final String sku;
		private final String name;
		private final long price;
		private final long quantity;

		b_2(String sku, String name, long price, long quantity) {
			this.sku = sku;
			this.name = name;
			this.price = price;
			this.quantity = quantity;
		}

		public String getSku() {
			return sku;
		}

		public String getName() {
			return name;
		}

		public long getPrice() {
			return price;
		}

		public long getQuantity() {
			return quantity;
		}

		/** Item builder. */
		public static class a_2 {
			private final String sku;
			private final String name;
			private final long price;
			private final long quantity;

			public a_2(String sku, String name, long price, long quantity) {
				this.sku = sku;
				this.name = name;
				this.price = price;
				this.quantity = quantity;
			}

			/** Builds the item. */
			public b_2 a() {
				return new b_2(sku, name, price, quantity);
			}
		}
	}
}
