/*
 * Pauses and resumes the dialog queue as the observed visibility state changes. When dialogs are
 * hidden temporarily, the one on screen goes back into the pending list. When they are shown
 * again, the next queued dialog is displayed. Updates that report no change are ignored.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.screens.VisibilityState;

class HiddenItemsObserver extends DeferredListener {
  final DialogQueue owner;

  HiddenItemsObserver(DialogQueue owner, InjectorBase context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected void dispatch(Object lastValueObj, Object currentValueObj, boolean isChanged) {
    // Both casts assume the observed value is a VisibilityState.
    VisibilityState lastValue = (VisibilityState)lastValueObj;
    VisibilityState currentValue = (VisibilityState)currentValueObj;
    handleVisibility(lastValue, currentValue, isChanged);
  }

  protected void handleVisibility(
      VisibilityState lastValue, VisibilityState currentValue, boolean isChanged) {
    if (isChanged) {
      // Only the two temporary states trigger work, and other states are ignored. If no dialog is
      // current, the pending list is left untouched.
      if (currentValue == VisibilityState.hideTemporarily) {
        // Put the dialog being shown back at the head of the queue.
        if (owner.currentRequest != null) {
          // Index 0 puts the interrupted dialog ahead of every dialog already pending, so it shows
          // again first when showNextQueued runs.
          owner.pendingDialogs.add(0, owner.currentRequest);
          DialogQueue.refreshQueue(owner);
        }
      }
      else if (currentValue == VisibilityState.showTemporarilyHidden) {
        owner.showNextQueued();
      }
    }
  }
}
