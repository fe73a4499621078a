/*
 * Full-screen popup for getting currency with four tab views: the inherited buy list, the exchange
 * list, the free text and the referral view. A GetMoneyTabs bar switches between them. A tab click
 * first changes the highlight in GetMoneyTabs; a listener from this package then calls tryHideTab
 * and tryShowTab here, which run 200 ms transitions tracked by one TransitionController per tab.
 * The chosen tab is also stored in game state through setCurrentType, and onDismissed rebuilds the
 * visible tab from the store offer. The subtitle shows the wallet's coin and cowry amounts and is
 * refreshed by a balance listener.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;
import com.ralmeto.android.fishfarm2.ui.animation.ViewTransition;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange.ExchangeOffer;
import com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy.ShopItem;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ReferralView;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

public class GetMoneyPopup extends ListPopup<ShopItem,StoreOffer>
{
	/**
	 * Built once by getBalanceListener, so the instance passed to addListener is the same one
	 * later passed to removeListener.
	 */
	private ChangeListener<Wallet> balanceListener;

	protected FontAwareTextView freeText;
	protected InjectableListView<ExchangeOffer,StoreOffer> exchangeList;
	protected ReferralView referralView;
	protected View headerView2;
	protected View footerView2;

	/**
	 * Built by createBottomContent. bindTabClicks in the constructor dereferences it, so it must
	 * exist before init runs.
	 */
	GetMoneyTabs tabs;

	/**
	 * One controller per tab type, chosen by getTabAnimator; buy reaches that method's default
	 * branch.
	 */
	private TransitionController buyAnimator = new TransitionController();
	private TransitionController exchangeAnimator = new TransitionController();
	private TransitionController freeAnimator = new TransitionController();
	private TransitionController referralAnimator = new TransitionController();
	

	public GetMoneyPopup(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context)
	{
		findViews2();
		bindTabClicks();
	}
	
	/**
	 * Asks billing to try a reward ad, passing whether the reward is still unclaimed, the
	 * no-network text and a RewardAdCallback. If billing returns true, the reward ads are shown;
	 * otherwise the reward is marked claimed in game state.
	 */
	final void inflateLayout()
	{
		boolean isReawardedAd = injector.getActivityInjector().getGameState().getGetMoneyState().isRewardClaimed();
		if (injector.getActivityInjector().getBilling().tryShowRewardAd(!isReawardedAd, UiTextFormatter.purchaseNoNetworkText(injector), new RewardAdCallback(this, injector))) {
			injector.getActivityInjector().getRewardAds().show();
		} else {
			injector.getActivityInjector().getGameState().getGetMoneyState().setRewardClaimed(true);
		}
	}
	
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
		// bindViews does nothing while no injector is set.
		bindViews();
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
        // Removes the balance listener so a detached popup stops receiving wallet updates.
        unsubscribeBalance();
    }
    
    private void bindViews()
    {
		// Skipped while no injector is set; setInjector calls bindViews again once one is.
		if (injector!=null)
		{
			updateSubtitle();
			injector.getActivityInjector().getGameState().getEconomy().getWalletHolder().getWalletObservable().addListener(getBalanceListener());
		}
    }
    
    private void unsubscribeBalance()
    {
    	injector.getActivityInjector().getGameState().getEconomy().getWalletHolder().getWalletObservable().removeListener(getBalanceListener());
    }
    
    private ChangeListener<Wallet> getBalanceListener()
    {
    	// Lazily built so that add and remove receive the exact same listener object.
    	if (balanceListener==null)
    	{
			balanceListener = new PlayerBalanceListener(this, injector);
    	}
    	
    	return balanceListener;
    }
    
    final void updateSubtitle()
    {
    	// Reads the current wallet value twice, once for the coin amount and once for the cowry
    	// amount, and formats the two as one pair for the subtitle.
    	setSubtitle(UiTextFormatter.awardPairText(injector, injector.getActivityInjector().getGameState().getEconomy().getWalletHolder().getWalletObservable().getValue().getCoinBalance().getAmount(), injector.getActivityInjector().getGameState().getEconomy().getWalletHolder().getWalletObservable().getValue().getCowryBalance().getAmount()));
    }
    
    private void bindTabClicks()
    {
    	// These popup-side listeners are called by the GetMoneyTabs handlers after the highlighted
    	// tab has changed.
    	tabs.setTabClickListener(PurchaseType.buy, new BuyTabClickListener(this));
    	tabs.setTabClickListener(PurchaseType.free, new FreeTabClickListener(this));
    	tabs.setTabClickListener(PurchaseType.exchange, new ExchangeTabClickListener(this));
    	tabs.setTabClickListener(PurchaseType.referral, new ReferralTabClickListener(this));
    }
	
    
    /**
     * Finds the three extra tab views in the inflated layout and gives the exchange list this
     * popup and the second parameters. The views returned by addFooter and addHeader are kept for
     * placeSpacers in applyBottomSpacing.
     */
    private void findViews2() {
    	exchangeList = (InjectableListView<ExchangeOffer,StoreOffer>) findViewById(R.id.popup_getmoney_listview_exchange);
    	freeText = (FontAwareTextView) findViewById(R.id.popup_getmoney_text_free);
    	referralView = (ReferralView) findViewById(R.id.popup_getmoney_referral);
    	
    	exchangeList.setPopup(this);
    	exchangeList.setParameters(parameters2);
    	
    	headerView2 = addFooter(exchangeList);
    	footerView2 = addHeader(exchangeList);
    }
    
	@Override
	public void setParameters(StoreOffer parameters) {
		super.setParameters(parameters);
		
		// exchangeList is null until findViews2 has run, so parameters set before then reach only
		// the base list.
		if (exchangeList!=null) {
			exchangeList.setParameters(parameters);
		}
	}
    
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
    	exchangeList.setInjector(injector);
    	freeText.setInjector(injector);
    	referralView.setInjector(injector);
		// Highlights the button for the tab stored in game state, then refreshes the subtitle and
		// subscribes to the wallet.
		tabs.setGetMoneyType(getCurrentType());
		bindViews();
	}

	@Override
	public void applyLayout(Resources resources, Point targetScreenSize) {
		super.applyLayout(resources, targetScreenSize);
        exchangeList.applyLayout(resources, targetScreenSize);
    	freeText.applyLayout(resources, targetScreenSize);
    	referralView.applyLayout(resources, targetScreenSize);
	}
    
    @Override
    protected void applyBottomSpacing(int totalPaddingTop,	int horizontalPadding) 
    {
    	super.applyBottomSpacing(totalPaddingTop, horizontalPadding);
        // Applies the same bottom spacing to the exchange list's spacer views and sizes the
        // referral buttons from the same paddings.
        placeSpacers(footerView2, headerView2, totalPaddingTop, horizontalPadding);
        referralView.setButtonSizes(totalPaddingTop, horizontalPadding);
    }

	@Override
	protected PopupState createState() {
		return new GetMoneyContent();
	}

	@Override
	protected HelpPage getPopupType() {
		// Uses the sale help page only when the second parameters exist and are active; otherwise
		// it uses the plain getMoney page.
		return (parameters2!=null && parameters2.isActive()) ? HelpPage.getMoneySale : HelpPage.getMoney;
	}

	@Override
	protected int getTitleId() {
		return R.string.popup_fullscreen_title_getmoney;
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_getmoney_listview;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.popup_getmoney;
	}
	
	@Override
	protected BaseListPopup createBottomContent() 
	{
		// Reuses the tab bar once built, so repeated calls return the instance the click listeners
		// were bound to.
		if (tabs==null)
		{
			tabs = new GetMoneyTabs(getContext());
		}
		
		return tabs;
	}

	final PurchaseType getCurrentType()
	{
		// Tab selection is kept in game state, not on this view; the cast assumes only
		// PurchaseType values are stored there.
		return (PurchaseType)injector.getActivityInjector().getGameState().getGetMoneyState().getTabHolder().getTabState().get();
	}
	
	void setCurrentType(PurchaseType type)
	{
		injector.getActivityInjector().getGameState().getGetMoneyState().getTabHolder().getTabState().set(type);
	}
	
	private void showTab(PurchaseType type)
	{
		// A null type, as passed from onDismissed for an unmapped offer, falls back to the tab
		// stored in game state.
		if (type==null)
		{
			type = getCurrentType();
		}
		
		// Snaps the chosen tab's controller to fully in and every other controller to fully out,
		// so later tryShowTab and tryHideTab calls see settled states.
		getTabAnimator(type).finishAnimatedIn();
		
		for (PurchaseType other : PurchaseType.values())
		{
			if (other!=type)
			{
				getTabAnimator(other).finishAnimatedOut();
			}
		}
		
		// Exactly one of the four views is left VISIBLE and the rest are set GONE.
		switch (type)
		{
			case exchange:
				exchangeList.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
		    	freeText.setVisibility(View.GONE);
		    	referralView.setVisibility(View.GONE);
				
				break;
				
			case free:
		    	freeText.setVisibility(View.VISIBLE);
		    	listView.setVisibility(View.GONE);
		    	exchangeList.setVisibility(View.GONE);
		    	referralView.setVisibility(View.GONE);
	
				break;
				
			case referral:
		    	referralView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
		    	freeText.setVisibility(View.GONE);
		    	exchangeList.setVisibility(View.GONE);
				
				break;

			// Buy reaches this branch; it shows the inherited list and also runs the reward-ad
			// step.
			default:
				listView.setVisibility(View.VISIBLE);
		    	freeText.setVisibility(View.GONE);
		    	exchangeList.setVisibility(View.GONE);
		    	referralView.setVisibility(View.GONE);
				
		    	inflateLayout();
				break;
		}
	}
	
	/**
	 * Maps a tab type to its controller; buy reaches the default branch.
	 */
	private TransitionController getTabAnimator(PurchaseType type)
	{
		TransitionController result;
		
		switch (type)
		{
			case exchange:
				result = exchangeAnimator;
				break;

			case free:
				result = freeAnimator;
				break;
			
			case referral:
				result = referralAnimator;
				break;
			
			default:
				result = buyAnimator;
				break;
		}
		
		return result;
	}
	
	/**
	 * Maps a tab type to its content view; buy reaches the default branch and gets the inherited
	 * listView.
	 */
	private View getTabView(PurchaseType type)
	{
		View result = null;
		
		switch (type)
		{
			case exchange:
				result = exchangeList;
				break;

			case free:
				result = freeText;
				break;

			case referral:
				result = referralView;
				break;

			default:
				result = listView;
				break;
		}
		
		return result;
	}
	
	/**
	 * If the tab's view is fully in, it fades out now. If the view is still sliding in, a
	 * SwitchTabCallback is queued to fade it out once the slide finishes, unless that tab is
	 * highlighted by then. A tab that is fully out or already fading out is left alone.
	 */
	final void tryShowTab(PurchaseType type)
	{
		TransitionController animator = getTabAnimator(type);
		
		if (animator.isAnimatedIn())
		{
			fadeInTab(type);
		}
		else if (animator.isAnimatingIn())
		{
			animator.setOnInCompleted(new SwitchTabCallback(this, injector, type));
		}
	}
	
	/**
	 * Marks the controller as animating out and runs a 200 ms alpha fade on the view.
	 * HideTabCallback then marks the controller fully out and sets the view GONE.
	 */
	final void fadeInTab(PurchaseType type)
	{
		TransitionController animator = getTabAnimator(type);
		View view = getTabView(type);
		
		ViewTransition transition = new AlphaFadeOut(200);
		
		animator.startAnimatingOut();
		transition.animate(view, null, new HideTabCallback(this, injector, animator, view));
	}
	
	/**
	 * If the tab's view is fully out, it slides in now. If the view is still fading out, a
	 * ClearTabCallback is queued to slide it in afterwards, but only if its tab is still
	 * highlighted then. A tab that is fully in or already sliding in is left alone.
	 */
	final void tryHideTab(PurchaseType type)
	{
		TransitionController animator = getTabAnimator(type);
		
		if (animator.isAnimatedOut())
		{
			fadeOutTab(type);
		}
		else if (animator.isAnimatingOut())
		{
			animator.setOnOutCompleted(new ClearTabCallback(this, injector, type));
		}
	}

	/**
	 * Slides the view horizontally from the current screen width to 0 over 200 ms.
	 * ShowViewCallback makes the view VISIBLE and ResetAnimationCallback marks the controller
	 * fully in.
	 */
	final void fadeOutTab(PurchaseType type)
	{
		TransitionController animator = getTabAnimator(type);
		View view = getTabView(type);

		ViewTransition transition = new SlideFadeIn(injector.getMainScreenHolder().getScreen().getCurrent().getSize().x, 0, 0, 0, 200);
		
		animator.startAnimatingIn();
		transition.animate(view, new ShowViewCallback(this, injector, view), new ResetAnimationCallback(this, injector, animator));
	}

	@Override
	protected void popFromStack() {
		super.popFromStack();
		// The exchange list is released here, after the base class handles its own.
		releaseList(exchangeList);
	}

	@Override
	public void onDismissed() {
		super.onDismissed();
		exchangeList.reload();
		
		PurchaseType type = null;
		
		// Exchange, buy and referral offers each pick their tab; any other offer type leaves type
		// null. For example, a referral offer highlights and shows the referral tab. An unmapped
		// offer keeps the current highlight and shows the tab stored in game state, unless a sale
		// is active.
		if (parameters2.getOfferType() == StoreOffer.OfferType.exchange)
		{
			type = PurchaseType.exchange;
		}
		else if (parameters2.getOfferType() == StoreOffer.OfferType.buy)
		{
			type = PurchaseType.buy;
		}
		else if (parameters2.getOfferType() == StoreOffer.OfferType.referral)
		{
			type = PurchaseType.referral;
		}
		
		if (type!=null)
		{
			tabs.setGetMoneyType(type);
		}
		
		handleTabChange(type);
	}
	
	// An active sale hides the tabs and shows only the buy list; otherwise the tabs are shown again.
	private void handleTabChange(PurchaseType type)
	{
		if (parameters2.isActive())
		{
			tabs.setVisibility(View.GONE);
			showTab(PurchaseType.buy);
		}
		else {
			tabs.setVisibility(View.VISIBLE);
			showTab(type);
		}
	}
	
	@Override
	protected void scheduleGc()
	{
		super.scheduleGc();
		// After the base scheduling, also requests a run from the economy's GC scheduler.
		injector.getActivityInjector().getGameState().getEconomy().getGcScheduler().request();
	}	
}
