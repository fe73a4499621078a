/*
 * List popup for friends that builds its bottom content view lazily and wires publish and invite
 * buttons into it. The publish button opens tank selection filtered by FriendsTankFilter, and the
 * invite button calls the social layer's invite. On dismissal the popup clears the social cache
 * and asks the social layer to publish. When that request returns false, it sets the stored
 * publish setting to true instead. Each scheduled collection also refreshes the player's friends
 * list.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;
import com.ralmeto.android.fishfarm2.ui.listview.friend.FriendDescription;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;

public class FriendsPopup extends ListPopup<FriendDescription,EmptyItem> {

    /**
     * Created on the first createBottomContent call and reused afterwards.
     */
    FriendsPopupContent friendsView;
	

	public FriendsPopup(Context context) {
		super(context);
        init(context);
	}


	private void init(Context context) {
        inflateLayout();
	}

    private void inflateLayout() {

    }



    @Override
    public void setInjector(InjectorBase injector) {
        super.setInjector(injector);
    }

    @Override
	protected PopupState createState() {
		return new EmptyPopupScreen();
	}


	@Override
	protected HelpPage getPopupType() {
		return HelpPage.friends;
	}


	@Override
	protected int getTitleId() {
		return R.string.popup_fullscreen_title_friends;
	}

	@Override
	protected int getListViewId() {
        return R.id.popup_friends_listview;
    }

    @Override
    protected int getLayoutId() { return R.layout.popup_friends; }

    @Override
	protected BaseListPopup createBottomContent() {
				// The null check makes repeated calls return the same view with its listeners
				// already attached.
				if (friendsView==null) {
					friendsView = new FriendsPopupContent(getContext());
					CacheFilter f = new FriendsTankFilter(this);
					friendsView.setClickListenerPublish(new PublishClickListener(this,f));

                    friendsView.setClickListenerInvite(new InviteClickListener(this));
				}
		
		return friendsView;
	}

    @Override
    public void onDismissed() {
        super.onDismissed();
        injector.getActivityInjector().getSocial().clearCache();
        // The request passes the negation of the stored setting; for example, when
        // isPublishEnabled is true, requestPublish(false) is called.
        boolean toggle = injector.getActivityInjector().getSession().getConfig().isPublishEnabled();
        if (injector.getActivityInjector().getSocial().requestPublish(!toggle)) {

            // On success, the social publishing flag is set to the value the social layer just
            // reported.
            boolean publishEnabled = injector.getActivityInjector().getSocial().isPublishing();
            injector.getActivityInjector().getSocial().setPublishing(publishEnabled);
        }
        else
            injector.getActivityInjector().getSession().getConfig().setPublishEnabled(true);
    }

    @Override
    protected void scheduleGc() {
        super.scheduleGc();
        // Each scheduled collection also refreshes the player's friends list.
        injector.getActivityInjector().getSession().getPlayer().getFriends().refresh();
    }
}
