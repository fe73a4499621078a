/*
 * Shows one purchasable add-on as a list row with a single purchase button and a teaser link, and
 * keeps the row current while an item is bound. setDescription first unregisters the observers
 * from the previous item, then fills the content view, refreshes, and registers the observers on
 * the new item. The observers are created lazily once per view and reused, so bind and unbind
 * receive the same instances. Title, description and price changes reach TitleObserver and
 * enabled-state changes reach OwnedObserver; each of them calls refreshItem.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public class AddOnItemView extends ListItemView<EmptyItem> {

    AddOnContentView contentView;
    AddOnItem addOnItem;
    /**
     * Created on first use and kept for the view's lifetime, so removeListener receives the
     * instance that addListener got.
     */
    private DeferredListener<String> textObserver;
    private ChangeListener<Boolean> ownedObserver;

    public AddOnItemView(Context context) {
        super(context);
    }

    public void setDescription(AddOnItem description) {
        unbindItem(addOnItem);
        addOnItem = description;
        contentView.setDescription(addOnItem);
        refreshItem();
        bindItem(addOnItem);
    }

    @Override
    protected ListItemContentView createContentView() {
        // Returns the same instance on repeated calls, since setDescription and refreshItem write
        // into this field.
        if (contentView == null) {
            contentView = new AddOnContentView(getContext());
        }
        return contentView;
    }

    @Override
    protected ButtonYellowRound.Kind getButton1Kind() {
        // Hides the first button once the item is owned; with no item bound it still reports the
        // purchase kind.
        return addOnItem != null && addOnItem.isOwned() ? null : ButtonYellowRound.Kind.purchase;
    }

    @Override
    protected ButtonYellowRound.Kind getButton2Kind() {
        return null;
    }

    @Override
    protected ButtonYellowRound.Kind getButton3Kind() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected String getSubtitle() {
        return "";
    }

    @Override
    protected BadgeType getBadgeType() {
        return BadgeType.nothing;
    }

    @Override
    protected boolean isMarked() {
        return false;
    }

    @Override
    protected void handleClick(View view) {
    }

    @Override
    protected View.OnClickListener getButton1Listener() {
        return new PurchaseClickListener(this);
    }

    @Override
    protected OnClickListener getButton2Listener() {
        return null;
    }

    @Override
    protected OnClickListener getButton3Listener() {
        return null;
    }

    @Override
    protected CellType getCellType() {
        return CellType.normal;
    }

    @Override
    protected ListElement getCellData() {
        return addOnItem;
    }

    private void bindItem(AddOnItem addOnItem) {
        if (addOnItem != null) {
            addOnItem.bindObservers(initContent(), getOwnedObserver());
        }
    }

    private void unbindItem(AddOnItem addOnItem) {
        if (addOnItem != null) {
            addOnItem.unbindObservers(initContent(), getOwnedObserver());
        }
    }

    private ChangeListener<String> initContent() {
        if (textObserver == null) {
            textObserver = new TitleObserver(this, injector);
        }
        return textObserver;
    }

    private ChangeListener<Boolean> getOwnedObserver() {
        if (ownedObserver == null) {
            ownedObserver = new OwnedObserver(this, injector);
        }
        return ownedObserver;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Detaching removes this row's listeners from the store item. An InjectionException
            // raised here is swallowed so the detach proceeds.
            unbindItem(addOnItem);
        } catch (InjectionException injectionException) {
            //do nothing
        }
    }

    @Override
    public void refreshItem() {
        super.refreshItem();
        contentView.setDescription(addOnItem);
    }

    @Override
    protected int getExtraTextId() {
        // The teaser text is used only for an item that is present, not owned and has a non-null
        // action; otherwise the empty string resource is returned. Note that getAction creates a
        // new runnable on each call.
        return addOnItem == null || addOnItem.isOwned() || addOnItem.getAction() == null ? R.string.empty : R.string.listview_item_addons_teaser;
    }

    @Override
    protected View.OnClickListener getExtraListener() {
        // The listener is attached whatever the text is; its click runs the action only when
        // getAction returns non-null.
        return new TeaserClickListener(this);
    }

    @Override
    protected ThumbnailKey createThumbnail(InjectorBase injector) {
        return addOnItem == null ? null : addOnItem.getDisplayModel(injector);
    }
}
