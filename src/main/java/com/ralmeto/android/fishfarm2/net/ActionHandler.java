/*
 * Abstract gateway that turns game actions into network requests, each built with the injector
 * context and a shared RequestParams made from the subclass's keys, then sent. Most public actions
 * first ask the network helper whether the device is online and hand it a task that calls the same
 * action again with the same arguments; only an online result builds and sends the request. Two
 * observable timers hold the clock reading of the last server sync and of the last friends
 * metadata sync. refreshIfDue and updateFriends go ahead only when the matching cooldown has no
 * time left. Several referral and settings requests skip the online check and are sent directly.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.request.AdditionalDataRequest;
import com.ralmeto.android.fishfarm2.net.request.AutoBackupRequest;
import com.ralmeto.android.fishfarm2.net.request.BackupBlobRequest;
import com.ralmeto.android.fishfarm2.net.request.BackupRequest;
import com.ralmeto.android.fishfarm2.net.request.BlobFetchRequest;
import com.ralmeto.android.fishfarm2.net.request.ExternalSettingsRequest;
import com.ralmeto.android.fishfarm2.net.request.GiftRequest;
import com.ralmeto.android.fishfarm2.net.request.GiftSecondaryDateRequest;
import com.ralmeto.android.fishfarm2.net.request.InstalledStateRequest;
import com.ralmeto.android.fishfarm2.net.request.InstalledStateRequest2;
import com.ralmeto.android.fishfarm2.net.request.MetadataBatchRequest;
import com.ralmeto.android.fishfarm2.net.request.PayedOutStateRequest;
import com.ralmeto.android.fishfarm2.net.request.PrimaryDateMaxRequest;
import com.ralmeto.android.fishfarm2.net.request.PubAquaMetadataRequest;
import com.ralmeto.android.fishfarm2.net.request.ReferralCodeRequest;
import com.ralmeto.android.fishfarm2.net.request.ReferralPublishedRequest;
import com.ralmeto.android.fishfarm2.net.request.ReferralStateRequest;
import com.ralmeto.android.fishfarm2.net.request.ReferralUpdateRequest;
import com.ralmeto.android.fishfarm2.net.request.ReferringStateRequest;
import com.ralmeto.android.fishfarm2.net.request.SecondaryDateNullRequest;
import com.ralmeto.android.fishfarm2.net.request.TimeRequest;
import com.ralmeto.android.fishfarm2.net.request.UserItemsRequest;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.referral.ValuePair;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.List;

public abstract class ActionHandler implements Lifecycle {

    /**
     * Cooldown for the daily timer checked by updateFriends; 5 * 60 * 1000 = 300000, handed to
     * timeLeft together with the stored clock reading.
     */
    private static final TimeValue SHORT_COOLDOWN = new TimeValue(5 * 60 * 1000);
    /**
     * Cooldown for the server timer checked by refreshIfDue; it holds the same 300000 as
     * SHORT_COOLDOWN.
     */
    private static final TimeValue LONG_COOLDOWN = new TimeValue(5 * 60 * 1000);
    private InjectorBase context;
    /**
     * Set by markLoaded; while it is false, pollRefresh keeps sending its poll request, and
     * nothing in this class sets it back to false.
     */
    private boolean loaded;
    /**
     * Clock reading of the last server sync, starting at TimeValue(1); updateServerTime overwrites
     * it and refreshIfDue measures LONG_COOLDOWN from it.
     */
    private ObservableSubject<TimeValue> serverTimer;
    /**
     * Clock reading of the last friends metadata sync; runMetadata and syncTimers update it, and
     * resetDailyTimer restores the starting TimeValue(1).
     */
    private ObservableSubject<TimeValue> dailyTimer;
    /**
     * Built once from the three subclass keys and passed to every request this class creates.
     */
    private RequestParams actionState;

    public ActionHandler(final InjectorBase injector) {
        super();
        this.serverTimer = new ObservableSubject<TimeValue>(new TimeValue(1));
        this.dailyTimer = new ObservableSubject<TimeValue>(new TimeValue(1));
        this.context = injector;
        // The abstract key getters run here, during construction, so overrides execute before the
        // subclass's own field initializers and must not depend on them.
        this.actionState = new RequestParams(this.getBaseKey(), this.getUserKey(), this.getSessionKey());
    }

    @Override
    public void initialize() {
    }

    @Override
    public void reset() {
        // Only the listeners are dropped; both stored timer values stay, so running cooldowns
        // survive a reset.
        this.serverTimer.clearListeners();
        this.dailyTimer.clearListeners();
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    /**
     * isBusy and isReady both return false in this class unless a subclass overrides them.
     */
    public boolean isBusy() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    protected abstract String getBaseKey();

    protected abstract String getUserKey();

    protected abstract String getSessionKey();

    /**
     * Online, an AdditionalDataRequest is sent at once. Offline, checkOnline receives a
     * ShowFishTask that calls showFish again with the same aquarium, index and item, so a retry
     * uses the item chosen on the first call.
     */
    public void showFish(final Aquarium aquarium, final int index, final ItemInfo itemInfo) {
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(true, UiTextFormatter.publishTanksNoNetworkText(context),
                new ShowFishTask(this, this.context, aquarium, index, itemInfo));
        if (online) {
            this.requestFish(aquarium, index, itemInfo);
        }
    }

    /**
     * Uses the friends list's own account, and only when canAfford(true) (signed in) passes.
     */
    public void showFishAt(final Aquarium aquarium, final int index) {
        if (this.context.getActivityInjector().getFriends().canAfford(true)) {
            this.showFish(aquarium, index, this.context.getActivityInjector().getFriends().getSelectedItem());
        }
    }

    private void requestFish(final Aquarium aquarium, final int index, final ItemInfo itemInfo) {
        new AdditionalDataRequest(this.context, this.actionState, aquarium, index, itemInfo).send();
    }

    /**
     * Same sign-in gate as showFishAt; the retry task re-enters sendGiftWith with the item chosen
     * here.
     */
    public void sendGift(final FriendList friend, final Gift gift) {
        if (this.context.getActivityInjector().getFriends().canAfford(true)) {
            this.sendGiftWith(friend, gift, this.context.getActivityInjector().getFriends().getSelectedItem());
        }
    }

    /**
     * A GiftRequest is built and sent only when checkOnline returns true; otherwise nothing is
     * sent on this call.
     */
    public void sendGiftWith(final FriendList friend, final Gift gift, final ItemInfo itemInfo) {
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(true, UiTextFormatter.sendGiftNoNetworkText(context),
                new ShowPlayerFishTask(this, this.context, friend, gift, itemInfo));
        if (online) {
            this.requestSendGift(friend, gift, itemInfo);
        }
    }

    private void requestSendGift(final FriendList friend, final Gift gift, final ItemInfo itemInfo) {
        new GiftRequest(this.context, this.actionState, friend, gift, itemInfo).send();
    }

    /**
     * Uses a plain isOnline check with no message and no retry task, so gifts are skipped silently
     * while offline.
     */
    public void processGifts(final List<PendingGift> gifts) {
        if (this.context.getActivityInjector().getNetwork().isOnline()) {
            this.runGiftBatches(gifts);
        }
    }

    private void runGiftBatches(final List<PendingGift> gifts) {
        // createBatches returns a list of requests for the pending gifts, and each one is sent in
        // list order.
        List<GiftSecondaryDateRequest> requests = GiftSecondaryDateRequest.createBatches(this.context, this.actionState, gifts);
        for (GiftSecondaryDateRequest request : requests) {
            request.send();
        }
    }

    /**
     * Proceeds only when timeLeft reports zero seconds left on the server timer's cooldown;
     * otherwise the call does nothing.
     */
    public void refreshIfDue() {
        if (this.currentServerTimer().getTotalSeconds() == 0) {
            final boolean penalty = this.context.getActivityInjector().getGame().getPlayer().isTimeCheated();
            // The first checkOnline argument is the negation of the time-cheat flag, so it becomes
            // false once that flag is set.
            boolean online = this.context.getActivityInjector().getNetwork()
                    .checkOnline(!penalty, UiTextFormatter.giftNoNetworkText(context),
                    new RefreshTask(this, this.context));
            if (online) {
                this.launchServerSync();
            } else {
                // An offline result sets the time-cheat flag, so later calls here pass false as
                // checkOnline's first argument for as long as the flag stays set.
                this.context.getActivityInjector().getGame().getPlayer().setTimeCheated(true);
            }
        }
    }

    private void launchServerSync() {
        new SecondaryDateNullRequest(this.context, this.actionState).send();
    }

    /**
     * Remaining part of LONG_COOLDOWN measured from the stored server timer value, as computed by
     * the preferences' timeLeft.
     */
    private RemainingTime currentServerTimer() {
        return this.context.getPreferences().timeLeft(this.serverTimer.getValue(), LONG_COOLDOWN);
    }

    /**
     * Restarts the cooldown that refreshIfDue checks by storing the current preferences clock.
     */
    public void updateServerTime() {
        this.serverTimer.setValue(this.context.getPreferences().getClock());
    }

    /**
     * After this call, pollRefresh sends no further polls.
     */
    public void markLoaded() {
        this.loaded = true;
    }

    private RemainingTime currentDailyTimer() {
        return this.context.getPreferences().timeLeft(this.dailyTimer.getValue(), SHORT_COOLDOWN);
    }

    public void updateDailyTime() {
        this.dailyTimer.setValue(this.context.getPreferences().getClock());
    }

    /**
     * Restores the constructor's starting value, so updateFriends measures its cooldown from
     * TimeValue(1) instead of from the last metadata sync.
     */
    public void resetDailyTimer() {
        this.dailyTimer.setValue(new TimeValue(1));
    }

    /**
     * Restarts both cooldowns from the current clock, the daily timer first.
     */
    public void syncTimers() {
        this.updateDailyTime();
        this.updateServerTime();
    }

    /**
     * Polls only until markLoaded runs; the retry task is PollTask, which calls this method again
     * and so repeats the loaded check.
     */
    public void pollRefresh() {
        if (!this.loaded) {
            // Gated by the friends-blocked flag, not by the time-cheat flag used in refreshIfDue.
            final boolean penalty = this.context.getActivityInjector().getGame().getPlayer().isFriendsBlocked();
            boolean online = this.context.getActivityInjector().getNetwork()
                    .checkOnline(!penalty, UiTextFormatter.friendsNoNetworkText(context),
                    new PollTask(this, this.context));
            if (online) {
                this.launchPoll();
            } else {
                // An offline result marks the player idle instead of setting a penalty flag.
                this.context.getActivityInjector().getGame().getPlayer().setIdle(true);
            }
        }
    }

    private void launchPoll() {
        new PubAquaMetadataRequest(this.context, this.actionState).send();
    }

    /**
     * Online, this sends a TimeRequest and starts PollWaitTask to drive the countdown. Offline, it
     * zeroes the countdown at once, the same end state ResetTask sets when the wait finishes.
     */
    public void startWait() {
        if (this.context.getActivityInjector().getNetwork().isOnline()) {
            this.launchWait();
        } else {
            this.context.getActivityInjector().getCountdown().setRemaining(new TimeValue(0), false);
        }
    }

    private void launchWait() {
        // Duration passed to TimeRequest; PollWaitTask waits its own fixed 5000 ms regardless of
        // this value.
        final int duration = 5000;
        new TimeRequest(this.context, this.actionState, duration).send();
        // The wait task is queued right after send returns, not when a response arrives.
        this.scheduleWait();
    }

    private void scheduleWait() {
        this.context.getActivityInjector().getTasks().execute(new PollWaitTask(this, this.context));
    }

    /**
     * Returns true only when offline, because invisible is never changed. Example: checkOnline
     * returns false, so the player is marked idle and the method returns true; an online result
     * returns false.
     */
    public boolean loadFriendsTanks(final List<FriendList> friendList) {
        boolean invisible = false;
        final boolean penalty = this.context.getActivityInjector().getGame().getPlayer().isFriendsBlocked();
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(!penalty, UiTextFormatter.friendsNoNetworkText(context),
                new ProcessListTask(this, this.context, friendList));
        if (online) {
            this.runFriendsTanks(friendList);
        } else {
            this.context.getActivityInjector().getGame().getPlayer().setIdle(true);
        }
        return !online ? true : invisible;
    }

    private void runFriendsTanks(final List<FriendList> friendList) {
        // createBatches returns the PrimaryDateMaxRequest list for the friends, and each request
        // is sent in order.
        List<PrimaryDateMaxRequest> requests = PrimaryDateMaxRequest.createBatches(this.context, this.actionState, friendList);
        for (PrimaryDateMaxRequest request : requests) {
            request.send();
        }
    }

    /**
     * Returns at once unless the daily cooldown has zero seconds left. With overrideDaily true the
     * check is a silent isOnline with no retry and no idle flag; with it false, checkOnline gets a
     * SyncListTask retry and an offline result marks the player idle.
     */
    public void updateFriends(final List<FriendList> friendList, final boolean overrideDaily) {
        if (this.currentDailyTimer().getTotalSeconds() != 0) {
            return;
        }
        boolean online = false;
        if (overrideDaily) {
            online = this.context.getActivityInjector().getNetwork().isOnline();
        } else {
            final boolean penalty = this.context.getActivityInjector().getGame().getPlayer().isFriendsBlocked();
            online = this.context.getActivityInjector().getNetwork()
                    .checkOnline(!penalty, UiTextFormatter.friendsNoNetworkText(context),
                    new SyncListTask(this, this.context, friendList, overrideDaily));
            if (!online) {
                this.context.getActivityInjector().getGame().getPlayer().setIdle(true);
            }
        }
        if (online) {
            this.runMetadata(friendList);
        }
    }

    private void runMetadata(final List<FriendList> friendList) {
        // The requests are built first and the daily timer restarts before any of them is sent, so
        // the cooldown runs from the moment sending starts, not from when it ends.
        List<MetadataBatchRequest> requests = MetadataBatchRequest.createBatches(this.context, this.actionState, friendList);
        // Starts the five-minute cooldown that updateFriends checks.
        this.updateDailyTime();
        for (MetadataBatchRequest request : requests) {
            request.send();
        }
    }

    /**
     * The retry task, ShowItemActionTask, calls this method again with the same friend; only an
     * online result sends a UserItemsRequest.
     */
    public void fetchUserItems(final FriendList friend) {
        final boolean uncheckedMessage = true;
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(uncheckedMessage, UiTextFormatter.friendsTankNoNetworkText(context),
                new ShowItemActionTask(this, this.context, friend));
        if (online) {
            this.runUserItems(friend);
        }
    }

    private void runUserItems(final FriendList friend) {
        new UserItemsRequest(this.context, this.actionState, friend).send();
    }

    /**
     * A silent isOnline check with no retry task, so offline calls are dropped.
     */
    public void fetchBlob(final String key, final String activity) {
        if (this.context.getActivityInjector().getNetwork().isOnline()) {
            this.runBlobFetch(key, activity);
        }
    }

    private void runBlobFetch(final String key, final String activity) {
        new BlobFetchRequest(this.context, this.actionState, key, activity).send();
    }

    /**
     * Same silent online gate as fetchBlob, followed by an AutoBackupRequest with the same key and
     * activity.
     */
    public void fetchAutoBackup(final String key, final String activity) {
        if (this.context.getActivityInjector().getNetwork().isOnline()) {
            this.runAutoBackup(key, activity);
        }
    }

    private void runAutoBackup(final String key, final String activity) {
        new AutoBackupRequest(this.context, this.actionState, key, activity).send();
    }

    /**
     * There is no online check here: each request that createBatches returns for the keys and
     * callback is sent whatever the connection state.
     */
    public void fetchSettings(final List<String> keys, final ExternalSettingsRequest.SettingsCallback callback) {
        List<ExternalSettingsRequest> requests = ExternalSettingsRequest.createBatches(this.context, this.actionState, keys, callback);
        for (ExternalSettingsRequest request : requests) {
            request.send();
        }
    }

    /**
     * Online-gated with a ShowStringTask retry that runs this method again with the same blob
     * name.
     */
    public void backupBlob(final String blobName) {
        final boolean uncheckedMessage = true;
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(uncheckedMessage, UiTextFormatter.backupNoNetworkText(context),
                new ShowStringTask(this, this.context, blobName));
        if (online) {
            this.runBackupBlob(blobName);
        }
    }

    private void runBackupBlob(final String blobName) {
        new BackupBlobRequest(this.context, this.actionState, blobName).send();
    }

    /**
     * Online-gated with a SelectKeyTask retry; only an online result sends a BackupRequest for the
     * name.
     */
    public void restoreBlob(final String name) {
        final boolean uncheckedMessage = true;
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(uncheckedMessage, UiTextFormatter.restoreNoNetworkText(context),
                new SelectKeyTask(this, this.context, name));
        if (online) {
            this.runRestore(name);
        }
    }

    private void runRestore(final String name) {
        new BackupRequest(this.context, this.actionState, name).send();
    }

    /**
     * The retry task, SetFlagKeyTask, repeats this call with the same code and resetIfNeed.
     */
    public void submitReferralCode(final String code, final boolean resetIfNeed) {
        final boolean uncheckedMessage = true;
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(uncheckedMessage, UiTextFormatter.referralNoNetworkText(context),
                new SetFlagKeyTask(this, this.context, code, resetIfNeed));
        if (online) {
            this.runReferralCode(code, resetIfNeed);
        }
    }

    private void runReferralCode(final String code, final boolean resetIfNeed) {
        new ReferralCodeRequest(this.context, this.actionState, code, resetIfNeed).send();
    }

    /**
     * The retry task, SetCallbackKeyTask, repeats this call with the same code, callback and flag;
     * an online result sends InstalledStateRequest2.
     */
    public void checkInstalled(final String code, final ValueTask<TimeValue> callback, final boolean resetIfNeed) {
        final boolean uncheckedMessage = true;
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(uncheckedMessage, UiTextFormatter.referralNoNetworkText(context),
                new SetCallbackKeyTask(this, this.context, code, callback, resetIfNeed));
        if (online) {
            this.runInstalledCheck(code, callback, resetIfNeed);
        }
    }

    private void runInstalledCheck(final String code, final ValueTask<TimeValue> callback, final boolean resetIfNeed) {
        new InstalledStateRequest2(this.context, this.actionState, code, callback, resetIfNeed).send();
    }

    /**
     * Sent without an online check, as are fetchReferralState, updateReferral, checkInstalledState
     * and checkPayedOut; none of them creates a retry task here, and any onDone or retry tasks are
     * handed to the request.
     */
    public void fetchReferring(final String code, final ValueTask<ValuePair> callback, final boolean resetIfNeed) {
        new ReferringStateRequest(this.context, this.actionState, code, callback, resetIfNeed).send();
    }

    public void fetchReferralState(final String code, final ValueTask<ResponseList> callback, final boolean resetIfNeed) {
        new ReferralStateRequest(this.context, this.actionState, code, callback, resetIfNeed).send();
    }

    /**
     * onDone and retry go to ReferralUpdateRequest unchanged, together with the six values.
     */
    public void updateReferral(final String targetKey, final String code, final String deviceId, final String key,
            final boolean active, final Task onDone, final Task retry) {
        new ReferralUpdateRequest(this.context, this.actionState, targetKey, code, deviceId, key, active, onDone, retry).send();
    }

    /**
     * The argument order changes on the way: resetIfNeed comes before onDone and retry in the
     * InstalledStateRequest constructor.
     */
    public void checkInstalledState(final String request, final Task onDone,
            final Task retry, final boolean resetIfNeed) {
        new InstalledStateRequest(this.context, this.actionState, request, resetIfNeed, onDone, retry).send();
    }

    /**
     * The retry task, SetCallbackKeyAltTask, repeats this call; resetIfNeed reaches
     * ReferralPublishedRequest as its resendOnNull argument.
     */
    public void fetchPublished(final String code, final ValueTask<ResponseList> callback, final boolean resetIfNeed) {
        boolean online = this.context.getActivityInjector().getNetwork()
                .checkOnline(true, UiTextFormatter.referralNoNetworkText(context),
                new SetCallbackKeyAltTask(this, this.context, code, callback, resetIfNeed));
        if (online) {
            this.runPublished(code, callback, resetIfNeed);
        }
    }

    private void runPublished(final String code, final ValueTask<ResponseList> callback, final boolean resendOnNull) {
        new ReferralPublishedRequest(this.context, this.actionState, code, callback, resendOnNull).send();
    }

    /**
     * As in checkInstalledState, resetIfNeed is passed ahead of onDone and retry.
     */
    public void checkPayedOut(final String key, final Task onDone, final Task retry, final boolean resetIfNeed) {
        new PayedOutStateRequest(this.context, this.actionState, key, resetIfNeed, onDone, retry).send();
    }
}
