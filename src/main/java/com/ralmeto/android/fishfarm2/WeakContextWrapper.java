/*
 * Context that forwards each call to a target context reached only through a weak reference, so
 * code that keeps this wrapper does not extend the target's life. Its state is two fields: the
 * weak reference, and one WeakWindowManager. The reference is set in the constructor and emptied
 * only by clearContext. The WeakWindowManager is created by getSystemService on the first
 * window-service lookup and re-pointed on each later one. Each forwarding method takes one strong
 * snapshot of the target and either delegates to it or falls back. getResources breaks the null
 * pattern by falling back to the system Resources.
 */
package com.ralmeto.android.fishfarm2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Context that reaches its target only through a WeakReference, so holding this wrapper does not
 * keep the target alive. Each call looks the target up again. Once the target has been collected
 * or cleared, queries return null, false or 0, permission checks return PERMISSION_DENIED and
 * enforce calls throw SecurityException, the multi-directory getters return an empty array, and
 * other actions do nothing and throw nothing.
 */
public class WeakContextWrapper extends Context
{
    /**
     * Never reassigned after the constructor; clearContext empties it in place, so the wrapper can
     * never be pointed at a new target.
     */
    private WeakReference<Context> contextRef;

    /**
     * Null until getSystemService is first asked for the window service; after that, the same
     * instance is handed to every caller for the life of this wrapper.
     */
    private WeakWindowManager windowManager;

    /**
     * No strong reference to context is kept; if nothing else holds it, the target can be
     * collected right after construction and every call then takes the fallback path.
     */
    public WeakContextWrapper(Context context)
    {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags)
    {
        // One get() into a local gives a strong reference for the rest of the call, so the target
        // cannot be collected between the null check and the forwarded call; two separate get()
        // calls could see the target and then null. Each forwarding method below repeats this
        // pattern.
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.bindService(intent, conn, flags);
        }
        // A refused binding and a missing target both give false, so callers cannot tell them
        // apart.
        return false;
    }

    @Override
    public int checkCallingOrSelfPermission(String permission)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkCallingOrSelfPermission(permission);
        }
        // The fallback is the same value the platform returns for a real denial, so callers treat
        // a missing target as not granted; the other check methods below do the same.
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkCallingOrSelfUriPermission(uri, modeFlags);
        }
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingPermission(String permission)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkCallingPermission(permission);
        }
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkCallingUriPermission(uri, modeFlags);
        }
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkPermission(String permission, int pid, int uid)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkPermission(permission, pid, uid);
        }
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkUriPermission(uri, pid, uid, modeFlags);
        }
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
        }
        return PackageManager.PERMISSION_DENIED;
    }

    @Deprecated
    @Override
    public void clearWallpaper() throws IOException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.clearWallpaper();
        }
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // The target's result is returned unwrapped, so whoever keeps it holds that context
            // strongly, independent of this wrapper's weak reference.
            return context.createConfigurationContext(overrideConfiguration);
        }
        return null;
    }

    @Override
    public Context createDisplayContext(Display display)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.createDisplayContext(display);
        }
        return null;
    }

    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // With the target gone this returns null instead of throwing NameNotFoundException, so
            // callers must check for null as well as catch the exception.
            return context.createPackageContext(packageName, flags);
        }
        return null;
    }

    @Override
    public String[] databaseList()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.databaseList();
        }
        // Here the fallback is null, not an empty array as in getExternalFilesDirs, so callers
        // that iterate the result need a null check; fileList below behaves the same way.
        return null;
    }

    @Override
    public boolean deleteDatabase(String name)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.deleteDatabase(name);
        }
        return false;
    }

    @Override
    public boolean deleteFile(String name)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.deleteFile(name);
        }
        return false;
    }

    @Override
    public void enforceCallingOrSelfPermission(String permission, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforceCallingOrSelfPermission(permission, message);
        }
        else
        {
            // The caller's message becomes the exception text, so a missing target looks to the
            // caller exactly like a refused permission; each enforce method below does the same.
            throw new SecurityException(message);
        }
    }

    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
        }
        else
        {
            throw new SecurityException(message);
        }
    }

    @Override
    public void enforceCallingPermission(String permission, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforceCallingPermission(permission, message);
        }
        else
        {
            throw new SecurityException(message);
        }
    }

    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforceCallingUriPermission(uri, modeFlags, message);
        }
        else
        {
            throw new SecurityException(message);
        }
    }

    @Override
    public void enforcePermission(String permission, int pid, int uid, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforcePermission(permission, pid, uid, message);
        }
        else
        {
            throw new SecurityException(message);
        }
    }

    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforceUriPermission(uri, pid, uid, modeFlags, message);
        }
        else
        {
            throw new SecurityException(message);
        }
    }

    @Override
    public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
        }
        else
        {
            throw new SecurityException(message);
        }
    }

    @Override
    public String[] fileList()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.fileList();
        }
        return null;
    }

    @Override
    public Context getApplicationContext()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // The application context comes back unwrapped and is held strongly by the caller, so
            // it stays usable even after this wrapper's target is collected.
            return context.getApplicationContext();
        }
        return null;
    }

    @Override
    public ApplicationInfo getApplicationInfo()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getApplicationInfo();
        }
        return null;
    }

    @Override
    public AssetManager getAssets()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getAssets();
        }
        return null;
    }

    @Override
    public File getCacheDir()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getCacheDir();
        }
        // A null directory passed as the parent to new File(parent, name) does not fail but yields
        // a relative path, so callers should check the result; the other directory getters here
        // return null the same way.
        return null;
    }

    @Override
    public ClassLoader getClassLoader()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getClassLoader();
        }
        return null;
    }

    @Override
    public ContentResolver getContentResolver()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getContentResolver();
        }
        return null;
    }

    @Override
    public File getDatabasePath(String name)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getDatabasePath(name);
        }
        return null;
    }

    @Override
    public File getDir(String name, int mode)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getDir(name, mode);
        }
        return null;
    }

    @Override
    public File getExternalCacheDir()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getExternalCacheDir();
        }
        return null;
    }

    @Override
    public File getExternalFilesDir(String type)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getExternalFilesDir(type);
        }
        return null;
    }

    @Override
    public File[] getExternalFilesDirs(String type)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getExternalFilesDirs(type);
        }
        // An empty array instead of null lets a for-each loop over the result run zero times when
        // the target is gone; getObbDirs and getExternalCacheDirs below do the same.
        return new File[] {};
    }

    @Override
    public File[] getObbDirs()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getObbDirs();
        }
        return new File[] {};
    }

    @Override
    public File[] getExternalCacheDirs()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getExternalCacheDirs();
        }
        return new File[] {};
    }

    @Override
    public File getFileStreamPath(String name)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getFileStreamPath(name);
        }
        return null;
    }

    @Override
    public File getFilesDir()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getFilesDir();
        }
        return null;
    }

    @Override
    public Looper getMainLooper()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getMainLooper();
        }
        // Callers that build a Handler on this looper must check for null first.
        return null;
    }

    @Override
    public File getObbDir()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getObbDir();
        }
        return null;
    }

    @Override
    public String getPackageCodePath()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getPackageCodePath();
        }
        return null;
    }

    @Override
    public PackageManager getPackageManager()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getPackageManager();
        }
        return null;
    }

    @Override
    public String getPackageName()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // A null package name fails any equals comparison made on it, so callers should
            // compare with the known name as the receiver.
            return context.getPackageName();
        }
        return null;
    }

    @Override
    public String getPackageResourcePath()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getPackageResourcePath();
        }
        return null;
    }

    @Override
    public Resources getResources()
    {
        // The lookup sits inside the try, so any Throwable from the target's getResources, Errors
        // included, is swallowed.
        try
        {
            Context context = this.contextRef.get();
            if(context != null)
            {
                return context.getResources();
            }
        }
        catch (Throwable e)
        {
        }
        // Reached both when the target is gone and when its getResources threw. The system
        // Resources hold only framework resources, so the app's own resource ids will not resolve
        // through it.
        return Resources.getSystem();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getSharedPreferences(name, mode);
        }
        // Callers must check for null before calling edit() or reading values.
        return null;
    }

    @Override
    public Object getSystemService(String name)
    {
        Object result = null;

        // The target is asked for every service name, window or not; only the window service is
        // treated specially below.
        Context context = this.contextRef.get();
        if(context != null)
        {
            result = context.getSystemService(name);
        }

        // The window manager is handed out wrapped so that it is only weakly referenced.
        if(Context.WINDOW_SERVICE.equals(name))
        {
            // This branch runs even when the target is gone; result is then null, so the shared
            // wrapper is pointed at null and its calls do nothing or return null.
            if (this.windowManager == null)
            {
                this.windowManager = new WeakWindowManager((WindowManager) result);
            }
            else
            {
                // Re-pointing the shared instance updates every earlier caller at once: two
                // lookups return the same WeakWindowManager, and after the second one both callers
                // reach the manager returned by the latest lookup.
                this.windowManager.setManager((WindowManager)result);
            }

            // For the window service, callers never receive the target's manager directly, only
            // the weak wrapper.
            result = this.windowManager;
        }

        return result;
    }

    @Override
    public Resources.Theme getTheme()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getTheme();
        }
        return null;
    }

    @Deprecated
    @Override
    public Drawable getWallpaper()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getWallpaper();
        }
        return null;
    }

    @Deprecated
    @Override
    public int getWallpaperDesiredMinimumHeight()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getWallpaperDesiredMinimumHeight();
        }
        // Both wallpaper dimension getters report 0 when the target is gone.
        return 0;
    }

    @Deprecated
    @Override
    public int getWallpaperDesiredMinimumWidth()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.getWallpaperDesiredMinimumWidth();
        }
        return 0;
    }

    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.grantUriPermission(toPackage, uri, modeFlags);
        }
    }

    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.openFileInput(name);
        }
        // Returns null rather than throwing FileNotFoundException when the target is gone;
        // openFileOutput below behaves the same way.
        return null;
    }

    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.openFileOutput(name, mode);
        }
        return null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.openOrCreateDatabase(name, mode, factory);
        }
        // Both openOrCreateDatabase overloads return null when the target is gone, so callers must
        // check before running queries.
        return null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.openOrCreateDatabase(name, mode, factory, errorHandler);
        }
        return null;
    }

    @Override
    @Deprecated
    public Drawable peekWallpaper()
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.peekWallpaper();
        }
        return null;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.registerReceiver(receiver, filter);
        }
        // A null result also comes from the target when no sticky broadcast matches, so null alone
        // does not show whether the receiver was registered.
        return null;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
        return null;
    }

    @Override
    public void removeStickyBroadcast(Intent intent)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.removeStickyBroadcast(intent);
        }
    }

    @Override
    public void removeStickyBroadcastAsUser(Intent intent, UserHandle user)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.removeStickyBroadcastAsUser(intent, user);
        }
    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.revokeUriPermission(uri, modeFlags);
        }
    }

    @Override
    public void sendBroadcast(Intent intent)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // With the target gone, every broadcast variant below is dropped without any error.
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void sendBroadcast(Intent intent, String receiverPermission)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendBroadcast(intent, receiverPermission);
        }
    }

    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendBroadcastAsUser(intent, user);
        }
    }

    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendBroadcastAsUser(intent, user, receiverPermission);
        }
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendOrderedBroadcast(intent, receiverPermission);
        }
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }
    }

    @Override
    public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }
    }

    @Override
    public void sendStickyBroadcast(Intent intent)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendStickyBroadcast(intent);
        }
    }

    @Override
    public void sendStickyBroadcastAsUser(Intent intent, UserHandle user)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendStickyBroadcastAsUser(intent, user);
        }
    }

    @Override
    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }
    }

    @Override
    public void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle user, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.sendStickyOrderedBroadcastAsUser(intent, user, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }
    }

    @Override
    public void setTheme(int resid)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // The theme change is ignored when the target is gone, and later getTheme calls return
            // null.
            context.setTheme(resid);
        }
    }

    @Deprecated
    @Override
    public void setWallpaper(Bitmap bitmap) throws IOException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.setWallpaper(bitmap);
        }
    }

    @Deprecated
    @Override
    public void setWallpaper(InputStream data) throws IOException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.setWallpaper(data);
        }
    }

    @Override
    public void startActivities(Intent[] intents)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.startActivities(intents);
        }
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.startActivities(intents, options);
        }
    }

    @Override
    public void startActivity(Intent intent)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.startActivity(intent, options);
        }
    }

    @Override
    public boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.startInstrumentation(className, profileFile, arguments);
        }
        // False here matches the target's own failure result.
        return false;
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // No SendIntentException is raised when the target is gone; the request is simply
            // dropped, as in the overload below.
            context.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    @Override
    public ComponentName startService(Intent service)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.startService(service);
        }
        // Null matches what the target returns when the service cannot be found, so the two cases
        // look the same to the caller.
        return null;
    }

    @Override
    public boolean stopService(Intent service)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            return context.stopService(service);
        }
        // A missing target and a service that was not running both give false.
        return false;
    }

    @Override
    public void unbindService(ServiceConnection conn)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            context.unbindService(conn);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver)
    {
        Context context = this.contextRef.get();
        if(context != null)
        {
            // Does nothing when the target is gone, whether or not the receiver was registered.
            context.unregisterReceiver(receiver);
        }
    }

    public void clearContext()
    {
        // Takes effect at once, without waiting for collection, and cannot be undone; every later
        // call takes the fallback path. The WeakWindowManager is not touched and keeps its own
        // reference.
        this.contextRef.clear();
    }
}
