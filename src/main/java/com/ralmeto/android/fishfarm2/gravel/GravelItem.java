/*
 * Represents the gravel laid in one aquarium cell. It keeps the gravel type and a saved state
 * number, and writes both under save keys built from the cell id. It also lazily builds one
 * GravelBottom that draws with that number. load should run before the first getWorker call,
 * because the bottom takes savedAmount when it is built. refresh later replaces the number from
 * the session state and queues a redraw on the existing bottom, and clearWorker drops the bottom
 * so the next getter builds a fresh one.
 */
package com.ralmeto.android.fishfarm2.gravel;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.render.bottom.GravelBottom;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class GravelItem implements SaveWriter{
	private InjectorBase game;
	private GravelType type;
	private Aquarium cell;
	private GravelBottom worker;
	/**
	 * State number handed to the bottom; it stays 0 until load or refresh sets it.
	 */
	private int savedAmount;	
	
	public GravelItem(InjectorBase game, Aquarium cell, GravelType type){
		this.game = game;
		this.type = type;
		this.cell = cell;
	}
	public Aquarium getCell(){
		return cell;
	}
	public GravelType getType() {
		return type;
	}
	private void setType(GravelType type) {
		this.type = type;
	}
	public void setActive(boolean active){
		if (game.hasActivityInjector()){
			// Reports the listed price, whatever its currency, together with the placed flag to
			// the world's gravel store; without an activity injector nothing is recorded.
			game.getActivityInjector().getFarm().getWorld().getGravelStore().setPlaced(getType().getPrice(), active);
		}		
	}
	/**
	 * The replaced gravel is paid back at its current coin price (the shop's "sell for"), not the
	 * listed price that setActive passes, with its dialog; does nothing without an activity injector.
	 */
	public void remove(){		
		if (game.hasActivityInjector()){
			game.getActivityInjector().getDialogs().showRefundGravel(getType().getCurrentPrice());
			game.getActivityInjector().getWallet().addCurrency(getType().getCurrentPrice());
		}		
	}
	//*** save and load routines ***/

	@Override
	public void load(ValueStore values, Object... keys) {
		// keys[0] must be the boxed cell id; a missing key or a non-Integer key throws.
		int cellId = (Integer) keys[0];
		// A cell with no stored type falls back to the type id 0.
		int sand = values.getInt(SaveData.gravelTypeKey(game, cellId), 0);
		GravelType type = (GravelType)game.getGravelTypes().getById(sand);
		setType(type);
		savedAmount = values.getInt(SaveData.gravelStateKey(game, cellId), cellId);	
	}
	@Override
	public void save(PersistentStore values, Object... keys) {
		int cellId = (Integer) keys[0];
		// type must already be set by the constructor or by load, or this line throws.
		values.putInt(SaveData.gravelTypeKey(game, cellId), type.getId());
		values.putInt(SaveData.gravelStateKey(game, cellId), savedAmount);	
	}
	/**
	 * getTask, getTerrain and getRenderer all hand out the same lazily built bottom.
	 */
	public RenderCallbacks getTask(){
		return getWorker();
	}

	public boolean hasWorker(){
		return worker != null;
	}
	public void clearWorker(){
		worker = null;
	}
	public void refresh() {
		// Takes the current session value, so the next save stores it and a bottom built after
		// clearWorker starts from it.
		savedAmount = game.getSessionState().getSessionValue();
		getWorker().enqueueDraw(savedAmount);	
	}

	/**
	 * The farm tick's name: a new gravel pattern.
	 */
	public void rebuild() {
		refresh();
	}
	public GravelBottom getWorker(){
		if (worker == null){
			// Built once with the state number of that moment; later changes reach it only through
			// refresh's enqueueDraw.
			worker = new GravelBottom(game, this, savedAmount);
		}
		return worker;
	}

	public GravelBottom getTerrain(){
		return getWorker();
	}

	public GravelBottom getRenderer(){
		return getWorker();
	}
	
}
