/*
 * Builds the app's rounded gradient backgrounds, pressable button and tab state lists, and a
 * layered progress bar. Corner radii and sizes come from integer resources through
 * ViewUtils.getScaledWidth and the display scaling factor. The public blue and grey helpers
 * delegate to two private background builders, and every call constructs new Drawable objects.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DrawableFactory {
    /**
     * State set matched by the pressed entries of both state lists. It is a mutable static array
     * shared by every drawable built here.
     */
    static int [] pressedState = {android.R.attr.state_pressed};
	/**
	 * The button, tab, list and slider variants of the same colour return identical backgrounds,
	 * built fresh on each call.
	 */
	public static Drawable blueButtonDrawable(InjectorBase context) {
		return blueBackgroundDrawable(context);
	}

    public static Drawable greyButtonDrawable(InjectorBase context) { return greyBackgroundDrawable(context); }

	public static Drawable blueTabDrawable(InjectorBase context) {
		return blueBackgroundDrawable(context);
	}

    public static Drawable blueListDrawable(InjectorBase context) {
        return blueBackgroundDrawable(context);
    }
	
	public static Drawable greyTabDrawable(InjectorBase context) { return greyBackgroundDrawable(context); }

    public static Drawable greyListDrawable(InjectorBase context) {
        return greyBackgroundDrawable(context);
    }
	
	public static Drawable blueSliderDrawable(InjectorBase context) {
		return blueBackgroundDrawable(context);
	}
	
	public static Drawable greySliderDrawable(InjectorBase context) {
		return greyBackgroundDrawable(context);
	}


	
	/**
	 * The pressed entry is added first because a StateListDrawable uses the first entry whose
	 * state set matches. The entry keyed by SignatureChecker.emptyIntArray is the fill shown
	 * otherwise. Both entries are oval thumb shapes rather than rounded rectangles.
	 */
	public static Drawable pressableButtonDrawable(InjectorBase context) {
		
		StateListDrawable drawable = new StateListDrawable();

		int pressedColorA = 0xFF92B3FF;
		int pressedColorB = 0xFF5870FF;
        drawable.addState(pressedState, seekBarThumbDrawable(context, pressedColorA, pressedColorB));

		int fillColorA = 0xFF92B3CD;
		int fillColorB = 0xFF587085;
        drawable.addState(SignatureChecker.emptyIntArray, seekBarThumbDrawable(context,fillColorA, fillColorB));
		
		return drawable;
	}

	/**
	 * The layer ids are the ones a ProgressBar looks up: index 0 is the background, 1 the
	 * secondary progress and 2 the progress. The background layer is a plain gradient. The two
	 * progress layers are ClipDrawables, so the bar's level decides how much of each shows, and
	 * they share the same colours.
	 */
	public static Drawable progressBarDrawable(InjectorBase context) {

        Drawable [] layers = new Drawable[] {
                clippedProgressDrawable(context,0xFF92B3CD, 0xFF587085, 0),
                clippedProgressDrawable(context, 0xFF8080FF, 0xFF2020FF, 3),
                clippedProgressDrawable(context, 0xFF8080FF, 0xFF2020FF, 3)
        };

        LayerDrawable progressBar = new LayerDrawable(layers);
        progressBar.setId(0, android.R.id.background);
        progressBar.setId(1, android.R.id.secondaryProgress);
        progressBar.setId(2, android.R.id.progress);

        return progressBar;
	}


	
	/**
	 * Uses the same pressed-first ordering as pressableButtonDrawable, but both states are rounded
	 * rectangles with the button corner radius.
	 */
	public static Drawable pressableTabDrawable(InjectorBase context) {
		
		StateListDrawable drawable = new StateListDrawable();

		int pressedColorA = 0xFF92B3FF;
		int pressedColorB = 0xFF6284FF;
        drawable.addState(pressedState, gradientDrawable(context, pressedColorA, pressedColorB));

		int fillColorA = 0xFF92B3CD;
		int fillColorB = 0xFF6284A4;
        drawable.addState(SignatureChecker.emptyIntArray, gradientDrawable(context, fillColorA, fillColorB));
		
		return drawable;
	}
	
	private static Drawable gradientDrawable(InjectorBase context, int a, int b) {
		
		int cornerRadius = ViewUtils.getScaledWidth(context, R.integer.rel_rad_screen_button);
		
		GradientDrawable drawable = new GradientDrawable(Orientation.TOP_BOTTOM,new int[]{a, b});
        drawable.setCornerRadius(cornerRadius);

		return drawable;
    }
	
	private static Drawable blueBackgroundDrawable(InjectorBase context) {
		
		int cornerRadius = ViewUtils.getScaledWidth(context, R.integer.rel_rad_screen_bluebackground);
		
		int fillColorA = 0xCCD0E6FF;
		int fillColorB = 0xCC75B7FF;
		GradientDrawable drawable = new GradientDrawable(Orientation.TOP_BOTTOM,new int[]{fillColorA, fillColorB});
        drawable.setCornerRadius(cornerRadius);

		return drawable;

    }
	
	/**
	 * Shares the corner radius resource with the blue background, so the two backgrounds differ
	 * only in their fill colours.
	 */
	private static Drawable greyBackgroundDrawable(InjectorBase context) { 
		
		int cornerRadius = ViewUtils.getScaledWidth(context, R.integer.rel_rad_screen_bluebackground);

		int fillColorA = 0xCCEBE18A;
		int fillColorB = 0xCCF0C882;
		GradientDrawable drawable = new GradientDrawable(Orientation.TOP_BOTTOM,new int[]{fillColorA, fillColorB});
        drawable.setCornerRadius(cornerRadius);

		return drawable;
    }
	
	/**
	 * Width and height get the same value: the scaling factor times the seekbar radius from
	 * getScaledWidth, which already multiplies by that factor. For example, factor 1.5 and a
	 * scaled width of 30 give 45 px on each side.
	 */
	private static Drawable seekBarThumbDrawable(InjectorBase context, int a, int b) {
		
		GradientDrawable drawable = new GradientDrawable(Orientation.TOP_BOTTOM,new int[]{a, b});
		drawable.setSize((int) (context.getDisplayManager().getDisplaySettings().getScaling().getFactor() * ViewUtils.getScaledWidth(context, R.integer.rel_rad_screen_seekbar)), (int) (context.getDisplayManager().getDisplaySettings().getScaling().getFactor() * ViewUtils.getScaledWidth(context, R.integer.rel_rad_screen_seekbar)));
		drawable.setShape(GradientDrawable.OVAL);

		return drawable;
    }
	
	/**
	 * The level argument is passed as ClipDrawable's gravity parameter. A value of 0 returns the
	 * plain gradient without clipping.
	 */
	private static Drawable clippedProgressDrawable(InjectorBase context, int a, int b, int level) {
		
		Drawable drawable;
		int cornerRadius = (int) (context.getDisplayManager().getDisplaySettings().getScaling().getFactor() * ViewUtils.getScaledWidth(context, R.integer.rel_rad_screen_seekbar_progress));
		
		GradientDrawable innerDrawable = new GradientDrawable(Orientation.TOP_BOTTOM,new int[]{a, b});
		innerDrawable.setCornerRadius(cornerRadius);
		// The intrinsic height equals the corner radius. The width is
		// ViewGroup.LayoutParams.FILL_PARENT, which is -1.
		innerDrawable.setSize(ViewGroup.LayoutParams.FILL_PARENT, cornerRadius);

        drawable = innerDrawable;

        if (level != 0) {
            drawable = new ClipDrawable(innerDrawable,  level, ClipDrawable.HORIZONTAL);
        }

        return drawable;
    }
	
}
