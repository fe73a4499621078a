package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.aquarium.AnimalType;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

/**
 * What the tank code tells the shop and the HUD: the price of the item placed in the shown tank and
 * whether it is active (the gravel and background panels), and the animal whose teaser tank shows.
 * The views observe these values.
 */
public class ShopSelection {
	private final ObservableSubject<CurrencyAmount> price = new ObservableSubject<CurrencyAmount>(null);
	private final ObservableSubject<Boolean> active = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<AnimalType> teaser = new ObservableSubject<AnimalType>(null);

	public ObservableSubject<CurrencyAmount> getPrice() {
		return price;
	}

	public ObservableSubject<Boolean> getActive() {
		return active;
	}

	public ObservableSubject<AnimalType> getTeaser() {
		return teaser;
	}

	/**
	 * A gravel was placed (active) or only offered, at its listed price.
	 */
	public void setPlaced(CurrencyAmount listedPrice, boolean isActive) {
		price.setValue(listedPrice);
		active.setValue(isActive);
	}

	/**
	 * The price shown for the item in the shop.
	 */
	public void update(CurrencyAmount currentPrice) {
		price.setValue(currentPrice);
	}

	/**
	 * The shop's background panel.
	 */
	public ShopSelection getBackgroundPanel() {
		return this;
	}

	/**
	 * A background was chosen; redeemed: it is placed in the tank.
	 */
	public void showSelection(CurrencyAmount listedPrice, boolean redeemed) {
		setPlaced(listedPrice, redeemed);
	}

	/**
	 * The price of the food a tank was fed with (reached as getCurrencyView()).
	 */
	public void show(CurrencyAmount price) {
		update(price);
	}

	/**
	 * The teaser tank of this animal shows.
	 */
	public void show(AnimalType kind) {
		teaser.setValue(kind);
	}
}
