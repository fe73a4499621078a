/*
 * Posts a gift to a friend: the body is the gift saved into a byte store in gifts mode, and the
 * URL carries the recipient, gift key, current time and a cooldown in seconds. The gift item's
 * status moves to in-progress at start; onFailure then sets a new cooldown, leaves the in-progress
 * status, or marks it unknown, each with a matching dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.friends.CooldownState;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.io.UnsupportedEncodingException;

public class GiftRequest extends PostRequest {

    private ItemInfo recipient;
    private FriendList giftItem;
    private Gift giftCallback;

    public GiftRequest(InjectorBase appContext, RequestParams session,
                       FriendList giftItem, Gift giftCallback, ItemInfo recipient) {
        super(appContext, session, false);
        this.giftItem = giftItem;
        this.giftCallback = giftCallback;
        this.recipient = recipient;
    }

    @Override
    protected byte[] buildBody() {
        final ByteArrayStore prefs = new ByteArrayStore(appContext, ByteArrayStore.SaveMode.gifts);
        this.giftCallback.save(prefs);
        // If saving fails, the body is null rather than a partial byte array.
        return prefs.save() ? prefs.getSavedBytes() : null;
    }

    @Override
    protected RequestUrls buildUrls() throws UnsupportedEncodingException {
        final TimeValue now = appContext.getPreferences().getCurrentTime();
        final TimeValue cooldownDuration = this.giftItem.getCacheDuration();
        final String format = "/REST/blob/special/app/%1$s/type/gift/user/%2$s/additional/%3$s/additional2/%4$s/leastPrimaryTimespanForSameUserAndAdditional/%5$s";
        // The time is sent in milliseconds, but the cooldown is sent in whole seconds: a duration
        // of 90,500 ms becomes 90, since integer division drops the remainder.
        return new RequestUrls(String.format(format,
                session.getAppId(), recipient.getKey(), this.giftItem.getKey(), now.getMillis(), cooldownDuration.getMillis()/1000L),
                String.format(format,
                        UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(recipient.getKey()), UrlEncoder.encode(this.giftItem.getKey()), UrlEncoder.encode(String.valueOf(now.getMillis())), UrlEncoder.encode(String.valueOf(cooldownDuration.getMillis()/1000L))));
    }

    @Override
    protected void dispatchResponse(AbstractResult response) {
        super.dispatchResponse(response);
    }

    @Override
    protected void onStart() {
        //update item, show operation in progress
        this.giftItem.getStatus().set(CooldownState.inProgressState);
    }

    @Override
    protected void onFailure(AbstractResult response) {
        // Non-error results split on getMaxAttempts: zero shows the not-ready failure dialog and
        // keeps the in-progress status set in onStart, while any other value counts as sent.
        if (!response.isError()) {
            if (response.getMaxAttempts() == 0){
                this.appContext.getActivityInjector().getDialogs().showGiftFailedDialog(giftItem, giftCallback, appContext.getStateHolder().getString(R.string.dialog_gift_not_ready));
            } else {
                // The new cooldown is set before the dialog and the store save, so both see the
                // updated status.
                giftItem.getStatus().set(new CooldownState(appContext.getPreferences().getCurrentTime().copy()));
                this.appContext.getActivityInjector().getDialogs().showGiftSentDialog(giftItem, giftCallback);
                //store persists
                this.appContext.getResourceLoader().getGameData().getGiftStore().save(giftItem);
            }
            return;
        } else {
            //something wrong
            giftItem.getStatus().set(CooldownState.unknownState);
            // An error resets the status to unknown and shows the response message in the failure
            // dialog.
            this.appContext.getActivityInjector().getDialogs().showGiftFailedDialog(giftItem, giftCallback, response.getMessage());
            return;
        }
    }
}
