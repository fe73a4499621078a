/*
 * A full-screen settings popup that inflates its rows into the base content container, attaches
 * click listeners to seven of them, and forwards the injector and layout calls to every row and
 * section label. Layout runs in two stages. applyLayout resets all rows to wrap their content and
 * sets layoutPending. The next onDraw measures the rows, gives them one common height when their
 * sizes are close, and sets padding and margins scaled from a text appearance. On detach the
 * scroll offset is handed to an injector object, and onLayoutRequired scrolls to a value read from
 * that same object.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsView;

public class AdvancedSettingsPopup extends FullScreenPopup<EmptyItem> {

    /**
     * Section header labels. They get the injector and layout calls but are left out of the height
     * unifying in layoutSettings.
     */
    private FontAwareTextView labelProgress;
    private FontAwareTextView labelBackup;
    private FontAwareTextView labelNetwork;
    private FontAwareTextView labelSupport;
    
    private FontAwareTextView label2d;
    private SettingsView imageCache;
    private SettingsView largeImageCache;
    private SettingsView popupCache;
    private SettingsView thumbnailCache;
    private SettingsView imageClear;
    private SettingsView thumbnailClear;
    
    private FontAwareTextView label3d;
	private SettingsView framerate;
	private SettingsView vboCache;
	private SettingsView textureCache;
	private SettingsView textureCreationCache;
	private SettingsView outOfScreenCache;
	private SettingsView shaderCache;
	private SettingsView commonBufferCache;
	private SettingsView thumbnailCache3d;
    
    private SettingsView backupButton;
    private SettingsView backupReminder;
    private SettingsView restoreButton;
    private SettingsView deviceIdButton;
    private SettingsView networkServer;
    private SettingsView startNewButton;
    private SettingsView sendCaseButton;
    private SettingsView resolveCaseButton;
    
    /**
     * Root of the inflated layout. layoutSettings pads it on all four sides with the outer margin.
     */
    private ViewGroup rootLayout;
    
    /**
     * Set on the first tap by the two clear listeners, so a second tap before finish takes effect
     * does not repeat the calls. Nothing in this class resets them.
     */
    boolean imageClearHandled = false;
    boolean thumbnailClearHandled = false;
    
    /**
     * Starts true so the first onDraw runs layoutSettings. applyLayout sets it again and onDraw
     * clears it.
     */
    protected boolean layoutPending = true;
	
	public AdvancedSettingsPopup(final Context context) {
        super(context);
        init(context);
    }
    
    /**
     * The order matters: the layout must be inflated before findViews can find the rows, and the
     * rows must exist before listeners are attached. setWillNotDraw(false) makes Android call
     * onDraw for this view group, and onDraw is where the deferred layout runs.
     */
    private void init(final Context context) {
    	setTitle(R.string.popup_fullscreen_title_advancedsettings);
    	addBottomContent();
    	findViews();
    	setButtonListeners();
		setWillNotDraw(false);
    }
    
    private void addBottomContent() {
		// Inflates popup_advanced_settings directly into the base popup's contentContainer, so
		// findViewById on this popup can reach its views.
		final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_advanced_settings, contentContainer);
	}
    
    /**
     * Each lookup casts to the expected class, so an id bound to another view type throws
     * ClassCastException here. An id absent from the layout leaves its field null, which fails at
     * the first use in setInjector.
     */
    private void findViews() {
        labelProgress = (FontAwareTextView) this.findViewById(R.id.popup_advancedsettings_progress);
        labelBackup = (FontAwareTextView) this.findViewById(R.id.popup_advancedsettings_backup);
        labelNetwork = (FontAwareTextView) this.findViewById(R.id.popup_advancedsettings_network);
        
        label2d = (FontAwareTextView) this.findViewById(R.id.popup_advancedsettings_2d);
        imageCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_2d_image_cache);
        largeImageCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_2d_largeimage_cache);
        popupCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_2d_popup_cache);
        thumbnailCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_2d_thumbnail_cache);
        thumbnailClear = (SettingsView) this.findViewById(R.id.popup_advancedsettings_2d_thumbnail_clear);
        imageClear = (SettingsView) this.findViewById(R.id.popup_advancedsettings_2d_image_clear);
        
        label3d = (FontAwareTextView) this.findViewById(R.id.popup_advancedsettings_3d);
        framerate = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_framerate);
        vboCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_vbo_cache);
        textureCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_texture_cache);
        textureCreationCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_texturecreation_cache);
        commonBufferCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_commonbuffer_cache);
        shaderCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_shader_cache);
        thumbnailCache3d = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_thumbnail_cache);
        outOfScreenCache = (SettingsView) this.findViewById(R.id.popup_advancedsettings_3d_out_of_screen_cache);
        
        networkServer = (SettingsView) this.findViewById(R.id.popup_advancedsettings_network_server);
        backupButton = (SettingsView) this.findViewById(R.id.popup_advancedsettings_backup_backup);
        backupReminder = (SettingsView) this.findViewById(R.id.popup_advancedsettings_backup_reminder);
        restoreButton = (SettingsView) this.findViewById(R.id.popup_advancedsettings_backup_restore);
        deviceIdButton = (SettingsView) this.findViewById(R.id.popup_advancedsettings_backup_deviceid);
        startNewButton = (SettingsView) this.findViewById(R.id.popup_advancedsettings_progress_startnew);
        labelSupport = (FontAwareTextView) this.findViewById(R.id.popup_advancedsettings_support);
        sendCaseButton = (SettingsView) this.findViewById(R.id.popup_advancedsettings_support_sendcase);
        resolveCaseButton = (SettingsView) this.findViewById(R.id.popup_advancedsettings_support_resolvecase);
        
        rootLayout = (ViewGroup) this.findViewById(R.id.popup_advancedsettings_root);
    }
    
    /**
     * Only these seven rows get click handlers. Each listener keeps this popup as owner so it can
     * reach its injector and the clear flags.
     */
    private void setButtonListeners() {
    	imageClear.setOnClickListener(new ImageClearClickListener(this));
    	thumbnailClear.setOnClickListener(new ThumbnailClearClickListener(this));
        backupButton.setOnClickListener(new BackupClickListener(this));
        restoreButton.setOnClickListener(new RestoreClickListener(this));
        startNewButton.setOnClickListener(new StartNewClickListener(this));
        sendCaseButton.setOnClickListener(new SendCaseClickListener(this));
        resolveCaseButton.setOnClickListener(new ResolveCaseClickListener(this));
    }
    
    /**
     * EmptyItem carries no data, so there is nothing to keep.
     */
    @Override
    public void setParameters(EmptyItem value) {
	}
    
    @Override
	public void setInjector(final InjectorBase injector) {
		super.setInjector(injector);
      label2d.setInjector(injector);
      imageCache.setInjector(injector);
      largeImageCache.setInjector(injector);
      popupCache.setInjector(injector);
      thumbnailCache.setInjector(injector);
      thumbnailClear.setInjector(injector);
      imageClear.setInjector(injector);
      label3d.setInjector(injector);
      vboCache.setInjector(injector);
      framerate.setInjector(injector);
      textureCache.setInjector(injector);
      textureCreationCache.setInjector(injector);
      commonBufferCache.setInjector(injector);
      shaderCache.setInjector(injector);
      thumbnailCache3d.setInjector(injector);
      outOfScreenCache.setInjector(injector);
      labelNetwork.setInjector(injector);
      networkServer.setInjector(injector);
      labelBackup.setInjector(injector);
      backupButton.setInjector(injector);
      backupReminder.setInjector(injector);
      restoreButton.setInjector(injector);
      deviceIdButton.setInjector(injector);
      labelProgress.setInjector(injector);
      startNewButton.setInjector(injector);
      labelSupport.setInjector(injector);
      sendCaseButton.setInjector(injector);
      resolveCaseButton.setInjector(injector);
	}

    @Override
    public void applyLayout(final Resources resources, final Point screenSize) {
		super.applyLayout(resources, screenSize);
        label2d.applyLayout(resources, screenSize);
        imageCache.applyLayout(resources, screenSize);
        largeImageCache.applyLayout(resources, screenSize);
        popupCache.applyLayout(resources, screenSize);
        thumbnailCache.applyLayout(resources, screenSize);
        thumbnailClear.applyLayout(resources, screenSize);
        imageClear.applyLayout(resources, screenSize);
        label3d.applyLayout(resources, screenSize);
        vboCache.applyLayout(resources, screenSize);
        framerate.applyLayout(resources, screenSize);
        textureCache.applyLayout(resources, screenSize);
        textureCreationCache.applyLayout(resources, screenSize);
        commonBufferCache.applyLayout(resources, screenSize);
        shaderCache.applyLayout(resources, screenSize);
        outOfScreenCache.applyLayout(resources, screenSize);
        thumbnailCache3d.applyLayout(resources, screenSize);
        labelNetwork.applyLayout(resources, screenSize);
        networkServer.applyLayout(resources, screenSize);
        labelBackup.applyLayout(resources, screenSize);
        backupButton.applyLayout(resources, screenSize);
        backupReminder.applyLayout(resources, screenSize);
        restoreButton.applyLayout(resources, screenSize);
        deviceIdButton.applyLayout(resources, screenSize);
        labelProgress.applyLayout(resources, screenSize);
        startNewButton.applyLayout(resources, screenSize);
        labelSupport.applyLayout(resources, screenSize);
        sendCaseButton.applyLayout(resources, screenSize);
        resolveCaseButton.applyLayout(resources, screenSize);

		// Returns every row to wrap-content, so the next measurement gives natural sizes and not a
		// common height forced by an earlier layoutSettings.
		resetViewHeights();

    	// Defers the height and margin pass to onDraw, when the rows have been measured and
    	// getHeight gives real values.
    	layoutPending = true;
    }

	@Override
	protected PopupState getPopupState() {
		return new AdvancedSettingsContent();
	}
    
    /**
     * Builds a new array of all 22 SettingsView rows, without the six labels. resetViewHeights and
     * layoutSettings both use it, so a row added to the layout must be listed here to take part in
     * height unifying.
     */
    private View[] updateLayout() {
    	View[] views = new View[] {
    		imageCache, largeImageCache, popupCache, thumbnailCache,
    		vboCache, textureCache, textureCreationCache, commonBufferCache, outOfScreenCache, shaderCache, thumbnailCache3d,
    		networkServer,
    		imageClear, thumbnailClear, framerate, 
    		backupButton, restoreButton, deviceIdButton,
    		startNewButton,
    		sendCaseButton, resolveCaseButton,
    		backupReminder
    		};
    	
    	return views;
    }
    
    @Override
	protected boolean usesScrollView() {
		return false;
	}

	private void resetViewHeights() {
    	View[] views = updateLayout();
    	for (View view : views) {
    		ViewUtils.setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
    }

    /**
     * Called from onDraw once per applyLayout. It reads the rows' measured heights, unifies them
     * when they are close, then sets padding and top margins.
     */
    private void layoutSettings() {
		// Made visible before heights are read. It is hidden again at the end only when the
		// injector check returns false.
		backupReminder.setVisibility(View.VISIBLE);

		View[] views = updateLayout();
    	int maxHeight = 0;
    	int minHeight = Integer.MAX_VALUE;
    	// Tracks the tallest and shortest of the 22 rows. A row measuring 0 makes minHeight 0,
    	// which turns unifying off.
    	for (View view : views) {
    		int height = view.getHeight();
        	maxHeight = Math.max(maxHeight, height);
        	minHeight = Math.min(minHeight, height);
		}
    	
    	// Rows only get a common height if their heights are close enough.
    	boolean unified = minHeight != 0 && maxHeight / minHeight <= 3;
    	
        // This uses integer division. With heights from 40 to 130, 130 / 40 = 3, so every row
        // becomes 130. With 40 to 160, 160 / 40 = 4, so each row keeps its own height. The
        // minHeight check also avoids dividing by zero.
        if (unified) {
        	for (View view : views) {
        		ViewUtils.setHeight(view, maxHeight);
        	}
        }
		
		// All three values are scaled from label2d's text appearance, each with its own
		// relative-size integer resource. The outer value pads the root, the small value spaces
		// rows within a section, and the large value spaces headers.
		int contentRegionMargin = ViewUtils.getScaledDimension(injector, label2d.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_settings_outer);
		int settingsRegionMargin = ViewUtils.getScaledDimension(injector, label2d.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_settings_small);
		int headerRegionMargin = ViewUtils.getScaledDimension(injector, label2d.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_settings_large);
		
		ViewUtils.setPadding(rootLayout, contentRegionMargin, contentRegionMargin, contentRegionMargin, contentRegionMargin);
		
		// Section labels and the rows thumbnailClear, thumbnailCache3d, networkServer,
		// backupReminder and startNewButton get the large margin. Every other row gets the small
		// one.
		ViewUtils.setTopMargin(label2d, headerRegionMargin);
		ViewUtils.setTopMargin(imageCache, settingsRegionMargin);
		ViewUtils.setTopMargin(largeImageCache, settingsRegionMargin);
		ViewUtils.setTopMargin(popupCache, settingsRegionMargin);
		ViewUtils.setTopMargin(thumbnailCache, settingsRegionMargin);
		ViewUtils.setTopMargin(imageClear, settingsRegionMargin);
		ViewUtils.setTopMargin(thumbnailClear, headerRegionMargin);

		ViewUtils.setTopMargin(label3d, headerRegionMargin);
		ViewUtils.setTopMargin(framerate, settingsRegionMargin);
		ViewUtils.setTopMargin(vboCache, settingsRegionMargin);
		ViewUtils.setTopMargin(textureCache, settingsRegionMargin);
		ViewUtils.setTopMargin(textureCreationCache, settingsRegionMargin);
		ViewUtils.setTopMargin(outOfScreenCache, settingsRegionMargin);
		ViewUtils.setTopMargin(commonBufferCache, settingsRegionMargin);
		ViewUtils.setTopMargin(shaderCache, settingsRegionMargin);
		ViewUtils.setTopMargin(thumbnailCache3d, headerRegionMargin);
        
		ViewUtils.setTopMargin(labelNetwork, headerRegionMargin);
		ViewUtils.setTopMargin(networkServer, headerRegionMargin);
		
		ViewUtils.setTopMargin(labelBackup, headerRegionMargin);
		ViewUtils.setTopMargin(backupButton, settingsRegionMargin);
		ViewUtils.setTopMargin(restoreButton, settingsRegionMargin);
		ViewUtils.setTopMargin(deviceIdButton, settingsRegionMargin);
		ViewUtils.setTopMargin(backupReminder, headerRegionMargin);

		ViewUtils.setTopMargin(labelProgress, headerRegionMargin);
		ViewUtils.setTopMargin(startNewButton, headerRegionMargin);

		ViewUtils.setTopMargin(labelSupport, headerRegionMargin);
		ViewUtils.setTopMargin(sendCaseButton, settingsRegionMargin);
		ViewUtils.setTopMargin(resolveCaseButton, settingsRegionMargin);

			// Checked after the margins are set, so the reminder already has its margin if a later
			// pass shows it again.
			if (!injector.g().f().h().r().a()) {
				backupReminder.setVisibility(View.GONE);
			}
	}

	@Override
	protected void applyBottomSpacing(int padding, int value) {
	}

	@Override
	protected void onDraw(final Canvas canvas) {
    	// Runs only when applyLayout has marked a pending layout, so the measuring pass does not
    	// repeat on every frame. The flag is cleared before super.onDraw draws.
    	if (layoutPending) {
    		layoutSettings();
    		layoutPending = false;
    	}
		super.onDraw(canvas);
    }
    
    @Override
	protected void onLayoutRequired() {
		// The stored value must be a non-null Integer, or the cast or the unboxing throws.
		int scrollY = ((Integer)injector.g().f().f().l().b()).intValue();
		scrollToY(scrollY);		
	}
	
	@Override
	protected void onDetachedFromWindow() {
		try {
			// Hands the current scroll offset to the same object onLayoutRequired reads from. An
			// InjectionException is ignored, so super.onDetachedFromWindow still runs.
			injector.g().f().f().l().a(getScrollOffset());
		} catch (InjectionException e) {
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}

	@Override
	protected HelpPage getPopupType() {
		return HelpPage.advancedSettings;
	}
    
}
