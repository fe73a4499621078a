/*
 * Presents an Activity that keeps no screen state of its own. Nearly every Activity and Context
 * method it overrides is forwarded to a second Activity, which is reached only through the
 * protected WeakReference field. Each forwarder reads the referent once into a local and calls it
 * if it is present. Otherwise it does nothing or returns a fixed fallback: null, false, 0,
 * PERMISSION_DENIED, or a SecurityException for the enforce methods. Public target methods are
 * called directly, while protected lifecycle and dialog hooks go through the reflective helper at
 * the bottom. The field must be set before the first forwarded call, and clearReference turns
 * every later call into its fallback.
 */
package android.wrapper;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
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
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that forwards every call to a weakly referenced activity,
 * doing nothing (or returning a default) once that activity is gone.
 */
public class WeakActivityDelegate extends Activity {
    /**
     * The only state the delegate keeps, shared by every forwarder. The target is held weakly, so
     * this object alone does not keep the activity reachable. Nothing in this class assigns the
     * field, and the constructor leaves it null. Code in a subclass or in the same package must
     * store a reference before any forwarder runs. Until then the forwarders throw
     * NullPointerException at activityRef.get(), and only getResources catches that and falls
     * back.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Sets nothing, so a new delegate is unbound until activityRef is assigned from outside.
     */
    public WeakActivityDelegate(){
    }

    /**
     * Pattern shared by every forwarder below. The referent is read into a local exactly once, and
     * that strong local keeps the activity alive between the null check and the call. Calling
     * activityRef.get() a second time could return null if collection happened in between. Void
     * forwarders simply drop the call when the activity is gone, and the caller gets no signal.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.addContentView(view, params);
    }

    @Override
    public void closeContextMenu() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.closeContextMenu();
    }

    @Override
    public void closeOptionsMenu() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.closeOptionsMenu();
    }

    /**
     * Once the referent is gone this returns null rather than a PendingIntent, so a caller must
     * check before handing the result to another component.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.createPendingResult(requestCode, data, flags);
        return null;
    }

    /**
     * Returning false reports the event as not consumed, the same answer a real activity gives
     * when no handler takes it.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.dispatchGenericMotionEvent(ev);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.dispatchKeyEvent(event);
        return false;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.dispatchKeyShortcutEvent(event);
        return false;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.dispatchPopulateAccessibilityEvent(event);
        return false;
    }

    /**
     * The whole dispatch runs inside the target. Any callbacks the target makes on itself during
     * dispatch go to the target's own methods, not to the overrides on this delegate. False here
     * means no target was there to consume the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.dispatchTrackballEvent(ev);
        return false;
    }

    /**
     * When the target is gone the writer receives nothing at all, not even the prefix.
     */
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.dump(prefix, fd, writer, args);
    }

    /**
     * Null comes back both when no target exists and when the target has no view with this id, so
     * callers cannot tell the two cases apart.
     */
    @Override
    public View findViewById(int id) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.findViewById(id);
        return null;
    }

    /**
     * Finishing applies to the target only. The delegate's own finishing state is never set, and
     * isFinishing below also answers for the target.
     */
    @Override
    public void finish() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.finish();
    }

    @Override
    public void finishActivity(int requestCode) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.finishActivity(requestCode);
    }

    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.finishActivityFromChild(child, requestCode);
    }

    @Override
    public void finishAffinity() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.finishAffinity();
    }

    @Override
    public void finishFromChild(Activity child) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.finishFromChild(child);
    }

    /**
     * Null when the target is gone, the same value a real activity returns when it has no action
     * bar.
     */
    @Override
    public ActionBar getActionBar() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getActionBar();
        return null;
    }

    @Override
    public ComponentName getCallingActivity() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getCallingActivity();
        return null;
    }

    @Override
    public String getCallingPackage() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getCallingPackage();
        return null;
    }

    /**
     * Fallback 0 is an empty bitmask, meaning no configuration changes are reported once the
     * target is gone.
     */
    @Override
    public int getChangingConfigurations() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getChangingConfigurations();
        return 0;
    }

    @Override
    public ComponentName getComponentName() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getComponentName();
        return null;
    }

    @Override
    public View getCurrentFocus() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getCurrentFocus();
        return null;
    }

    /**
     * Returns the target's manager, so fragments added through it attach to the target and its
     * onAttachFragment sees them. Null once the target is gone.
     */
    @Override
    public FragmentManager getFragmentManager() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getFragmentManager();
        return null;
    }

    /**
     * Reads the target's current intent, including any replacement made through setIntent below.
     * Null once the target is gone.
     */
    @Override
    public Intent getIntent() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getIntent();
        return null;
    }

    /**
     * @deprecated
     */
    @Override
    public Object getLastNonConfigurationInstance() {
        // Returns whatever the target retained across its last configuration change. Null once the
        // target is gone, which is the same value as nothing having been retained.
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getLastNonConfigurationInstance();
        return null;
    }

    /**
     * The inflater is the target's, so views inflated through it use the target's context and
     * theme. Null once the target is gone.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getLayoutInflater();
        return null;
    }

    @Override
    public LoaderManager getLoaderManager() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getLoaderManager();
        return null;
    }

    /**
     * The name describes the target's class, not WeakActivityDelegate, because the call runs on
     * the target.
     */
    @Override
    public String getLocalClassName() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getLocalClassName();
        return null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getMenuInflater();
        return null;
    }

    @Override
    public Intent getParentActivityIntent() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getParentActivityIntent();
        return null;
    }

    /**
     * The preferences come from the target, which keys them on its own local class name. Two
     * delegates pointing at the same target therefore share one file, and the result is null once
     * the target is gone.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getPreferences(mode);
        return null;
    }

    /**
     * Fallback 0 is the value of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, not
     * SCREEN_ORIENTATION_UNSPECIFIED (-1). Once the target is gone, callers cannot tell this
     * fallback from a real landscape request.
     */
    @Override
    public int getRequestedOrientation() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getRequestedOrientation();
        return 0;
    }

    /**
     * Null once the target is gone, for every service name, instead of the manager the name would
     * normally return.
     */
    @Override
    public Object getSystemService(String name) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getSystemService(name);
        return null;
    }

    /**
     * Fallback 0 is returned as the task id once the target is gone.
     */
    @Override
    public int getTaskId() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getTaskId();
        return 0;
    }

    @Override
    public Window getWindow() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getWindow();
        return null;
    }

    @Override
    public WindowManager getWindowManager() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.getWindowManager();
        return null;
    }

    /**
     * False once the target is gone, the same as a live target that lacks window focus.
     */
    @Override
    public boolean hasWindowFocus() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.hasWindowFocus();
        return false;
    }

    @Override
    public void invalidateOptionsMenu() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.invalidateOptionsMenu();

    }

    @Override
    public boolean isChangingConfigurations() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.isChangingConfigurations();
        return false;
    }

    /**
     * Because the fallback is false, a collected or cleared referent is reported as not destroyed.
     * The only way to detect that state here is activityRef.get() returning null.
     */
    @Override
    public boolean isDestroyed() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.isDestroyed();
        return false;
    }

    /**
     * As with isDestroyed, a gone target answers false, so isFinishing cannot signal that the
     * referent has disappeared.
     */
    @Override
    public boolean isFinishing() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.isFinishing();
        return false;
    }

    @Override
    public boolean isTaskRoot() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.isTaskRoot();
        return false;
    }

    /**
     * False means the task was not moved. This is what callers see both when the target refuses
     * and when no target exists.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.moveTaskToBack(nonRoot);
        return false;
    }

    @Override
    public boolean navigateUpTo(Intent upIntent) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.navigateUpTo(upIntent);
        return false;
    }

    @Override
    public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.navigateUpToFromChild(child, upIntent);
        return false;
    }

    /**
     * Action mode callbacks reach the target. Modes started through startActionMode below belong
     * to the target's window.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onActionModeFinished(mode);

    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onActionModeStarted(mode);

    }

    /**
     * Java allows code in this package to call a protected Activity method only through references
     * of its own type. A direct activity.onActivityResult(...) on an Activity-typed local would
     * therefore not compile, so the call goes through invokeProtected. Reflective invoke still
     * dispatches virtually, so the target's override runs. Every protected forwarder below follows
     * this route.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    /**
     * The three types in the array must match the declared parameters exactly, including the
     * primitives int.class and boolean.class. Otherwise the lookup fails and a RuntimeException
     * comes out of invokeProtected.
     */
    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onApplyThemeResource", new Class<?>[]{Resources.Theme.class, int.class, boolean.class}, theme, resid, first);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onAttachFragment(fragment);
    }

    @Override
    public void onAttachedToWindow() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onAttachedToWindow();
    }

    /**
     * The target's back handling runs; if it finishes, the target finishes. The delegate is
     * unaffected and keeps its reference.
     */
    @Override
    public void onBackPressed() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onBackPressed();

    }

    /**
     * A child activity's title change is reported to the target through reflection, because the
     * hook is protected.
     */
    @Override
    protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onChildTitleChanged", new Class<?>[]{Activity.class, CharSequence.class}, childActivity, title);
    }

    /**
     * Passes the new configuration to the target. The delegate applies nothing itself and keeps no
     * configuration of its own.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onContentChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onContextItemSelected(item);
        return false;
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onContextMenuClosed(menu);
    }

    /**
     * Each protected lifecycle forwarder re-runs the target's own callback with the arguments
     * given here. Nothing in this class tracks which stage the target has reached, so the caller
     * decides the order and any repeats. A missing target makes the call a no-op.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onCreate", new Class<?>[]{Bundle.class}, savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Null once the target is gone, meaning no description is offered.
     */
    @Override
    public CharSequence onCreateDescription() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreateDescription();
        return null;
    }

    /**
     * @deprecated
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // invokeProtected returns Object, so the result is cast back to Dialog; a null result
        // passes the cast unchanged. The target's version of this method by default calls its own
        // single-argument onCreateDialog.
        Activity activity = activityRef.get();
        if(activity != null)
            return (Dialog) invokeProtected(activity, "onCreateDialog", new Class<?>[]{int.class, Bundle.class}, id, args);
        return null;
    }

    /**
     * @deprecated
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Same reflective route and cast as the two-argument version, with only int.class in the
        // types array.
        Activity activity = activityRef.get();
        if(activity != null)
            return (Dialog) invokeProtected(activity, "onCreateDialog", new Class<?>[]{int.class}, id);
        return null;
    }

    /**
     * The builder is filled by the target. When the target is gone the builder is returned to its
     * owner untouched.
     */
    @Override
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onCreateNavigateUpTaskStack(builder);

    }

    /**
     * False tells the framework not to display the options menu. A gone target therefore leaves
     * the menu hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreateOptionsMenu(menu);
        return false;
    }

    /**
     * As with onCreateOptionsMenu, false keeps the panel from being shown.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreatePanelMenu(featureId, menu);
        return false;
    }

    /**
     * Null means the panel gets no custom view from the target.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreatePanelView(featureId);
        return null;
    }

    /**
     * False means no thumbnail was drawn into the bitmap.
     */
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreateThumbnail(outBitmap, canvas);
        return false;
    }

    /**
     * A null result means no view came from this factory, so the inflater falls back to creating
     * the view itself. It gets the same answer whether the target is gone or simply declines the
     * tag.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreateView(name, context, attrs);
        return null;
    }

    /**
     * Same null semantics as the three-argument overload, with the parent view passed through.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onCreateView(parent, name, context, attrs);
        return null;
    }

    /**
     * Runs the target's onDestroy without the target being finished by the framework. activityRef
     * is not cleared here, so forwarding still reaches the same object afterwards.
     */
    @Override
    protected void onDestroy() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onDestroy", new Class<?>[0]);
    }

    /**
     * The annotation silences lint's missing-super-call check for this override only. Like every
     * forwarder here, it never calls super, so only the target's implementation runs.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onDetachedFromWindow();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onGenericMotionEvent(event);
        return false;
    }

    /**
     * False reports the key as unhandled, so the default key processing continues after this
     * returns. This is the same answer a target gives when it ignores the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onKeyLongPress(keyCode, event);
        return false;
    }

    /**
     * repeatCount is passed unchanged; false means the repeated key was not handled.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onKeyMultiple(keyCode, repeatCount, event);
        return false;
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onKeyShortcut(keyCode, event);
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onKeyUp(keyCode, event);
        return false;
    }

    /**
     * The target is asked to release memory. The delegate holds nothing besides the weak
     * reference, so it has nothing of its own to free.
     */
    @Override
    public void onLowMemory() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onLowMemory();

    }

    /**
     * False reports the item as not handled, so the default handling for that item proceeds.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onMenuItemSelected(featureId, item);
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onMenuOpened(featureId, menu);
        return false;
    }

    /**
     * False once the target is gone, meaning no up navigation took place.
     */
    @Override
    public boolean onNavigateUp() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onNavigateUp();
        return false;
    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onNavigateUpFromChild(child);
        return false;
    }

    /**
     * The target's own onNewIntent decides whether to call setIntent. This forwarder does not
     * replace the target's intent itself.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onNewIntent", new Class<?>[]{Intent.class}, intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onOptionsItemSelected(item);
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onOptionsMenuClosed(menu);

    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onPanelClosed(featureId, menu);

    }

    /**
     * Reflective, like the other protected lifecycle hooks. The types array is empty because the
     * hook takes no arguments.
     */
    @Override
    protected void onPause() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onPause", new Class<?>[0]);
    }

    /**
     * Forwards the saved-state bundle to the target's post-create step, which may be null on a
     * fresh start.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onPostCreate", new Class<?>[]{Bundle.class}, savedInstanceState);
    }

    /**
     * No arguments, so an empty types array is passed.
     */
    @Override
    protected void onPostResume() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onPostResume", new Class<?>[0]);
    }

    /**
     * @deprecated
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // The target's version of this method by default calls its own two-argument
        // onPrepareDialog. Overriding either form on the target is enough for this call to reach
        // it.
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onPrepareDialog", new Class<?>[]{int.class, Dialog.class, Bundle.class}, id, dialog, args);
    }

    /**
     * @deprecated
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Reflective forward with int.class and Dialog.class. No dialog is prepared when the
        // target is gone.
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onPrepareDialog", new Class<?>[]{int.class, Dialog.class}, id, dialog);
    }

    @Override
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onPrepareNavigateUpTaskStack(builder);

    }

    /**
     * False keeps the options menu from being displayed this time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onPrepareOptionsMenu(menu);
        return false;
    }

    /**
     * False keeps the panel hidden; the view and menu are passed to the target unchanged.
     */
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onPreparePanel(featureId, view, menu);
        return false;
    }

    /**
     * Empty types array, the same as onStart and onStop below.
     */
    @Override
    protected void onRestart() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onRestart", new Class<?>[0]);
    }

    /**
     * The bundle is read by the target; when the target is gone the saved state is ignored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onRestoreInstanceState", new Class<?>[]{Bundle.class}, savedInstanceState);
    }

    @Override
    protected void onResume() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onResume", new Class<?>[0]);
    }

    /**
     * @deprecated
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Hands back the target's retained object, or null once the target is gone. Null is also
        // the value meaning nothing is retained.
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onRetainNonConfigurationInstance();
        return null;
    }

    /**
     * The target writes its state into the outState bundle passed here. When the target is gone,
     * the bundle is left exactly as the caller supplied it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onSaveInstanceState", new Class<?>[]{Bundle.class}, outState);
    }

    /**
     * False means no search was started.
     */
    @Override
    public boolean onSearchRequested() {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onSearchRequested();
        return false;
    }

    @Override
    protected void onStart() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onStart", new Class<?>[0]);
    }

    @Override
    protected void onStop() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onStop", new Class<?>[0]);
    }

    /**
     * The parameter order is CharSequence then int. The types array and the arguments follow that
     * order, and the Integer argument is unboxed by invoke to match int.class.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onTitleChanged", new Class<?>[]{CharSequence.class, int.class}, title, color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onTrackballEvent(event);
        return false;
    }

    /**
     * level is passed unchanged; when the target is gone the request is dropped.
     */
    @Override
    public void onTrimMemory(int level) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onTrimMemory(level);

    }

    @Override
    public void onUserInteraction() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onUserInteraction();

    }

    /**
     * Reflective, with an empty types array, because the hook is protected.
     */
    @Override
    protected void onUserLeaveHint() {
        Activity activity = activityRef.get();
        if(activity != null)
            invokeProtected(activity, "onUserLeaveHint", new Class<?>[0]);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onWindowAttributesChanged(params);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.onWindowFocusChanged(hasFocus);

    }

    /**
     * Null means the framework starts its default action mode instead of one provided by the
     * target.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.onWindowStartingActionMode(callback);
        return null;
    }

    @Override
    public void openContextMenu(View view) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.openContextMenu(view);

    }

    @Override
    public void openOptionsMenu() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.openOptionsMenu();
    }

    /**
     * Applies only to a transition the target is about to perform. When the target is gone the
     * animations are ignored.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * The target is recreated, but activityRef is not updated. Forwarding keeps reaching the old
     * instance the reference already holds.
     */
    @Override
    public void recreate() {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.recreate();
    }

    @Override
    public void registerForContextMenu(View view) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.registerForContextMenu(view);
    }

    /**
     * Content goes into the target's window. The delegate never gets a window or content view of
     * its own.
     */
    @Override
    public void setContentView(int layoutResID) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setContentView(view);
    }

    /**
     * The flag is set on the target only.
     */
    @Override
    public void setFinishOnTouchOutside(boolean finish) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setFinishOnTouchOutside(finish);
    }

    /**
     * Replaces the intent that getIntent above reads from the target.
     */
    @Override
    public void setIntent(Intent newIntent) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setIntent(newIntent);
    }

    /**
     * Requested on the target. The value read back by getRequestedOrientation comes from the
     * target while it is present.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setTitle(CharSequence title) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setTitle(titleId);
    }

    @Override
    public void setTitleColor(int textColor) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setTitleColor(textColor);
    }

    /**
     * Visibility changes the target's window; the delegate has none to show.
     */
    @Override
    public void setVisible(boolean visible) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.setVisible(visible);
    }

    /**
     * False once the target is gone, meaning the current task would be reused.
     */
    @Override
    public boolean shouldUpRecreateTask(Intent targetIntent) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.shouldUpRecreateTask(targetIntent);
        return false;
    }

    /**
     * Null means no action mode was started.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        Activity activity = activityRef.get();
        if(activity != null)
            return activity.startActionMode(callback);
        return null;
    }

    /**
     * Each launch comes from the target. When the target is gone, every intent in the array is
     * discarded without an exception.
     */
    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivities(intents, options);
    }

    @Override
    public void startActivities(Intent[] intents) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivities(intents);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivity(intent, options);
    }

    /**
     * The launch is made from the target's context. When the target is gone the intent is dropped
     * silently, so the caller cannot tell that nothing started.
     */
    @Override
    public void startActivity(Intent intent) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivityForResult(intent, requestCode, options);
    }

    /**
     * The result comes back to the target's onActivityResult for this requestCode, not to this
     * delegate.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivityFromChild(child, intent, requestCode, options);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        Activity activity = activityRef.get();
        if(activity != null)
            activity.startActivityFromChild(child, intent, requestCode);
    }

    /**
     * The fragment's request goes through the target. Results are routed by the target back to
     * that fragment.
     */
    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startActivityFromFragment(fragment, intent, requestCode);
    }

    /**
     * False is returned both when the target declines to start a new activity and when no target
     * exists.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.startActivityIfNeeded(intent, requestCode, options);
        return false;
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.startActivityIfNeeded(intent, requestCode);
        return false;
    }

    /**
     * A SendIntentException raised by the target propagates to the caller. When no target exists,
     * nothing is thrown and nothing is sent.
     */
    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    /**
     * As with startActivityForResult, the result returns to the target for the given requestCode.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    /**
     * @deprecated
     */
    @Override
    public void startManagingCursor(Cursor c) {
        // The target manages the cursor from now on. When the target is gone, nothing in this
        // class manages it.
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startManagingCursor(c);
    }

    /**
     * False means no further matching activity was started.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.startNextMatchingActivity(intent, options);
        return false;
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.startNextMatchingActivity(intent);
        return false;
    }

    /**
     * The search UI opens from the target. All four arguments are passed unchanged.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    /**
     * @deprecated
     */
    @Override
    public void stopManagingCursor(Cursor c) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.stopManagingCursor(c);
    }

    /**
     * Only the target's key-event setting changes.
     */
    @Override
    public void takeKeyEvents(boolean get) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.takeKeyEvents(get);
    }

    @Override
    public void triggerSearch(String query, Bundle appSearchData) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.triggerSearch(query, appSearchData);
    }

    @Override
    public void unregisterForContextMenu(View view) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.unregisterForContextMenu(view);
    }

    /**
     * The override configuration is applied to the target, under the target's own rules about when
     * that is allowed.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.applyOverrideConfiguration(overrideConfiguration);
    }

    // No base context is attached; everything goes to the referenced activity.
    @Override
    protected void attachBaseContext(Context newBase) {

    }

    /**
     * The only forwarder wrapped in try/catch. Any Throwable is swallowed here, whether from
     * activityRef.get() (including the NullPointerException when the field was never set) or from
     * the target's getResources. On each absence or failure path it returns Resources.getSystem(),
     * which holds only framework resources. Lookups of the app's own ids then fail with
     * Resources.NotFoundException instead of a null dereference.
     */
    @Override
    public Resources getResources() {
        try {
            Activity activity = activityRef.get();
            if (activity != null)
                return activity.getResources();
        } catch (Throwable e) {
        }
        return Resources.getSystem();
    }

    /**
     * Unlike getResources, this has no system fallback: null once the target is gone.
     */
    @Override
    public Resources.Theme getTheme() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getTheme();
        return null;
    }

    @Override
    public void setTheme(int resid) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.setTheme(resid);
    }

    /**
     * False means not bound; the connection receives no callbacks from this call.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.bindService(service, conn, flags);
        return false;
    }

    /**
     * The permission checks answer PERMISSION_DENIED once the target is gone. Code gated on them
     * therefore treats a vanished target as a refusal.
     */
    @Override
    public int checkCallingOrSelfPermission(String permission) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkCallingOrSelfPermission(permission);
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkCallingOrSelfUriPermission(uri, modeFlags);
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingPermission(String permission) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkCallingPermission(permission);
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkCallingUriPermission(uri, modeFlags);
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkPermission(permission, pid, uid);
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkUriPermission(uri, pid, uid, modeFlags);
        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * Same denied fallback, with both permission strings passed through to the target unchanged.
     */
    @Override
    public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * An IOException from the target propagates. With no target the call does nothing and throws
     * nothing.
     */
    @Override
    public void clearWallpaper() throws IOException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.clearWallpaper();
    }

    /**
     * Null instead of a new context once the target is gone.
     */
    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.createConfigurationContext(overrideConfiguration);
        return null;
    }

    @Override
    public Context createDisplayContext(Display display) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.createDisplayContext(display);
        return null;
    }

    /**
     * When the target is gone this returns null instead of throwing NameNotFoundException. A
     * caller that only catches the exception must also check for null.
     */
    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.createPackageContext(packageName, flags);
        return null;
    }

    /**
     * The fallback is null, not an empty array, so iterating over the result needs a null check.
     */
    @Override
    public String[] databaseList() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.databaseList();
        return null;
    }

    /**
     * False reports the database as not deleted.
     */
    @Override
    public boolean deleteDatabase(String name) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.deleteDatabase(name);
        return false;
    }

    @Override
    public boolean deleteFile(String name) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.deleteFile(name);
        return false;
    }

    /**
     * When the target is gone, the SecurityException carries only the caller's message. The
     * refusal matches the PERMISSION_DENIED answer of the check methods above, so enforce and
     * check agree.
     */
    @Override
    public void enforceCallingOrSelfPermission(String permission, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforceCallingOrSelfPermission(permission, message);
        else
            throw new SecurityException(message);
    }

    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
        else
            throw new SecurityException(message);
    }

    @Override
    public void enforceCallingPermission(String permission, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforceCallingPermission(permission, message);
        else
            throw new SecurityException(message);
    }

    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforceCallingUriPermission(uri, modeFlags, message);
        else
            throw new SecurityException(message);
    }

    @Override
    public void enforcePermission(String permission, int pid, int uid, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforcePermission(permission, pid, uid, message);
        else
            throw new SecurityException(message);
    }

    /**
     * Same rule as the other enforce methods: with a target the target decides, and without one
     * the call always throws.
     */
    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforceUriPermission(uri, pid, uid, modeFlags, message);
        else
            throw new SecurityException(message);
    }

    @Override
    public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
        else
            throw new SecurityException(message);
    }

    /**
     * Null rather than an empty array once the target is gone.
     */
    @Override
    public String[] fileList() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.fileList();
        return null;
    }

    /**
     * Null once the target is gone. Code that keeps the application context for later use must
     * check for it.
     */
    @Override
    public Context getApplicationContext() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getApplicationContext();
        return null;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getApplicationInfo();
        return null;
    }

    @Override
    public AssetManager getAssets() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getAssets();
        return null;
    }

    /**
     * Returns the target's base context. This object's own base context is never set, because
     * attachBaseContext above ignores its argument.
     */
    @Override
    public Context getBaseContext() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getBaseContext();
        return null;
    }

    /**
     * Each directory getter returns the target's File, or null once the target is gone; no
     * directory is created on that path.
     */
    @Override
    public File getCacheDir() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getCacheDir();
        return null;
    }

    /**
     * Null once the target is gone, so class lookups through the result need a check.
     */
    @Override
    public ClassLoader getClassLoader() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getClassLoader();
        return null;
    }

    @Override
    public ContentResolver getContentResolver() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getContentResolver();
        return null;
    }

    @Override
    public File getDatabasePath(String name) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getDatabasePath(name);
        return null;
    }

    @Override
    public File getDir(String name, int mode) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getDir(name, mode);
        return null;
    }

    @Override
    public File getExternalCacheDir() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getExternalCacheDir();
        return null;
    }

    @Override
    public File getExternalFilesDir(String type) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getExternalFilesDir(type);
        return null;
    }

    @Override
    public File getFileStreamPath(String name) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getFileStreamPath(name);
        return null;
    }

    @Override
    public File getFilesDir() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getFilesDir();
        return null;
    }

    /**
     * Null once the target is gone, even though the process's main looper still exists.
     */
    @Override
    public Looper getMainLooper() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getMainLooper();
        return null;
    }

    @Override
    public File getObbDir() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getObbDir();
        return null;
    }

    /**
     * Path strings come from the target; null once it is gone.
     */
    @Override
    public String getPackageCodePath() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getPackageCodePath();
        return null;
    }

    @Override
    public PackageManager getPackageManager() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getPackageManager();
        return null;
    }

    /**
     * Null once the target is gone, which also affects any code in this object that builds names
     * from the package.
     */
    @Override
    public String getPackageName() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getPackageName();
        return null;
    }

    @Override
    public String getPackageResourcePath() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getPackageResourcePath();
        return null;
    }

    /**
     * Null once the target is gone, for any name and mode.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getSharedPreferences(name, mode);
        return null;
    }

    @Override
    public Drawable getWallpaper() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getWallpaper();
        return null;
    }

    /**
     * Fallback 0 for both wallpaper dimension queries.
     */
    @Override
    public int getWallpaperDesiredMinimumHeight() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getWallpaperDesiredMinimumHeight();
        return 0;
    }

    @Override
    public int getWallpaperDesiredMinimumWidth() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.getWallpaperDesiredMinimumWidth();
        return 0;
    }

    /**
     * The grant is made by the target. It is dropped with no error when the target is gone.
     */
    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.grantUriPermission(toPackage, uri, modeFlags);
    }

    @Override
    public boolean isRestricted() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.isRestricted();
        return false;
    }

    /**
     * Returns null instead of throwing FileNotFoundException when the target is gone. When the
     * target exists, a missing file still throws as usual.
     */
    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.openFileInput(name);
        return null;
    }

    /**
     * Same null-instead-of-exception fallback as openFileInput.
     */
    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.openFileOutput(name, mode);
        return null;
    }

    /**
     * Null once the target is gone; no database is opened or created.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.openOrCreateDatabase(name, mode, factory);
        return null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.openOrCreateDatabase(name, mode, factory, errorHandler);
        return null;
    }

    @Override
    public Drawable peekWallpaper() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.peekWallpaper();
        return null;
    }

    /**
     * The receiver is registered with the target, so it stays tied to the target's lifetime. The
     * returned Intent is null both when the target is gone and when no sticky broadcast matched
     * the filter.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.registerReceiver(receiver, filter);
        return null;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        return null;
    }

    /**
     * Sticky broadcast removal is dropped when the target is gone.
     */
    @Override
    public void removeStickyBroadcast(Intent intent) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.removeStickyBroadcast(intent);
    }

    @Override
    public void removeStickyBroadcastAsUser(Intent intent, UserHandle user) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.removeStickyBroadcastAsUser(intent, user);
    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.revokeUriPermission(uri, modeFlags);
    }

    /**
     * Broadcasts go out from the target; with no target the intent is discarded silently.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendBroadcast(intent);
    }

    @Override
    public void sendBroadcast(Intent intent, String receiverPermission) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendBroadcast(intent, receiverPermission);
    }

    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendBroadcastAsUser(intent, user);
    }

    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendBroadcastAsUser(intent, user, receiverPermission);
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendOrderedBroadcast(intent, receiverPermission);
    }

    /**
     * When the target is gone nothing is sent, so resultReceiver is never called and the initial
     * values are never reported back.
     */
    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * The per-user variant follows the same rule: no target means no send and no result callback.
     */
    @Override
    public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public void sendStickyBroadcast(Intent intent) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendStickyBroadcast(intent);
    }

    @Override
    public void sendStickyBroadcastAsUser(Intent intent, UserHandle user) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendStickyBroadcastAsUser(intent, user);
    }

    @Override
    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle user, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.sendStickyOrderedBroadcastAsUser(intent, user, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * An IOException from the target propagates; with no target the bitmap is ignored.
     */
    @Override
    public void setWallpaper(Bitmap bitmap) throws IOException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.setWallpaper(bitmap);
    }

    /**
     * The stream is passed as is. It is neither read nor closed here when the target is gone.
     */
    @Override
    public void setWallpaper(InputStream data) throws IOException {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.setWallpaper(data);
    }

    /**
     * False means instrumentation was not started.
     */
    @Override
    public boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.startInstrumentation(className, profileFile, arguments);
        return false;
    }

    /**
     * Null matches the value reported when the requested service cannot be found, so callers
     * cannot tell the two cases apart.
     */
    @Override
    public ComponentName startService(Intent service) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.startService(service);
        return null;
    }

    /**
     * False reports that no service was stopped.
     */
    @Override
    public boolean stopService(Intent name) {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.stopService(name);
        return false;
    }

    /**
     * The connection must have been bound through the same target. When the target is gone this
     * call is dropped.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.unbindService(conn);
    }

    /**
     * When the target is gone the call is dropped, and a registration made earlier through the
     * target is not undone here.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.unregisterReceiver(receiver);
    }

    /**
     * Callbacks are registered with the target and must be unregistered through it too.
     */
    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.registerComponentCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        Activity activity =activityRef.get();
        if(activity != null)
            activity.unregisterComponentCallbacks(callback);
    }

    /**
     * Any copy super.clone produces is shallow. It shares the same WeakReference object, so
     * clearReference on either copy clears the referent for both.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is the referenced activity's, except that the delegate always equals itself.
        // Unless the activity's class overrides equals, delegate.equals(activity) is true while
        // activity.equals(delegate) is false. Once the activity is gone, only the delegate itself
        // compares equal.
        if(obj == this)
            return true;
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.equals(obj);
        return false;
    }

    /**
     * Adds nothing beyond the inherited finalize; the weak reference needs no cleanup.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Mirrors the referent's hash, which keeps equal hashes when equals defers to the activity.
     * The value drops to 0 once the referent is gone. A hash-based collection that stored the
     * delegate before that change will look in a different bucket afterwards.
     */
    @Override
    public int hashCode() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.hashCode();
        return 0;
    }

    /**
     * Null once the target is gone, so string concatenation shows "null" for the delegate.
     */
    @Override
    public String toString() {
        Activity activity =activityRef.get();
        if(activity != null)
            return activity.toString();
        return null;
    }

    /**
     * Clears only the referent. activityRef itself stays non-null, so every later call takes its
     * default path (null, false, 0, or a denial for permission checks) instead of throwing a
     * NullPointerException. The activity is not finished or otherwise notified.
     */
    public void clearReference(){
        // WeakReference.clear only drops the referent, so a second call has no further effect.
        activityRef.clear();
    }

    /**
     * Looks the method up with getDeclaredMethod on Activity.class. Only methods declared by
     * Activity itself are found, not ones the target's subclass adds. Invoke still runs the
     * target's override. The result is returned as Object, null for void methods. Example:
     * onTitleChanged("Home", 0) finds onTitleChanged(CharSequence, int), and invoke unboxes the
     * Integer for the int parameter.
     */
    private static Object invokeProtected(Activity target, String name, Class<?>[] types, Object... args) {
        try {
            // The lookup repeats on every call, because nothing is cached.
            Method method = Activity.class.getDeclaredMethod(name, types);
            // The methods are protected, so the access check must be lifted. Without this, invoke
            // would throw IllegalAccessException, which the last catch would wrap.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the target's method arrives wrapped in
            // InvocationTargetException, so it is unwrapped here. Unchecked causes are rethrown
            // unchanged, and callers see the same exception a direct call would throw.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            if (cause instanceof Error)
                throw (Error) cause;
            // A checked cause is wrapped in RuntimeException, because the forwarders that call
            // this declare no checked exceptions.
            throw new RuntimeException(cause);
        } catch (Exception e) {
            // Catches failures of the reflection itself, such as a wrong name or types array or
            // rejected arguments. All of them, including unchecked ones like
            // IllegalArgumentException from invoke, come out wrapped in a new RuntimeException,
            // unlike exceptions from the target.
            throw new RuntimeException(e);
        }
    }
}
