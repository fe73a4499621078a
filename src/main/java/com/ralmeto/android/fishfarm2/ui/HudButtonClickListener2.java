/*
 * Click handler that runs the HUD's opener action and then plays the button sound.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;

class HudButtonClickListener2 implements View.OnClickListener {
    final GameUpperHUD hud;

    HudButtonClickListener2(GameUpperHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onClick(View view) {
        // If no opener action is set, a click does nothing at all, and no sound plays.
        if (hud.openerAction != null) {
            hud.openerAction.run();
            hud.injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
        }
    }
}
