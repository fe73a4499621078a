/*
 * Click handler for the backup row with three branches through its owner's injector. The static
 * debug flag is checked first. If DeviceId reports no id, l().a(...) is called. Otherwise the
 * device id is fetched and passed to e().a.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;

class BackupClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	BackupClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
    	if (SignatureChecker.debugFlag1) {
    		owner.injector.g().l().O();
    	}
    	else if (!DeviceId.hasDeviceId(owner.injector)) {
        	owner.injector.g().l().a(owner.injector);
    	}
    	else {
    		String deviceId = DeviceId.getDeviceId(owner.injector);
    		owner.injector.g().e().a(deviceId);
    	}
	}
}
