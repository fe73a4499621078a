/*
 * Keeps the player's balance as an observable wallet and changes it by replacing the whole wallet
 * value. addCurrency and spendCurrency route through their notify variants, which set the new
 * value and, when asked, play the cash sound; the alias methods only forward to these. The value
 * is saved and loaded under the FM key, and reset drops the listeners while keeping the balance.
 */
package com.ralmeto.android.fishfarm2.af;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class CurrencyManager implements SaveWriter,Lifecycle
{
	/**
	 * Starts at the same 300 and 10 that loadWallet passes as the defaults for FM.
	 */
	private ObservableSubject<Wallet> store = new ObservableSubject<Wallet>(new Wallet(300L,10L));
	private InjectorBase game;
	
	public CurrencyManager(InjectorBase game) {
		this.game = game;
	}
	
	@Override
	public void initialize() {
		
	}
	
	public ObservableValue<Wallet> getStore() {
		return this.store;
	}
	
	public void addCurrency(CurrencyAmount amount) {
		addCurrencyAndNotify(amount,true);
	}
	
	public void addCurrencyAndNotify(CurrencyAmount amount,boolean notify) {
		// The current wallet is swapped for the result of add through setValue, and the sound
		// plays after the update.
		this.store.setValue(this.store.getValue().add(amount));
		if (notify)
		{
			this.game.getActivityInjector().getSoundPlayer().play(SoundId.Cash);
		}
	}
	
	public void spendCurrency(CurrencyAmount amount) {
		spendCurrencyAndNotify(amount,true);
	}
	
	public void spendCurrencyAndNotify(CurrencyAmount amount,boolean notify) {
		// Mirrors addCurrencyAndNotify with subtract. canAfford is a separate query and is not
		// called here.
		this.store.setValue(this.store.getValue().subtract(amount));
		if (notify)
		{
			this.game.getActivityInjector().getSoundPlayer().play(SoundId.Cash);
		}
	}

	/**
	 * Asks the current wallet, so it reflects the latest add or spend.
	 */
	public boolean canAfford(CurrencyAmount amount) {
		return this.store.getValue().canAfford(amount);
	}

	// The names the callers use for the balance and its changes.

	public Wallet get() {
		return this.store.getValue();
	}

	public ObservableValue<Wallet> getWalletObservable() {
		return getStore();
	}

	public ObservableValue<Wallet> getCoinBalance() {
		return getStore();
	}

	public void add(CurrencyAmount amount) {
		addCurrency(amount);
	}

	public void earn(CurrencyAmount amount) {
		addCurrency(amount);
	}

	public void remove(CurrencyAmount amount) {
		spendCurrency(amount);
	}

	public void subtract(CurrencyAmount amount) {
		spendCurrency(amount);
	}

	public void pay(CurrencyAmount amount) {
		spendCurrency(amount);
	}

	public void pay(CurrencyAmount amount, boolean notify) {
		spendCurrencyAndNotify(amount, notify);
	}

	public void spend(CurrencyAmount amount, boolean notify) {
		spendCurrencyAndNotify(amount, notify);
	}

	public void setSpent(CurrencyAmount amount, boolean notify) {
		spendCurrencyAndNotify(amount, notify);
	}

	public ObservableValue<Wallet> getBalance() {
		return getStore();
	}

	/**
	 * The coins of the balance.
	 */
	public long getCash() {
		return this.store.getValue().toPair().getCoins().getAmount();
	}

	/**
	 * Sets the coins of the balance; the cowries stay.
	 */
	public void setCash(long cash) {
		this.store.setValue(new Wallet(cash, this.store.getValue().toPair().getCowries().getAmount()));
	}

	/**
	 * Hands the balance to its listeners again.
	 */
	public void flushPending() {
		this.store.setValue(this.store.getValue());
	}
	
	@Override
	public void reset() {
		// Listeners registered before reset no longer hear of changes; the balance itself is kept.
		this.store.clearListeners();
	}
	
	@Override
	public void suspend() {
	}
	
	@Override
	public void reload() {
	}

	@Override
	public void load(ValueStore values, Object ... additional) {
		// A null store gives an empty wallet through loadWallet, not the 300 and 10 starting
		// balance.
		Wallet wallet = loadWallet(values);
		this.store.setValue(wallet);
	}
	
	@Override
	public void save(PersistentStore writer, Object ... additional) {
		// Uses the FM key that loadWallet reads, and passes the extra arguments through.
		SaveData.saveScaledPair("FM", this.store.getValue(), writer,additional);
	}
	
	/**
	 * Static, so it needs no manager instance.
	 */
	public static Wallet loadWallet(ValueStore values) {
		if (values == null)
		{
			return new Wallet();
		}
		else
		{
			return SaveData.loadScaledPair("FM",300L, 10L, values);
		}
	}

}
