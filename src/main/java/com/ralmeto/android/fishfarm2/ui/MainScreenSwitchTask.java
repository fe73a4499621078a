/*
 * Task that asks the main screen to switch, passing on the two tasks it was given at construction.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class MainScreenSwitchTask extends Task {
	
	final MainScreen screen;  
	
	/**
	 * @param injector Injector base
	 */
	MainScreenSwitchTask(MainScreen screen, InjectorBase injector, Task first, Task second) {
		super(injector);
		this.screen = screen;
		this.first = first; 
		this.second = second;
	}

	private final Task first;
	private final Task second; 
	
	@Override
	protected void execute() {	
			// The tasks go to switchScreen in constructor order, first then second; swapping them
			// changes what switchScreen receives.
			screen.switchScreen(first,second);
	}
}
