/*
 * WindowManager that forwards view add, update and remove calls and default-display lookups to a
 * manager held only by a weak reference. setManager, also used by the constructor, swaps in a new
 * reference, which lets WeakContextWrapper keep one instance and re-point it on each lookup. Once
 * the target is gone, the view calls do nothing and getDefaultDisplay returns null.
 */
package com.ralmeto.android.fishfarm2;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class WeakWindowManager implements WindowManager
{
    private WeakReference<WindowManager> managerRef;

    public WeakWindowManager(WindowManager windowManager)
    {
        this.setManager(windowManager);
    }

    public void setManager(WindowManager windowManager)
    {
        // Each call makes a fresh reference; null is accepted and turns every call into a no-op.
        this.managerRef = new WeakReference<WindowManager>(windowManager);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params)
    {
        WindowManager manager = this.managerRef.get();
        if(null != manager)
        {
            try
            {
                // Only BadTokenException is caught, so a failed add gives the caller no signal;
                // other exceptions, like those from the remove and update calls, propagate.
                manager.addView(view, params);
            }
            catch (WindowManager.BadTokenException e)
            {
            }
        }
    }

    @Override
    public void removeView(View view)
    {
        WindowManager manager = this.managerRef.get();
        if(null != manager)
        {
            manager.removeView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params)
    {
        WindowManager manager = this.managerRef.get();
        if(null != manager)
        {
            manager.updateViewLayout(view, params);
        }
    }

    @Override
    public Display getDefaultDisplay()
    {
        WindowManager manager = this.managerRef.get();
        if(null != manager)
        {
            return manager.getDefaultDisplay();
        }
        // Callers must check for null before reading display metrics.
        return null;
    }

    @Override
    public void removeViewImmediate(View view)
    {
        WindowManager manager = this.managerRef.get();
        if(null != manager)
        {
            manager.removeViewImmediate(view);
        }
    }

}
