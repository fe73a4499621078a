/*
 * Abstract base for popups kept on the navigator's stack. A popup attaches to a view group and
 * then applies its layout, and it animates in with a slide-fade. The begin task prepares content
 * and plays a sound; the end task schedules collection, remeasures and clears recyclable. goBack
 * pops the popup's own stack entry and hands its PopupState to that entry's callback. When
 * usesMeasureCache is true, onMeasure reuses sizes after a detach, and remeasure drops them and
 * reapplies the stored parameters.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeIn;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import java.util.Stack;

public abstract class PopupView<ParameterType extends EmptyItem> extends FrameLayout implements InjectableView {
	
	protected ScreenType type;

	public InjectorBase injector;
	
	/**
	 * Specs and packed sizes from the last full measure pass, read only when usesMeasureCache
	 * returns true.
	 */
	private int lastWidthSpec;
	private int lastHeightSpec;
	private int cachedMeasuredHeight;
	private int cachedMeasuredWidth;
	/**
	 * Set true only in onDetachedFromWindow, so cached sizes are reused only after a detach, until
	 * a spec mismatch or remeasure clears the flag.
	 */
	private boolean measureCached = false;

	protected boolean hidden;
	/**
	 * True after showAnimated starts and after a detach, and false once ClosePopupTask has run.
	 */
	protected boolean recyclable = true;
	
	public boolean locked;
	
	/**
	 * Last value passed to setParametersUnsafe, which RestoreParametersTask reapplies.
	 */
	EmptyItem parameters;
	
	public PopupView(Context context) {
		super(context);
	}
	
	/**
	 * Nothing in this class clears hidden, so isVisible stays false after this call.
	 */
	public void markHidden() {
		this.hidden = true;
	}
	
	public boolean isVisible() {
		return !this.hidden;
	}
	
	public ScreenType getType() {
		return this.type;
	}
	
	public void setType(ScreenType type) {
		this.type = type;
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}

	@Override
	public void applyLayout(Resources resources, Point size) {
	}
	
	/**
	 * The view is added before the layout is applied. Resources come from the state holder and the
	 * size from the main screen's display.
	 */
	public void attachTo(ViewGroup vg, int index) {
		
		vg.addView(this, index);

		Resources resources = injector.getStateHolder().get();
		applyLayout(resources, injector.getMainScreenHolder().get().getDisplay().getSize());
		
	}
	
	public void detachFrom(ViewGroup vg) {
		vg.removeView(this);
	}
	
	public void goBack() {
		popFromStack();
	}
	
	public abstract void show(ViewGroup vg, Task endTask);	
	
	protected abstract PopupState getPopupState();
	
	protected void popFromStack() {
		
		@SuppressWarnings("unchecked")
		Stack<ScreenEntry> stack = (Stack<ScreenEntry>)injector.getActivityInjector().getNavigator().getStackHolder().getValue();
		
		// Pops only when this popup is on top, so a call on an empty stack or for a popup lower
		// down does nothing.
		if(!stack.isEmpty() && stack.peek().getScreen() == this) {
			
			ScreenEntry entry = stack.pop();
			
			injector.getActivityInjector().getNavigator().getStackHolder().setValue(stack);			
			
			// Entries without a transition are popped silently; otherwise the transition receives
			// this popup's current state.
			if(entry.getTransition() != null) {
				PopupState state = getPopupState();
				entry.getTransition().onResult(state);
			}
			
		}
		
	}
	
	protected abstract void prepareContent();

	public void showAnimated(ViewGroup vg) {
		
		// Handle recycling
		
		this.recyclable = true;
		
		// Prepare and show actual dialog view
		
		int translationOffset = this.getHeight() <= 0 ? vg.getHeight() : (vg.getHeight() / 2) + (this.getHeight() / 2);
    	
		// translationOffset is the parent's full height while this view has no height yet, and
		// otherwise half of each: a parent of 800 and a popup of 400 give 400 + 200 = 600.
		SlideFadeIn slideFadeIn = new SlideFadeIn(0f, 0f, translationOffset, 0f, 1f, 1f, 300);
    	
		OpenPopupTask beginTask = new OpenPopupTask(this, injector); 
		ClosePopupTask endTask = new ClosePopupTask(this, injector);
		
		slideFadeIn.animate(this, beginTask, endTask);
		
	}
	
	protected void scheduleGc() {
		
		GarbageCollectTask task = new GarbageCollectTask(this, this.injector);
		
		// The scheduler gets a delay value of 100. Overrides must call super to keep the
		// collection, as CollectionPopup does.
		this.injector.getActivityInjector().getScheduler().schedule(task, 100L);
		
	}	
	
	/**
	 * False by default. A subclass that returns true turns on the spec-keyed cache in onMeasure
	 * and the extra work in remeasure.
	 */
	protected boolean usesMeasureCache() {
		return false;
	}	
	
	/**
	 * Called before every measure while the cache is on, whether or not the cached size ends up
	 * being used.
	 */
	protected void onPreMeasure(int wSpec, int hSpec) {
		
	}	
	
	@SuppressWarnings("unchecked")
	public void setParametersUnsafe(EmptyItem parameters) {
		
		// The cast is unchecked and erased, so a wrong type fails inside the subclass's
		// setParameters. The value is stored only if that call returns.
		setParameters((ParameterType)parameters);
		
		this.parameters = parameters;
		
	}
	
	public abstract void setParameters(ParameterType parameters);
	
	public abstract boolean canRestore();
	
	public void onDismissed() {
	}	
	
	public void setGrayOut(boolean grayedOut) {
		
	}
	
	@SuppressLint("NewApi") 
	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		
		if(!usesMeasureCache()) {
			
			super.onMeasure(wSpec, hSpec);
			
		} else {
		
			onPreMeasure(wSpec, hSpec);
			
			if(wSpec == this.lastWidthSpec && hSpec == this.lastHeightSpec && measureCached) {
				this.setMeasuredDimension(this.cachedMeasuredWidth, this.cachedMeasuredHeight);
			} else {
				
				// measureCached is cleared here and set again only on detach.
				this.measureCached = false;
				this.lastWidthSpec = wSpec;
				this.lastHeightSpec = hSpec;
				
				super.onMeasure(wSpec, hSpec);
				
				int measuredWidth = 0;
				int measuredHeight = 0;
				
				// From API 11 the values keep the measured-state bits, so a cache hit hands
				// setMeasuredDimension the same state; older APIs store the plain size.
				if(Build.VERSION.SDK_INT >= 11){
					measuredWidth = this.getMeasuredWidthAndState();
					measuredHeight = this.getMeasuredHeightAndState();
				} else {
					measuredWidth = this.getMeasuredWidth();
					measuredHeight = this.getMeasuredHeight();
				}
				
				this.cachedMeasuredWidth = measuredWidth;
				this.cachedMeasuredHeight = measuredHeight;
				
			}
			
		}
		
	}
	
	protected void clearMeasureCache() {
		// With the stored specs set to 0, the next pass with any non-zero spec misses the cache;
		// measureCached is left unchanged.
		lastWidthSpec = 0;				
		lastHeightSpec = 0;				
	}
	
	@Override
	protected void onDetachedFromWindow() {
		
    	super.onDetachedFromWindow();
    	
		if(usesMeasureCache()) {
			// Arms the cache, so the next attach can reuse the last size for identical specs.
			this.measureCached = true;
		}
		
		this.recyclable = true;
		
	}
	
	public void remeasure() {
		
		if(usesMeasureCache()) {
			
			// Forces a real measure next time and reapplies the stored parameters. Null is passed
			// if none were ever set. A cached pass lays the content out unmeasured, so the content
			// asks for its layout again.
			this.measureCached = false;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).requestLayout();
			}
			
			Task r = new RestoreParametersTask(this, this.injector); 				
			injector.getActivityInjector().getScheduler().runOnMainThread(false, r);
			
		}
		
	}
	
	public boolean isLocked() {
		return this.locked;
	}	
	
	public boolean isRecyclable() {
		return this.recyclable;
	}
	
	public abstract ScreenMode getScreenMode();
	
	/**
	 * Full-screen popups bring their own status bar, so the upper HUD is hidden under them.
	 */
	public boolean hidesUpperHud() {
		return getScreenMode() == ScreenMode.fullScreen;
	}
	
	/**
	 * True while the popup is still opening (the slide-in has not ended yet).
	 */
	public boolean isPopupOpen() {
		// recyclable is also set true on detach, so this returns true for a detached popup as
		// well.
		return isRecyclable();
	}
	
	/**
	 * Same as hidesUpperHud: the popup covers the whole tank.
	 */
	public boolean i() {
		return hidesUpperHud();
	}
	
	/**
	 * Same as isRecyclable: the popup has not finished opening.
	 */
	public boolean m() {
		return isRecyclable();
	}
	
	/**
	 * Refreshes the popup when it is on top again: measures anew and reapplies its parameters.
	 */
	public void refresh() {
		remeasure();
	}
	
}
