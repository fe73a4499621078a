package com.ralmeto.android.fishfarm2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

public class ConnectivityChecker implements Lifecycle {
    private InjectorBase context;

    public ConnectivityChecker(InjectorBase gameContext) {
        this.context = gameContext;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    public boolean isNetworkAvailable() {
        return checkNetwork(false, null, null);
    }

    public boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * The ad code's names for isNetworkAvailable (reached as getConnectivity()).
     */
    public boolean isAvailable() {
        return isNetworkAvailable();
    }

    /**
     * After the system settings: the network is still off.
     */
    public boolean isUnresolved() {
        return !isNetworkAvailable();
    }

    /**
     * The form the server actions call: with showPrompt set and no network, the prompt shows
     * noNetworkText and offers retryTask.
     */
    public boolean checkOnline(boolean showPrompt, String noNetworkText, Task retryTask) {
        return checkNetwork(showPrompt, noNetworkText, retryTask);
    }

    /**
     * The popups' names for checkOnline: the more-games button, the get-money video, the add-ons
     * list (a(showPrompt, text, retry)); the publish list checks without a prompt (a(showPrompt)).
     */
    public boolean purchase(boolean showPrompt, String noNetworkText, Task retryTask) {
        return checkOnline(showPrompt, noNetworkText, retryTask);
    }

    public boolean tryShowRewardAd(boolean showPrompt, String noNetworkText, Task retryTask) {
        return checkOnline(showPrompt, noNetworkText, retryTask);
    }

    public boolean a(boolean showPrompt, String noNetworkText, Task retryTask) {
        return checkOnline(showPrompt, noNetworkText, retryTask);
    }

    public boolean a(boolean showPrompt) {
        return checkOnline(showPrompt, null, null);
    }

    public void toggle() {
        toggleWifi();
    }

    /**
     * Whether the network runs on the fallback server; nothing switches it there, so the standard
     * server is the default of the server setting.
     */
    public boolean isFallbackServerActive() {
        return false;
    }

    /**
     * HTTPS connections are available, so a server that asks for them gets them.
     */
    public boolean isHttpsEnabled() {
        return true;
    }

    public void toggleWifi() {
        WifiManager wifi = (WifiManager) context.getActivityInjector().getContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Only WIFI_STATE_ENABLED counts as on, so enabling, disabling and unknown states all get
        // switched to enabled.
        boolean currentState = wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
        wifi.setWifiEnabled(!currentState);
    }

    /**
     * Returns true only when the active network reports connected. On false with tryWait set, the
     * go-online prompt shows callbackTaskId (the no-network text) and offers a NetworkCheckTask
     * that runs callbackTask, but this call still returns false. A
     * SecurityException from the system service counts as no network.
     */
    public boolean checkNetwork(boolean tryWait, String callbackTaskId, Task callbackTask) {

        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getActivityInjector().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A null active network means none; a network that is still connecting also gives
            // false.
            result = networkInfo != null && networkInfo.isConnected();

            if (!result && tryWait) {
                context.getActivityInjector().getDialogs()
                        .showDialogWithGoOnline(callbackTaskId, new NetworkCheckTask(this, context, callbackTask));
            }
        } catch (SecurityException se) {
            result = false;
        }

        return result;
    }

}
