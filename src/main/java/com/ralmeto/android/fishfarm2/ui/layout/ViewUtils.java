/*
 * Static layout helpers for views. They include margin, padding and size setters that treat
 * Integer.MIN_VALUE as "leave unchanged", and conversions that turn integer resources holding
 * ten-thousandths into pixels. They also cover text measuring, alpha and bitmap helpers, fade
 * animations, and window flags for keep-screen-on, fullscreen and low-profile system UI. The fade
 * helpers wrap caller tasks in this package's small Task classes, and setImmersiveMode attaches
 * SystemUiVisibilityListener so low profile is reapplied after the system changes it.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeIn;
import com.ralmeto.android.fishfarm2.ui.animation.AlphaFadeOut;
import com.ralmeto.android.fishfarm2.ui.text.TextStyle;

public class ViewUtils {

    public static Point getScreenSize(Context context) {
        WindowManager windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        return new Point(display.getWidth(), display.getHeight());

    }

	/**
	 * Passes Integer.MIN_VALUE for the right side, so only the left margin changes. The other
	 * one-sided margin setters chain the same way.
	 */
	public static void setLeftMargin(View view, int leftMargin) {
		setHorizontalMargins(view, leftMargin, Integer.MIN_VALUE);
	}
	
	public static void setRightMargin(View view, int rightMargin) {
		setHorizontalMargins(view, Integer.MIN_VALUE, rightMargin);
	}
	
	public static void setHorizontalMargins(View view, int leftMargin, int rightMargin) {
		setMargins(view, leftMargin, Integer.MIN_VALUE, rightMargin, Integer.MIN_VALUE);
	}
	
	// Integer.MIN_VALUE leaves the respective margin unchanged
	public static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		// Only MarginLayoutParams carry margins. For any other or null params the call does
		// nothing, and a real margin of Integer.MIN_VALUE cannot be set.
		LayoutParams params = view.getLayoutParams();
		
		if(params instanceof MarginLayoutParams) {
			MarginLayoutParams marginParams = (MarginLayoutParams)params;
			
			if(leftMargin != Integer.MIN_VALUE) {
				marginParams.leftMargin = leftMargin;
			}
			if(rightMargin != Integer.MIN_VALUE) {
				marginParams.rightMargin = rightMargin;
			}
			if(topMargin != Integer.MIN_VALUE) {
				marginParams.topMargin = topMargin;
			}
			if(bottomMargin != Integer.MIN_VALUE) {
				marginParams.bottomMargin = bottomMargin;
			}

			// Reassigning the params and requesting layout makes the changed margins take effect
			// on the next layout pass.
			view.setLayoutParams(marginParams);
			view.requestLayout();
		}
	}
	
	public static void setVerticalMargins(View view, int topMargin, int bottomMargin) {
		setMargins(view, Integer.MIN_VALUE, topMargin, Integer.MIN_VALUE, bottomMargin);
	}
	
	public static void setTopMargin(View view, int topMargin) {
		setVerticalMargins(view, topMargin, Integer.MIN_VALUE);
	}
	
	public static void setBottomMargin(View view, int bottomMargin) {
		setVerticalMargins(view, Integer.MIN_VALUE, bottomMargin);
	}
	
	
	/**
	 * Sizes the view for one line of text. Width is the advance width measured with the paint of a
	 * view freshly created from the style. Height is the style's scaled text size times density
	 * times the resource scale: text size 20, density 2 and resource 5000 give 20 * 2 * 0.5 = 20.
	 * Both are rounded up, and views without layout params are left alone.
	 */
	public static void fitWidthToText(InjectorBase context, View view, TextStyle style, int scale, String text) {
		LayoutParams params = view.getLayoutParams();
		
		if(params != null) {

            float width = measureTextWidth(style.createView(context).getPaint(), text, true);
            float height = context.getDisplayManager().getDisplaySettings().getScaling().getTextSize(style) * context.getResourceManager().getResources().getDisplayMetrics().density * ViewUtils.getScale(context, scale);
			
			params.width = (int)Math.ceil(width);
			params.height = (int)Math.ceil(height);
			
			view.setLayoutParams(params);
			view.requestLayout();
		}
	}

	public static void setPaddingLeft(View view, int left) {
		setPadding(view, left, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	public static void  setPaddingRight(View view, int right) {
		setPadding(view, Integer.MIN_VALUE, Integer.MIN_VALUE, right, Integer.MIN_VALUE);
	}
	
	public static void setPaddingTop(View view, int top) {
		setPadding(view, Integer.MIN_VALUE, top, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	public static void setPaddingBottom(View view, int bottom) {
		setPadding(view, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, bottom);

	}
	
	public static void setVerticalPadding(View view, int top, int bottom) {
		setPadding(view, Integer.MIN_VALUE, top, Integer.MIN_VALUE, bottom);
	}
	
	public static void setHorizontalPadding(View view, int left, int right) {
		setPadding(view, left, Integer.MIN_VALUE, right, Integer.MIN_VALUE);
	}
	
	
	// Integer.MIN_VALUE keeps the current padding on that side
	public static void setPadding(View view, int left, int top, int right, int bottom) {
		
		// Each MIN_VALUE side is replaced by the view's current padding before the single
		// setPadding call.
		view.setPadding(left == Integer.MIN_VALUE ? view.getPaddingLeft() : left,
						top == Integer.MIN_VALUE ? view.getPaddingTop() : top,
						right == Integer.MIN_VALUE ? view.getPaddingRight() : right,
						bottom == Integer.MIN_VALUE ? view.getPaddingBottom() : bottom);
	}

	/**
	 * Follows the same sentinel rule as setMargins. With null params nothing happens.
	 */
	public static void setLayoutSize(View view, int width, int height) {
		LayoutParams params = view.getLayoutParams();
		
		if(params != null) {

			if(width != Integer.MIN_VALUE) {
				params.width = width;
			}
			
			if(height != Integer.MIN_VALUE) {
				params.height = height;
			}
			
			view.setLayoutParams(params);
			view.requestLayout();
		}
	}
	
	public static void setWidth(View view, int width) {
		setLayoutSize(view, width, Integer.MIN_VALUE);
	}
	
	public static void setHeight(View view, int height) {
		setLayoutSize(view, Integer.MIN_VALUE, height);
	}

	/**
	 * Sums left and right padding, plus left and right margins when the params are
	 * MarginLayoutParams.
	 */
	public static int getHorizontalSpace(View view) {
		int result = view.getPaddingLeft() + view.getPaddingRight();
		
		if(view.getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams params = ((MarginLayoutParams)view.getLayoutParams());
			
			result += params.leftMargin + params.rightMargin;
		}
		
		return result;
	}
	
	
	/**
	 * Pixel size of a style's text scaled by a resource ratio: the text size times density, passed
	 * through scaleDimension.
	 */
	public static int getScaledDimension(InjectorBase context, TextStyle style, int scale) {
		return scaleDimension(context, scale, context.getDisplayManager().getDisplaySettings().getScaling().getTextSize(style) * context.getResourceManager().getResources().getDisplayMetrics().density);
	}
	
	
	/**
	 * The integer resource is read as parts of 10000, multiplied by the given value and rounded
	 * up. For example, resource 2500 and density 3 give ceil(0.75) = 1.
	 */
	public static int scaleDimension(InjectorBase context, int scale, float density) {
		return  (int)Math.ceil(context.getResourceManager().getResources().getInteger(scale) / 10000f * density);
	}
	
	public static float getScale(InjectorBase context, int scale) {
		return context.getResourceManager().getResources().getInteger(scale) / 10000f;
	}
	
	/**
	 * Takes the resource ratio of the resolution width, rounds it up, multiplies by the scaling
	 * factor and rounds up again. For example, width 1080, resource 500 and factor 1.5 give 54,
	 * then ceil(81.0) = 81.
	 */
	public static int getScaledWidth(InjectorBase context, int scale) {
		return (int) Math.ceil( scaleDimension(context, scale, (float)context.getDisplayManager().getDisplaySettings().getResolution().getSize().x) * context.getDisplayManager().getDisplaySettings().getScaling().getFactor());
	}

	/**
	 * Same as getScaledWidth, but uses the resolution height.
	 */
	public static int getScaledHeight(InjectorBase context, int scale) {
		return  (int) Math.ceil( scaleDimension(context, scale, (float)context.getDisplayManager().getDisplaySettings().getResolution().getSize().y) * context.getDisplayManager().getDisplaySettings().getScaling().getFactor());
	}
	
	public static void setBackground(View view, Drawable background) {
		view.setBackgroundDrawable(background);
	}

    /**
     * With the flag true the result is Paint.measureText, the advance width. With false it is the
     * width of the tight pixel bounds from getTextBounds, which can be smaller.
     */
    public static float measureTextWidth(Paint paint, String text, boolean preferCanvasAvailableWidth) {
        float width;
        if(!preferCanvasAvailableWidth) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            width = (bounds.width());
        } else {
            width= (paint.measureText(text));

        }

        return width;
    }
	
	/**
	 * On API 11 and above the view is put on a hardware layer and its alpha is set directly,
	 * skipping the call when the value is already equal. Older versions hold the alpha with a
	 * zero-length AlphaAnimation whose fill-after keeps the final value.
	 */
	@SuppressLint("NewApi")
	public static void setAlphaCompat(View view, float alpha) {
	
		if(Build.VERSION.SDK_INT >= 11)
		{
			if(view.getLayerType() != View.LAYER_TYPE_HARDWARE) 
			{
				view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}

			
			if(view.getAlpha() != alpha)
			{
				view.setAlpha(alpha);
			}
		}
		else
		{
			AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
			animation.setDuration(0);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			view.startAnimation(animation);
		}
	}
	
	
	/**
	 * Recycles the bitmap only if it is not already recycled, and always returns null so the
	 * caller can clear its reference in one assignment. A null argument throws.
	 */
	public static Bitmap recycleBitmap(Bitmap bitmap) {
		
		if(!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		return bitmap;
	}

	/**
	 * Fades out over 300 ms. The end action is always a HideViewTask, so the view becomes GONE
	 * even without an end callback; a given end callback runs after hiding.
	 */
	public static void fadeOut(InjectorBase context, View view, Task startCallback,  Task endCallback) {
		AlphaFadeOut animation = new AlphaFadeOut(300);
		animation.animate(view,
                startCallback == null ? null : new RunTaskWrapper(context, startCallback),
                new HideViewTask(context, view, endCallback));
	}

	/**
	 * Fades in over 300 ms. Each wrapper is created only for a non-null callback.
	 */
	public static void fadeIn(InjectorBase context, View view, Task startCallback, Task endCallback) {
		AlphaFadeIn animation = new AlphaFadeIn(300);
		animation.animate(view,
                startCallback == null ? null : new RunTaskAction(context, startCallback),
                endCallback != null ? new RunCallbackTask(context, endCallback) : null);
	}

    /**
     * Clearing calls setFlags with value 0 and the keep-screen-on mask, which turns off only that
     * flag.
     */
    public static void setKeepScreenOn(InjectorBase context, boolean keepScreenOn) {
        if(keepScreenOn) {
            context.getActivityProvider().getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            context.getActivityProvider().getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets FLAG_FULLSCREEN on the dialog window, then low profile on API 14 and above, or
     * STATUS_BAR_HIDDEN on API 11 to 13. Any Throwable is swallowed, including one from a null
     * dialog or window.
     */
    @TargetApi(14)
    public static void setFullScreen(InjectorBase context, Dialog dialog) {
        try {

            boolean immersiveMode = Build.VERSION.SDK_INT >= 14;
            boolean fullscreen = Build.VERSION.SDK_INT >= 11;
            Window window = dialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(immersiveMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else if(fullscreen) {
                window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
            }
        } catch(Throwable t) {
        }
    }

    /**
     * Applies the same visibility flags to a content view. On API 11 and above it also registers a
     * SystemUiVisibilityListener that reapplies low profile five seconds after each change, with
     * the API 14 check passed as hideNavigation. A null view is ignored.
     */
    @TargetApi(14)
    public static void setImmersiveMode(InjectorBase context, View dialogContent) {
        if(dialogContent != null) {
            final boolean immersiveMode = Build.VERSION.SDK_INT >= 14;
            final boolean fullscreen = Build.VERSION.SDK_INT >= 11;
            if(immersiveMode) {
                dialogContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else if(fullscreen) {
                dialogContent.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
            }

            if(fullscreen)
            {
                dialogContent.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(context, immersiveMode, dialogContent, fullscreen));
            }
        }
    }
}
