/*
 * Full-screen overlay for the coins-collect minigame. It inflates its layout, binds the child
 * views and wires their taps to listeners that move the exit state's GameState. Once setInjector
 * runs, it subscribes to the exit state's elapsed, limit and state observables and redraws the
 * counters and message box from them. applyState turns each GameState into a message-box layout. A
 * single advertisement view is kept in a container: showAdvertisement inserts one for adIndex,
 * hideAdvertisement removes it, and AdStepListener steps between them.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.animation.PulseTransition;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonBlue;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYesNo;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageViewWithText;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.minigame.GameState;

public class CoinsCollect extends FrameLayout implements InjectableView
{
	/**
	 * Package-visible so the click listeners can reach the exit state through it. It is null until
	 * setInjector, so any method that dereferences it must not run before then.
	 */
	InjectorBase injector;
	private ButtonBlue exitButton;
	private ButtonBlue pauseButton;
	private ScaleAwareImageViewWithText coinsView;
	private ScaleAwareImageViewWithText timeView;
	private ViewGroup advertisementContainer;
	
	private TextBackground messageBackground;
	private FontAwareTextView messageTitle;
	private FontAwareTextView messageText;
	private FontAwareTextView messageAdditional;
	
	private ButtonYesNo yesButton;
	private ButtonYesNo noButton;
	
	/**
	 * The advertisement view currently inside advertisementContainer, or null when there is none.
	 * hideAdvertisement uses this to decide whether there is anything to remove and bind.
	 */
	private View adView;

	/**
	 * Observers are created once and cached, so unregisterObservers removes the same instances
	 * that registerObservers added.
	 */
	private ChangeListener<Integer> coinsObserver;
	private ChangeListener<Integer> timeObserver;
	private ChangeListener<GameState> stateObserver;
	
	/**
	 * Index passed to createView, createLayoutParams and bindItem. applyState resets it to 0 on
	 * getReady, and AdStepListener increments it.
	 */
	int adIndex = 0;
	/**
	 * Last point seen by applyLayout. It starts at (0,0), so the first real screen size always
	 * triggers showAdvertisement.
	 */
	Point screenSize = new Point();
	
	public CoinsCollect(Context context) 
	{
		super(context);
		this.init();
	}

	public CoinsCollect(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.init();
	}

	public CoinsCollect(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.init();
	}
	
	/**
	 * Inflation must come first because findViews looks up children of the inflated layout, and
	 * listeners can only be attached after the views are found. No injector exists yet, but the
	 * listeners only dereference it when tapped.
	 */
	private void init()
	{
		this.inflateLayout(this.getContext());
		this.findViews();
		registerClickListeners();
	}
	
	private void registerClickListeners()
	{
		pauseButton.setOnClickListener(new PauseClickListener(this));
		messageAdditional.setOnClickListener(new StartClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
		yesButton.setOnClickListener(new ConfirmClickListener(this));
		noButton.setOnClickListener(new ResumeClickListener(this));
	}
	

	/**
	 * Leaves the minigame through the exit state's leave call. Both the confirm button and the
	 * exit button use this.
	 */
	final void exitGame() 
    {
    	this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().leave(this.injector);
	}

	/**
	 * Every value here is scaled through the injector, so this method only works after
	 * setInjector. It is called again from applyLayout whenever the layout changes.
	 */
	private void applySpacing()
	{
		int offset = ViewUtils.getScaledWidth(this.injector, R.integer.rel_spa_screen_coinscollect_background);
		ViewUtils.setPadding(this.messageBackground, offset, offset, offset, offset);
		
		int additionalTextOffset =  ViewUtils.getScaledDimension(this.injector, this.messageTitle.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_coinscollect_title_below);
		int titleTextOffset = ViewUtils.getScaledDimension(this.injector, this.messageAdditional.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_coinscollect_additional_above);
		ViewUtils.setVerticalPadding(this.messageTitle, Integer.MIN_VALUE, additionalTextOffset);
		ViewUtils.setVerticalPadding(this.messageAdditional, titleTextOffset, Integer.MIN_VALUE);
		
		// The advertising getCount value is used as a minimum height only when positive. Zero or a
		// negative value leaves the container's minimum height unchanged.
		int screenHeight = this.injector.getActivityInjector().getAdvertising().getCount();
		
		if (screenHeight > 0)
		{
			this.advertisementContainer.setMinimumHeight(screenHeight);
		}
	}
	
	private void inflateLayout(final Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.coinscollect_screen, this);
	}

	/**
	 * A fresh AdStepListener is always registered, but a view is created only while the farm mode
	 * is coinsCollect. The hide call first keeps at most one ad in the container. If createView
	 * returns null, the container stays empty and adView stays null.
	 */
	final void showAdvertisement() 
	{
		this.injector.getActivityInjector().getAdvertising().setActivity(new AdStepListener(this));
		if (this.injector.getActivityInjector().getGameModel().getFarmState().getFarmMode().getValue() == ViewMode.coinsCollect)
		{
			this.hideAdvertisement();
			this.adView = this.injector.getActivityInjector().getAdvertising().createView(this.adIndex);
			if (this.adView != null)
			{
				this.advertisementContainer.addView(this.adView, this.injector.getActivityInjector().getAdvertising().createLayoutParams(this.adIndex));
			}
		}
	}

	/**
	 * Does nothing when no view is held. Otherwise it removes the view, clears the field and
	 * passes the current adIndex to bindItem, so it must run before adIndex changes.
	 */
	final void hideAdvertisement() 
	{
		if (this.adView != null)
		{
			this.advertisementContainer.removeView(this.adView);
			this.adView = null;
			this.injector.getActivityInjector().getAdvertising().bindItem(this.adIndex);
		}
	}
	
    private void findViews()
    {
    	this.exitButton = (ButtonBlue) this.findViewById(R.id.coinscollect_exit);
    	this.pauseButton = (ButtonBlue) this.findViewById(R.id.coinscollect_pause);
    	this.coinsView = (ScaleAwareImageViewWithText) this.findViewById(R.id.coinscollect_coins);
    	this.timeView = (ScaleAwareImageViewWithText) this.findViewById(R.id.coinscollect_time);
    	this.advertisementContainer = (ViewGroup) this.findViewById(R.id.coinscollect_advertisement);
    	
    	this.messageBackground = (TextBackground) this.findViewById(R.id.coinscollect_messages_view);
    	this.messageTitle = (FontAwareTextView) this.findViewById(R.id.coinscollect_messages_view_title);
    	this.messageText = (FontAwareTextView) this.findViewById(R.id.coinscollect_messages_view_text);
    	this.messageAdditional = (FontAwareTextView) this.findViewById(R.id.coinscollect_messages_view_additional);	
    	
    	this.yesButton = (ButtonYesNo) this.findViewById(R.id.coinscollect_messages_yesno_yes);
    	this.noButton = (ButtonYesNo) this.findViewById(R.id.coinscollect_messages_yesno_no);
    }
    
	/**
	 * Children are given the injector before registerObservers, because that method immediately
	 * renders text through them. Spacing comes last because it measures the children's text
	 * appearances.
	 */
	@Override
	public void setInjector(final InjectorBase injector) 
	{
		this.injector = injector;
		this.exitButton.setInjector(this.injector);
		this.pauseButton.setInjector(this.injector);
		this.coinsView.setInjector(this.injector);
		this.timeView.setInjector(this.injector);
		this.messageText.setInjector(this.injector);
		this.messageTitle.setInjector(this.injector);
		this.messageAdditional.setInjector(this.injector);
		this.yesButton.setInjector(this.injector);
		this.noButton.setInjector(this.injector);
		this.messageBackground.setInjector(this.injector);
		this.registerObservers();
		this.applySpacing();
	}
	
	/**
	 * Failures while reaching the exit state are swallowed, so detaching never throws.
	 */
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		
		try
		{
			this.unregisterObservers();
		}
		catch (InjectionException e)
		{
			// ignored
		}
	}

	/**
	 * Example: a first call with 1080x1920 differs from the stored (0,0), so an ad is shown and
	 * the size is stored. A repeat with 1080x1920 skips the ad. Rotating to 1920x1080 rebuilds it.
	 */
	@Override
	public void applyLayout(final Resources resources, final Point point) 
	{
		this.exitButton.applyLayout(resources, point);
    	this.pauseButton.applyLayout(resources, point);
    	this.coinsView.applyLayout(resources, point);
    	this.timeView.applyLayout(resources, point);
    	this.messageText.applyLayout(resources, point);
    	this.messageAdditional.applyLayout(resources, point);
    	this.messageTitle.applyLayout(resources, point);
    	this.messageBackground.applyLayout(resources, point);
    	this.yesButton.applyLayout(resources, point);
    	this.noButton.applyLayout(resources, point);
    	if (!this.screenSize.equals(point))
    	{
    		this.showAdvertisement();
    		this.screenSize.set(point.x, point.y);
    	}

    	this.applySpacing();
    	this.requestLayout();
	}

	/**
	 * The -1 and null arguments make the views show the observables' current values before
	 * listening. The screen is therefore correct even if no change is ever fired.
	 */
	private void registerObservers() 
	{
		this.setCoinsText(-1);
		this.setTimeText(-1);
		this.applyState(null);
    	
    	FarmStateController.GetReadyTimer exitState = this.injector.getActivityInjector().getGameModel().getFarmState().getExitState();
		exitState.getElapsed().addListener(this.getCoinsObserver());
    	exitState.getLimit().addListener(this.getTimeObserver());
    	exitState.getState().addListener(this.getStateObserver());
	}

	private void unregisterObservers() 
	{
		FarmStateController.GetReadyTimer exitState = this.injector.getActivityInjector().getGameModel().getFarmState().getExitState();
		exitState.getElapsed().removeListener(this.getCoinsObserver());
    	exitState.getLimit().removeListener(this.getTimeObserver());
    	exitState.getState().removeListener(this.getStateObserver());
	}
	
	/**
	 * Created lazily with the injector, so it must first be requested after setInjector. The state
	 * and time observers follow the same pattern.
	 */
	private ChangeListener<Integer> getCoinsObserver()
	{
		if (this.coinsObserver == null)
		{
			this.coinsObserver = new CoinsCollectCoinsListener(this, this.injector);
		}
		return this.coinsObserver;
	}

	private ChangeListener<GameState> getStateObserver() 
	{
		if (this.stateObserver == null)
		{
			this.stateObserver = new CoinsCollectItemsListener(this, this.injector);
		}
		return this.stateObserver;
	}

	/**
	 * Ignored unless the farm mode is coinsCollect. A null state means the current exit-state
	 * value is read instead.
	 */
	final void applyState(GameState state) 
	{
		if (this.injector.getActivityInjector().getGameModel().getFarmState().getFarmMode().getValue() == ViewMode.coinsCollect)
    	{
    		if (state == null)
    		{
    			state = (GameState) this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getState().getValue();
    		}
    		switch (state)
	    	{
	    	case getReady:
	    		this.injector.getActivityInjector().getSoundPlayer().play(SoundId.GetReadyInGame);
	    		this.applyVisibility(true, true, false);
	    		this.messageTitle.setText(this.injector.getStateHolder().getString(R.string.coinscollect_getready_screen_title));
	    		this.messageText.setText(this.injector.getStateHolder().getString(R.string.coinscollect_getready_screen_text));
	    		this.messageAdditional.setText(this.injector.getStateHolder().getString(R.string.coinscollect_getready_screen_additional));
	    		// Each new round restarts the advertisement sequence from index 0.
	    		this.adIndex = 0;
	    		break;
	    	case running:
	    		this.messageBackground.setVisibility(View.GONE);
	    		this.applyVisibility(false, false, false);
	    		break;
	    	case paused:
	    		this.applyVisibility(true, false, false);
	    		this.messageTitle.setText(this.injector.getStateHolder().getString(R.string.coinscollect_pause_screen_title));
	    		this.messageText.setText(this.injector.getStateHolder().getString(R.string.coinscollect_pause_screen_text));
	    		break;
	    	case gameOver:
	    		this.injector.getActivityInjector().getSoundPlayer().play(SoundId.GameOverInGame);
	    		this.applyVisibility(true, false, false);
	    		this.messageTitle.setText(this.injector.getStateHolder().getString(R.string.coinscollect_gameover_screen_title));
	    		// The game-over text embeds the same elapsed value that the coins counter
	    		// displays.
	    		this.messageText.setText(this.injector.getStateHolder().getFormattedString(R.string.coinscollect_gameover_screen_text, new Object[] { this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getElapsed().getValue() }));
	    		break;
	        case questionExit:
	        	this.applyVisibility(false, false, true);
	    		this.messageTitle.setText(this.injector.getStateHolder().getString(R.string.coinscollect_questionexit_screen_title));
	            break;
    		default:
    			break;
	    	}
    	}
	}

	/**
	 * Resulting layouts: getReady shows title, text and the pulsing start line. paused and
	 * gameOver show title and text. questionExit shows title with yes/no. running hides the whole
	 * box.
	 */
	private void applyVisibility(boolean visibleText, boolean visibleAdditional, boolean visibleExit)
	{
		// The box shows if any part is visible. The non-short-circuit | gives the same result as
		// || for booleans.
		this.messageBackground.setVisibility(visibleText | visibleAdditional | visibleExit ? View.VISIBLE : View.GONE);
		this.messageText.setVisibility(visibleText ? View.VISIBLE : View.GONE);
		// The title is always set visible. In the running state it is still hidden, because its
		// background is GONE.
		this.messageTitle.setVisibility(View.VISIBLE);
		this.messageAdditional.setVisibility(visibleAdditional ? View.VISIBLE : View.GONE);
		this.noButton.setVisibility(visibleExit ? View.VISIBLE : View.GONE);
		this.yesButton.setVisibility(visibleExit ? View.VISIBLE : View.GONE);
		
		if (visibleAdditional)
		{
			// Any running animation is dropped before a new pulse starts on the start line.
			this.messageAdditional.clearAnimation();
			new PulseTransition(1f, 0.5f, 1500).animateSimple(this.messageAdditional);
		}
		else
		{
			this.messageAdditional.clearAnimation();
		}
	}

	private ChangeListener<Integer> getTimeObserver() 
	{
		if (this.timeObserver == null)
		{
			this.timeObserver = new CoinsCollectTimeListener(this, this.injector);
		}
		return this.timeObserver;
	}

	public void setGrayOut(boolean grayOut) 
	{
	}

	/**
	 * -1 is a sentinel meaning "read the current elapsed value". A real value of -1 is therefore
	 * never shown as such.
	 */
	final void setCoinsText(int coins)
	{
		if (coins == -1)
		{
			coins = (Integer) this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getElapsed().getValue();
		}
		this.coinsView.setText(UiTextFormatter.coinsCollectCoinsText(this.injector, coins));
	}
		
	/**
	 * Same -1 sentinel as setCoinsText, reading the limit observable instead.
	 */
	final void setTimeText(int ticks)
	{
		if (ticks == -1)
		{
			ticks = (Integer) this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().getLimit().getValue();
		}
		this.timeView.setText(UiTextFormatter.coinsCollectTimeText(this.injector, ticks));
	}

	/**
	 * Starts a new round in the exit state and reattaches an ad. onPause does the reverse.
	 */
	public void onResume() 
	{
		this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().createWorld(this.injector);
    	this.showAdvertisement();
	}

	/**
	 * Ends the exit state's round, paying out its coins, and releases the held ad view.
	 */
	public void onPause() 
	{
		this.injector.getActivityInjector().getGameModel().getFarmState().getExitState().finishRound(this.injector);
    	this.hideAdvertisement();
	}
	
	/**
	 * After the children are measured, the advertisement container's height is published to the
	 * advertising items-state observable. It is written only when the height differs, so unchanged
	 * passes notify no one. Any Throwable is reported as a GameException instead of escaping the
	 * measure pass.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		try
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			
			int currentViewHeight = this.advertisementContainer.getMeasuredHeight();
			
			ObservableSubject<Integer> advertisementHeight = this.injector.getActivityInjector().getAdvertising().getItemsState();
			if (advertisementHeight.getValue() != currentViewHeight)
			{
				advertisementHeight.setValue(currentViewHeight);
			}
		}
		catch (Throwable t)
		{
			this.injector.getActivityInjector().getErrorHandler().report(new GameException("Problem with UI", t, "CoinsCollect", "onMeasure"));
    	}
	}
}
