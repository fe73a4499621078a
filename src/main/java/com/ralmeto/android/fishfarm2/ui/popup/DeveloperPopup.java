/*
 * Full-screen developer popup that inflates its button layout, binds each button to a small
 * listener class in this package, and keeps the video button's enabled state tied to ad readiness.
 * Construction runs its setup in a fixed order: inflate the layout, look up the buttons, then
 * attach the listeners. The listeners hold this popup and read its injector only when clicked, so
 * they work once setInjector has run. setInjector also registers the ad-readiness callback and
 * sets the initial state of the video button. The remaining overrides supply no bottom list, no
 * scroll view, no help page and an empty popup state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.widget.Button;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;

public class DeveloperPopup extends FullScreenPopup<EmptyItem>  {

	
	
	/**
	 * updateLayout fills these fields from the inflated layout, and a field stays null if its id
	 * is missing from that layout.
	 */
	private Button pass24HoursButton;
	private Button populateTanksButton;
	private Button skillPlus1Button;
	private Button giftNowButton;
	private Button giftPlus3Button;
	private Button publishTanksButton;
	private Button autoBuyTanksButton;
	private Button autoIncreaseTanksButton;
	private Button wifiButton;
	private Button enableFoodButton;
	private Button achievementsButton;
	/**
	 * Package-private, unlike the other buttons, because BalanceCallback and BalanceEnabledTask
	 * read it to change its enabled state.
	 */
	Button videoButton;
	private Button addCoinsButton;
	private Button addCowryButton;
	private Button nullBalanceButton;
	private Button levelUpButton;
	private Button levelUp10Button;
	private Button levelUp50Button;
	private Button autoSellButton;
	private Button autoFeedButton;
	private Button autoPurchaseButton;
	private Button enableJellyButton;
	private Button enableExchangeButton;
	private Button clearImagesButton;
	private Button restartLocalButton;
	private Button restartGlobalButton;
	private Button pass1HourButton;

	public DeveloperPopup(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Order matters: findViews must inflate the layout before updateLayout can find buttons in it.
	 * updateLayout must also run before setButtonListeners, which would otherwise dereference null
	 * fields.
	 */
	private void init(Context context) {
		setTitle(R.string.popup_fullscreen_title_developer);
		findViews();
		updateLayout();
        setButtonListeners();

	}

    @Override
    public void setInjector(InjectorBase injector) {
        // addBottomContent needs the injector, so it runs here, after the superclass call, rather
        // than in the constructor.
        super.setInjector(injector);
        addBottomContent();
    }

    private void addBottomContent() {
        // The listener handles later changes, and the next line sets the button from the current
        // value straight away.
        injector.getActivityInjector().getSession().getPlayer().getAds().getReadyProperty().addListener(new BalanceCallback(this));
        videoButton.setEnabled(injector.getActivityInjector().getSession().getPlayer().getAds().getReadyProperty().getValue());
    }

    private void findViews() {
		// Inflates popup_developer into contentContainer, which makes the buttons descendants of
		// this popup so that findViewById can reach them.
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_developer, contentContainer);
	}

	

	/**
	 * Each listener gets this popup and resolves the player through its injector at click time,
	 * which is why binding can happen before setInjector.
	 */
	private void setButtonListeners() {
		addCoinsButton.setOnClickListener( new AddCoinsListener(this));
		addCowryButton.setOnClickListener( new AddCowryListener(this));
		nullBalanceButton.setOnClickListener( new NullBalanceListener(this));
		enableExchangeButton.setOnClickListener( new EnableExchangeListener(this));
		enableFoodButton.setOnClickListener( new EnableFoodListener(this));
		enableJellyButton.setOnClickListener( new EnableJellyListener(this));
		levelUpButton.setOnClickListener( new LevelUpListener(this));
		levelUp10Button.setOnClickListener( new LevelUp10Listener(this));
		levelUp50Button.setOnClickListener( new LevelUp50Listener(this));
		autoPurchaseButton.setOnClickListener( new AutoPurchaseListener(this));
		autoSellButton.setOnClickListener( new AutoSellListener(this));
		autoFeedButton.setOnClickListener( new AutoFeedListener(this));
		clearImagesButton.setOnClickListener( new ClearImagesListener(this));
		pass1HourButton.setOnClickListener( new Pass1HourListener(this));
		pass24HoursButton.setOnClickListener( new Pass24HoursListener(this));
		populateTanksButton.setOnClickListener( new PopulateTanksListener(this));
		restartLocalButton.setOnClickListener( new RestartLocalListener(this));
		restartGlobalButton.setOnClickListener( new RestartGlobalListener(this));
		skillPlus1Button.setOnClickListener( new SkillPlus1Listener(this));
		giftNowButton.setOnClickListener( new GiftNowListener(this));
		giftPlus3Button.setOnClickListener( new GiftPlus3Listener(this));
		publishTanksButton.setOnClickListener( new PublishTanksListener(this));
		autoBuyTanksButton.setOnClickListener( new AutoBuyTanksListener(this));
		autoIncreaseTanksButton.setOnClickListener( new AutoIncreaseTanksListener(this));
		achievementsButton.setOnClickListener( new AchievementsListener(this));
		wifiButton.setOnClickListener( new WifiListener(this));
		videoButton.setOnClickListener( new VideoListener(this));
	}




	
	
	
	/**
	 * The casts assume each id refers to a Button in popup_developer, and any other view type
	 * there would throw ClassCastException.
	 */
	private void updateLayout() {
		addCoinsButton = (Button)this.findViewById(R.id.popup_developer_addcoins);
		addCowryButton = (Button)this.findViewById(R.id.popup_developer_addcowry);
		nullBalanceButton = (Button)this.findViewById(R.id.popup_developer_nullbalance);
		levelUpButton = (Button)this.findViewById(R.id.popup_developer_levelup);
		levelUp10Button = (Button)this.findViewById(R.id.popup_developer_levelup10);
		levelUp50Button = (Button)this.findViewById(R.id.popup_developer_levelup50);
		autoSellButton = (Button)this.findViewById(R.id.popup_developer_autosell);
		autoFeedButton = (Button)this.findViewById(R.id.popup_developer_autofeed);
		autoPurchaseButton = (Button)this.findViewById(R.id.popup_developer_autopurchase);
		enableJellyButton = (Button)this.findViewById(R.id.popup_developer_enablejelly);
		enableExchangeButton = (Button)this.findViewById(R.id.popup_developer_enableexchange);
		enableFoodButton = (Button)this.findViewById(R.id.popup_developer_enablefood);
		clearImagesButton = (Button)this.findViewById(R.id.popup_developer_clearimages);
		restartLocalButton = (Button)this.findViewById(R.id.popup_developer_restart_local);
		restartGlobalButton = (Button)this.findViewById(R.id.popup_developer_restart_global);
		pass1HourButton = (Button)this.findViewById(R.id.popup_developer_pass1hour);
		pass24HoursButton = (Button)this.findViewById(R.id.popup_developer_pass24hours);
		populateTanksButton = (Button)this.findViewById(R.id.popup_developer_populatetanks);
		skillPlus1Button = (Button)this.findViewById(R.id.popup_developer_skillplus1);
		giftNowButton = (Button)this.findViewById(R.id.popup_developer_giftnow);
		giftPlus3Button = (Button)this.findViewById(R.id.popup_developer_giftplus3);
		publishTanksButton= (Button)this.findViewById(R.id.popup_developer_publishtanks);
		autoBuyTanksButton = (Button)this.findViewById(R.id.popup_developer_autobuytanks);
		autoIncreaseTanksButton = (Button)this.findViewById(R.id.popup_developer_autoincreasetanks);
		wifiButton = (Button)this.findViewById(R.id.popup_developer_wifi);
		achievementsButton = (Button)this.findViewById(R.id.popup_developer_achievements);
		videoButton = (Button)this.findViewById(R.id.popup_developer_video);
	}







	/**
	 * The popup takes no parameters, so this method does nothing.
	 */
	@Override
	public void setParameters(EmptyItem parameters) {}

	/**
	 * There is no bottom content, so there is no spacing to apply.
	 */
	@Override
	protected void applyBottomSpacing(int imagePaddingY, int imagePaddingX) {}

	@Override
	protected BaseListPopup createBottomContent() {
		// Returning null gives this popup no bottom list content.
		return null;
	}

	@Override
	protected PopupState getPopupState() {
		// A fresh DeveloperPopupState, which adds nothing to the base PopupState.
		return new DeveloperPopupState();
	}

	@Override
	protected boolean usesScrollView() {
		// The inflated layout is placed without a scroll view.
		return false;
	}

	@Override
	protected HelpPage getPopupType() {
		// Returns no help page, unlike FriendsPopup, which returns HelpPage.friends.
		return null;
	}

    @Override
    public void applyLayout(Resources resources, Point screenSize) {
        // Only delegates to the superclass, because the button layout comes from the inflated XML.
        super.applyLayout(resources, screenSize);
    }
}
