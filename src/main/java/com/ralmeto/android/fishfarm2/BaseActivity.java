/*
 * Abstract activity that passes its framework callbacks to a lifecycle object reached through a
 * delegate the subclass supplies. These callbacks cover lifecycle steps, state saving,
 * configuration changes, menus, back presses, activity results and window focus. getDelegate
 * builds the delegate on first use and calls onInitialize on it, so whichever callback runs first
 * creates it; normally that is onCreate, right after SignatureChecker.verify. The destroyed and
 * detached flags are shared by onDestroy and onDetachedFromWindow, so the delegate reference is
 * dropped by whichever of the two arrives second.
 */
package com.ralmeto.android.fishfarm2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class BaseActivity extends Activity
{
    /**
     * Null until the first getDelegate call, and again after release; a callback that runs after
     * release goes through getDelegate, which builds and initializes a new delegate.
     */
    private InjectorBase delegate = null;

    public BaseActivity()
    {
    }

    /**
     * Must not return null, because getDelegate calls onInitialize on the result straight away.
     */
    protected abstract InjectorBase createDelegate();

    public InjectorBase getDelegate()
    {
        if(this.delegate == null)
        {
            this.delegate = this.createDelegate();
            this.delegate.onInitialize();
        }
        return this.delegate;
    }

    /**
     * Set at the end of onDestroy and read by onDetachedFromWindow; it is protected, so subclasses
     * can read it too.
     */
    protected boolean destroyed;
    /**
     * Set by onDetachedFromWindow and read by onDestroy.
     */
    private boolean detached;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and before the delegate is touched, so the getDelegate call
        // below normally creates the delegate only after this check.
        SignatureChecker.verify(this);

        this.getDelegate().getActivityInjector().getLifecycle().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        this.getDelegate().getActivityInjector().getLifecycle().onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.getDelegate().getActivityInjector().getLifecycle().onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        this.getDelegate().getActivityInjector().getLifecycle().onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        this.getDelegate().getActivityInjector().getLifecycle().onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.getDelegate().getActivityInjector().getLifecycle().onDestroy();

        // The delegate is released once the activity is both destroyed and detached.
        if(this.detached)
        {
            this.delegate = null;
        }

        // Set after the release check so that a later onDetachedFromWindow sees it: if destroy
        // comes first, the delegate survives here and is dropped on detach.
        this.destroyed = true;
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        this.getDelegate().getActivityInjector().getLifecycle().onDetach();

        // Mirrors onDestroy: if destroy came first, the delegate is dropped here; otherwise only
        // detached is recorded and onDestroy drops it.
        if(this.destroyed)
        {
            this.delegate = null;
        }
        this.detached = true;
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        this.getDelegate().getActivityInjector().getLifecycle().onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        this.getDelegate().getActivityInjector().getLifecycle().onSaveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        this.getDelegate().getActivityInjector().getLifecycle().onRestoreState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        this.getDelegate().getActivityInjector().getLifecycle().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // super is not called, so the lifecycle's return value alone decides whether the menu is
        // shown.
        return this.getDelegate().getActivityInjector().getLifecycle().createOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return this.getDelegate().getActivityInjector().getLifecycle().prepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed()
    {
        // Default back handling runs only when the lifecycle returns true; false means the press
        // was handled there.
        if(this.getDelegate().getActivityInjector().getLifecycle().onBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        this.getDelegate().getActivityInjector().getLifecycle().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // super is not called; only the lifecycle sees the focus change.
        this.getDelegate().getActivityInjector().getLifecycle().onWindowFocusChanged(hasFocus);
    }
}
