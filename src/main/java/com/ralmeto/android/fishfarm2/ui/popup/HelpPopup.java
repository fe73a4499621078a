/*
 * Full-screen popup that shows the global help page in a HelpWebController placed inside the
 * inflated help layout. The controller and its options are built in the constructor. setInjector,
 * applyLayout and applyBottomSpacing all end in applySize, which compares the given screen size
 * and spacing with the stored ones. It re-prepares the web view only on a new size, and reloads
 * the page on a new size or new spacing. applyBottomSpacing also converts the spacing to
 * density-independent units on the options first, and dismissal reports the close to the help
 * tracker.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popup2.HelpWebController;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;

public class HelpPopup extends FullScreenPopup<EmptyItem> {

	private static final int helpHtmlRes = R.raw.html_help;

	private ViewGroup rootView;

	/**
	 * Last spacing values passed to applySize: header spacing in width, footer spacing in height,
	 * both starting at 0. onScreenSize and applyCurrentScreenSize pass them back unchanged, so
	 * only the screen size can differ on those paths.
	 */
	int width;
	int height;
	
	private HelpWebController htmlView;
	private HelpWebController.HelpOptions htmlConfig;
	/**
	 * Last screen size seen by applySize. It starts at (0,0), so the first call with a non-zero
	 * size counts as new and prepares the web view.
	 */
	Point size = new Point();
	
	public HelpPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setTitle(R.string.popup_fullscreen_title_help);
		inflateHelpLayout();
		findViews();
		
		htmlConfig = new HelpWebController.HelpOptions(HelpWebController.HelpScope.global);
		
		// Needs rootView, so findViews must run before this line.
		htmlView = new HelpWebController(getContext(), rootView, htmlConfig);
	}

	private void inflateHelpLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_help_global, contentContainer);
	}

	private void findViews() {
		rootView = (ViewGroup)findViewById(R.id.popup_helpglobal_root);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		htmlView.setInjector(injector);
		
		
		// Reads the main screen size through the injector, so this can only run once the injector
		// is set, not in the constructor.
		applyCurrentScreenSize();
	}


	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
		onScreenSize(screenSize);
	}
	
	private void onScreenSize(Point point) {
		applySize(point, width, height);
	}
	

	private void applyScreenSize(int width, int height) {
		// Keeps the current screen size and takes new spacing. A spacing-only change therefore
		// reloads the page without re-preparing the web view.
		applySize(injector.getMainScreenHolder().getScreen().getMetrics().getSize(), width, height);
	}
	
	private void applyCurrentScreenSize() {
		applySize(injector.getMainScreenHolder().getScreen().getMetrics().getSize(), width, height);
	}
	
	// Prepares the web view again on a new screen size and reloads the page when screen size or spacing changed
	private void applySize(Point point, int width, int height) {
		boolean hasNewSize;
		
		// Example: rotating from 800x480 to 480x800 sets hasNewSize, which both re-prepares and
		// reloads. Changing header spacing from 0 to 48 at the same size only reloads.
		if (size == null || size.x != point.x  || size.y != point.y){
			hasNewSize = true;
		} else {
			hasNewSize = false;
		}
		boolean hasNewCenter = false;
		
		if (this.width != width || this.height != height){
			hasNewCenter = true;
		}
		
		
		size = point;
		this.height = height;
		this.width = width;
		
		if (hasNewSize){
			htmlView.prepareWebView();
		}
		
		if (hasNewSize || hasNewCenter){
			htmlView.loadHelpPage(helpHtmlRes);
		}
	}
	
	/**
	 * Returns a new HelpState on every call, so nothing carries over between openings.
	 */
	@Override
	protected PopupState getPopupState() {
		return new HelpState();
	}

	@Override
	protected HelpPage getPopupType() {
		return null;
	}

	@Override
	public void setParameters(EmptyItem parameters) {
	}
	
	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}

	@Override
	protected boolean usesScrollView() {
		return true;
	}

	@Override
	protected void applyBottomSpacing(int headerSpacingRaw, int footerSpacingRaw) {
		// Spacing arrives in pixels and is divided by display density, so 96 px at density 2.0
		// becomes 48; the int cast drops fractions. Both option values are set before
		// applyScreenSize may reload the page.
		htmlConfig.width = (int) (headerSpacingRaw / injector.getStateHolder().getResources().getDisplayMetrics().density);
		htmlConfig.height = (int) (footerSpacingRaw / injector.getStateHolder().getResources().getDisplayMetrics().density);
		applyScreenSize(headerSpacingRaw, footerSpacingRaw);
	}

	@Override
	public void onDismissed() {
		super.onDismissed();
		injector.getActivityInjector().getHelpTracker().onHelpClosed();
		
	}
	
}
