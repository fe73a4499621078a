/*
 * Hosts the shop popup, which holds one list per item category and water type: the inherited
 * listView for universal creatures, fresh and salt creature lists, universal, fresh and salt
 * decoration lists, and background and gravel lists. Each list is paired with a
 * TransitionController, and getTabList and getTabAnimator map a category and water type to that
 * pair. Tab click listeners and water-type listeners drive hideTab and showTab, which start a
 * transition only from a settled state and queue a task when one is still running. Attaching or
 * dismissing snaps every list to the selected category through updateVisibility.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.TransitionController;
import com.ralmeto.android.fishfarm2.ui.animation.ViewTransition;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.listview.background.BackgroundDescription;
import com.ralmeto.android.fishfarm2.ui.listview.creaturestore.CreatureDescription;
import com.ralmeto.android.fishfarm2.ui.listview.decoitemstore.DecoItemDescription;
import com.ralmeto.android.fishfarm2.ui.listview.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

/**
 * With CreatureDescription as its item type, the inherited listView serves as the universal
 * creature list; getTabList and getTabAnimator return it and creatureUniversalAnim for a creature
 * tab whose type is neither fresh nor salt.
 */
public class ShopPopup extends ListPopup<CreatureDescription, ProgressState> {
    
    /**
     * Universal decoration list; getTabList returns it for a deco tab whose water type is neither
     * fresh nor salt, and applyDecoParameters gives it the universal ProgressState.
     */
    protected InjectableListView<DecoItemDescription, ProgressState>       decoUniversalList;
    /**
     * Each LeftArrow view is the footer that addFooter returns and each RightArrow the header that
     * addHeader returns in findViews3; applyBottomSpacing passes each pair, right before left, to
     * placeSpacers.
     */
    protected View                                                         decoUniversalLeftArrow;
    protected View                                                         decoUniversalRightArrow;

    /**
     * Each controller records whether its list is animated in, animating in, animating out or
     * animated out; showTab and hideTab read that state to decide whether to start a transition,
     * queue a task or do nothing.
     */
    private TransitionController                                      creatureSaltAnim           
                                                                                 = new TransitionController();
    private TransitionController                                      creatureFreshAnim          
                                                                                 = new TransitionController();

    /**
     * Paired with the inherited listView, and the value getTabAnimator starts from before its
     * switch picks another controller.
     */
    private TransitionController                                      creatureUniversalAnim      
                                                                                 = new TransitionController();

    private TransitionController                                      decoFreshAnim              
                                                                                 = new TransitionController();
    private TransitionController                                      decoSaltAnim               
                                                                                 = new TransitionController();
    private TransitionController                                      decoUniversalAnim          
                                                                                 = new TransitionController();


    private TransitionController                                      backgroundAnim             
                                                                                 = new TransitionController();
    private TransitionController                                      gravelAnim                 
                                                                                 = new TransitionController();

    
    protected InjectableListView<CreatureDescription, ProgressState>       creatureSaltList;
    protected View                                                         creatureSaltLeftArrow;
    protected View                                                         creatureSaltRightArrow;
    
    protected InjectableListView<CreatureDescription, ProgressState>       creatureFreshList;
    protected View                                                         creatureFreshLeftArrow;
    protected View                                                         creatureFreshRightArrow;

    protected InjectableListView<DecoItemDescription, ProgressState>       decoSaltList;
    protected View                                                         decoSaltLeftArrow;
    protected View                                                         decoSaltRightArrow;


    protected InjectableListView<DecoItemDescription, ProgressState>       decoFreshList;
    protected View                                                         decoFreshLeftArrow;
    protected View                                                         decoFreshRightArrow;

    protected InjectableListView<BackgroundDescription, ProgressState>     backgroundList;
    protected View                                                         backgroundLeftArrow;
    protected View                                                         backgroundRightArrow;
    
    protected InjectableListView<GravelItem, ProgressState>                gravelList;
    protected View                                                         gravelLeftArrow;
    protected View                                                         gravelRightArrow;

    /**
     * Bottom tab bar whose tabs get the four click listeners in bindTabListeners. It is assigned
     * only in createBottomContent and has no field initializer, so a value assigned there during
     * the superclass constructor is kept.
     */
    ShopBottomContent                                                      tabs;
    
    
    
    
    @Override
    public void applyLayout(Resources res, Point viewSize) {
        super.applyLayout(res, viewSize);
        decoUniversalList.applyLayout(res, viewSize);
        decoSaltList.applyLayout(res, viewSize);
        decoFreshList.applyLayout(res, viewSize);
        backgroundList.applyLayout(res, viewSize);
        gravelList.applyLayout(res, viewSize);
        creatureFreshList.applyLayout(res, viewSize);
        creatureSaltList.applyLayout(res, viewSize);
   }

    
    /**
     * Writes the category into the screen state's category selection, which getSelectedTab reads
     * back, then refreshes the panel so it reflects the new tab.
     */
    void setSelectedTab(ItemCategory type) {
        injector.getActivityInjector().getScreenState().getSelectionState().getCategorySelection().setValue(type);
        injector.getActivityInjector().getScreenState().getPanelHost().getPanel().refresh();
    }
    
    /**
     * Acts only when the tab's controller has settled in, by calling animateInTab, which fades the
     * list out. If the controller is still animating in, the SetShopTypeTask is queued on it
     * instead; in any other state the call does nothing.
     */
    void showTab(ItemCategory type, WaterType shopType) {
        TransitionController animator = getTabAnimator(type, shopType);
        
        if (animator.isAnimatedIn()) {
            animateInTab(type, shopType);
        } else if (animator.isAnimatingIn()) {
            // run once the running transition has finished
            animator.setOnInCompleted(new SetShopTypeTask(this, injector, type, shopType));
        }
    }

    /**
     * Marks the controller as animating out before starting the AlphaFadeOut on the list, so a
     * second showTab during the fade finds it neither animated in nor animating in and does
     * nothing; ClosePanelTask is handed the controller and the view.
     */
    void animateInTab(ItemCategory type, WaterType shopType) {
        TransitionController tabAnimator = getTabAnimator(type, shopType);
        View view = getTabList(type, shopType);
        ViewTransition transition = new AlphaFadeOut(200);
        tabAnimator.startAnimatingOut();
        transition.animate(view, null, new ClosePanelTask(this, injector, tabAnimator, view));
    }

    /**
     * Mirror of showTab: only a controller that has settled out starts animateOutTab, which slides
     * the list in. One still animating out gets the ShowShopTypeTask queued, and otherwise nothing
     * happens, so calling it for a list already coming in changes nothing.
     */
    void hideTab(ItemCategory type, WaterType shopType) {
        TransitionController animator = getTabAnimator(type, shopType);
        if (animator.isAnimatedOut()) {
            animateOutTab(type, shopType);
        } else if (animator.isAnimatingOut()) {
            // run once the running transition has finished
            animator.setOnOutCompleted(new ShowShopTypeTask(this, injector, type, shopType));
        }
    }

    /**
     * Slides the list in with a SlideFadeIn whose first argument is the main screen layout's
     * width. The controller is switched to animating in first. ShowViewTask and RefreshPanelTask
     * go to animate where animateInTab passes null and ClosePanelTask.
     */
    void animateOutTab(ItemCategory type, WaterType shopType) {
        TransitionController animator = getTabAnimator(type, shopType);
        View view = getTabList(type, shopType);
        ViewTransition transition = new SlideFadeIn(injector.getMainScreenHolder().getScreen().getLayout().getSize().x, 0, 0, 0, 200);
        animator.startAnimatingIn();
        transition.animate(view, new ShowViewTask(this, injector, view), new RefreshPanelTask(this, injector, animator));
    }


    /**
     * Resolves the list view for a category and water type. shopType is read only for creature and
     * deco, so background and gravel callers pass null. For creature and deco, any type other than
     * fresh or salt keeps the default: (creature, universal) gives listView and (deco, universal)
     * gives decoUniversalList.
     */
    private View getTabList(ItemCategory type, WaterType shopType) {
        View list = listView;
        switch (type) {
        case creature:
            list = listView;
            switch (shopType) {
            case fresh:
                list = creatureFreshList;
                break;
            case salt:
                list = creatureSaltList;
                break;
            }
            break;
        case deco:
            list = decoUniversalList;
            switch (shopType) {
            case fresh:
                list = decoFreshList;
                break;
            case salt:
                list = decoSaltList;
                break;
            }
            break;
        case background:
            list = backgroundList;
            break;
        case gravel:
            list = gravelList;
            break;            
        }
        return list;
    }

    /**
     * Same mapping as getTabList but to the controllers, and the two must stay in step: (creature,
     * salt) gives creatureSaltAnim next to creatureSaltList, and (deco, fresh) gives decoFreshAnim
     * next to decoFreshList.
     */
    private TransitionController getTabAnimator(ItemCategory type, WaterType shopType) {
        TransitionController animator = creatureUniversalAnim;
        switch (type) {
        case creature:
            animator = creatureUniversalAnim;
            switch (shopType) {
            case fresh:
                animator = creatureFreshAnim;
                break;
            case salt:
                animator = creatureSaltAnim;
                break;
            }
            break;
        case deco:
            animator = decoUniversalAnim;
            switch (shopType) {
            case fresh:
                animator = decoFreshAnim;
                break;
            case salt:
                animator = decoSaltAnim;
                break;
            }
            break;
        case background:
            animator = backgroundAnim;
            break;
        case gravel:
            animator = gravelAnim;
            break;            
        }
        return animator;
    }

    /**
     * After the superclass constructor, init looks up the extra lists and then binds the tab
     * listeners, which need tabs to be set.
     */
    public ShopPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        findViews3();
        bindTabListeners();
    }

    /**
     * Wires each of the four categories to its own click listener, all holding this popup; tabs
     * must already be non-null here.
     */
    private void bindTabListeners() {
        tabs.setTabClickListener(ItemCategory.creature, new CreatureTabClickListener(this));
        tabs.setTabClickListener(ItemCategory.deco, new DecoTabClickListener(this));
        tabs.setTabClickListener(ItemCategory.background, new BackgroundTabClickListener(this));
        tabs.setTabClickListener(ItemCategory.gravel, new GravelTabClickListener(this));
    }

    /**
     * Looks up the seven extra lists from the layout, gives each this popup and its parameters,
     * then adds the arrow footers and headers. The lists are used without null checks right after
     * lookup, so the layout must contain every id used here.
     */
    private void findViews3() {
        this.decoUniversalList = (InjectableListView<DecoItemDescription, ProgressState>) findViewById(R.id.popup_shop_listview_deco_universal);
        this.decoSaltList = (InjectableListView<DecoItemDescription, ProgressState>) findViewById(R.id.popup_shop_listview_deco_salt);
        this.decoFreshList = (InjectableListView<DecoItemDescription, ProgressState>) findViewById(R.id.popup_shop_listview_deco_fresh);
        this.backgroundList = (InjectableListView<BackgroundDescription, ProgressState>) findViewById(R.id.popup_shop_listview_background);
        this.gravelList = (InjectableListView<GravelItem, ProgressState>) findViewById(R.id.popup_shop_listview_gravel);

        this.creatureFreshList = (InjectableListView<CreatureDescription, ProgressState>) findViewById(R.id.popup_shop_listview_creature_fresh);
        this.creatureSaltList = (InjectableListView<CreatureDescription, ProgressState>) findViewById(R.id.popup_shop_listview_creature_salt);
        
        
        decoUniversalList.setPopup(this);
        decoSaltList.setPopup(this);
        decoFreshList.setPopup(this);
        // Deco lists get per-type copies of parameters2 through applyDecoParameters, while gravel
        // and background below share parameters2 itself.
        applyDecoParameters(this.parameters2);

        gravelList.setPopup(this);
        gravelList.setParameters(this.parameters2);
        backgroundList.setPopup(this);
        backgroundList.setParameters(this.parameters2);

        creatureSaltList.setPopup(this);
        creatureFreshList.setPopup(this);
        // Runs after both creature lists are assigned; it also gives the inherited listView the
        // universal parameters when that view exists.
        applyCreatureParameters(this.parameters2);
        
        
        
        // Each list's footer becomes its left arrow and its header its right arrow; the stored
        // views are positioned later in applyBottomSpacing.
        decoUniversalLeftArrow = addFooter(decoUniversalList);
        decoUniversalRightArrow = addHeader(decoUniversalList);

        decoSaltLeftArrow = addFooter(decoSaltList);
        decoSaltRightArrow = addHeader(decoSaltList);

        decoFreshLeftArrow = addFooter(decoFreshList);
        decoFreshRightArrow = addHeader(decoFreshList);

        backgroundLeftArrow = addFooter(backgroundList);
        backgroundRightArrow = addHeader(backgroundList);

        gravelLeftArrow = addFooter(gravelList);
        gravelRightArrow = addHeader(gravelList);

        creatureSaltLeftArrow = addFooter(creatureSaltList);
        creatureSaltRightArrow = addHeader(creatureSaltList);
        
        creatureFreshLeftArrow = addFooter(creatureFreshList);
        creatureFreshRightArrow = addHeader(creatureFreshList);
    }

    /**
     * Builds three ProgressState objects from parameters, each with a StateHolder for one water
     * type. Fresh goes to creatureFreshList, salt to creatureSaltList and universal to the
     * inherited listView. The null checks let this run before the lists are looked up; a list that
     * is still null simply gets nothing.
     */
    private void applyCreatureParameters(ProgressState parameters) {
        ProgressState param1 = new ProgressState(parameters);
        param1.setState(new ProgressState.StateHolder(WaterType.universal));

        ProgressState param2 = new ProgressState(parameters);
        param2.setState(new ProgressState.StateHolder(WaterType.salt));

        ProgressState param3 = new ProgressState(parameters);
        param3.setState(new ProgressState.StateHolder(WaterType.fresh));

        if (creatureFreshList != null) {
            creatureFreshList.setParameters(param3);
        }

        if (creatureSaltList != null) {
            creatureSaltList.setParameters(param2);
        }

        if (listView != null) {
            listView.setParameters(param1);
        }
    }

    /**
     * Same scheme as applyCreatureParameters for decorations: fresh goes to decoFreshList, salt to
     * decoSaltList and universal to decoUniversalList.
     */
    private void applyDecoParameters(ProgressState parameters) {
        ProgressState param1 = new ProgressState(parameters);
        param1.setState(new ProgressState.StateHolder(WaterType.universal));

        ProgressState param2 = new ProgressState(parameters);
        param2.setState(new ProgressState.StateHolder(WaterType.salt));

        ProgressState param3 = new ProgressState(parameters);
        param3.setState(new ProgressState.StateHolder(WaterType.fresh));

        if (decoFreshList != null) {
            decoFreshList.setParameters(param3);
        }

        if (decoSaltList != null) {
            decoSaltList.setParameters(param2);
        }

        if (decoUniversalList != null) {
            decoUniversalList.setParameters(param1);
        }
    }

    @Override
    public void setParameters(ProgressState parameters) {
        super.setParameters(parameters);
        
        if (gravelList != null) {
            gravelList.setParameters(parameters);
        }

        if (backgroundList != null) {
            backgroundList.setParameters(parameters);
        }
        
        applyCreatureParameters(parameters);
        applyDecoParameters(parameters);
        
    }
    
    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
        decoUniversalList.setInjector(injector);
        decoSaltList.setInjector(injector);
        decoFreshList.setInjector(injector);
        gravelList.setInjector(injector);
        backgroundList.setInjector(injector);
        creatureFreshList.setInjector(injector);
        creatureSaltList.setInjector(injector);
        tabs.setInjector(injector);
    }

    @Override
    protected void applyBottomSpacing(int contentWidth, int contentHeight) {
        super.applyBottomSpacing(contentWidth, contentHeight);
        
        placeSpacers(decoUniversalRightArrow, decoUniversalLeftArrow, contentWidth, contentHeight);
        placeSpacers(decoSaltRightArrow, decoSaltLeftArrow, contentWidth, contentHeight);
        placeSpacers(decoFreshRightArrow, decoFreshLeftArrow, contentWidth, contentHeight);
        placeSpacers(backgroundRightArrow, backgroundLeftArrow, contentWidth, contentHeight);
        placeSpacers(gravelRightArrow, gravelLeftArrow, contentWidth, contentHeight);
        placeSpacers(creatureFreshRightArrow, creatureFreshLeftArrow, contentWidth, contentHeight);
        placeSpacers(creatureSaltRightArrow, creatureSaltLeftArrow, contentWidth, contentHeight);
    }
    
    @Override
    protected PopupState createState() {
        PopupState state = new ShopPanel();
        return state;
    }

    @Override
    protected HelpPage getPopupType() {
        return HelpPage.shop;
    }

    @Override
    protected int getTitleId() {
        return R.string.popup_fullscreen_title_shop;
    }

    @Override
    protected int getListViewId() {
        return R.id.popup_shop_listview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_shop;
    }

    @Override
    protected BaseListPopup createBottomContent() {
        if (tabs == null) {
            tabs = new ShopBottomContent(getContext());
        }
        return tabs;
    }
    
    /**
     * Snaps the popup to the selected category without animation. Every controller is finished
     * out, the selected list's controller is finished in, and visibility is set so only that list
     * shows. For example, with tab deco and deco shop type salt, only decoSaltList is VISIBLE and
     * decoSaltAnim is in.
     */
    private void updateVisibility() {
        ItemCategory tab = getSelectedTab();
        WaterType shopType = getTypeForTab(tab);
        
        // Covers every category with every water type, so the background and gravel controllers,
        // which ignore the type, are finished out once per water type.
        for (ItemCategory t4 : ItemCategory.values()) {
            for (WaterType t5 : WaterType.values() ) {
                getTabAnimator(t4, t5).finishAnimatedOut();
            }
        }

        // shopType is null for background and gravel, and getTabAnimator does not read it for
        // those categories.
        getTabAnimator(tab, shopType).finishAnimatedIn();
        
        switch (tab) {
        case creature:
            decoUniversalList.setVisibility(GONE);
            decoFreshList.setVisibility(GONE);
            decoSaltList.setVisibility(GONE);
            gravelList.setVisibility(GONE);
            backgroundList.setVisibility(GONE);
            
            // Fresh and salt have their own creature lists; any other type shows the inherited
            // listView.
            switch (shopType) {
            case fresh:
                creatureFreshList.setVisibility(VISIBLE);
                creatureSaltList.setVisibility(GONE);
                listView.setVisibility(GONE);
                break;
            case salt:
                creatureSaltList.setVisibility(VISIBLE);
                creatureFreshList.setVisibility(GONE);
                listView.setVisibility(GONE);
                break;
            default:
                creatureFreshList.setVisibility(GONE);
                creatureSaltList.setVisibility(GONE);
                listView.setVisibility(VISIBLE);
                break;
            }
            break;
        case deco:
            creatureFreshList.setVisibility(GONE);
            creatureSaltList.setVisibility(GONE);
            gravelList.setVisibility(GONE);
            backgroundList.setVisibility(GONE);
            listView.setVisibility(GONE);
            switch (shopType) {
            case fresh:
                decoUniversalList.setVisibility(GONE);
                decoFreshList.setVisibility(VISIBLE);
                decoSaltList.setVisibility(GONE);
                break;
            case salt:
                decoUniversalList.setVisibility(GONE);
                decoFreshList.setVisibility(GONE);
                decoSaltList.setVisibility(VISIBLE);
                break;
            default:
                decoUniversalList.setVisibility(VISIBLE);
                decoFreshList.setVisibility(GONE);
                decoSaltList.setVisibility(GONE);
                break;
            }
            break;
        case background:
            creatureFreshList.setVisibility(GONE);
            creatureSaltList.setVisibility(GONE);            
            decoUniversalList.setVisibility(GONE);
            decoFreshList.setVisibility(GONE);
            decoSaltList.setVisibility(GONE);
            gravelList.setVisibility(GONE);
            listView.setVisibility(GONE);

            backgroundList.setVisibility(VISIBLE);
            break;
        case gravel:
            gravelList.setVisibility(VISIBLE);
            creatureSaltList.setVisibility(GONE);            
            decoUniversalList.setVisibility(GONE);
            decoFreshList.setVisibility(GONE);
            decoSaltList.setVisibility(GONE);
            listView.setVisibility(GONE);
            backgroundList.setVisibility(GONE);
            creatureFreshList.setVisibility(GONE);
            break;            
        }
    }

    @Override
    protected void popFromStack() {
        super.popFromStack();
        releaseList(decoUniversalList);
        releaseList(decoSaltList);
        releaseList(decoFreshList);
        releaseList(backgroundList);
        releaseList(gravelList);
        releaseList(creatureFreshList);
        releaseList(creatureSaltList);
    }
    
    @Override
    public void onDismissed() {
        super.onDismissed();
        tabs.setShopType(getSelectedTab());
        updateVisibility();
        registerSelectionListeners();
        decoUniversalList.reload();
        decoSaltList.reload();
        decoFreshList.reload();
        backgroundList.reload();
        gravelList.reload();
        creatureFreshList.reload();
        creatureSaltList.reload();
    }
    
    /**
     * Current water type of the creature shop, read from the game's UI state; the creature tab
     * click uses it to pick which list to slide in.
     */
    WaterType getSelectedCreatureType() {
        return injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().getValue();
    }

    WaterType getSelectedDecoType() {
        return injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().getValue();
    }

    private ItemCategory getSelectedTab() {
        return injector.getActivityInjector().getScreenState().getSelectionState().getCategorySelection().getValue();
    }
    

    /**
     * Water type that goes with a tab: the creature or deco shop's selected type, or null for
     * background and gravel.
     */
    private WaterType getTypeForTab(ItemCategory tab) {
        return tab == ItemCategory.creature ? getSelectedCreatureType()
                : tab == ItemCategory.deco ? getSelectedDecoType() : null;
    }

    /**
     * Adds the cached creature and deco type listeners to the shop states' water-type values;
     * skipped while no injector has been set.
     */
    private void registerSelectionListeners() {
        if (injector != null) {
            injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().addListener(getCreatureTypeListener());
            injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().addListener(getDecoTypeListener());
        }
    }

    /**
     * Removes the same cached instances that registerSelectionListeners added, which is why the
     * getters create each listener only once.
     */
    private void unregisterSelectionListeners() {
        injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().removeListener(getCreatureTypeListener());
        injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().removeListener(getDecoTypeListener());
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterSelectionListeners();
    }
   
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerSelectionListeners();
        updateVisibility();
    }

    /**
     * Created on first use by getCreatureTypeListener and kept, so add and remove calls get the
     * same object; it captures the injector current at creation.
     */
    private ChangeListener<WaterType> creatureTypeListener;
    private ChangeListener<WaterType> getCreatureTypeListener() {
        if (creatureTypeListener == null) {
            creatureTypeListener = new CreatureTypeListener(this, injector);
        }
        
        return creatureTypeListener;
    }

    /**
     * Deco counterpart of creatureTypeListener, created lazily and cached the same way.
     */
    private ChangeListener<WaterType> decoTypeListener;
    private ChangeListener<WaterType> getDecoTypeListener() {
        if (this.decoTypeListener == null) {
            decoTypeListener = new DecoTypeListener(this, injector);
        }
        
        return decoTypeListener;
    }

    @Override
    protected void scheduleGc() {
        super.scheduleGc();
        injector.getActivityInjector().getScreenState().getPanelHost().getPanel().scheduleRefresh();
    }

    
}
