/*
 * The player's upgrade levels, with saving added. setLevel2 also reports each change to the skill
 * tracker, and save writes one int per upgrade.
 */
package com.ralmeto.android.fishfarm2.skills;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class UpgradeManager extends UpgradeBase implements SaveWriter {

    public UpgradeManager(InjectorBase context) {
        super(context);
    }

    public void setLevel2(SkillType skillType, int level) {
        setLevel(skillType, level);
        // The tracker gets the new level only after the map and the cache are updated.
        context.getActivityInjector().getSkillTracker().onLevelChanged(skillType, level);
    }

    // 12 hours minus 2 hours per level, in milliseconds
    public TimeValue getGiftWaitTime() {
        int level = getLevel(SkillType.reduceGiftWaitTime);
        // 12 hours minus 2 per level, in milliseconds. For example, level 2 gives 8 hours, which
        // is 28,800,000 ms.
        return new TimeValue((12-level*2) * 60 * 60 * 1000);
    }

    public boolean hasGiftWaitReduction() {
        return getLevel(SkillType.reduceGiftWaitTime) > 0;
    }

    @Override
    public void save(PersistentStore store, Object... params) {
        // Each upgrade is written under its type code, the same key and order that load in
        // UpgradeBase reads.
        for (Upgrade t : levels.getValue().keySet()) {
            store.putInt(t.getType().getCode(), getLevel(t.getType()));
        }
    }
}
