/*
 * Base for components that persist one "already queued" flag alongside their own state. The first
 * runWhenReady call hands its task to the activity's task queue and sets the flag; later calls run
 * their task inline on the caller's thread. save writes the flag and load reads it back, so a
 * component restored with the flag set runs tasks inline from the start. The Lifecycle hooks do
 * nothing here, and subclasses supply onLoaded, showOffers and isAvailable.
 */
package com.ralmeto.android.fishfarm2.component;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.task.Task;

public abstract class PersistableComponent implements SaveWriter, Lifecycle {
    private boolean loaded = false;
    public InjectorBase context;

    private static final String loadedId = "O.GU";

    public PersistableComponent(InjectorBase gameContext) {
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

    protected void runWhenReady(Task task) {
        if (!loaded) {
            context.getActivityInjector().getTaskQueue().execute(task);
            // The flag is set as soon as the task is queued, not when it runs, so a second call
            // made before the queue runs the first task already runs its task inline.
            loaded = true;
        } else {
            task.run();
        }
    }

    @Override
    public void save(PersistentStore pstore, Object... x) {
        pstore.putBoolean(loadedId, loaded);
    }

    @Override
    public void load(ValueStore vstore, Object... x) {
        // A store without the key gives false, so after a fresh start the next task goes through
        // the queue again.
        loaded = vstore.getBoolean(loadedId, false);
    }

    public abstract void onLoaded();

    public abstract boolean showOffers();

    /**
     * The offer actions' name for showOffers.
     */
    public boolean show() {
        return showOffers();
    }

    public abstract boolean isAvailable();

}
