/*
 * Turns a downloaded backup record into a confirmation dialog: it loads the record's bytes into a
 * store, reads tank count, wallet, level and fish and animal values from it, and offers to apply
 * it. Accepting runs ApplyBlobTask with the same loaded store; declining runs NoOpTask.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.af.CurrencyManager;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class BackupDownloadTask extends Task {
    final BackupRequest request;
    private final ResponseRecord record;

    BackupDownloadTask(BackupRequest request, InjectorBase appContext, ResponseRecord record) {
        super(appContext);
        this.request = request;
        this.record = record;
    }

    @Override
    protected void execute() {
        // If a BackupCancelTask ran before this task, the record is dropped and no dialog appears.
        if (request.cancelled) return;

        final TimeValue primaryTime = record.getPrimaryTime(true);
        final TimeValue secondaryTime = record.getSecondaryTime(true);
        final byte[] bytes = record.getDataBytes();
        final ByteArrayStore prefs = new ByteArrayStore(context, bytes, ByteArrayStore.SaveMode.normal);
        // The store must be restored from the bytes before any of the static readers below query
        // it.
        prefs.restore();

        // fall back to the primary time when no secondary time is set
        TimeValue secondary = (secondaryTime.getMillis() == 0L)
                ? primaryTime : secondaryTime;

        context.getActivityInjector().getGame().getProgressState().getTankManager();
        int tankCount = TankManager.getTankCountFrom(prefs);
        context.getActivityInjector().getGame().getProgressState().getCurrencyManager();
        Wallet wallet = CurrencyManager.loadWallet(prefs).toPair();
        context.getActivityInjector().getGame().getProgressState();
        int playerLevel = GameProgressState.loadLevel(prefs).getValue();
        context.getActivityInjector().getGame().getProgressState().getTankManager();
        // The fish and animal totals also take the app context, unlike the other readers, which
        // only need the store.
        int fishValue = TankManager.getTotalFishValue(prefs, context);
        context.getActivityInjector().getGame().getProgressState().getTankManager();
        int animalValue = TankManager.getTotalAnimalValue(prefs, context);

        // The dialog receives the primary time and the chosen secondary; with a secondary of 0 ms,
        // both time arguments are the primary time.
        context.getActivityInjector().getDialogs().showBackupFoundDialog(request.userId, new ApplyBlobTask(this, context, prefs), new NoOpTask(this, context),
                primaryTime, secondary, playerLevel, tankCount, wallet, fishValue, animalValue);
    }
}
