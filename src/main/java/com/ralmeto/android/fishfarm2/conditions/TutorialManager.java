/*
 * Tracks which hint steps (HabitatKind values) have been shown, keeps those flags in the save, and
 * runs fixed groups of steps when game code calls the run methods. Each run method hands one array
 * to runSteps. runSteps goes on only when the player's hint setting is on and two minutes have
 * passed since the last prompt. It then resets the one shared TutorialState and triggers the first
 * step, in array order, that is neither completed nor declined by its prompt. initialize must run
 * before runSteps, since it creates that state. completed must be filled by initialize or load
 * before save or any isX check unboxes its entries.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

import java.util.Hashtable;

public class TutorialManager implements SaveWriter, Lifecycle {
  /**
   * Static and shared by every instance; runStartupSteps and dismiss run it.
   */
  private static final HabitatKind[] startupSteps = new HabitatKind[] {HabitatKind.n};
  private TutorialState state;
  /**
   * Starts at zero, so the first eligible call passes the gate once the current time reaches
   * 120000 ms. At 90000 ms, 90000 >= 0 + 120000 is false and nothing runs.
   */
  private TimeValue lastPromptTime = new TimeValue(0L);
  /**
   * Holds an entry for every HabitatKind: initialize fills every key with false and load fills
   * every key from the save.
   */
  private Hashtable<HabitatKind, Boolean> completed =
      new Hashtable<HabitatKind, Boolean>();
  /**
   * Each array is in priority order: runSteps tries it front to back and stops at the first step
   * that fires, so reordering changes which hint wins. A kind can sit in several groups (j, x and
   * k2 do), but it has one completed flag, so once any group shows it, no group tries it again.
   */
  private final HabitatKind[] introSteps = new HabitatKind[] {
      HabitatKind.a, HabitatKind.b, HabitatKind.c,
      HabitatKind.v, HabitatKind.f2, HabitatKind.k2};
  private final HabitatKind[] dialogSteps =
      new HabitatKind[] {HabitatKind.d, HabitatKind.z};
  private final HabitatKind[] shopSteps = new HabitatKind[] {
      HabitatKind.e, HabitatKind.f, HabitatKind.g,
      HabitatKind.u, HabitatKind.b2, HabitatKind.c2,
      HabitatKind.d2, HabitatKind.e2, HabitatKind.o2};
  private final HabitatKind[] lessonSteps = new HabitatKind[] {
      HabitatKind.h, HabitatKind.i, HabitatKind.j,
      HabitatKind.r, HabitatKind.s, HabitatKind.g2};
  private final HabitatKind[] feedingSteps = new HabitatKind[] {HabitatKind.j};
  private final HabitatKind[] hatchingSteps =
      new HabitatKind[] {HabitatKind.p2};
  private final HabitatKind[] skillSteps = new HabitatKind[] {
      HabitatKind.k, HabitatKind.t, HabitatKind.i2, HabitatKind.j2,
      HabitatKind.m2};
  private final HabitatKind[] sizeSteps = new HabitatKind[] {HabitatKind.l};
  private final HabitatKind[] editSteps = new HabitatKind[] {
      HabitatKind.a2, HabitatKind.l2};
  private final HabitatKind[] caveSteps = new HabitatKind[] {HabitatKind.m};
  private final HabitatKind[] petSteps = new HabitatKind[] {HabitatKind.o};
  private final HabitatKind[] breedSteps = new HabitatKind[] {HabitatKind.p};
  private final HabitatKind[] sellSteps =
      new HabitatKind[] {HabitatKind.q, HabitatKind.h2};
  private final HabitatKind[] waterSteps = new HabitatKind[] {HabitatKind.w};
  private final HabitatKind[] moneySteps = new HabitatKind[] {HabitatKind.x};
  private final HabitatKind[] fishSteps = new HabitatKind[] {HabitatKind.k2};
  private final HabitatKind[] clueSteps = new HabitatKind[] {HabitatKind.x, HabitatKind.k2};
  private final HabitatKind[] helpSteps = new HabitatKind[] {HabitatKind.x, HabitatKind.k2};
  private final HabitatKind[] finalSteps =
      new HabitatKind[] {HabitatKind.y, HabitatKind.n2,
      HabitatKind.q2};
  private InjectorBase game;

  public TutorialManager(InjectorBase container) {
    game = container;
  }

  @Override
  public void load(ValueStore prefs, Object... params) {
    // A key missing from the store reads as false, so that kind stays pending.
    for (HabitatKind duty : HabitatKind.values()) {
      boolean isCompleted =
          prefs.getBoolean(SaveData.habitatKey(game, duty), false);
      completed.put(duty, isCompleted);
    }
  }

  @Override
  public void save(PersistentStore editor, Object... params) {
    for (HabitatKind duty : HabitatKind.values()) {
      // Unboxes each entry, so completed must already hold every kind; a missing entry throws
      // NullPointerException here.
      boolean isCompleted = completed.get(duty).booleanValue();
      editor.putBoolean(SaveData.habitatKey(game, duty), isCompleted);
    }
  }

  @Override
  public void initialize() {
    // Creates the single TutorialState that freshState resets and runSteps reuses.
    state = new TutorialState(game);
    // A new game has no save to load: every step starts pending.
    for (HabitatKind duty : HabitatKind.values()) {
      completed.put(duty, false);
    }
  }

  @Override
  public void reset() {
    // Resets each HabitatKind itself; the completed flags and lastPromptTime stay as they are.
    for (HabitatKind duty : HabitatKind.values()) {
      duty.reset();
    }
  }

  @Override
  public void suspend() {
  }

  @Override
  public void reload() {
  }

  /**
   * Clears every cached value of the shared state, so each runSteps pass reads current game data
   * instead of values from an earlier pass.
   */
  private TutorialState freshState() {
    state.reset();
    return state;
  }

  public void runIntroSteps() {
    runSteps(introSteps);
  }

  /**
   * The farm tick's name (tick/FarmTickTask, in the farm view while not paused): the farm hints of
   * the intro group; runSteps shows at most one every two minutes.
   */
  public void update() {
    runIntroSteps();
  }

  /**
   * Passing an Object[] straight into the varargs makes it the params array itself, so prompts
   * find the fish at params[0].
   */
  public void runDialogSteps(FishEntity fish) {
    runSteps(dialogSteps, new Object[] {fish});
  }

  public void runShopSteps() {
    runSteps(shopSteps);
  }

  public void runLessonSteps() {
    runSteps(lessonSteps);
  }

  public void runFeedingSteps() {
    runSteps(feedingSteps);
  }

  public void runHatchingSteps() {
    runSteps(hatchingSteps);
  }

  /**
   * As with the fish, the tank mode reaches prompts as params[0].
   */
  public void runSkillSteps(TankMode tankMode) {
    runSteps(skillSteps, new Object[] {tankMode});
  }

  /**
   * The tank list's name for runSkillSteps, called when the list has opened.
   */
  public void a(TankMode tankMode) {
    runSkillSteps(tankMode);
  }

  public void runSizeSteps(int count, boolean capacityNotReached) {
    // The count is boxed as params[0] (Integer) and the flag as params[1] (Boolean); prompts for
    // this group read them in that order.
    runSteps(sizeSteps, Integer.valueOf(count), Boolean.valueOf(capacityNotReached));
  }

  public void runEditSteps() {
    runSteps(editSteps);
  }

  public void runCaveSteps() {
    runSteps(caveSteps);
  }

  public void runStartupSteps() {
    runSteps(startupSteps);
  }

  public void runPetSteps() {
    runSteps(petSteps);
  }

  /**
   * The collections popup's name for runPetSteps: the pet group holds the collections hint.
   */
  public void onCollectionsOpened() {
    runPetSteps();
  }

  public void runBreedSteps() {
    runSteps(breedSteps);
  }

  /**
   * The popups' names, called when they have shown: the skills popup runs the skills hint
   * (startup group), the gifts popup the gifts hint (breed group).
   */
  public void dismiss() {
    runStartupSteps();
  }

  public void clearPending() {
    runBreedSteps();
  }

  public void runSellSteps() {
    runSteps(sellSteps);
  }

  public void runWaterSteps() {
    runSteps(waterSteps);
  }

  public void runMoneySteps() {
    runSteps(moneySteps);
  }

  public void runFishSteps() {
    runSteps(fishSteps);
  }

  public void runClueSteps() {
    runSteps(clueSteps);
  }

  public void runHelpSteps() {
    runSteps(helpSteps);
  }

  /**
   * The help popup's name for runHelpSteps, called when the help closes.
   */
  public void onHelpClosed() {
    runHelpSteps();
  }

  public void runFinalSteps() {
    runSteps(finalSteps);
  }

  public void recordPromptTime() {
    // Stamps lastPromptTime with the current preferences time, which restarts the two-minute wait
    // in runSteps.
    lastPromptTime.copyFrom(game.getPreferences().getCurrentTime());
  }

  public void resetPromptTimer() {
    // Restarts the wait without any step having been shown.
    recordPromptTime();
  }

  /**
   * Example: phases {e, f, g}, with e completed, f's prompt declining and g's firing. e is
   * skipped, f is tried and stays pending, g is marked completed, lastPromptTime becomes now, and
   * the loop ends. If no step fires, nothing is stored and the timer is not touched, so the next
   * call can try again at once.
   */
  private void runSteps(HabitatKind[] phases, Object... params) {
    // Despite the variable's name, this reads the player's hint setting; with it off, no step is
    // tried.
    boolean tutorialDone =
        game.getActivityInjector().getWorld().getPlayer().getHintSettings().isEnabled();
    // At most one hint every two minutes, and only the first pending one that applies.
    boolean shouldRunSteps =
        tutorialDone
            && game.getPreferences().getCurrentTime().getMillis()
                >= lastPromptTime.getMillis() + 120000L;
    if (shouldRunSteps) {
      // The same snapshot serves every step in this pass, so values that one prompt's conditions
      // load lazily are reused by the next.
      TutorialState snapshot = freshState();
      for (int idx = 0; idx < phases.length; idx++) {
        HabitatKind duty = phases[idx];
        boolean alreadyChecked = completed.get(duty);
        if (alreadyChecked) {
          continue;
        }
        // buildPrompt makes a prompt for the kind. tryTrigger gets the injector, the snapshot and
        // the caller's params, and returns whether the step applied.
        boolean conditionMet = duty.buildPrompt(game).tryTrigger(game, snapshot, params);
        if (!conditionMet) {
          continue;
        }
        // Once set, this flag keeps the kind out of every later pass, and save writes it as
        // completed.
        completed.put(duty, true);
        recordPromptTime();
        break;
      }
    }
  }

  /**
   * The hint runner under the name that the popups use.
   */
  public TutorialManager getTutorialManager() {
    return this;
  }

  /**
   * The conditions read the shown hints and the settings through these names.
   */
  public TutorialManager getTutorialSteps() {
    return this;
  }

  /**
   * Another name that returns this manager.
   */
  public TutorialManager getOwnership() {
    return this;
  }

  public Settings2 getShopSettings() {
    // Read from the player on each call; nothing is cached here.
    return game.getActivityInjector().getPlayer().getSettings();
  }

  private boolean isCompleted(HabitatKind duty) {
    // Unboxes the table entry. Each isX check below reads the flag of one fixed kind, which may be
    // true from load even if runSteps never showed it in this run.
    return completed.get(duty).booleanValue();
  }

  public boolean isLevel4Done() {
    return isCompleted(HabitatKind.LEVEL_4);
  }

  public boolean isEditCreatureLevel6Done() {
    return isCompleted(HabitatKind.EDIT_CREATURE_LEVEL_6);
  }

  public boolean isEditCreatureLevel7Done() {
    return isCompleted(HabitatKind.EDIT_CREATURE_LEVEL_7_2);
  }

  public boolean isEditCreatureDone() {
    return isCompleted(HabitatKind.EDIT_CREATURE_LEVEL_7);
  }

  public boolean isEditCreatureBonusDone() {
    return isCompleted(HabitatKind.EDIT_CREATURE_LEVEL_8);
  }

  public boolean isShopVisited() {
    return isCompleted(HabitatKind.SHOP_VISIT);
  }

  public boolean isFriendsUnlocked() {
    return isCompleted(HabitatKind.FRIENDS_2);
  }

  public boolean isSelectTankOwned() {
    return isCompleted(HabitatKind.OWN_SELECT_TANK);
  }

  public boolean isCollectionsSeen() {
    return isCompleted(HabitatKind.COLLECTIONS);
  }

  public boolean isDecoSeen() {
    return isCompleted(HabitatKind.DECO);
  }

  /**
   * The skill levels the player has bought, over all skills.
   */
  public int getUpgradeCount() {
    int count = 0;
    // Adds up every value in the levels map; an empty map gives 0.
    for (Integer level : game.getComponentStates().getPrimaryState().getTicker().getLevels().getValue().values()) {
      count += level.intValue();
    }
    return count;
  }
}
