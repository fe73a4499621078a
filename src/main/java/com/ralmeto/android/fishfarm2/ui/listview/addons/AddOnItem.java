/*
 * Wraps one toggleable store item as a list element and exposes its title, description, price and
 * enabled state as plain values for the add-on list views. The three text getters return an empty
 * string when the wrapped item is null, which is how RestoreAddOnItem reuses this class.
 * getAction, isOwned, the observer methods and getDisplayModel dereference the item without that
 * check. bindObservers and unbindObservers must be given the same listener instances so that
 * removal matches the earlier registration.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;
import com.ralmeto.android.fishfarm2.store.ToggleItem;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;

public class AddOnItem extends ListElement {

    ToggleItem addOn;

    public AddOnItem(ToggleItem addOn) {
        this.addOn = addOn;
    }

    public String getName() {
        return addOn == null ? "" : addOn.getTitle().getValue();
    }

    public String getComment() {
        return addOn == null ? "" : addOn.getDescription().getValue();
    }

    public String getPriceText(InjectorBase injector) {
        // An item that is not enabled shows its price; an enabled one shows the formatted
        // activated text from UiTextFormatter instead.
        return addOn == null ? "" : !addOn.observeEnabled().getValue() ? addOn.getPrice().getValue() : UiTextFormatter.addonsActivatedText(injector);
    }

    public Runnable getAction() {
        return addOn.createRunnable();
    }

    public boolean isOwned() {
        return addOn.observeEnabled().getValue();
    }

    public void bindObservers(ChangeListener<String> contentObserver, ChangeListener<Boolean> ownedObserver) {
        addOn.getDescription().addListener(contentObserver);
        addOn.getTitle().addListener(contentObserver);
        addOn.getPrice().addListener(contentObserver);
        addOn.observeEnabled().addListener(ownedObserver);
    }

    public void unbindObservers(ChangeListener<String> contentObserver, ChangeListener<Boolean> ownedObserver) {
        addOn.getDescription().removeListener(contentObserver);
        addOn.getTitle().removeListener(contentObserver);
        addOn.getPrice().removeListener(contentObserver);
        addOn.observeEnabled().removeListener(ownedObserver);
    }

    public void purchaseAddOn(InjectorBase injector) {
        if (addOn != null) {
            PurchaseStatus purchaseStatus = injector.getActivityInjector().getStoreManager().getPurchaseStatus().getValue();
            // Only items with a product id are blocked by a purchase status that is not okay;
            // those get the status dialog. Items without a product id go straight to the store
            // manager's purchase whatever the status.
            if (addOn.hasProductId() && !purchaseStatus.getState().isOkay()) {
                injector.getActivityInjector().getDialogManager().showPurchaseStatus(purchaseStatus);
            } else {
                injector.getActivityInjector().getStoreManager().purchase(addOn);
            }
        }
    }

    public ThumbnailKey getDisplayModel(InjectorBase injector) {
        return addOn.createButton(injector);
    }

}
