/*
 * Describes each entry of the game's settings screen as an enum constant, with switch-based
 * lookups for how that entry is stored, labelled and drawn. createControl first asks
 * getControlType for the kind of view, builds it, and then hands the view this constant so the
 * view can call back for its title, slider limits or selector choices. Selector entries read their
 * choices through getValueEnums, so getIntValues and getStringValues always line up index for
 * index. Titles and some defaults read live game state through the InjectorBase, so those lookups
 * need a running injector, and some need a loaded game.
 */
package com.ralmeto.android.fishfarm2.settings;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.net.request.ServerHost;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsBlankView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsButtonView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsItemView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsSelectorView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SliderSettingsView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.ToggleSettingView;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.referral.ReferralManager;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapSize;
import com.ralmeto.android.fishfarm2.ui.drawablecache.CacheSize;
import com.ralmeto.android.fishfarm2.actions.ThumbnailSize;
import com.ralmeto.android.fishfarm2.rendering.cache.CachePeriod;
import com.ralmeto.android.fishfarm2.framerate.FrameRateMode;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;

import java.util.List;

/**
 * Each constant stands for one row or control; the methods below branch on the constant, so adding
 * a constant means checking every switch, because a constant missing from a switch silently gets
 * the default (empty code, empty text, zero, null or SettingType.none).
 */
public enum SettingItem {
	purchaseConfirmation,
	salesConfirmation,
	breedConfirmation,
	hungerBars,
	sizeBars,
	localNotifications,
	masterVolume,
	bubbleVolume,
	bubblePitch,
	screenOn,
	buttonAdvanced,
	buttonLiveWallpaper,
	wallpaperKnock,
	buttonWallpaperTank,
	/**
	 * This constant falls to every default: no short code, empty texts, SettingType.none, and
	 * createControl returns null for it.
	 */
	none,
	detailedErrorMessages,
	exitConfirmation,
	gfxImageCache,
	gfxLargeImageCache,
	gfxPopupCache,
	gfxThumbnailCache,
	networkServer,
	openGlVboCache,
	openGlTextureCache,
	openGlShaderCache,
	openGlThumbnailCache,
	openGlTextureCreationCache,
	openGlCommonBufferCache,
	openGlOutOfScreenCache,
	buttonClearThumbnails,
	buttonClearImages,
	openGlFrameRate,
	tutorialActivated,
	closeShopCreature,
	closeShopDeco,
	closeShopGravel,
	closeShopBackground,
	closeBreed,
	closeSellCreature,
	closeMoveCreature,
	buttonBackupGame,
	buttonRestoreGame,
	/**
	 * Shown as a blank view whose title is the formatted device-id text, so it has no stored value
	 * and no short code.
	 */
	deviceId,
	/**
	 * Its title and its view both come from the game's parameterized settings, keyed by the
	 * additionalText passed to getTitle and createControl.
	 */
	parameterized,
	versionSpecificToggleButton1,
	buttonStartNew,
	buttonSupportSend,
	buttonSupportResolve,
	breedMoodIcon,
	referralCreate,
	referralInput,
	referralCheck,
	backupConfirmation,
	videoRewards,
	;
	
	/**
	 * Returns the fixed key of a value-holding entry; gameState is not read. Buttons, referral
	 * entries, deviceId, parameterized and none are not listed and get the empty string.
	 * buttonWallpaperTank is the only button with a code, because it stores an int (see getTitle).
	 */
	public String getShortCode(InjectorBase gameState) {
		// Starting from the empty string means any constant not matched below returns "", not
		// null.
		String result = "";
		
		switch (this) {
		case purchaseConfirmation 	: result = "S.PC"; break;
		
		case salesConfirmation 		: result = "S.SC"; break;
		case breedConfirmation 		: result = "S.BC"; break;
		
		case hungerBars 			: result = "S.HB"; break;
		case sizeBars 				: result = "S.SB"; break;

		case localNotifications		: result = "S.LN"; break;

		case masterVolume 			: result = "S.MV"; break;
		case bubbleVolume			: result = "S.BV"; break;
		case bubblePitch			: result = "S.BP"; break;
		
		case screenOn 				: result = "S.SO"; break;
		case wallpaperKnock			: result = "S.WK"; break;
		case buttonWallpaperTank	: result = "S.WT"; break;

		case detailedErrorMessages 	: result = "S.DEM"; break;
	
		case exitConfirmation 		: result = "S.EC"; break;

		case gfxImageCache 			: result = "S.IC"; break;
		case gfxLargeImageCache 	: result = "S.LIC"; break;
		case gfxPopupCache 			: result = "S.POC"; break;
		case gfxThumbnailCache 		: result = "S.TC"; break;
		
		case networkServer 			: result = "S.NS"; break;
		
		case openGlVboCache 		: result = "S.V"; break;
		case openGlTextureCache 	: result = "S.T"; break;
		case openGlShaderCache 		: result = "S.S"; break;
		case openGlThumbnailCache	: result = "S.OTC"; break;
		case openGlTextureCreationCache 	: result = "S.TE"; break;
		case openGlCommonBufferCache 		: result = "S.CB"; break;
		case openGlOutOfScreenCache	: result = "S.OOS"; break;
		case openGlFrameRate				: result = "S.FR"; break;

		case tutorialActivated				: result = "S.TU"; break;
		
		case closeShopCreature				: result = "S.CC"; break;
		case closeShopDeco					: result = "S.CD"; break;
		case closeShopGravel				: result = "S.CG"; break;
		case closeShopBackground			: result = "S.CBA"; break;
		case closeBreed						: result = "S.CBR"; break;
		case closeSellCreature				: result = "S.CSC"; break;
		case closeMoveCreature				: result = "S.CMC"; break;
		
		case versionSpecificToggleButton1	: result = "S.T1"; break;
		case breedMoodIcon					: result = "S.BM"; break;
		case backupConfirmation				: result = "S.BAC"; break;
		case videoRewards					: result = "S.VR"; break;
		}

		return result;
	}

	
	/**
	 * Gives the label resource for the clickable part of button-type entries, the ten button
	 * constants plus the three referral ones; every other constant gets R.string.empty.
	 */
	public int getControlTextId() {
		int result = R.string.empty;
		
		switch (this) {
		case buttonAdvanced 		: result = R.string.setting_other_advanced_control; break;
		case buttonLiveWallpaper 	: result = R.string.setting_wallpaper_livewallpaper_control; break;
		case buttonWallpaperTank 	: result = R.string.setting_wallpaper_tank_control; break;
		case buttonClearThumbnails	: result = R.string.setting_advanced_clear_thumbnails_control; break;
		case buttonClearImages		: result = R.string.setting_advanced_clear_images_control; break;
		case buttonBackupGame		: result = R.string.setting_advanced_backup_control; break;
		case buttonRestoreGame		: result = R.string.setting_advanced_restore_control; break;
		case buttonStartNew 		: result = R.string.setting_advanced_progress_control; break;
		case buttonSupportSend 		: result = R.string.setting_advanced_support_send_control; break;
		case buttonSupportResolve 	: result = R.string.setting_advanced_support_resolve_control; break;
		case referralCreate			: result = R.string.popup_getmoney_referral_create_2; break;
		case referralInput			: result = R.string.popup_getmoney_referral_input_2; break;
		case referralCheck			: result = R.string.popup_getmoney_referral_check_2; break;
		default						: result = R.string.empty; break;
		}
		
		return result;
	}

	
	/**
	 * Resolves the visible title in two modes: popup gives the full settings text, while dialog
	 * and dialogTutorial give a short text for only nine constants. Any other dialogType leaves
	 * result as R.string.empty. Most cases just pick a resource id for the single getText call at
	 * the end, but buttonWallpaperTank, deviceId, parameterized and referralCreate build and
	 * return their text early.
	 */
	public String getTitle(DialogType dialogType, InjectorBase gameState, String additionalText) {
		int result = R.string.empty;
		
		if (dialogType == DialogType.popup) {
			switch (this) {
			case purchaseConfirmation 	: result = R.string.setting_purchase_confirmation; break;
			
			case salesConfirmation 		: result = R.string.setting_sales_confirmation; break;
			case breedConfirmation 		: result = R.string.setting_breed_confirmation; break;
			
			case hungerBars 			: result = R.string.setting_hud_hungerbars; break;
			case sizeBars 				: result = R.string.setting_hud_sizebars; break;

			case localNotifications		: result = R.string.setting_notification_local; break;

			case masterVolume 			: result = R.string.setting_sound_master_volume; break;
			case bubbleVolume			: result = R.string.setting_sound_bubble_volume; break;
			case bubblePitch			: result = R.string.setting_sound_bubble_pitch; break;
			
			case screenOn 				: result = R.string.setting_screen_keepon; break;
			case buttonAdvanced 		: result = R.string.setting_other_advanced; break;
			case buttonLiveWallpaper 	: result = R.string.setting_wallpaper_livewallpaper; break;
			case wallpaperKnock			: result = R.string.setting_wallpaper_knock; break;
			
			case buttonWallpaperTank 	: {
				// Reads the stored tank index for this entry from the integer settings store; the
				// same constant serves as both the button and its stored key.
				int lastAquarium = (int) gameState.getStorage().getSettingsStore().getIntegerSettings().getEntry(SettingItem.buttonWallpaperTank).get();
				List<Aquarium> aquariums = gameState.getGame().getWorld().getTankManager().getTanksObservable().get();
				
				// fall back to the first tank when the stored index is out of range
				if (aquariums.size() <= lastAquarium) {
					// Example: a stored index of 3 with only 2 tanks resets to 0, so the title
					// shows the first tank's name instead of reading past the list.
					lastAquarium = 0;
				}
				
				// Appends the chosen tank's name directly to the fixed title text, with no
				// separator added here.
				return gameState.getTexts().getText(R.string.setting_wallpaper_tank) + aquariums.get(lastAquarium).getName().get();
			}
		
			case detailedErrorMessages 	: result = R.string.setting_errormessages_detailed; break;
		
			case exitConfirmation 		: result = R.string.setting_exit_confirmation; break;

			case gfxImageCache 			: result = R.string.setting_advanced_gfx_image_cache; break;
			case gfxLargeImageCache 	: result = R.string.setting_advanced_gfx_largeimage_cache; break;
			case gfxPopupCache 			: result = R.string.setting_advanced_gfx_popup_cache; break;
			case gfxThumbnailCache 		: result = R.string.setting_advanced_gfx_thumbnail_cache; break;
			
			case networkServer 			: result = R.string.setting_advanced_network_server_cache; break;
			
			case openGlVboCache 		: result = R.string.setting_advanced_opengl_vbo_cache; break;
			case openGlTextureCache 	: result = R.string.setting_advanced_opengl_texture_cache; break;
			case openGlShaderCache 		: result = R.string.setting_advanced_opengl_shader_cache; break;
			case openGlThumbnailCache	: result = R.string.setting_advanced_opengl_thumbnail_cache; break;
			case openGlTextureCreationCache 	: result = R.string.setting_advanced_opengl_texturecreation_cache; break;
			case openGlCommonBufferCache 		: result = R.string.setting_advanced_opengl_commonbuffer_cache; break;
			case openGlOutOfScreenCache			: result = R.string.setting_advanced_opengl_out_of_screen_objects; break;
			case buttonClearThumbnails			: result = R.string.setting_advanced_clear_thumbnails; break;
			case buttonClearImages				: result = R.string.setting_advanced_clear_images; break;
			case openGlFrameRate				: result = R.string.setting_advanced_opengl_frame_rate; break;
			
			case tutorialActivated				: result = R.string.setting_tutorial_confirmation; break;

			case closeShopCreature				: result = R.string.setting_close_shop_creature; break;
			case closeShopDeco					: result = R.string.setting_close_shop_deco; break;
			case closeShopGravel				: result = R.string.setting_close_shop_gravel; break;
			case closeShopBackground			: result = R.string.setting_close_shop_background; break;
			case closeBreed						: result = R.string.setting_close_breed; break;
			case closeSellCreature				: result = R.string.setting_close_sellcreature; break;
			case closeMoveCreature				: result = R.string.setting_close_movecreature; break;

			case buttonBackupGame				: result = R.string.setting_advanced_backup; break;
			case buttonRestoreGame				: result = R.string.setting_advanced_restore; break;
			
			// Formats the device id from DeviceId.getDeviceId into the title text, so this row
			// needs no stored value.
			case deviceId 						: return gameState.getTexts().getFormattedText(R.string.setting_backup_deviceid, new Object[] { DeviceId.getDeviceId(gameState) });
			
			// additionalText picks which parameterized setting's title is returned.
			case parameterized					: return gameState.getGame().getParameterizedSettings().getTitle(additionalText);
			
			case versionSpecificToggleButton1 	: result = R.string.setting_versionspecific_toggle1; break;
			
			case buttonStartNew 				: result = R.string.setting_advanced_progress; break;
			
			case buttonSupportSend 				: result = R.string.setting_advanced_support_send; break;
			case buttonSupportResolve 			: result = R.string.setting_advanced_support_resolve; break;

			case breedMoodIcon 					: result = R.string.setting_hud_breedmoodicon; break;
			
			// Fills the referral text with the small and large reward amounts, formatted as
			// currency, and the literal 5 as the third argument.
			case referralCreate					: return gameState.getTexts().getFormattedText(R.string.popup_getmoney_referral_create, new Object[] {
					UiTextFormatter.currencyText(gameState, ReferralManager.SMALL_REWARD),
					UiTextFormatter.currencyText(gameState, ReferralManager.LARGE_REWARD),
					5 });
			case referralInput						: result = R.string.popup_getmoney_referral_input; break;
			case referralCheck					: result = R.string.popup_getmoney_referral_check; break;
			
			case backupConfirmation				: result = R.string.setting_advanced_backup_reminder; break;
			case videoRewards					: result = R.string.setting_hud_videorewards; break;
			
			default						: result = R.string.empty; break;
			}
		}
		else if (dialogType == DialogType.dialog || dialogType == DialogType.dialogTutorial) {
			switch (this) {
			case purchaseConfirmation 				: 				result = R.string.setting_purchase_sale_breed_exit_confirmation_short; break;
			case salesConfirmation 					: 				result = R.string.setting_purchase_sale_breed_exit_confirmation_short; break;
			case breedConfirmation 					: 				result = R.string.setting_purchase_sale_breed_exit_confirmation_short; break;
			case localNotifications 				:				result = R.string.setting_notification_local_short; break;
			case exitConfirmation 					: 				result = R.string.setting_purchase_sale_breed_exit_confirmation_short; break;

			case tutorialActivated					: 				result = R.string.setting_tutorial_confirmation_short; break;

			case versionSpecificToggleButton1		: 				result = R.string.setting_versionspecific_toggle1_short; break;
			
			case backupConfirmation					: 				result = R.string.setting_advanced_backup_reminder_short; break;
			case videoRewards						: 				result = R.string.setting_hud_videorewards_short; break;
			
			default						: 							result = R.string.empty; break;
			}
		}
		
		// An id of R.string.empty still goes through getText, so unmatched constants give whatever
		// that resource holds rather than null.
		return gameState.getTexts().getText(result);
	}

	/**
	 * Only the three sound sliders have a range; each tops out at 1000 and all others return 0.
	 */
	public int getSliderMax() {
		int result = 0;
		
		switch (this) {
		case masterVolume 				: result = 1000; break;
		case bubbleVolume 				: result = 1000; break;
		case bubblePitch 				: result = 1000; break;
		}
		
		return result;
	}

	/**
	 * The step differs per slider: masterVolume 1000, bubbleVolume 333, bubblePitch 500, and 0 for
	 * anything else, so bubbleVolume pairs a max of 1000 with a step of 333 from getSliderMax.
	 */
	public int getSliderStep() {
		int result = 0;
		
		switch (this) {
		case masterVolume 				: result = 1000; break;
		case bubbleVolume 				: result = 333; break;
		case bubblePitch 				: result = 500; break;
		}
		
		return result;
	}

	/**
	 * Drives createControl: onOff, slider, selector, button, buttonWithIntValue, parameterizedType
	 * and dummy each map to a view class there, and SettingType.none yields no view.
	 */
	public SettingType getControlType() {
		SettingType result = SettingType.none;
		
		switch (this) {
		case purchaseConfirmation 	: 
		case salesConfirmation 		: 
		case breedConfirmation 		: 
		case hungerBars 			: 
		case sizeBars 				: 
		case localNotifications 	:
		case screenOn 				: 
		case wallpaperKnock	: 
		case detailedErrorMessages	:
		case exitConfirmation 		: 
		case openGlOutOfScreenCache	: 
		case tutorialActivated		:
		case closeShopCreature				:
		case closeShopDeco					:
		case closeShopGravel				:
		case closeShopBackground			:
		case closeBreed						:
		case closeSellCreature				:
		case closeMoveCreature				:
		case versionSpecificToggleButton1	:
		case breedMoodIcon					:
		case backupConfirmation				:
		case videoRewards					:
		
			// Every constant with a short code except the sliders, the selectors and
			// buttonWallpaperTank lands here.
			result = SettingType.onOff; 
			break;
	
		case masterVolume 			: 
		case bubbleVolume 			: 
		case bubblePitch			: 
			result = SettingType.slider; 
			break;

		case gfxImageCache 			: 
		case gfxLargeImageCache 	: 
		case gfxPopupCache 			: 
		case gfxThumbnailCache 		: 
		case networkServer			: 
		case openGlVboCache 		: 
		case openGlTextureCache 	: 
		case openGlShaderCache 		: 
		case openGlThumbnailCache	: 
		case openGlTextureCreationCache 	: 
		case openGlCommonBufferCache 		: 
		case openGlFrameRate		: 
			// These are the same twelve constants that getValueEnums and getImageSize handle, so a
			// new selector entry must be added in all three places.
			result = SettingType.selector; 
			break;

		case buttonAdvanced 		: 
		case buttonLiveWallpaper 	: 
		case buttonClearThumbnails 	: 
		case buttonClearImages	 	: 
		case buttonBackupGame 	 	: 
		case buttonRestoreGame 		: 
		case buttonStartNew 		: 
		case buttonSupportSend 		: 
		case buttonSupportResolve 	: 
		case referralCreate			: 
		case referralInput			: 
		case referralCheck			: 
			result = SettingType.button; 
			break;

		case parameterized		: 
			result = SettingType.parameterizedType; 
			break;

		case deviceId		: 
			result = SettingType.dummy; 
			break;

		case buttonWallpaperTank 		: 
			// buttonWallpaperTank is drawn as a button but keeps an int, the tank index read in
			// getTitle.
			result = SettingType.buttonWithIntValue; 
			break;
			
		default						: result = SettingType.none; break;
		}
		
		return result;
	}
	
	/**
	 * Returns true for a fixed subset of the onOff entries; purchaseConfirmation,
	 * breedConfirmation, wallpaperKnock and detailedErrorMessages are onOff but answer false here,
	 * so callers that check this get a different set than getControlType.
	 */
	public boolean isToggle() {
		boolean result = false;
		
		switch (this) {
		case salesConfirmation 		: 
		case hungerBars 			: 
		case sizeBars 				: 
		case localNotifications		:
		case screenOn 				: 
		case exitConfirmation 		: 
		case openGlOutOfScreenCache	: 
		case tutorialActivated		:
		case closeShopCreature				:
		case closeShopDeco					:
		case closeShopGravel				:
		case closeShopBackground			:
		case closeBreed						:
		case closeSellCreature				:
		case closeMoveCreature				:
		case versionSpecificToggleButton1	:
		case breedMoodIcon					:
		case backupConfirmation				:
		case videoRewards					:
			result = true; break;
		}
		
		return result;
	}
	
	public boolean isLocalNotifications() {
		return this == localNotifications;
	}
	
	/**
	 * Gives the default choice of each selector entry as one of the values that getValueEnums
	 * returns for it, and null for non-selectors.
	 */
	public SelectorValue getImageSize(InjectorBase gameState) {
		SelectorValue result = null;
		
		switch (this) {
		case gfxImageCache 			: result = BitmapSize.medium; break;
		case gfxLargeImageCache 	: result = CacheSize.small; break;
		case gfxPopupCache 			: result = com.ralmeto.android.fishfarm2.ui.screens.CacheSize.medium; break;
		case gfxThumbnailCache 		: result = ThumbnailSize.medium; break;
		// networkServer defaults to ServerHost.standard when no game is loaded or the game's
		// network fallback is not active, and to ServerHost.fallback only when a game exists and
		// its fallback server is active.
		case networkServer 			: result = (!gameState.hasGame() || !gameState.getGame().getNetwork().isFallbackServerActive() ? ServerHost.standard : ServerHost.fallback); break;
		case openGlVboCache 		: result = CachePeriod.shorty; break;
		case openGlTextureCache 	: result = CachePeriod.shorty; break;
		case openGlShaderCache 		: result = CachePeriod.shorty; break;
		case openGlThumbnailCache	: result = CachePeriod.shorty; break;
		case openGlTextureCreationCache 	: result = CachePeriod.shorty; break;
		case openGlCommonBufferCache 		: result = CachePeriod.shorty; break;
		// openGlFrameRate is the only selector without a size or period default; it starts at
		// FrameRateMode.high.
		case openGlFrameRate		: result = FrameRateMode.high; break;
		}
		
		return result;
	}
	
	/**
	 * Turns the selector choices into their int values in enum order; for networkServer that is
	 * one int per ServerHost constant, in declaration order.
	 */
	public int[] getIntValues() {
		int[] result = null;
		
		// The same source as getStringValues, so index i here and index i there describe the same
		// choice.
		SelectorValue[] keyValuePairs = getValueEnums();

		if (keyValuePairs != null) {
			result = new int[keyValuePairs.length];
			int idx = 0;
			
			for (SelectorValue keyValuePair : keyValuePairs) {
				result[idx++] = keyValuePair.getValue();
			}
		}
		else {
			// Non-selector entries get SignatureChecker.emptyIntArray instead of null, so callers
			// can loop without a null check.
			result = SignatureChecker.emptyIntArray;
		}
		
		return result;
	}

	/**
	 * Builds the display labels for the selector choices, each resolved through gameState, in the
	 * same order as getIntValues.
	 */
	public String[] getStringValues(InjectorBase gameState) {
		String[] result = null;
		
		SelectorValue[] keyValuePairs = getValueEnums();
		
		if (keyValuePairs != null) {
			result = new String[keyValuePairs.length];
			int idx = 0;
			
			for (SelectorValue keyValuePair : keyValuePairs) {
				result[idx++] = keyValuePair.getLabel(gameState);
			}
		}
		else {
			// As in getIntValues, non-selectors receive the shared
			// SignatureChecker.emptyStringArray rather than null.
			result = SignatureChecker.emptyStringArray;
		}

		return result;
	}

	/**
	 * Maps each selector constant to its value enum's values() array, which Java returns as a
	 * fresh copy on each call; constants not listed return null, which both callers check.
	 */
	private SelectorValue[] getValueEnums() {
		SelectorValue[] result = null;
		
		switch (this) {
		case gfxImageCache 			: result = BitmapSize.values(); break;
		case gfxLargeImageCache 	: result = CacheSize.values(); break;
		// This CacheSize is the one in the ui.screens package, not the imported drawable-cache
		// CacheSize used for gfxLargeImageCache.
		case gfxPopupCache 			: result = com.ralmeto.android.fishfarm2.ui.screens.CacheSize.values(); break;
		case gfxThumbnailCache 		: result = ThumbnailSize.values(); break;
		case networkServer 			: result = ServerHost.values(); break;
		// Six OpenGL cache entries share CachePeriod, so they offer identical choices and, via
		// getImageSize, the same default.
		case openGlVboCache 		: result = CachePeriod.values(); break;
		case openGlTextureCache 	: result = CachePeriod.values(); break;
		case openGlShaderCache 		: result = CachePeriod.values(); break;
		case openGlThumbnailCache	: result = CachePeriod.values(); break;
		case openGlTextureCreationCache 	: result = CachePeriod.values(); break;
		case openGlCommonBufferCache 		: result = CachePeriod.values(); break;
		case openGlFrameRate				: result = FrameRateMode.values(); break;
		}
		
		return result;
	}
	
	/**
	 * Builds the settings view for this constant from getControlType; each built-in type gets a
	 * view made from gameState's context, while parameterizedType is delegated to the game's
	 * parameterized settings using additionalText.
	 */
	public SettingsItemView createControl(InjectorBase gameState, String additionalText) {
		SettingsItemView result = null;
		
		SettingType controlType = getControlType();
		
		// button and buttonWithIntValue share SettingsButtonView; dummy gets SettingsBlankView,
		// which is how deviceId appears.
		if (controlType == SettingType.onOff) { result = new ToggleSettingView(gameState.getContext()); }
		else if (controlType == SettingType.slider) { result = new SliderSettingsView(gameState.getContext()); }
		
		else if (controlType == SettingType.button || controlType == SettingType.buttonWithIntValue) { result = new SettingsButtonView(gameState.getContext()); }
		else if (controlType == SettingType.selector) { result = new SettingsSelectorView(gameState.getContext()); }
		else if (controlType == SettingType.dummy) { result = new SettingsBlankView(gameState.getContext()); }
		else if (controlType == SettingType.parameterizedType) { result = gameState.getGame().getParameterizedSettings().createControl(additionalText); }
		
		// A null result, from SettingType.none or from a parameterized lookup that built nothing,
		// skips wiring and is returned as null to the caller.
		if (result != null) {
			result.setInjector(gameState);
			// The view keeps this constant so it can ask for its own title, slider limits or
			// selector values later, so this call must follow creation before the view is used.
			result.setKind(this);
		}
		
		return result;
	}
}
