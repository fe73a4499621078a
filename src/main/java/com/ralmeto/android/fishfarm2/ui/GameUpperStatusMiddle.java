/*
 * Shows the middle of the upper game HUD: an editable aquarium name above a label for the current
 * screen mode, stacked vertically. Nothing is bound until an injector is present. setInjector and
 * each attach then fill both views from current values and register five listeners: on the mode
 * holder, on the panel holder, and on the current aquarium's name, selected food and selected
 * fish. Each listener is made once by its getter and then reused, so that detaching removes the
 * same instances that binding added.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;

public class GameUpperStatusMiddle extends LinearLayout implements InjectableView {

	/**
	 * Null until setInjector runs; bindData and the unbinding on detach both do nothing while it
	 * is null.
	 */
	InjectorBase injector;

	FontAwareTextView modeText;
	
	RenameView renameView;

	/**
	 * Created on first use by getPlayerBinding and then kept, like the four listener fields below,
	 * so that add and remove calls see one instance.
	 */
	private ChangeListener<Provider> playerBinding;

	private ChangeListener<ScreenMode> statusBinding;

	private ChangeListener<String> nameBinding;

	private ChangeListener<DecoInstance> inventoryBinding;
	private ChangeListener<FishEntity> creatureBinding;

	public GameUpperStatusMiddle(Context context) {
		super(context);
		initialize(context);
	}

	public GameUpperStatusMiddle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}



	/**
	 * Inflation must come first, since findViews looks the children up inside the inflated layout
	 * and setListeners needs renameView. Calling setWillNotDraw(false) lets this layout's own
	 * onDraw run, which a ViewGroup skips by default.
	 */
	private void initialize(Context context) {
		inflateLayout(context);
		findViews();
		setListeners();
		this.setOrientation(LinearLayout.VERTICAL);
		renameView.setMaxLength(20);
		this.setWillNotDraw(false);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the layout's views as children of this view.
		inflater.inflate(R.layout.game_upper_status_middle, this);
	}

	private void findViews() {
		renameView = (RenameView)findViewById(R.id.upperstatusmiddle_rename);
		modeText = (FontAwareTextView)findViewById(R.id.upperstatusmiddle_mode);
	}

	private void setListeners() {
		renameView.setTextChangedListener(new MiddleStatusRenameListener(this));
		
	}

	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
		renameView.setInjector(injector);
		modeText.setInjector(injector);
		bindData();
		positionName();
	}

	private void bindData() {
		if (injector != null) {
			// The mode label is set from the holder's current value before the listener is added,
			// so the view is correct even if no change ever fires.
			modeText.setText(injector.getActivityInjector().getGameInjector().getScreenInjector().getModeHolder().getValue().label(injector));
			injector.getActivityInjector().getGameInjector().getScreenInjector().getModeHolder().addListener(getStatusBinding());
			// The aquarium holder's value is unwrapped twice to reach the aquarium itself, whose
			// name, selected food and selected fish are each watched.
			injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getName().addListener(getNameBinding());
			renameView.setName(injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getName().getValue());
			injector.getActivityInjector().getGameInjector().getSessionInjector().getPanelSource().getPanelHolder().addListener(getPlayerBinding());
			injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getSelectedFood().addListener(getInventoryBinding());
			injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getSelectedFish().addListener(getCreatureBinding());
		}
	}

	private void unbindData() {
		// Goes through the same getters as bindData, so each remove gets the instance that was
		// added.
		injector.getActivityInjector().getGameInjector().getScreenInjector().getModeHolder().removeListener(getStatusBinding());
		injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getName().removeListener(getNameBinding());
		injector.getActivityInjector().getGameInjector().getSessionInjector().getPanelSource().getPanelHolder().removeListener(getPlayerBinding());
		injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getSelectedFood().removeListener(getInventoryBinding());
		injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue().getSelectedFish().removeListener(getCreatureBinding());
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		if (injector != null) {
			try {
				// An InjectionException here is dropped so that detaching still completes; any
				// other exception still propagates.
				unbindData();
			} catch (InjectionException e) {
				// swallow
			}
		}
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		// Rebinds after a detach; does nothing if setInjector has not yet run.
		bindData();
	}

	private ChangeListener<ScreenMode> getStatusBinding() {
		// The listener captures whatever injector is set at the first call, which bindData only
		// makes while the injector is non-null.
		if (statusBinding == null) {
			statusBinding = new MiddleStatusTextListener(this, injector);
		}
		return statusBinding;
	}

	final ChangeListener<String> getNameBinding() {
		if (nameBinding == null) {
			nameBinding = new MiddleStatusNameListener(this, injector);
		}
		return nameBinding;
	}

	@Override
	public void applyLayout(Resources res, Point size) {
		// Children are scaled before the name's top margin is recomputed for the new size.
		renameView.applyLayout(res, size);
		modeText.applyLayout(res, size);
		positionName();
	}

	public void resetName() {
		renameView.resetEditor();		
	}

	public void show() {

	}

	public void hide() {
	}

	private void positionName(){
		// The top margin comes from ViewUtils.getScaledWidth on an integer resource, and is
		// recomputed on each setInjector and applyLayout.
		ViewUtils.setTopMargin(renameView, ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_middle_name_bottom));
	}

	public void setGrayOut(boolean grayOut) {

	}

	private ChangeListener<Provider> getPlayerBinding() {
		if(playerBinding == null) {
			playerBinding = new MiddleStatusCreatureListener(this, injector);
		}
		return playerBinding;
	}

	final ChangeListener<DecoInstance> getInventoryBinding() {
		if (inventoryBinding == null) {
			inventoryBinding = new MiddleStatusActionListener(this, injector);
		}
		return inventoryBinding;
	}
	
	final ChangeListener<FishEntity> getCreatureBinding() {
		if (creatureBinding == null) {
			creatureBinding = new MiddleStatusEditListener(this, injector);
		}
		return creatureBinding;
	}

}
