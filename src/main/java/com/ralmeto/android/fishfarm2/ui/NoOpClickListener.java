/*
 * Click listener that ignores every click; the stored screen is not read.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
   final GameScreen screen;

   NoOpClickListener(GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View view) {
   }
}
