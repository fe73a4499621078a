/*
 * Main menu popup: a fixed set of menu buttons in three groups, each opening another screen
 * through its own listener object constructed with this popup. The constructor inflates the menu,
 * finds each button and attaches its listener. setInjector and applyLayout then forward to every
 * button and refresh the groups' vertical padding from a scaled resource value. A nearly
 * transparent extra button that opens the developer menu is added on setInjector when both
 * SignatureChecker flags are false. On dismissal the more-games button's shadow and badge are
 * refreshed.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonMenu;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class MainMenuPopup extends FullScreenPopup<EmptyItem> {

	/**
	 * Root of the inflated menu; the developer button is added to it as a centered child.
	 */
	private ViewGroup rootView;

	/**
	 * Null until addDeveloperMenuButton creates it. The null checks in setInjector and applyLayout
	 * rely on that. The null test inside addDeveloperMenuButton stops repeated setInjector calls
	 * from adding a second button.
	 */
	private ButtonMenu developerMenuButton;

	private ButtonMenu shopButton;

	private ButtonMenu breedButton;

	private ButtonMenu skillsButton;

	private ButtonMenu collectionButton;

	private ButtonMenu achievementsButton;

	private ButtonMenu giftsButton;

	private ButtonMenu friendsButton;

	private ButtonMenu getMoneyButton;

	private ButtonMenu settingsButton;

	private ButtonMenu moreGamesButton;

	private ButtonMenu helpButton2;

	private ButtonMenu addonsButton;


	/**
	 * The three button groups. updateGroupPadding gives them one shared top and bottom padding.
	 */
	private ViewGroup firstGroup;

	private ViewGroup secondGroup;

	private ViewGroup thirdGroup;
	
	public MainMenuPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setTitle(R.string.popup_fullscreen_title_mainmenu);
		inflateMenu();
		findButtons();
		setButtonListeners();
	}

	private void addDeveloperMenuButton() {
		// Builds the button from density, screen size and the image cache, all reached through the
		// injector, so it can only run after super.setInjector.
		if (developerMenuButton == null && !SignatureChecker.integrityOk && !SignatureChecker.debugFlag1){

			// nearly transparent button that opens the developer menu
			developerMenuButton = new ButtonMenu(getContext());
			// Wrap-content size, centered; the bottom margin is set further down.
			developerMenuButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			ViewUtils.setAlphaCompat(developerMenuButton, 0.05f);

			final float currentDensity = injector.getStateHolder().getResources().getDisplayMetrics().density;
			// The help icon bitmap for the current screen size is acquired only to read its
			// height, and each acquire is paired with the release right after.
			ImageKey key = new ImageKey(R.drawable.menuhelp, injector.getMainScreenHolder().getScreen().getMetrics().getSize());
			int measuredBottomMargin;
			// The bitmap's pixel height is divided by density, so 96 px at density 2.0 gives 48;
			// the int cast drops fractions.
			measuredBottomMargin = (int) (injector.getActivityInjector().getImageCache().acquire(key).getHeight() / currentDensity);
			injector.getActivityInjector().getImageCache().release(key);
			ViewUtils.setBottomMargin(developerMenuButton, measuredBottomMargin);
			developerMenuButton.setOnClickListener(new OpenDeveloperMenuListener(this));

			rootView.addView(developerMenuButton);
		}
	}

	private void inflateMenu() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_mainmenu, contentContainer);
	}

	private void setButtonListeners() {
		// Each listener is constructed with this popup and reaches the injector through it when
		// clicked.
		helpButton2.setOnClickListener(new HelpButtonListener(this));
		addonsButton.setOnClickListener(new AddonsButtonListener(this));


		moreGamesButton.setOnClickListener(new ConditionalActionClickListener(this));

		settingsButton.setOnClickListener(new SettingsButtonListener(this));

		shopButton.setOnClickListener(new ShopButtonListener(this));
		achievementsButton.setOnClickListener(new AchievementsButtonListener(this));
		collectionButton.setOnClickListener(new CollectionsButtonListener(this));
		breedButton.setOnClickListener(new BreedButtonListener(this));

		giftsButton.setOnClickListener(new OpenGiftsMenuListener(this));
		friendsButton.setOnClickListener(new OpenFriendsMenuListener(this));
		getMoneyButton.setOnClickListener(new OpenGetMoneyListener(this));
		
		skillsButton.setOnClickListener(new SkillsButtonListener(this));
		
	}

	private void findButtons() {
		// These lookups need the layout that inflateMenu put into the content container. An id
		// missing from the layout leaves its field null, and setButtonListeners then fails on it.
		shopButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_shop);
		breedButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_breed);
		skillsButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_skills);
		collectionButton= (ButtonMenu) findViewById(R.id.popup_mainmenu_collection);
		achievementsButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_achievements);
		giftsButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_gifts);
		friendsButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_friends);
		getMoneyButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_getmoney);
		
		settingsButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_settings);
		moreGamesButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_moregames);
		helpButton2 = (ButtonMenu) findViewById(R.id.popup_mainmenu_help);
		addonsButton = (ButtonMenu) findViewById(R.id.popup_mainmenu_addons);
		rootView = (ViewGroup) findViewById(R.id.popup_mainmenu_root);
		
		firstGroup = (ViewGroup) findViewById(R.id.popup_mainmenu_group1);
		secondGroup = (ViewGroup) findViewById(R.id.popup_mainmenu_group2);
		thirdGroup = (ViewGroup) findViewById(R.id.popup_mainmenu_group3);
	}

	@Override
	public void setInjector(InjectorBase injector) {

		// Buttons receive the injector before super.setInjector. The developer button and the
		// padding update come after that call because they read the injector field through this
		// popup.
		shopButton.setInjector(injector);
		breedButton.setInjector(injector);
		skillsButton.setInjector(injector);
		collectionButton.setInjector(injector);
		achievementsButton.setInjector(injector);
		giftsButton.setInjector(injector);
		friendsButton.setInjector(injector);
		getMoneyButton.setInjector(injector);
		settingsButton.setInjector(injector);
		moreGamesButton.setInjector(injector);
		helpButton2.setInjector(injector);
		addonsButton.setInjector(injector);
		super.setInjector(injector);
		// Same flag test as inside addDeveloperMenuButton. When either flag is true, no developer
		// button is created and the field stays null.
		if (!SignatureChecker.debugFlag1 && !SignatureChecker.integrityOk){
			addDeveloperMenuButton();
		}
		// Runs on every setInjector, so a button created on an earlier call also gets the new
		// injector.
		if (developerMenuButton != null){
			developerMenuButton.setInjector(injector);
		}
		updateGroupPadding();
	}
	
	@Override
	public void onDismissed() {
		super.onDismissed();
		// Shadow visibility follows whether more games reports anything new.
		moreGamesButton.setShadowVisible(injector.getActivityInjector().getMoreGames().hasNew());
		// The more-games badge is made anew each time; the button drops it when detached.
		moreGamesButton.showBadge(injector.getActivityInjector().getMoreGames().createView());
	}
	
	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// Forwards to all twelve layout buttons and, if present, the developer button, then
		// reapplies the group padding for the new screen size.
		super.applyLayout(resources, screenSize);

		shopButton.applyLayout(resources, screenSize);
		breedButton.applyLayout(resources, screenSize);
		skillsButton.applyLayout(resources, screenSize);
		collectionButton.applyLayout(resources, screenSize);
		achievementsButton.applyLayout(resources, screenSize);
		giftsButton.applyLayout(resources, screenSize);
		friendsButton.applyLayout(resources, screenSize);
		getMoneyButton.applyLayout(resources, screenSize);
		settingsButton.applyLayout(resources, screenSize);
		moreGamesButton.applyLayout(resources, screenSize);
		helpButton2.applyLayout(resources, screenSize);
		addonsButton.applyLayout(resources, screenSize);
		
		if (developerMenuButton != null){
			developerMenuButton.applyLayout(resources, screenSize);
		}
		
		updateGroupPadding();
	}
	
	@Override
	protected PopupState getPopupState() {
		// Returns a new EmptyNavState each call; the menu keeps no state between openings.
		return new EmptyNavState();
	}

	@Override
	protected HelpPage getPopupType() {
		return null;
	}

	@Override
	public void setParameters(EmptyItem parameters) {
		
	}
	
	private void updateGroupPadding(){
		// One value, scaled from an integer resource, is used for the top and bottom padding of
		// all three groups.
		int paddingVertical = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_mainmenu_vertical);
		ViewUtils.setVerticalPadding(firstGroup, paddingVertical, paddingVertical);
		ViewUtils.setVerticalPadding(secondGroup, paddingVertical, paddingVertical);
		ViewUtils.setVerticalPadding(thirdGroup, paddingVertical, paddingVertical);
	}

	@Override
	protected boolean usesScrollView() {
		// No scroll view. The spacing given to applyBottomSpacing is ignored, and
		// createBottomContent returns null.
		return false;
	}

	@Override
	protected void applyBottomSpacing(int headerSpacingRaw, int footerSpacingRaw) {
	}
	

	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}

}
