/*
 * Base for popups that cover part of the screen: it inflates a shared layout with a title, a close
 * button and a content holder, and each subclass fills in the content. Construction wires the
 * views in a fixed order, and setInjector and applyLayout restyle the shared parts. Attaching to a
 * window reapplies the layout. show locks the popup during its animation, and an
 * AfterAnimationTask unlocks it at the end.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeOut;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.popupbase.ScreenMode;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.DialogPopupCloseButton;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

public abstract class PartialScreenPopup<ParameterType extends EmptyItem>
		extends PopupView<ParameterType> {

	/**
	 * Set by setupScrollView to contentHolder when keepsScrollView is true and the ScrollView
	 * exists, and to the ScrollView otherwise; it stays null when keepsScrollView is true but no
	 * ScrollView is found.
	 */
	protected ViewGroup scrollContainer;
	protected ViewGroup contentHolder;

	public PartialScreenPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Order matters: views are inflated before findViews, closeButton is found before
		// bindListeners, contentHolder before setupScrollView, and content comes last; the
		// subclass hooks run inside this constructor, before any subclass field initializers.
		inflateLayout(context);
		findViews();
		bindListeners();
		// ViewGroups skip their own drawing by default, and this turns drawing on for the popup.
		this.setWillNotDraw(false);
		setupScrollView();
		populateContent();

	}

	protected abstract void populateContent();

	protected abstract boolean keepsScrollView();

	public void setTitle(int titleId) {
		this.setTitle(this.getContext().getString(titleId));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_partialscreen, this);
	}

	private FontAwareTextView titleView;
	private DialogPopupCloseButton closeButton;

	private void findViews() {
		this.titleView = (FontAwareTextView) this.findViewById(R.id.popuppartialscreen_title);
		this.closeButton = (DialogPopupCloseButton) this.findViewById(R.id.popuppartialscreen_closebutton);
		this.contentHolder = (ViewGroup) this.findViewById(R.id.popuppartialscreen_content_holder);
	}

	@Override
	protected void popFromStack() {
		// only close when this popup is the topmost screen
		ScreenEntry entry = injector.getActivityInjector().getScreenManager().getTopEntry();
		if (entry!=null) {
			// The check compares by identity, so a top entry holding another screen leaves this
			// popup open, and a null top entry does nothing.
			if (entry.getScreen()==this) {
				super.popFromStack();
			}
		}
		
	}

	private void bindListeners() {
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	private void updateLayout() {

	}

	@Override
	public void applyLayout(Resources res, Point displaySize) {
		super.applyLayout(res, displaySize);
		this.titleView.applyLayout(res, displaySize);
		this.closeButton.applyLayout(res, displaySize);
		updateLayout();
		// applyContentSettings and applyMargins both read injector, so applyLayout assumes
		// setInjector has already run.
		applyContentSettings();
		applyMargins();
	}

	@Override
	public void setInjector(InjectorBase f2injector) {
		super.setInjector(f2injector);
		this.closeButton.setInjector(f2injector);
		this.titleView.setInjector(f2injector);
		updateLayout();
		applyContentSettings();
	}

	private void applyContentSettings() {
		ViewUtils.setBackground(this.contentHolder, DrawableFactory.blueTabDrawable(this.injector));
		
	}

	private void applyMargins() {
		// One scaled value drives all margins: the title's left padding, the scroll container's
		// padding on all four sides and the close button's right margin.
		int outerMargin = ViewUtils.getScaledWidth(this.injector, R.integer.rel_spa_screen_popup_partial_outer);
		ViewUtils.setPaddingLeft(this.titleView, outerMargin);
		ViewUtils.setPadding(this.scrollContainer, outerMargin, outerMargin, outerMargin, outerMargin);
		ViewUtils.setRightMargin(this.closeButton, outerMargin);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The layout is reapplied on each attach, using the injector's resources and display size,
		// so the injector must be set before the popup is attached.
		applyLayout(this.injector.getStateHolder().get(), this.injector.getMainScreenHolder().get().getDisplay().getSize());
	};

	@Override
	public void show(ViewGroup container, Task action) {
		this.locked  = true;
		// The offset is half the container height plus half the popup height, negated: an 800 px
		// container and a 301 px popup give -(400 + 150) = -550, since integer division truncates
		// each half.
		int dy = -(container.getHeight()/2 + this.getHeight()/2);
		new SlideFadeOut(0f,0f,0f,dy, 1f,1f,300).animate(this,null, new AfterAnimationTask(this, this.injector, action));		
	}

	@Override
	public boolean canRestore() {
		return false;
	}
	
	private void setupScrollView() {
		if (keepsScrollView()) {
			ScrollView scrollView = (ScrollView) this.findViewById(R.id.popuppartialscreen_scrollview);
			if (scrollView!=null) {
				this.contentHolder.removeView(scrollView);
				this.scrollContainer = this.contentHolder;
			}
		}
		
		else {
			this.scrollContainer = (ScrollView) this.findViewById(R.id.popuppartialscreen_scrollview);
		}
	}

	@Override
	public ScreenMode getScreenMode() {
		return ScreenMode.partialScreen;
	}

}
