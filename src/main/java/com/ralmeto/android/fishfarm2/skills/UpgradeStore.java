/*
 * An UpgradeBase that adds nothing: levels can be loaded but not saved.
 */
package com.ralmeto.android.fishfarm2.skills;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class UpgradeStore extends UpgradeBase {

    public UpgradeStore(InjectorBase context) {
        super(context);
    }
}
