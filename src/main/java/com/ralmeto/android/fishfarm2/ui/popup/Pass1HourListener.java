/*
 * Developer-popup handler that simulates one hour: every fish in every tank gets one hour added,
 * the player's timeline advances one hour, and a beep plays.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.fish.FishEntity;

class Pass1HourListener implements View.OnClickListener {
    final DeveloperPopup popup;

    Pass1HourListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // With no tanks, or only empty tanks, the loops do nothing, but the timeline still
        // advances and the sound still plays.
        for (Aquarium aq : popup.injector.getActivityInjector().getSession().getPlayer().getTankManager().getTanks().getValue()) {
            for (FishEntity f : aq.getFishes().getValue()) {
                f.getFishData().addHours(1);
            }
        }
        popup.injector.getActivityInjector().getSession().getPlayer().getTimeline().advanceHours( 1);
        popup.injector.getActivityInjector().getSounds().play(SoundId.BeepInGame);
    }
}
