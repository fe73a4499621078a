/*
 * Popup parameters carrying an optional StateHolder that wraps one WaterType value. The field
 * starts null and is set only through setState, and the nested holder cannot change once built.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.modes.WaterType;

public class ProgressState extends EmptyItem {
		private StateHolder state;
		
		public ProgressState() {
		}
		
		public ProgressState(ProgressState other) {
			
		}
		
		public StateHolder getState() {
			return state;
		}
		
		public void setState(StateHolder state) {
			this.state = state;
		}
		
		public static class StateHolder {
			private WaterType value;
			
			public StateHolder(WaterType value)
			{
				this.value=value;
			}
			
			public WaterType getValue()
			{
				return value;
			}
		}	
	}
