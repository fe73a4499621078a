/*
 * Uploads a tank's saved state as a POST body to a per-user "additional" blob path. While the
 * request runs, the tank's feed mode is set to PublishState.ZERO. buildBody serializes the
 * Aquarium into a tanks-mode ByteArrayStore together with the app version. onStart keeps the
 * previous feed mode so onFailure can put it back. onFailure branches on the result: a result that
 * is not an error sets the published state and shows the published dialog, and an error restores
 * the kept mode and shows the failure dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;

import java.io.UnsupportedEncodingException;

public class AdditionalDataRequest extends PostRequest {
    private Aquarium store;
    private int additionalId;
    private ItemInfo user;
    /**
     * Feed mode captured in onStart. It stays null until onStart has run, so the error branch of
     * onFailure needs onStart to have run first.
     */
    private PublishState savedValue;

    public AdditionalDataRequest(InjectorBase appContext, RequestParams params, Aquarium store, int additionalId, ItemInfo user) {
        super(appContext, params, false);
        this.store = store;
        this.additionalId = additionalId;
        this.user = user;
    }

    @Override
    protected byte[] buildBody() {
        // The store is built fresh for each body, so nothing from an earlier request carries over.
        ByteArrayStore store2 = new ByteArrayStore(appContext, ByteArrayStore.SaveMode.tanks);
        store.save(store2);
        // The application version is written into the same store under the tile key for index 0,
        // next to the tank data.
        store2.putInt(SaveData.tileAKey(appContext, 0), appContext.getApplicationVersion());
        // When save() reports false there are no bytes to send, and the method returns null
        // instead of a partial body.
        if (store2.save()) return store2.getSavedBytes();
        return null;
    }

    // plain path first, URL-encoded path second
    @Override
    protected HttpRequest.RequestUrls buildUrls()
            throws UnsupportedEncodingException {
        // Both paths use the same template. The first inserts the raw app id, user key and id. The
        // second passes each of them through UrlEncoder, with the int id first turned into a
        // String.
        return new HttpRequest.RequestUrls(String.format("/REST/blob/app/%1$s/type/pubaqua/user/%2$s/additional/%3$s",
                session.getAppId(),
                user.getKey(),
                additionalId),
                String.format("/REST/blob/app/%1$s/type/pubaqua/user/%2$s/additional/%3$s",
                        UrlEncoder.encode(session.getAppId()),
                        UrlEncoder.encode(user.getKey()),
                        UrlEncoder.encode(String.valueOf(additionalId))));
    }

    @Override
    protected void dispatchResponse(AbstractResult result) {
        super.dispatchResponse(result);
    }


    @Override
    protected void onStart() {
        // save previous feed mode and set to zero
        savedValue = (PublishState)store.getFeedMode().getValue();
        // The zero state holds for the whole request and is replaced only in onFailure.
        store.getFeedMode().setValue(PublishState.ZERO);
    }

    @Override
    protected void onFailure(AbstractResult r) {
        // A result that is not an error takes the success path: the feed mode comes from the
        // publish settings, not from savedValue.
        if (!r.isError()) {
            store.getFeedMode().setValue(appContext.getActivityInjector().getPublishSettings().getPublishedState());
            appContext.getActivityInjector().getDialogManager().showPublished(store);

        } else {
            // restore the saved feed mode
            store.getFeedMode().setValue(savedValue);
            appContext.getActivityInjector().getDialogManager().showPublishFailed(store, r.getMessage());
        }
    }
}
