package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.GameUpperStatus;
import com.ralmeto.android.fishfarm2.ui.animation.SlideFadeOut;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.popupbase.ScreenMode;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonBlue;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonHelp;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.MemoryAwareImageView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;

/**
 * Full screen popup view with some default things like a title and a close
 * button. The layout is defined in popup_fullscreen.
 *
 * @param <ParameterType>
 *            type of incoming parameter
 */
public abstract class FullScreenPopup<ParameterType extends EmptyItem> extends PopupView<ParameterType> {

    /**
     * The UI for the status bar.
     */
    private GameUpperStatus statusBar;

    /**
     * Reference to the text view which displays the popup title.
     */
    private FontAwareTextView titleView;

    /**
     * Reference to the text view which displays the popup sub title.
     */
    private FontAwareTextView subtitleView;

    /**
     * The plus icon of the subtitle.
     */
    private ScaleAwareImageView subtitlePlusIcon;

    /**
     * Button to close the popup.
     */
    private ButtonBlue exitButton;

    /**
     * Button for showing the help text.
     */
    private ButtonHelp helpButton;

    /**
     * Holder of the actual screen content.
     */
    protected ViewGroup contentContainer;

    /**
     * The scroll view which may hold the content of this popup.
     */
    private ScrollView scrollView;

    /**
     * The holder of the scroll view. The content can be moved from the scroll
     * view into this holder at runtime.
     */
    private ViewGroup scrollViewHolder;

    /**
     * Holder for bottom content.
     */
    protected ViewGroup bottomContainer;

    /**
     * Optional bottom content.
     */
    protected BaseListPopup bottomContent;

    /**
     * The background image of the popup.
     */
    private MemoryAwareImageView backgroundImage;

    /**
     * The last measured width spec of this view. Compared with the current one
     * to detect size changes.
     */
    private int lastWidth;

    /**
     * The last measured height spec of this view. Compared with the current one
     * to detect size changes.
     */
    private int lastHeight;

    /**
     * Whether an update of the layout needs to be done. Do not call manually,
     * but set to true if layout update is needed.
     */
    boolean needsLayoutUpdate = true;

    /**
     * Whether the layout is to be updated and the view port filled on the next
     * draw.
     */
    boolean fillViewportPending = false;

    /**
     * Class Constructor.
     *
     * @param context
     *            is the context to use
     */
    public FullScreenPopup(final Context context) {
        super(context);

        init(context);
    }

    /**
     * Initializes the view.
     *
     * @param context
     *            is the context to use
     */
    private void init(final Context context) {
        // The order matters. The layout must be inflated before findViews, setButtonListeners
        // needs the found buttons, and addBottomContent needs bottomContainer.
        inflateLayout(context);
        findViews();

        setButtonListeners();

        // Required so that onDraw is called for this view group
        setWillNotDraw(false);

        // Hide the help button when there is no help page
        if (getPopupType() == null) {
            // getPopupType is called from the constructor, so implementations must not depend on
            // subclass fields, which are not yet assigned.
            helpButton.setVisibility(View.GONE);
        }

        addBottomContent();
    }

    /**
     * Adds bottom content.
     */
    private void addBottomContent() {
        // Called during construction, like getPopupType. The result must not depend on subclass
        // fields. Null means no bottom content.
        bottomContent = createBottomContent();
        if (bottomContent != null) {
            bottomContainer.addView(bottomContent);
        }
    }

    public void setTitle(final int titleId) {
        final String title = getContext().getString(titleId);
        setTitle(title);
    }

    public void setTitle(final String title) {
        titleView.setText(title);
    }

    protected void setSubtitle(final String subtitle) {
        subtitleView.setText(subtitle);
    }

    protected void setTitleAndSubtitleClickListenerAndShowPlusSymbol(final OnClickListener clickListener) {
        titleView.setOnClickListener(clickListener);
        subtitleView.setOnClickListener(clickListener);
        subtitlePlusIcon.setOnClickListener(clickListener);
        subtitlePlusIcon.setVisibility(VISIBLE);
    }

    /**
     * Inflates the layout.
     *
     * @param context
     *            is the context to use
     */
    private void inflateLayout(final Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.popup_fullscreen, this);
    }

    /**
     * Finds the views which are required to manipulate the content later.
     */
    private void findViews() {
        statusBar = (GameUpperStatus) findViewById(R.id.popupfullscreen_status);
        titleView = (FontAwareTextView) findViewById(R.id.popupfullscreen_title);
        subtitleView = (FontAwareTextView) findViewById(R.id.popupfullscreen_subtitle);
        subtitlePlusIcon = (ScaleAwareImageView) findViewById(R.id.popupfullscreen_subtitle_plus);

        exitButton = (ButtonBlue) findViewById(R.id.popupfullscreen_exit);
        contentContainer = (ViewGroup) findViewById(R.id.popupfullscreen_content);
        helpButton = (ButtonHelp) findViewById(R.id.popupfullscreen_help);
        scrollView = (ScrollView) findViewById(R.id.popupfullscreen_scrollview);
        scrollViewHolder = (ViewGroup) findViewById(R.id.popupfullscreen_scrollviewholder);
        bottomContainer = (ViewGroup) findViewById(R.id.popupfullscreen_bottom_content);
        backgroundImage = (MemoryAwareImageView) findViewById(R.id.popupfullscreen_background);
    }

    @Override
    protected void popFromStack() {
        // Popping happens only while this popup is the top stack entry. A second exit press after
        // the popup is gone does nothing. An InjectionException just skips the pop.
        try {
            // Popup may only be popped when currently on top of stack.
            final ScreenEntry screenEntry = injector.getActivityInjector().getSaveData().getTopEntry();
            if (screenEntry != null && screenEntry.getScreen() == this) {
                super.popFromStack();
            }
        } catch (final InjectionException ex) {
            // Ignore
        }
    }

    /**
     * Sets up button listeners.
     */
    private void setButtonListeners() {
        // Close popups
        exitButton.setOnClickListener(new FullScreenExitListener(this));

        helpButton.setOnClickListener(new FullScreenHelpListener(this));
    }

    @Override
    public void setInjector(final InjectorBase injector) {
        super.setInjector(injector);

        // Ensuring that injector is propagated
        statusBar.setInjector(injector);
        titleView.setInjector(injector);
        subtitleView.setInjector(injector);
        subtitlePlusIcon.setInjector(injector);
        exitButton.setInjector(injector);
        helpButton.setInjector(injector);

        // Bottom content is optional, so every pass to it checks for null.
        if (bottomContent != null) {
            bottomContent.setInjector(injector);
        }

        backgroundImage.setInjector(injector);

        moveContentOutOfScroll();
    }

    @Override
    public void applyLayout(final Resources res, final Point technicalResolution) {
        super.applyLayout(res, technicalResolution);

        statusBar.applyLayout(res, technicalResolution);
        titleView.applyLayout(res, technicalResolution);
        subtitleView.applyLayout(res, technicalResolution);
        subtitlePlusIcon.applyLayout(res, technicalResolution);
        exitButton.applyLayout(res, technicalResolution);
        helpButton.applyLayout(res, technicalResolution);

        if (bottomContent != null) {
            bottomContent.applyLayout(res, technicalResolution);
        }

        // Heights read by updateLayout are 0 until the first layout pass. The next onDraw repeats
        // updateLayout with measured sizes and then turns on fill viewport.
        fillViewportPending = true;

        updateLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fill viewport is switched off while detached. The applyLayout call on the next attach
        // sets fillViewportPending, so onDraw turns it back on.
        scrollView.setFillViewport(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needs the injector to be set before the view is attached. Layout is applied again on
        // every attach.
        applyLayout(injector.getStateHolder().getResources(),
                injector.getMainScreenHolder().getMainScreen().getDisplayInfo().getTechnicalResolution());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The flag is cleared first, so this runs once per request, on the first draw after
        // applyLayout.
        if (fillViewportPending) {
            fillViewportPending = false;
            updateLayout();
            scrollView.setFillViewport(true);
        }

        // Cleared before the hook runs, so a hook that sets the flag again gets another call on
        // the next draw.
        if (needsLayoutUpdate) {
            needsLayoutUpdate = false;
            onLayoutRequired();
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Compares raw measure specs, not sizes alone. A change of mode with the same size also
        // triggers onLayoutRequired.
        if (widthMeasureSpec != lastWidth || heightMeasureSpec != lastHeight) {
            needsLayoutUpdate = true;
            lastWidth = widthMeasureSpec;
            lastHeight = heightMeasureSpec;
        }
    }

    @Override
    protected void clearMeasureCache() {
        super.clearMeasureCache();
        // Reset to 0 so the next onMeasure counts as a change, unless both new specs are also 0.
        lastWidth = lastHeight = 0;
    }

    /**
     * Called when the layout needs to be re-loaded, e.g. after the measured
     * size has changed.
     */
    protected void onLayoutRequired() {
        // Template method
    }

    /**
     * Called by subclasses right before they change their content, e.g. to keep the scroll
     * offset.
     */
    protected void onContentChanging() {
        // Template method
    }

    /**
     * Updates the layout.
     */
    private void updateLayout() {
        // Fixing top / bottom spacing (due to variable resolution)
        final int spacingTop = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_fullscreen_top,
                statusBar.getHeight());
        // Both branches use the exit button height as the bottom spacing. With a scroll view, the
        // subclass decides where it goes through applyBottomSpacing.
        if (usesScrollView()) {
            applyBottomSpacing(spacingTop, exitButton.getHeight());
        } else {
            ViewUtils.setVerticalPadding(contentContainer, spacingTop, exitButton.getHeight());
        }

        // Adjusting plus icon
        final Drawable resourceDrawable = subtitlePlusIcon.getDrawable();
        if (resourceDrawable != null) {
            final int plusHorizontalSpacing = ViewUtils.scaleDimension(injector,
                    R.integer.rel_spa_control_popupfullscreen_skills_plus_horizontal, resourceDrawable.getIntrinsicWidth());
            final int plusVerticalSpacing = ViewUtils.scaleDimension(injector,
                    R.integer.rel_spa_control_popupfullscreen_skills_plus_vertical, resourceDrawable.getIntrinsicHeight());
            // Negative margins scaled from the plus drawable's intrinsic size make the icon
            // overlap its neighbours by that amount. Integer.MIN_VALUE is passed for the last two
            // margins.
            ViewUtils.setMargins(subtitlePlusIcon, -plusHorizontalSpacing, -plusVerticalSpacing, Integer.MIN_VALUE,
                    Integer.MIN_VALUE);
        }
    }

    @Override
    public void show(final ViewGroup rootView, final Task callback) {
        // The popup stays locked until FullScreenAnimationCallback clears the flag at the end of
        // the animation.
        locked = true;
        new SlideFadeOut(0, 0, 0, rootView.getHeight(), 1, 0, 300).animate(this, null, new FullScreenAnimationCallback(this,
                injector, callback));
    }

    @Override
    public boolean canRestore() {
        return true;
    }

    /**
     * Moves the content out of the scroll view and into the scroll view holder.
     * This will prevent it from overscrolling.
     */
    private void moveContentOutOfScroll() {
        // Runs on every setInjector call. usesScrollView is abstract and is also checked by
        // updateLayout, so its answer should stay the same.
        if (usesScrollView() && scrollView != null) {
            // Moving static content out of scrollview to prevent overscroll
            scrollView.removeView(contentContainer);
            scrollViewHolder.removeView(scrollView);
            scrollViewHolder.addView(contentContainer);

            // Adjusting content to be full size
            ViewUtils.setHeight(contentContainer, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     *
     * @return bottom spacing for fullscreen popups with a bottom content that
     *         does not support a scroll view
     */
    protected int getSpacingBottomNoScrollView() {
        // Exit button height. This is 0 before the first layout pass.
        return exitButton.getHeight();
    }

    /**
     * Whether we use the scroll view or not.
     *
     * @return true if scroll view is used
     */
    protected abstract boolean usesScrollView();

    /**
     * Applies the bottom spacing.
     *
     * @param spacingTop
     *            is the top spacing
     * @param spacingBottom
     *            is the bottom spacing
     */
    protected abstract void applyBottomSpacing(int spacingTop, int spacingBottom);

    /**
     * Get the help page of this popup. Returns null when there is none; in
     * this case, the help button will not be shown.
     *
     * @return the help page
     */
    protected abstract HelpPage getPopupType();

    @Override
    protected void prepareContent() {
    }

    @Override
    protected void scheduleGc() {
        super.scheduleGc();
    }

    /**
     * Creates the bottom content.
     *
     * @return the created view
     */
    protected abstract BaseListPopup createBottomContent();

    /**
     * Scrolls this popup to the very top.
     */
    protected void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Scrolls this popup to a given Y position.
     *
     * @param y
     *            is the Y position to scroll to
     */
    protected void scrollToY(final int y) {
        // Keeps the current horizontal offset and changes only the vertical one.
        scrollView.scrollTo(scrollView.getScrollX(), y);
    }

    /**
     * @return the current scroll offset in Y direction
     */
    protected int getScrollOffset() {
        return scrollView.getScrollY();
    }

    @Override
    public ScreenMode getScreenMode() {
        return ScreenMode.fullScreen;
    }

    @Override
    protected void onPreMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The status bar is measured with this popup's own specs. Its height is the base that
        // updateLayout scales the top spacing from.
        statusBar.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
