/*
 * Full-screen popup that shows the skill tree: one background view per skill, stacked in the fixed
 * order of getSkillTypes, with connector lines drawn from parent skills to child skills. The views
 * are built once, on the first setInjector, and kept in skillViews keyed by their Upgrade.
 * Descriptions and connectors are rebuilt from game data whenever the observers report a change in
 * skill points or skill levels. Observers are registered on attach or when the injector is set,
 * and removed on detach. On detach the scroll offset is also saved into shared UI state, and
 * onLayoutRequired later restores it.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.skills.SkillType;
import com.ralmeto.android.fishfarm2.skills.Upgrade;
import com.ralmeto.android.fishfarm2.skills.UpgradeBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsBackgroundView;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsBackgroundView.Side;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsBackgroundView.SkillsDescription;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsConnectors;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsConnectors.Connection;
import com.ralmeto.android.fishfarm2.ui.reusable.SkillsConnectors.ConnectorAnchor;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillsPopup extends FullScreenPopup<EmptyItem> {

	/**
	 * Container that receives the skill views in getSkillTypes order.
	 */
	private ViewGroup skillsRoot;
	private SkillsConnectors connectors;
	private ChangeListener<XorInt> skillObserver;
	private ChangeListener<Map<Upgrade, Integer>> costObserver;
	/**
	 * One view per skill, keyed by its Upgrade. The map stays empty until createSkillViews runs,
	 * and updateLayout uses that emptiness as its build-once check.
	 */
	private Map<Upgrade, SkillsBackgroundView> skillViews = new HashMap<Upgrade, SkillsBackgroundView>();

	/**
	 * order of skills from top to bottom
	 */
	private static SkillType[] getSkillTypes() {
		// A new array is built on each call. Its order sets the stacking of the views, their
		// alternating sides and the order in which connections are gathered.
		return new SkillType[] {
				SkillType.freshwater,
				SkillType.xBreeder,
				SkillType.moreCoinsCollect,
				SkillType.greaterTank,
				SkillType.moreTanks,
				SkillType.zoom,
				SkillType.refunds,
				SkillType.betterFoodPrice,
				SkillType.salesPrice,
				SkillType.breedPrice,
				SkillType.fasterGrowth,
				SkillType.fasterEggs,
				SkillType.reduceTimeBetweenBreed,
				SkillType.seeEggResult,
				SkillType.moreXP,
				SkillType.moreCowry,
				SkillType.reduceGiftWaitTime,
				SkillType.convertSkillToCowry
			};
	}
	
	public SkillsPopup(Context context) {
		super(context);
		// init looks up skillsRoot and connectors here in the constructor, before setInjector and
		// applyLayout use them.
		init(context);
	}

	private void init(Context context) {
		setTitle(R.string.popup_fullscreen_title_skills);
		findViews();
		setButtonListeners();
		addBottomContent();
	}

	private void addBottomContent() {
		setTitleAndSubtitleClickListenerAndShowPlusSymbol(new SkillsBuyClickListener(this));
	}

	private void findViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The skills layout is inflated into the base popup's contentContainer rather than
        // directly into this view.
        inflater.inflate(R.layout.popup_skills, contentContainer);
	}

	private void setButtonListeners() {
		// Only looks up the root container and the connector view; no listeners are attached here.
		skillsRoot = (ViewGroup)findViewById(R.id.popup_skills_root);
		connectors = (SkillsConnectors)findViewById(R.id.popup_skills_connectors);
	}
	
	private void updateLayout() {
		// Builds the views only on the first call; later calls to setInjector reuse them.
		if (skillViews.size() == 0) {
			createSkillViews();
			moveContentOutOfScroll();
		}
	}
	
	/**
	 * For each visible skill that has a parent, adds a connector from the parent's view to the
	 * child's view when the parent's level in UpgradeBase is below the child's getLevel(). The
	 * parent anchor comes from the child's level and the child end is always centered. For
	 * example, a parent at level 1 and a child reporting 2 give a line from
	 * ConnectorAnchor.fromIndex(2) to center.
	 */
	final void moveContentOutOfScroll() {
		UpgradeBase upgrades = injector.getResourceLoader().getGameData().getUpgrades();
		List<Connection> connections = new ArrayList<Connection>();
		
		for (SkillType type : getSkillTypes()) {
			Upgrade up = upgrades.getUpgrade(type);
			if (up.getParent() != null && up.isVisible()) {
				// visible child whose parent's level is below its own => draw a connection
				Upgrade pu = up.getParent();
				if (upgrades.getLevel(pu.getType()) < up.getLevel()) {
					connections.add(new Connection(skillViews.get(pu), ConnectorAnchor.fromIndex(up.getLevel()), skillViews.get(up), ConnectorAnchor.center));
				}
			}
		}
		// Replaces the previous set, so connections whose condition no longer holds disappear.
		connectors.setConnections(connections);
	}

	/**
	 * Views alternate sides down the list: the first skill gets left, the second right, the third
	 * left, and so on.
	 */
	private void createSkillViews() {
		UpgradeBase upgrades = injector.getResourceLoader().getGameData().getUpgrades();
		
		SkillType[] skillTypes = getSkillTypes();
		
		// determine backgrounds:
		Side side = Side.left;
		for (SkillType type : skillTypes) 
		{
			Upgrade up = upgrades.getUpgrade(type);
			SkillsBackgroundView bg = new SkillsBackgroundView(getContext(), side);
			side = side.opposite();
			skillViews.put(up, bg);
		}
		
		// create all descriptions:
		updateDescriptions();
		for (SkillType type : skillTypes) 
		{
			Upgrade up = upgrades.getUpgrade(type);
			SkillsBackgroundView bg = skillViews.get(up);
			// This second pass adds the views in getSkillTypes order, which fixes their
			// top-to-bottom position.
			skillsRoot.addView(bg);
		}
	}
	
	
	
	/**
	 * Recomputes each skill's description from the injector. Every skill in getSkillTypes must
	 * already have a view, so this is meaningful only after createSkillViews.
	 */
	final void updateDescriptions() {
		UpgradeBase upgrades = injector.getResourceLoader().getGameData().getUpgrades();
		
		SkillType[] skillTypes = getSkillTypes();
		for (SkillType type : skillTypes) {
			Upgrade up = upgrades.getUpgrade(type);
			SkillsBackgroundView bg = skillViews.get(up);
			bg.setDescription(SkillsDescription.fromInjector(injector, type));
		}
	}

	
	
	
	@Override
	protected void prepareContent() {
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		connectors.setInjector(injector);
		// The views are built here, after super.setInjector, and then receive the injector
		// themselves in the loop below.
		updateLayout();
		for (SkillsBackgroundView view : skillViews.values()) {
			view.setInjector(injector);
		}
		// Registering also refreshes the subtitle with the current skill points.
		registerObservers();
	}
	
	private ChangeListener<XorInt> getSkillObserver() {
		// Created lazily and reused, so removeListener gets the same instance that addListener
		// received.
		if (skillObserver == null) {
			skillObserver = new SkillLevelObserver(this, injector);
		}
		return skillObserver;
	}

	private ChangeListener<Map<Upgrade, Integer>> getCostObserver() {
		if (costObserver == null) {
			costObserver = new SkillCostObserver(this, injector);
		}
		return costObserver;
	}

	@Override
	protected boolean usesScrollView() {
		return false;
	}
	
	@Override
	protected void onLayoutRequired() {
		// Restores the scroll position that saveState stored when the view was last detached.
		scrollToY(injector.getActivityInjector().getGameState().getUiState().getSkillsScrollOffset().getValue());
	}
	
	private void saveState() {
		injector.getActivityInjector().getGameState().getUiState().getSkillsScrollOffset().setValue(getScrollOffset());
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The scroll offset is saved first, before the base class handles the detach.
		saveState();
		super.onDetachedFromWindow();
		unregisterObservers();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerObservers();
	}
	
	private void registerObservers() {
		// With no injector yet, nothing is registered; setInjector calls this again once the
		// injector is available.
		if (injector!= null) {
			updateSubtitle();
			injector.getActivityInjector().getGameState().getPlayer().getSkillPoints().addListener(getSkillObserver());
			injector.getActivityInjector().getGameState().getPlayer().getSkills().getLevels().addListener(getCostObserver());
		}
	}
	
	private void unregisterObservers() {
		injector.getActivityInjector().getGameState().getPlayer().getSkillPoints().removeListener(getSkillObserver());
		injector.getActivityInjector().getGameState().getPlayer().getSkills().getLevels().removeListener(getCostObserver());
	}

	@Override
	public void applyLayout(Resources res, Point resolution) {
		super.applyLayout(res, resolution);
		for (SkillsBackgroundView view : skillViews.values()) {
			view.applyLayout(res, resolution);
		}
		connectors.applyLayout(res, resolution);
	}

	@Override
	protected void applyBottomSpacing(int bottomHeight, int separatorHeight) {
		// no bottom
	}

	@Override
	protected BaseListPopup createBottomContent() {
		// The skills screen has no bottom content, matching the empty applyBottomSpacing.
		return null;
	}
	
	@Override
	public void setParameters(EmptyItem params) {
		// no parameters
	}

	@Override
	protected PopupState getPopupState() {
		return new SkillsPanel();
	}

	@Override
	protected HelpPage getPopupType() {
		return HelpPage.skills;
	}
	
	
	final void updateSubtitle() {
		// The stored skill-point value is read through decode() before it is formatted for the
		// subtitle.
		int skillPoints = injector.getActivityInjector().getGameState().getPlayer().getSkillPoints().getValue().decode();
		setSubtitle(UiTextFormatter.skillPointsText(injector, skillPoints));
	}

	@Override
	protected void scheduleGc() {
		super.scheduleGc();
		// Descriptions are refreshed again 100 ms later through RefreshSkillsTask, and the pending
		// skills notification is dismissed.
		postDelayed(new RefreshSkillsTask(this, injector), 100);
		
		injector.getActivityInjector().getGameState().getPlayer().getSkillsNotification().dismiss();
	}
}
