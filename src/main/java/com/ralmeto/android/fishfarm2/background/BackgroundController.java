/*
 * Binds one Background to an Aquarium. It stores and restores the chosen background's id under a
 * key from SaveData.tileBKey for the resource id given as the first payload element. It also
 * updates the shop's background panel and refunds the computed price. A TexturedQuadRenderer is
 * created lazily and held until it is released.
 */
package com.ralmeto.android.fishfarm2.background;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.rendering.background.TexturedQuadRenderer;

public class BackgroundController implements SaveWriter {

	private InjectorBase app;
	private Background background;
	private Aquarium resources;
	private TexturedQuadRenderer backgroundView;
	
	public BackgroundController(InjectorBase app, Aquarium resources, Background background){
		this.app = app;
		this.background = background;
		this.resources = resources;
	}
	
	public Aquarium getResources() {
		return resources;
	}

	public Background getBackground(){
		return background;
	}

	private void setBackground(Background background) {
		this.background = background;
	}

    public void updateSelection(boolean redeemed){
    	// Without an activity injector nothing is shown.
    	if(app.hasActivityInjector())
    		app.getActivityInjector().getViews().getShopView().getBackgroundPanel().showSelection(this.getBackground().getPrice(), redeemed);
    }

    public void setActive(boolean redeemed) {
    	updateSelection(redeemed);
    }

    public void refresh() {
		if(app.hasActivityInjector()){
			// The dialog and the wallet each compute the price again, and both show or credit the
			// same coin amount from getComputedPrice.
			app.getActivityInjector().getDialogs().showRefundBackground(this.getBackground().getComputedPrice());
			app.getActivityInjector().getWallet().addCurrency(this.getBackground().getComputedPrice());
		}
	}

	@Override
	public void load(ValueStore store, Object... payload) {
		// payload[0] must be an Integer resource id. A missing key reads as 0, so the entry with
		// id 0 is loaded, and it must be a Background or the cast fails.
		int resourceId = (Integer) payload[0];
		int backgroundId = store.getInt(SaveData.tileBKey(app, resourceId), 0);
    	setBackground((Background)app.getDataStore().getEntry(backgroundId));
	}

	@Override
	public void save(PersistentStore store, Object... payload) {
		int resourceId = (Integer) payload[0];
		// Writes the id that load later looks up through getDataStore().getEntry.
		store.putInt(SaveData.tileBKey(app, resourceId), background.getId());
	}

	public RenderCallbacks getBackgroundView() {
		// Built once and reused. After releaseBackgroundView the next call builds a new renderer.
		if(backgroundView == null)
			backgroundView = new TexturedQuadRenderer(app, this);
		
		return backgroundView;
	}

	/**
	 * getRenderer and hasRenderer are other names for getBackgroundView and hasBackgroundView.
	 */
	public RenderCallbacks getRenderer() {
		return getBackgroundView();
	}

	public boolean hasRenderer() {
		return hasBackgroundView();
	}

	public boolean hasBackgroundView() {
		return backgroundView != null;
	}

	public void releaseBackgroundView() {
		backgroundView = null;
	}
	
}
