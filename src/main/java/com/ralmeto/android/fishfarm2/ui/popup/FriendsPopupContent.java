/*
 * Bottom panel for the friends popup with a publish button and an invite button, inflated from its
 * own layout into this view. Each button gets a forwarder that reads publishClickListener or
 * inviteClickListener at click time. The setters therefore work before or after the buttons are
 * wired, and a null listener makes a click do nothing. The buttons are found in initListeners and
 * used by initData, applyLayout and setInjector, so the lookup must run before those.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowLong;

public class FriendsPopupContent extends BaseListPopup {

    private ButtonYellowLong publishButton;
    private ButtonYellowLong inviteButton;

    /**
     * Package-private so the forwarding listener classes can read them on each click; null until a
     * setter is called.
     */
    View.OnClickListener publishClickListener;
    View.OnClickListener inviteClickListener;

    /**
     * Class Constructor
     *
     * @param context
     *            is the context to use
     */
    public FriendsPopupContent(final Context context) {
        super(context);
    }

    @Override
    public void applyLayout(final Resources res, final Point technicalResolution) {
        super.applyLayout(res, technicalResolution);

        publishButton.applyLayout(res, technicalResolution);
        inviteButton.applyLayout(res, technicalResolution);
    }

    @Override
    public void setInjector(final InjectorBase injector) {
        super.setInjector(injector);
        publishButton.setInjector(injector);
        inviteButton.setInjector(injector);
    }

    @Override
    protected void initViews() {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.popup_friends_bottomcontent, this);
    }

    @Override
    protected void initListeners() {
        publishButton = (ButtonYellowLong) findViewById(R.id.popup_friends_bottomcontent_publish);
        inviteButton = (ButtonYellowLong) findViewById(R.id.popup_friends_bottomcontent_invite);
    }

    @Override
    protected void onInjectorSet() {
    }

    @Override
    protected void initData() {
        // Installs forwarders rather than the stored listeners, so later setter calls still take
        // effect without rebinding.
        publishButton.setOnClickListener(new FriendsPublishClickListener(this));
        inviteButton.setOnClickListener(new FriendsInviteClickListener(this));
    }

    public void setClickListenerPublish(final View.OnClickListener listener) {
        publishClickListener = listener;
    }

    public void setClickListenerInvite(final View.OnClickListener listener) {
        inviteClickListener = listener;
    }
}
