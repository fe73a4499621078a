/*
 * Click handler for the restore row. It matches BackupClickListener branch for branch, except that
 * with a device id present it calls e().b instead of e().a.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;

class RestoreClickListener implements View.OnClickListener {
	final AdvancedSettingsPopup owner;

	RestoreClickListener(final AdvancedSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
    	// The debug flag wins over the device id check, so when it is set the id is never looked
    	// up.
    	if (SignatureChecker.debugFlag1) {
    		owner.injector.g().l().O();
    	}
    	else if (!DeviceId.hasDeviceId(owner.injector)) {
        	owner.injector.g().l().a(owner.injector);
    	}
    	else {
    		String deviceId = DeviceId.getDeviceId(owner.injector);
    		owner.injector.g().e().b(deviceId);
    	}
	}
}
