/*
 * Forwards changes of an observed Boolean to the dialog queue, calling its enabled hook when the
 * value turns true and its disabled hook when it turns false. Updates that report no change are
 * ignored.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class ToggleObserver extends DeferredListener {
  final DialogQueue owner;

  ToggleObserver(DialogQueue owner, InjectorBase context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected void dispatch(Object lastValueObj, Object currentValueObj, boolean isChanged) {
    Boolean lastValue = (Boolean)lastValueObj;
    Boolean currentValue = (Boolean)currentValueObj;
    handleToggle(lastValue, currentValue, isChanged);
  }

  protected void handleToggle(Boolean lastValue, Boolean currentValue, boolean isChanged) {
    // A changed value must be non-null, because currentValue is unboxed for this test and a null
    // would throw.
    if (isChanged && currentValue) {
      DialogQueue.onToggleEnabled(owner);
    }
    else if (isChanged && !currentValue) {
      DialogQueue.onToggleDisabled(owner);
    }
  }
}
