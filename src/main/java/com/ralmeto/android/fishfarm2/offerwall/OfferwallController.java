package com.ralmeto.android.fishfarm2.offerwall;

import android.content.Intent;

import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;

// base class for offerwall controller
public class OfferwallController implements SaveWriter, Lifecycle {

    /**
     * Passed as the first argument of every offerwall dialog; starts at 1 and nothing here changes
     * it.
     */
    public int step = 1;
	
	// member variables
    protected InjectorBase game;
    /**
     * Starts false and this class never sets it, so the flag stays false unless a subclass enables
     * it and recomputes.
     */
    protected boolean enabled = false;
    /**
     * Starts false; in this class only updateVideoRewardState writes it.
     */
    protected ObservableSubject<Boolean> flagState = new ObservableSubject<Boolean>(false);

    private ChangeListener<Boolean> videoRewardListener;
    private ChangeListener<FishKind> itemListener;
    
    public enum OfferwallType {
    	Offerwall, Survey, None
    }
    
    /**
     * constructor
     * @param game  reference to global game object
     */
    public OfferwallController(InjectorBase game) {
    	this.game = game;
    }
    
    /**
     * checks if offerwall is enabled
     * @return  true when offerwall is enabled
     */
    public boolean isEnabled() {
    	return enabled;
    }

    /**
     * @return  always false in this base class
     */
    public boolean canShowOffers() {
    	return false;
    }
    
    /**
     * get observable state of availability flag
     * @return  observable state of availability flag
     */
    public ObservableValue<Boolean> getFlagState() {
    	return flagState;
    }

    /**
     * The video teaser shows while the flag is set, under this name.
     */
    public ObservableValue<Boolean> getVisibility() {
    	return getFlagState();
    }

    /**
     * The video teaser's click, under this name.
     */
    public boolean showVideo() {
    	return tryShowOfferwall();
    }

    /**
     * The developer popup's video button reads the flag under these names.
     */
    public ObservableValue<Boolean> getReadyProperty() {
    	return getFlagState();
    }

    public boolean isReady() {
    	return getFlagState().getValue();
    }

    /**
     * The get-money popup's free tab opens only while the free offers can be shown.
     */
    public boolean isLocked() {
    	return !isReady();
    }

    /**
     * The free item of the in-app store opens the same dialog.
     */
    public boolean show() {
    	return tryShowOfferwall();
    }
    
	/**
	 * updates the state of the availability flag
	 */
    protected void updateVideoRewardState() {
    	// True only when all three hold: enabled, the videoRewards setting on, and the fish kind
    	// normal.
    	flagState.setValue(
			enabled &&
			(Boolean) game.getServices().getConfiguration().getSettings().get(SettingItem.videoRewards).getValue() == true &&
			game.getSession().getModel().getState().getFishKind().getValue() == FishKind.normal);
    }

    /**
     * Created once and reused, so removeListener receives the same instance that addListener did.
     */
    private ChangeListener<Boolean> getVideoRewardListener() {
    	if (videoRewardListener == null) {
    		videoRewardListener = new VideoRewardListener(this);
    	}
    	return videoRewardListener;
    }
    
    private ChangeListener<FishKind> getItemListener() {
    	if (itemListener == null) {
    		itemListener = new ItemStateListener(this);
    	}
    	return itemListener;
    }
    /**
	 * register observer and update state of availability flag
	 */
    private void registerListeners() {
    	game.getServices().getConfiguration().getSettings().get(SettingItem.videoRewards).addListener(getVideoRewardListener());
    	game.getSession().getModel().getState().getFishKind().addListener(getItemListener());
    	// Computes the flag right away instead of waiting for the first change.
    	updateVideoRewardState();
    }
    
    /**
     * unregister observer
     */
    private void unregisterListeners() {

    	// An InjectionException from either lookup is swallowed; if the first removal throws, the
    	// second is skipped.
    	try {
    		game.getServices().getConfiguration().getSettings().get(SettingItem.videoRewards).removeListener(getVideoRewardListener());
    		game.getSession().getModel().getState().getFishKind().removeListener(getItemListener());
    	}
    	catch (InjectionException e) {
    		// ignored
    	}
    }
    
	/**
	 * shows the offerwall dialog when the availability flag is set
	 * @return  true when the dialog was shown
	 */
	public boolean tryShowOfferwall()
	{
		boolean success = false;
        // With the flag unset nothing is shown and false is returned.
        if (flagState.getValue() == true) {
        	success = true;
        	
        	Task positiveAction;
        	
        	OfferwallType offerwall = OfferwallType.None;
        	boolean oneffilEnabled = game.getSession().getModel().getMonetization().getOfferwall().isAvailable();
        	
        	int delay = 0;
        	// Surveys win over the offerwall when both are available; only surveys supply a delay,
        	// otherwise it stays 0.
        	if (game.getSession().getModel().getMonetization().getSurveys().isAvailable()) {
        		offerwall = OfferwallType.Survey;
        		delay = game.getSession().getModel().getMonetization().getSurveys().getDelay();
        	}
        	else if (oneffilEnabled) {
        		offerwall = OfferwallType.Offerwall;
        	}
            
        	switch (offerwall) {
        	case Survey:
        		positiveAction = new SurveyAction(this, game);
        		break;
        	case Offerwall:
        		positiveAction = new OfferwallAction(this, game);
        		break;
        	// With neither available the dialog still shows, with a positive action that does
        	// nothing, and true is returned.
        	default:
        		positiveAction = new NoneAction(this, game);        		
        	}
        	
        	game.getSession().getDialogs().showOfferwallDialog(step, delay, new CloseAction(this, game), positiveAction, new DismissAction(this, game), offerwall);
        }
        return success;
	}
	
	/**
	 * Called through CloseAction when the dialog closes; a no-op here.
	 */
	protected void onOfferwallClosed() {
		// do nothing
	}
	
	/**
	 * load offerwall controller state
	 * @param values  stored values
	 * @param indices  key indices
	 */
	@Override 
	public void load(ValueStore values, Object... indices) {
		// do nothing
	}
	
	/**
	 * save offerwall controller state
	 * @param store  target store
	 * @param indices  key indices
	 */
	@Override
	public void save(PersistentStore store, Object... indices) {
		// do nothing
	}

	/**
	 * registers the listeners
	 */
	@Override
	public void initialize() {
		registerListeners();
	}

	/**
	 * unregisters the listeners
	 */
	@Override
	public void reset() {
		unregisterListeners();
	}

	@Override
	public void suspend() {
		// do nothing
	}

	@Override
	public void reload() {
		// do nothing
	}
	
	/**
	 * handle activity result
	 * @param requestCode  request code
	 * @param resultCode  result code
	 * @param data  result data
	 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// do nothing
    }
    
    public void onResume() {
    	// do nothing
    }

    /**
     * The back key, which the activity hands to the session first (ActivityDelegate.onBackPressed).
     */
    public void onBackPressed() {
    	onResume();
    }
}
