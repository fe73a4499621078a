package com.ralmeto.android.fishfarm2.core;

/**
 * In XmlManager, initialize and reload both load only while the visible entry list is empty.
 */
public interface Lifecycle {
	void initialize();
	
	void reset();
	
	void suspend();
	
	void reload();

	/*
	 * The renderers call the four steps under these short names.
	 */
	default void b() {
		initialize();
	}

	default void c() {
		reset();
	}

	default void d() {
		suspend();
	}

	default void e() {
		reload();
	}
}
