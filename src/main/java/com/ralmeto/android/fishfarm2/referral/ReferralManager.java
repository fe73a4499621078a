package com.ralmeto.android.fishfarm2.referral;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

/**
 * Invitations between players. The player's invitation code is the device id. The three buttons of
 * the referral panel create the code (and hand it out), enter a friend's code, and check for friends
 * who joined with the player's code.
 * <p>
 * Entering a code, once per device as the server tells, stores a "published" referral record
 * (parameter1 = the friend's code), marks the device on the server and pays the invited player
 * SMALL_REWARD. Checking lists the published records carrying the player's code, marks each paid out
 * and pays LARGE_REWARD for each the server marked, up to MAX_REFERRALS friends in all.
 */
public class ReferralManager implements SaveWriter, Lifecycle {

    /** Paid to a player who joins with a friend's code. */
    public static final CurrencyAmount SMALL_REWARD = new CowryAmount(5);
    /** Paid to the inviting player for each friend who joined. */
    public static final CurrencyAmount LARGE_REWARD = new CowryAmount(10);
    /** How many friends are paid for at most. */
    public static final int MAX_REFERRALS = 5;

    static final String PUBLISHED = "published";

    final InjectorBase context;
    /**
     * This device has entered a friend's code, and it was accepted.
     */
    boolean startSubmitted;
    /**
     * Friends already paid for.
     */
    int referredCount;
    /**
     * A check for friends is due (set after the code was handed out or accepted).
     */
    private boolean pending;

    public ReferralManager(InjectorBase context) {
        this.context = context;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void load(ValueStore store, Object... params) {
        startSubmitted = store.getBoolean("R.SS", false);
        referredCount = store.getInt("R.RC", 0);
        pending = store.getBoolean("R.PE", false);
    }

    @Override
    public void save(PersistentStore store, Object... params) {
        store.putBoolean("R.SS", startSubmitted);
        store.putInt("R.RC", referredCount);
        store.putBoolean("R.PE", pending);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * The referral offer is part of this game: the get-money popup shows its tab.
     */
    public boolean isEnabled() {
        return true;
    }

    String getOwnCode() {
        return DeviceId.getDeviceId(context);
    }

    /**
     * Create: sends the player's code; the request shows it and copies it to the clipboard.
     */
    public void onFirstButton() {
        if (!DeviceId.hasDeviceId(context)) {
            context.getActivityInjector().getDialogs().showReferralCrypto(context);
            return;
        }
        context.getActivityInjector().getReferralService().submitReferralCode(getOwnCode(), true);
        new ApplyFlagTask(this, context).run();
    }

    /**
     * Enter: asks for a friend's code, once per device (the server tells whether this device joined).
     */
    public void onSecondButton() {
        if (startSubmitted) {
            context.getActivityInjector().getDialogs().showReferralCodeInstalledBefore();
            return;
        }
        if (!DeviceId.hasDeviceId(context)) {
            context.getActivityInjector().getDialogs().showReferralCrypto(context);
            return;
        }
        context.getActivityInjector().getReferralService().checkInstalled(getOwnCode(), new InstalledCheckedTask(this, context), false);
    }

    /**
     * Check: looks for friends who joined with the player's code.
     */
    public void onThirdButton() {
        if (!DeviceId.hasDeviceId(context)) {
            context.getActivityInjector().getDialogs().showReferralFirstTime(null);
            return;
        }
        context.getActivityInjector().getReferralService().fetchPublished(getOwnCode(), new PublishedReferralsTask(this, context), true);
    }

    /**
     * The entered code exists and the server holds no referral of this device: the referral record
     * is stored, and on success the player is paid.
     */
    void submitReferral(String code) {
        String ownCode = getOwnCode();
        context.getActivityInjector().getReferralService().updateReferral(ownCode, code, ownCode, PUBLISHED, true,
                new CompleteTask(this, context, new ReferralAcceptedTask(this, context)), new ReferralFailedTask(context));
    }

    /**
     * The player joined with a friend's code: the server marks this device, and the player is paid.
     */
    void onReferralAccepted() {
        context.getActivityInjector().getReferralService().checkInstalledState(getOwnCode(), null, null, false);
        context.getActivityInjector().getGame().getState().getWallet().add(SMALL_REWARD);
        context.getActivityInjector().getGame().getState().setChanged(true);
        context.getActivityInjector().getDialogs().showReferralProvideSuccess();
        new ApplyFlagOnceTask(this, context).run();
    }

    /**
     * Pays for newly joined friends, up to the limit, and reports the result.
     */
    void onFriendsJoined(int joined) {
        setPending(false);
        int payable = Math.min(joined, MAX_REFERRALS - referredCount);
        if (payable <= 0) {
            if (referredCount >= MAX_REFERRALS) {
                context.getActivityInjector().getDialogs().showReferralMaxReached(MAX_REFERRALS);
            } else {
                context.getActivityInjector().getDialogs().showReferralSuccessNoOne(MAX_REFERRALS);
            }
            return;
        }
        referredCount += payable;
        CurrencyAmount reward = new CowryAmount(LARGE_REWARD.getAmount() * payable);
        context.getActivityInjector().getGame().getState().getWallet().add(reward);
        context.getActivityInjector().getGame().getState().setChanged(true);
        context.getActivityInjector().getDialogs().showReferralSuccessSomeone(reward, payable, referredCount, MAX_REFERRALS);
    }
}
