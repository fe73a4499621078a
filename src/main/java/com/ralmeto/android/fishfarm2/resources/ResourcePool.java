/*
 * Pool that turns a count into a CowryAmount through createPool. Its other methods have empty
 * bodies or return false or zero: lifecycle, load, save, show and the status queries. The
 * constructor only stores the injector.
 */
package com.ralmeto.android.fishfarm2.resources;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class ResourcePool implements SaveWriter, Lifecycle {
    
    protected InjectorBase injector;
    
    // Scales the count by 4/3, rounded up, and keeps it between 1 and 40.
    protected CurrencyAmount createPool(int count) {
        CurrencyAmount out = null;
        // The product is computed in float and then widened to double. Count 3 gives about 3.999,
        // which ceil raises to 4, and count 6 gives 8.
        double value = Math.ceil(count * 1.333f);
        // Zero or negative counts ceil to 0 or below, so the floor of 1 takes over. Count 31 gives
        // 42, which the next line caps at 40.
        value = Math.max(value, 1);
        int count2 = Math.min(40, (int) value);
        out = new CowryAmount(count2);
        return out;
    }
    
    public ResourcePool(InjectorBase injector) {
        this.injector = injector;
    }
    
    @Override
    public void initialize() {
    }
    
    @Override
    public void reset() {
    }
    
    public boolean isActive() {
        return false;
    }
    
    public boolean isLoaded() {
        return false;
    }
    
    public boolean isVisible() {
        return false;
    }
    
    public boolean isEnabled() {
        return false;
    }
    
    @Override
    public void suspend() {
    }
    
    @Override
    public void reload() {
    }
    
    @Override
    public void load(ValueStore dto, Object... params) {
    }
    
    @Override
    public void save(PersistentStore dto, Object... ctx) {
    }
    
    /**
     * Returns 0 no matter what amount createPool would produce.
     */
    public int getCount() {
        return 0;
    }

    /**
     * The survey calls of the video promotion: a plain pool has no survey to offer or show.
     */
    public boolean isAvailable() {
        return false;
    }

    public int getDelay() {
        return 0;
    }

    public void show() {
    }
    
}
