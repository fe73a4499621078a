/*
 * Builds the tutorial's step graph once, registering everything into the TutorialManager held by
 * the game state. Each entry ties one or more source steps to a condition and a step action.
 * addStep pairs a condition with a FixedStep built from a target step id, while the braced blocks
 * build custom step actions that can show dialogs or point the arrow. Registration order matters
 * wherever a step has several entries, because the manager applies only the first entry whose
 * condition holds on a tick.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class TutorialStepRegistry {

	/**
	 * Conditions and steps reach the game through their registry reference, for example to open
	 * dialogs or to build tasks.
	 */
	InjectorBase game;

	public TutorialStepRegistry(InjectorBase _game) {
		game = _game;
	}

	public void buildSteps() {
		// Fetched from the game state rather than passed in, so that manager must exist and be the
		// one that ticks before this runs.
		TutorialManager manager = game.getActivityInjector().getProgressController().getGameState().getTutorialManager();

		// The start step leaves for a0 as soon as no primary screen is open.
		addStep(EnumSet.of(StepId.start), new NoPopupCondition(this), StepId.a0);

		{
			// ~~~ a0
			List<StepId> list = new ArrayList<StepId>();
			list.add(StepId.a0);
			// Each block keeps its list, condition, step and action local, so the next block can
			// reuse the same names.
			ShopOrMoneyCondition condition = new ShopOrMoneyCondition(this);
			CreatureCountStep step = new CreatureCountStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			// a0 has only this entry, so CreatureCountStep runs on the first tick its condition
			// holds.
			manager.registerSteps(new TutorialStepBinding(list, action));

		}

		{
			// ~~~ a1
			List<StepId> list1 = new ArrayList<StepId>();
			list1.addAll(EnumSet.of(StepId.a1));
			ShopOrCountCondition condition = new ShopOrCountCondition(this);
			// FirstCreatureStep is the step that DelayedStepAdvanceTask is built from; that task
			// moves the tutorial on to a2 when it runs.
			FirstCreatureStep step = new FirstCreatureStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list1, action));

		}

		// a2 goes to a3 once the screen stack is clear and at least one creature exists.
		addStep(EnumSet.of(StepId.a2), new PopupClosedProgressCondition(this), StepId.a3);

		{
			// ~~~ a3
			List<StepId> list2 = new ArrayList<StepId>();
			list2.addAll(EnumSet.of(StepId.a3));
			// More than 3000 ms into a3 with no primary screen, the handler either shows the
			// creatures hint with its arrow or, unless exactly one creature exists, jumps to a4.
			PopupClosedMoneyCondition condition = new PopupClosedMoneyCondition(this);
			ShowCreaturesTutorialHandler step = new ShowCreaturesTutorialHandler(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list2, action));

		}

		{
			// ~~~ a4
			List<StepId> list3 = new ArrayList<StepId>();
			list3.addAll(EnumSet.of(StepId.a4));
			// The condition fires in the shop without a popup, or with more than one creature; the
			// handler then shows text e or skips straight to a5.
			ShopTabCondition condition = new ShopTabCondition(this);
			ShowStepHandler step = new ShowStepHandler(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list3, action));

		}

		// a5 waits for a clear screen and at least two creatures before moving to a6.
		addStep(EnumSet.of(StepId.a5), new NoPopupTwoCondition(this), StepId.a6);

		{
			// ~~~ a6
			List<StepId> list4 = new ArrayList<StepId>();
			list4.addAll(EnumSet.of(StepId.a6));
			// More than 5000 ms into a6 with no primary screen, FeedTabHandler points at the feed
			// tab or skips straight to a7.
			NoPopupMoney5000Condition condition = new NoPopupMoney5000Condition(this);
			FeedTabHandler step = new FeedTabHandler(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list4, action));

		}

		{
			// ~~~ a7
			List<StepId> list5 = new ArrayList<StepId>();
			list5.addAll(EnumSet.of(StepId.a7));
			FeedCondition condition = new FeedCondition(this);
			// Like the other step actions here, it gets the manager so it can change the step and
			// steer the arrow.
			FeedHintStep step = new FeedHintStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list5, action));

		}

		// a8 is a plain addStep entry to a9, with no dialog or arrow of its own.
		addStep(EnumSet.of(StepId.a8), new CountCondition(this), StepId.a9);

		{
			// ~~~ a9
			List<StepId> list6 = new ArrayList<StepId>();
			list6.addAll(EnumSet.of(StepId.a9));
			MoneyCondition condition = new MoneyCondition(this);
			ItemsHintStep step = new ItemsHintStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list6, action));

		}

		{
			// ~~~ a10
			List<StepId> list7 = new ArrayList<StepId>();
			list7.addAll(EnumSet.of(StepId.a10));
			ShopOpenCondition condition = new ShopOpenCondition(this);
			ZeroCountHintStep step = new ZeroCountHintStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list7, action));

		}

		// a11 to a12 is likewise a plain addStep entry.
		addStep(EnumSet.of(StepId.a11), new NoItemCondition(this), StepId.a12);

		{
			// ~~~ a12
			List<StepId> list8 = new ArrayList<StepId>();
			list8.addAll(EnumSet.of(StepId.a12));
			MoneyThresholdCondition condition = new MoneyThresholdCondition(this);
			EditHintStep step = new EditHintStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list8, action));

		}

		{
			// ~~~ a13
			List<StepId> list9 = new ArrayList<StepId>();
			list9.addAll(EnumSet.of(StepId.a13));
			// a13 has a single custom entry, so its condition alone decides when the tutorial
			// leaves that step.
			EditOrMoneyCondition condition = new EditOrMoneyCondition(this);
			EditTutorialStep step = new EditTutorialStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list9, action));

		}

		{
			// ~~~ a14
			List<StepId> list10 = new ArrayList<StepId>();
			list10.addAll(EnumSet.of(StepId.a14));
			// a14 has two entries: this one is tried first, so if both conditions hold on a tick,
			// only EditSecondStep runs.
			EditWealthCondition condition = new EditWealthCondition(this);
			EditSecondStep step = new EditSecondStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list10, action));

		}

		{
			// ~~~ a14
			List<StepId> list11 = new ArrayList<StepId>();
			list11.addAll(EnumSet.of(StepId.a14));
			// Reached for a14 only when the previous entry's condition fails on that tick.
			NonEditWealthCondition condition = new NonEditWealthCondition(this);
			EditTabStep step = new EditTabStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list11, action));

		}

		{
			// ~~~ a15
			List<StepId> list12 = new ArrayList<StepId>();
			list12.addAll(EnumSet.of(StepId.a15));
			// a15 also has two entries; EditFewCreaturesCondition is tried before
			// EditManyCreaturesCondition, so QuestionOneStep wins if both hold.
			EditFewCreaturesCondition condition = new EditFewCreaturesCondition(this);
			QuestionOneStep step = new QuestionOneStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list12, action));

		}

		{
			// ~~~ a15
			List<StepId> list13 = new ArrayList<StepId>();
			list13.addAll(EnumSet.of(StepId.a15));
			EditManyCreaturesCondition condition = new EditManyCreaturesCondition(this);
			BreedStep step = new BreedStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list13, action));

		}

		{
			// ~~~ a16
			List<StepId> list14 = new ArrayList<StepId>();
			list14.addAll(EnumSet.of(StepId.a16));
			// First of the entries filed under a16, so MainMenuCondition is checked before the
			// shared entry below.
			MainMenuCondition condition = new MainMenuCondition(this);
			HelpStep step = new HelpStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list14, action));

		}

		{
			// ~~~ a16
			List<StepId> list15 = new ArrayList<StepId>();
			// This entry is filed under both a16 and a16a: for a16 it is tried second, and for
			// a16a it is the only entry registered here.
			list15.addAll(EnumSet.of(StepId.a16, StepId.a16a));
			ManyCreaturesCondition condition = new ManyCreaturesCondition(this);
			EditOrBreedStep step = new EditOrBreedStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list15, action));

		}

		{
			// ~~~ a17
			List<StepId> list16 = new ArrayList<StepId>();
			list16.addAll(EnumSet.of(StepId.a17));
			// a17 has two entries; the edit-screen condition is tried before the main-menu one,
			// and only the first that holds applies.
			BreedFromEditCondition condition = new BreedFromEditCondition(this);
			BreedPickRightStep step = new BreedPickRightStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list16, action));

		}

		{
			// ~~~ a17
			List<StepId> list17 = new ArrayList<StepId>();
			list17.addAll(EnumSet.of(StepId.a17));
			BreedFromMainMenuCondition condition = new BreedFromMainMenuCondition(this);
			BreedPickLeftStep step = new BreedPickLeftStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list17, action));

		}

		{
			// ~~~ a18
			List<StepId> list18 = new ArrayList<StepId>();
			list18.addAll(EnumSet.of(StepId.a18));
			// a18 has a single entry, so MoneyStep runs on the first tick HasEggCondition holds.
			HasEggCondition condition = new HasEggCondition(this);
			MoneyStep step = new MoneyStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list18, action));

		}

		{
			// ~~~ a19
			List<StepId> list19 = new ArrayList<StepId>();
			list19.addAll(EnumSet.of(StepId.a19));
			// Last entry registered; any step without an entry, such as end, simply has no actions
			// and never advances on its own.
			EditRichCondition condition = new EditRichCondition(this);
			MoneyLargeStep step = new MoneyLargeStep(this, manager);
			ConditionalAction action = new ConditionalAction(condition, step);
			manager.registerSteps(new TutorialStepBinding(list19, action));

		}
	}

	/**
	 * Registers one shared action for every step in stepFromSet: the given condition paired with a
	 * FixedStep built from stepTo. It fetches the manager again, the same game-state instance
	 * buildSteps uses.
	 */
	private void addStep(EnumSet<StepId> stepFromSet, TutorialCondition condition, StepId stepTo) {
		TutorialManager manager = game.getActivityInjector().getProgressController().getGameState().getTutorialManager();
		List<StepId> list = new ArrayList<StepId>();
		list.addAll(stepFromSet);
		FixedStep step = new FixedStep(this, manager, stepTo);
		ConditionalAction action = new ConditionalAction(condition, step);
		manager.registerSteps(new TutorialStepBinding(list, action));
	}
}
