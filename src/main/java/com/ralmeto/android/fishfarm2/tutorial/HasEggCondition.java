package com.ralmeto.android.fishfarm2.tutorial;

// no screen open, but the player has at least one baby creature
class HasEggCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    HasEggCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Uses babyCount, not eggCount, so entries of the aquarium's food list never satisfy it.
        return ((s.getPrimaryScreen() == null)
                && (s.getBabyCount() > 0));
    }

}
