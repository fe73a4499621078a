/*
 * Adapts one Collection for a list row, exposing its reward amounts, flags, texts and the
 * thumbnails of its three genes. The long name, short name and description all come from the first
 * gene. The reward, cost and requirement texts are the full names of genes one, two and three. The
 * buy and sell methods open the gene viewer on one of those genes with a Task callback.
 */
package com.ralmeto.android.fishfarm2.ui.listview.collection;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class CollectionDescription extends ListElement {

	private Collection collection;

	public CollectionDescription(Collection collection) {
		this.collection = collection;
	}

	/**
	 * Reward coins of the collection; getSecondaryIcon gives the reward cowries.
	 */
	public CoinAmount getPrimaryIcon() {
		return collection.getReward().getCoins();
	}

	public CowryAmount getSecondaryIcon() {
		return collection.getReward().getCowries();
	}

	/**
	 * Returns the collection's XP value, not a count of items.
	 */
	public int getCount() {
		return collection.getXp();
	}

	public boolean isCompleted() {
		return collection.isComplete();
	}

	public String getDescriptionText(InjectorBase injector) {
		return collection.getGeneOne().getBlend().getDescription(injector);
	}

	public String getNameText() {
		return collection.getGeneOne().getOffspring().getLongName();
	}

	public String getSubtitleText() {
		return collection.getGeneOne().getOffspring().getShortName();
	}

	/**
	 * The level shown is the collection's required count.
	 */
	public int getLevel() {
		return collection.getRequiredCount();
	}

	public String getRewardText(InjectorBase injector) {
		return UiTextFormatter.genomeFullnameText(injector, collection.getGeneOne());
	}

	public String getCostText(InjectorBase injector) {
		return UiTextFormatter.genomeFullnameText(injector, collection.getGeneTwo());
	}

	public String getRequirementText(InjectorBase injector) {
		return UiTextFormatter.genomeFullnameText(injector, collection.getGeneThree());
	}

	/**
	 * isUnlocked, isNew and isSelected map, in that order, to the collection's isGotOne, isGotTwo
	 * and isGotThree.
	 */
	public boolean isUnlocked() {
		return collection.isGotOne();
	}

	public boolean isNew() {
		return collection.isGotTwo();
	}

	public boolean isSelected() {
		return collection.isGotThree();
	}

	public ThumbnailKey getPrimaryImage() {
		return collection.getGeneOne().getResources();
	}

	public ThumbnailKey getSecondaryImage() {
		return collection.getGeneTwo().getResources();
	}

	public ThumbnailKey getThirdImage() {
		return collection.getGeneThree().getResources();
	}

	/**
	 * The six buy and sell methods differ only in which gene they show and in the two flags. Buy
	 * passes false for both flags, and sell passes true for both.
	 */
	public void buyFirstItem(InjectorBase injector, Task callback) {
		injector.getActivityInjector().getGeneViewer().show(collection.getGeneOne(), false, callback, false);
	}

	public void buySecondItem(InjectorBase injector, Task callback) {
		injector.getActivityInjector().getGeneViewer().show(collection.getGeneTwo(), false, callback, false);
	}

	public void buyThirdItem(InjectorBase injector, Task callback) {
		injector.getActivityInjector().getGeneViewer().show(collection.getGeneThree(), false, callback, false);
	}

	public void sellFirstItem(InjectorBase injector, Task callback) {
		injector.getActivityInjector().getGeneViewer().show(collection.getGeneOne(), true, callback, true);
	}

	public void sellSecondItem(InjectorBase injector, Task callback) {
		injector.getActivityInjector().getGeneViewer().show(collection.getGeneTwo(), true, callback, true);
	}

	public void sellThirdItem(InjectorBase injector, Task callback) {
		injector.getActivityInjector().getGeneViewer().show(collection.getGeneThree(), true, callback, true);
	}

}
