/*
 * Shows one collection as a list row that an injected list fills and lays out. The list base class
 * drives inflate2, findViews and bindListeners; setInjector then hands the injector to each child,
 * and setCollectionDescription stores the data and copies it into the children through
 * refreshContent. applyLayout scales each child for the screen first, then places the children
 * inside the cell drawable by offsets scaled from that drawable's own width and height. The
 * description field is the only state these methods share besides the child views.
 */
package com.ralmeto.android.fishfarm2.ui.listview.collection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListItem;
import com.ralmeto.android.fishfarm2.ui.reusable.CoinsOrCowriesView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.reusable.ThumbView;
import com.ralmeto.android.fishfarm2.ui.reusable.XPView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

/**
 * Row of one collection on the collection cell: title and description, required level, the three
 * genes (thumb, label, found marker) and the reward (coins, cowries, experience, done marker).
 * Every child sits at an offset scaled from the cell's size.
 */
public class CollectionItemView extends InjectableListItem<EmptyItem> {

	/**
	 * Null until setCollectionDescription; until then the children keep their content.
	 */
	CollectionDescription description;

	/**
	 * Its drawable is the cell whose intrinsic size every offset and the reward group's size are
	 * scaled from.
	 */
	private ScaleAwareImageView background;
	private ViewGroup titleDescriptionGroup;
	private FontAwareTextView title;
	private FontAwareTextView descriptionText;
	private FontAwareTextView level;
	private ThumbView thumb1;
	private ThumbView thumb2;
	private ThumbView thumb3;
	private FontAwareTextView type1;
	private FontAwareTextView type2;
	private FontAwareTextView type3;
	private ScaleAwareImageView achieved1;
	private ScaleAwareImageView achieved2;
	private ScaleAwareImageView achieved3;
	/**
	 * Container of the reward children; layoutChildren sets both its margins and its width and
	 * height.
	 */
	private ViewGroup reward;
	private FontAwareTextView rewardText;
	private CoinsOrCowriesView rewardCoins;
	private CoinsOrCowriesView rewardCowries;
	private XPView rewardXp;
	private ScaleAwareImageView rewardDone;

	public CollectionItemView(Context context) {
		super(context);
	}

	@Override
	protected void inflate2(Context context) {
		// The inflater comes from the system service of the given context, so the row's resources
		// resolve through that context.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children directly to this row, which
		// findViews then searches.
		inflater.inflate(R.layout.listview_item_collection, this);
	}

	@Override
	protected void findViews() {
		// Each cast must match the view type declared in listview_item_collection, or findViews
		// throws ClassCastException.
		background = (ScaleAwareImageView) findViewById(R.id.listview_item_collection_background);
		titleDescriptionGroup = (ViewGroup) findViewById(R.id.listview_item_collection_group_titledescription);
		title = (FontAwareTextView) findViewById(R.id.listview_item_collection_title);
		descriptionText = (FontAwareTextView) findViewById(R.id.listview_item_collection_description);
		level = (FontAwareTextView) findViewById(R.id.listview_item_collection_level);
		thumb1 = (ThumbView) findViewById(R.id.listview_item_collection_thumb1);
		thumb2 = (ThumbView) findViewById(R.id.listview_item_collection_thumb2);
		thumb3 = (ThumbView) findViewById(R.id.listview_item_collection_thumb3);
		type1 = (FontAwareTextView) findViewById(R.id.listview_item_collection_type1);
		type2 = (FontAwareTextView) findViewById(R.id.listview_item_collection_type2);
		type3 = (FontAwareTextView) findViewById(R.id.listview_item_collection_type3);
		achieved1 = (ScaleAwareImageView) findViewById(R.id.listview_item_collection_achieved1);
		achieved2 = (ScaleAwareImageView) findViewById(R.id.listview_item_collection_achieved2);
		achieved3 = (ScaleAwareImageView) findViewById(R.id.listview_item_collection_achieved3);
		reward = (ViewGroup) findViewById(R.id.listview_item_collection_reward);
		rewardText = (FontAwareTextView) findViewById(R.id.listview_item_collection_reward_text);
		rewardCoins = (CoinsOrCowriesView) findViewById(R.id.listview_item_collection_reward_coins);
		rewardCowries = (CoinsOrCowriesView) findViewById(R.id.listview_item_collection_reward_cowries);
		rewardXp = (XPView) findViewById(R.id.listview_item_collection_reward_xp);
		rewardDone = (ScaleAwareImageView) findViewById(R.id.listview_item_collection_reward_done);

		// The reward heading is fixed text, so it is set once here and refreshContent never
		// changes it.
		rewardText.setText(R.string.collections_reward);
	}

	/**
	 * A tap on a gene's thumb opens it in the gene viewer.
	 */
	@Override
	protected void bindListeners() {
		// The number given to each listener is the gene's position, 1 to 3, so a tap on thumb2
		// handles the second gene.
		thumb1.setOnClickListener(new CollectionThumbClickListener(this, 1));
		thumb2.setOnClickListener(new CollectionThumbClickListener(this, 2));
		thumb3.setOnClickListener(new CollectionThumbClickListener(this, 3));
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// The row takes the injector before its children; refreshContent and layoutChildren read
		// it when they format text and scale sizes.
		super.setInjector(injector);
		background.setInjector(injector);
		title.setInjector(injector);
		descriptionText.setInjector(injector);
		level.setInjector(injector);
		thumb1.setInjector(injector);
		thumb2.setInjector(injector);
		thumb3.setInjector(injector);
		type1.setInjector(injector);
		type2.setInjector(injector);
		type3.setInjector(injector);
		achieved1.setInjector(injector);
		achieved2.setInjector(injector);
		achieved3.setInjector(injector);
		rewardText.setInjector(injector);
		rewardCoins.setInjector(injector);
		rewardCowries.setInjector(injector);
		rewardXp.setInjector(injector);
		rewardDone.setInjector(injector);
	}

	/**
	 * Fills the children at once; a later refreshContent call repeats this with the same stored
	 * description. Passing null leaves the shown content as it is.
	 */
	public void setCollectionDescription(CollectionDescription description) {
		this.description = description;
		refreshContent();
	}

	@Override
	public void refreshContent() {
		// Nothing is drawn before a description arrives, so an early refresh from the list is
		// harmless.
		if (description == null) {
			return;
		}
		title.setText(description.getNameText());
		descriptionText.setText(description.getDescriptionText(injector));
		// The level is formatted through UiTextFormatter, so its wording comes from the injected
		// resources and not from the description.
		level.setText(UiTextFormatter.levelLabelText(injector, description.getLevel()));

		thumb1.setThumb(description.getPrimaryImage());
		thumb2.setThumb(description.getSecondaryImage());
		thumb3.setThumb(description.getThirdImage());
		// The three labels under the thumbs show the description's reward, cost and requirement
		// texts, in that order.
		type1.setText(description.getRewardText(injector));
		type2.setText(description.getCostText(injector));
		type3.setText(description.getRequirementText(injector));
		// INVISIBLE keeps the markers' places, so the row does not shift.
		achieved1.setVisibility(description.isUnlocked() ? View.VISIBLE : View.INVISIBLE);
		// The second marker follows isNew and the third follows isSelected, while the first
		// follows isUnlocked.
		achieved2.setVisibility(description.isNew() ? View.VISIBLE : View.INVISIBLE);
		achieved3.setVisibility(description.isSelected() ? View.VISIBLE : View.INVISIBLE);

		// Coins take the primary icon value and cowries the secondary one, each passed as a
		// currency amount.
		rewardCoins.setCurrencyAmount(description.getPrimaryIcon());
		rewardCowries.setCurrencyAmount(description.getSecondaryIcon());
		// The experience reward is the description's count, formatted as experience text.
		rewardXp.setText(UiTextFormatter.experienceText(injector, description.getCount()));
		// The done marker keeps its place when hidden, like the gene markers.
		rewardDone.setVisibility(description.isCompleted() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// The row's own layout comes first, then each child scales itself for the screen size.
		super.applyLayout(resources, screenSize);
		background.applyLayout(resources, screenSize);
		title.applyLayout(resources, screenSize);
		descriptionText.applyLayout(resources, screenSize);
		level.applyLayout(resources, screenSize);
		thumb1.applyLayout(resources, screenSize);
		thumb2.applyLayout(resources, screenSize);
		thumb3.applyLayout(resources, screenSize);
		type1.applyLayout(resources, screenSize);
		type2.applyLayout(resources, screenSize);
		type3.applyLayout(resources, screenSize);
		achieved1.applyLayout(resources, screenSize);
		achieved2.applyLayout(resources, screenSize);
		achieved3.applyLayout(resources, screenSize);
		rewardText.applyLayout(resources, screenSize);
		rewardCoins.applyLayout(resources, screenSize);
		rewardCowries.applyLayout(resources, screenSize);
		rewardXp.applyLayout(resources, screenSize);
		rewardDone.applyLayout(resources, screenSize);

		// Runs after the children, since it reads the cell's drawable size.
		layoutChildren();
	}

	/**
	 * Does nothing until the cell drawable is available. Each child is placed by its left and top
	 * margin, scaled from the cell's width and height.
	 */
	private void layoutChildren() {
		// Until the background has a drawable there is no cell size to scale from, and the
		// children keep their current margins.
		Drawable cell = background.getDrawable();
		if (cell == null) {
			return;
		}
		// For a cell drawable of 400 by 120, every horizontal offset below is scaled from 400 and
		// every vertical one from 120; a drawable with no intrinsic size gives -1 for both.
		int w = cell.getIntrinsicWidth();
		int h = cell.getIntrinsicHeight();

		// Title and description move together as one group, so only the group is placed and not
		// the two texts.
		place(titleDescriptionGroup, R.integer.rel_spa_control_listview_collection_titledescription_group_horizontal, R.integer.rel_spa_control_listview_collection_titledescription_group_vertical, w, h);
		place(level, R.integer.rel_spa_control_listview_collection_level_horizontal, R.integer.rel_spa_control_listview_collection_level_vertical, w, h);
		place(thumb1, R.integer.rel_spa_control_listview_collection_thumb1_horizontal, R.integer.rel_spa_control_listview_collection_thumb1_vertical, w, h);
		place(thumb2, R.integer.rel_spa_control_listview_collection_thumb2_horizontal, R.integer.rel_spa_control_listview_collection_thumb2_vertical, w, h);
		place(thumb3, R.integer.rel_spa_control_listview_collection_thumb3_horizontal, R.integer.rel_spa_control_listview_collection_thumb3_vertical, w, h);
		place(type1, R.integer.rel_spa_control_listview_collection_type1_horizontal, R.integer.rel_spa_control_listview_collection_type1_vertical, w, h);
		place(type2, R.integer.rel_spa_control_listview_collection_type2_horizontal, R.integer.rel_spa_control_listview_collection_type2_vertical, w, h);
		place(type3, R.integer.rel_spa_control_listview_collection_type3_horizontal, R.integer.rel_spa_control_listview_collection_type3_vertical, w, h);
		// The three found markers share one vertical resource, so they sit on the same line at
		// different horizontal offsets.
		place(achieved1, R.integer.rel_spa_control_listview_collection_achieved1_horizontal, R.integer.rel_spa_control_listview_collection_achieved_vertical, w, h);
		place(achieved2, R.integer.rel_spa_control_listview_collection_achieved2_horizontal, R.integer.rel_spa_control_listview_collection_achieved_vertical, w, h);
		place(achieved3, R.integer.rel_spa_control_listview_collection_achieved3_horizontal, R.integer.rel_spa_control_listview_collection_achieved_vertical, w, h);
		place(reward, R.integer.rel_spa_control_listview_collection_rewardgroup_horizontal, R.integer.rel_spa_control_listview_collection_rewardgroup_vertical, w, h);
		// The reward group is the only child whose width and height are also scaled from the cell,
		// by their own resources.
		ViewUtils.setLayoutSize(reward,
				ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_listview_collection_rewardgroup_width, w),
				ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_listview_collection_rewardgroup_height, h));

		// The text paddings scale with their own text sizes.
		ViewUtils.setPadding(descriptionText,
				ViewUtils.getScaledDimension(injector, descriptionText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_collection_description_horizontal),
				ViewUtils.getScaledDimension(injector, descriptionText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_collection_description_vertical),
				Integer.MIN_VALUE, Integer.MIN_VALUE);
		// The reward heading's left and top padding come from its own text appearance, like the
		// description's; the other two sides are given as Integer.MIN_VALUE.
		ViewUtils.setPadding(rewardText,
				ViewUtils.getScaledDimension(injector, rewardText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_collection_reward_horizontal),
				ViewUtils.getScaledDimension(injector, rewardText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_collection_reward_vertical),
				Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	/**
	 * Shared by every placement: the two resource ids name the horizontal and vertical factors,
	 * and width and height are the cell's intrinsic size.
	 */
	private void place(View view, int horizontalRes, int verticalRes, int width, int height) {
		// Only the left and top margins are computed here; right and bottom are passed as
		// Integer.MIN_VALUE.
		ViewUtils.setMargins(view, ViewUtils.scaleDimension(injector, horizontalRes, width),
				ViewUtils.scaleDimension(injector, verticalRes, height), Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
}
