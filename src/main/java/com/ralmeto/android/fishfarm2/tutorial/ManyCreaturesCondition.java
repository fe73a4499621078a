/*
 * Checks only the adult count from the snapshot.
 */
package com.ralmeto.android.fishfarm2.tutorial;

// player has at least two adult creatures
class ManyCreaturesCondition extends TutorialCondition {

    final TutorialStepRegistry manager;

    ManyCreaturesCondition(TutorialStepRegistry manager) {
        this.manager = manager;
    }

    @Override
    public boolean isSatisfied(TutorialState s, TutorialContext context) {
        // Incubating creatures never count as adults, so two eggs do not pass.
        return (s.getAdultCount() >= 2);
    }

}
