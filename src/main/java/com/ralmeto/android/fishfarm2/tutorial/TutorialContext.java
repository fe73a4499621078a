/*
 * Per-tick timing holder: before conditions run, the manager stores the current step, the tick
 * time as start time and the step's timestamp as end time.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.time.TimeValue;

public class TutorialContext {
	
	private StepId step;
	private TimeValue startTime;
	private TimeValue endTime;
	
	public void set(StepId currentStep, TimeValue startTime, TimeValue endTime) {
		this.step = currentStep;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public TimeValue getStartTime() {
		return startTime;
	}

	public TimeValue getEndTime() {
		return endTime;
	}
}
