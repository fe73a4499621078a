package com.ralmeto.android.fishfarm2.core;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Interface for all classes that need an injector.
 */
public interface Injectable {
	
	/**
	 * Setter for the current injector. 
	 * @param injector A reference to the current injector.
	 */
	void setInjector(InjectorBase injector);
}
