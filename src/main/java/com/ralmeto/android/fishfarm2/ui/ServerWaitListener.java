/*
 * Turns each new play timer counter value into a waiting-for-server loading status, using the
 * integer as its progress. For example, a counter of 40 sets that phase at progress 40. The old
 * value and initialCall are ignored.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class ServerWaitListener extends DeferredListener {
    final ServerWaitTask parent;

    ServerWaitListener(ServerWaitTask task, InjectorBase injector) {
        super(injector);
        parent = task;
    }

    @Override
    protected void dispatch(Object theOld, Object theNew, boolean initialCall) {
        sendWaitingState((Integer) theOld, (Integer) theNew, initialCall);
    }

    protected void sendWaitingState(Integer theOld, Integer theNew,
                                    boolean initialCall) {
        parent.parent.screen.injector.getActivityInjector().getGame().getUiState().getLoadingStatus().set(new LoadingStatus(parent.parent.screen.injector, LoadingStatus.LoadingPhase.waitingForServer, theNew.intValue()));
    }
}
