/*
 * A fixed teaser tank of jellies that cannot be renamed. The constructor names it with the kind's
 * teaser text and furnishes it once through initialize. The first onResume queues eight fish, and
 * each goes through AddFishTask and then AddFishCompletion on the main thread. onPause sets the
 * main view busy, and only the completion for the last fish (notify true) clears it.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.background.Background;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.jelly.JellyGenomeNode;
import com.ralmeto.android.fishfarm2.reflection.Bounds;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.gravel.GravelType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class JellyAnimal extends Aquarium {
    /**
     * Set once in the constructor; it decides both the ownership and whether initialize furnishes
     * the tank.
     */
    private AnimalType kind;

    /**
     * Keeps initialize to a single run, so the plants, background and decorations are not set or
     * added twice.
     */
    private boolean initialized;
    /**
     * Set on the first onResume, so the fish are added only once, however many times the tank
     * resumes.
     */
    private boolean started;

    public JellyAnimal(InjectorBase injectorBase, AnimalType animalType) {
        super(injectorBase, 0);
        this.name.set(animalType.getTeaserText(injectorBase));

        this.kind = animalType;
        this.initialize();
    }

    public AnimalType getKind() {
        return this.kind;
    }

    @Override
    public Ownership getOwnership() {
        return this.kind.getOwnership();
    }

    @Override
    public boolean isRenameAllowed() {
        return false;
    }

    /**
     * Only the jelly kind is furnished; any other kind would stay empty.
     */
    private void initialize() {
        if (!this.initialized) {
            this.initialized = true;

            if (this.kind == AnimalType.jelly) {
                this.getPlants().set(new GravelItem(this.context, this, (GravelType) this.context.getTimers().get(0)));
                this.getDecorations().set(new BackgroundController(this.context, this, (Background) this.context.getDataStore().get(6)));

                // The tank size's category bounds are used to place both decorations horizontally.
                Bounds aquariumBounds = this.getSize().get().getCategory().getBounds(this.context);

                DecoInstance decoInstance = new DecoInstance(this.context, this, (Decoration) this.context.getBilling().get(5));
                // The first decoration sits in from the left edge: with minX 0 and heightRange 42
                // its x is 0 + 42 / 4.2 = 10.
                decoInstance.getOffset().x = aquariumBounds.minX + aquariumBounds.heightRange / 4.2f;
                this.getFood().get().add(decoInstance);

                DecoInstance decoInstance2 = new DecoInstance(this.context, this, (Decoration) this.context.getBilling().get(13));
                // The second decoration mirrors the first from the right edge: with maxX 100 and
                // heightRange 53 its x is 100 - 53 / 5.3 = 90.
                decoInstance2.getOffset().x = aquariumBounds.maxX - aquariumBounds.heightRange / 5.3f;
                this.getFood().get().add(decoInstance2);
            }
        }
    }

    /**
     * The index picks a genome node, which creates an adult fish. The fish's data is loaded before
     * the add task is scheduled. rateDialog is passed on as the notify flag.
     */
    private void addFish(int index, boolean rateDialog) {
        FishEntity fishEntity = ((JellyGenomeNode) this.context.getAnalytics().get(index)).createFish(this, LifeStage.adult);
        this.context.getActivityInjector().getFishLoader().load(fishEntity.getEconomy(), true, null, false);
        this.context.getNavigator().schedule(true, new AddFishTask(this, this.context, fishEntity, rateDialog));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The busy state stays set until a completion with notify true clears it.
        this.context.getActivityInjector().getViews().getMainView().getBusyState().set(true);
    }

    @Override
    public void onResume() {
        if (!started) {
            started = true;

            this.addFish(2, false);
            this.addFish(3, false);
            this.addFish(8, false);
            this.addFish(10, false);
            this.addFish(11, false);
            this.addFish(1, false);
            this.addFish(12, false);
            // The last fish clears the busy state once it has been added
            this.addFish(5, true);
        }
    }
}
