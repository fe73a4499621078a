package com.ralmeto.android.fishfarm2.listener;

/**
 * Listener that can be registered with the listener hub; it declares no
 * callbacks.
 * 
 */
public interface PassiveListener {

}
