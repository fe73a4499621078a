/*
 * Gathers the "setting" and "value" fields of each record into a map, gives it to the owning
 * ExternalSettingsRequest's callback, then hands the response on to its inherited dispatch.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.task.Task;
import java.util.HashMap;
import java.util.Map;

class ApplySettingsTask extends Task {

	final ExternalSettingsRequest owner;
	private final AbstractResult response;

	ApplySettingsTask(ExternalSettingsRequest r, InjectorBase th, AbstractResult re) {
		super(th);
		owner = r;
		response = re;
	}

	@Override
	protected void execute() {

		ResponseList recordList = response.getReward();
		if (recordList != null) {
			Map<String, String> settings = new HashMap<String, String>();

			int count = recordList.size();
			for (int i = 0; i < count; i++) {
				ResponseRecord record = recordList.getRecord(i);
				String setting = record.getField("setting");
				String value = record.getField("value");
				// A setting name seen twice keeps the value read last.
				settings.put(setting, value);
			}

			// The callback runs only when the reward list is non-null, and is skipped when none
			// was given.
			if (owner.callback != null) {
				owner.callback.onSettings(settings);
			}
		}

		owner.superDispatchResponse(response);
	}
}
