/*
 * Looks up the platform's secure Android ID on every call and maps a missing or rejected value to
 * the text "unknown"; the presence check and the clipboard export each repeat that lookup rather
 * than share a stored result.
 */
package com.ralmeto.android.fishfarm2.device;

import android.provider.Settings;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.clipboard.ClipboardHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DeviceId {

    // Android ID value that is not accepted as a unique device id
    private static final String KNOWN_BAD_ID = "9774d56d682e549c";

    public static String getDeviceId(InjectorBase injector) {
        String devId = Settings.Secure.getString(injector.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (devId == null || KNOWN_BAD_ID.equals(devId)) {
            return "unknown";
        }
        return devId;
    }

    public static boolean hasDeviceId(InjectorBase context) {
        // False whenever the lookup gave "unknown", so a null or rejected id counts as absent.
        return !"unknown".equals(getDeviceId(context));
    }


    public static void exportDeviceId(InjectorBase fishFarmContext) {
        ClipboardHelper.copyToClipboard(fishFarmContext, getDeviceId(fishFarmContext), R.string.backup_game_clipboard_name);
    }
}
