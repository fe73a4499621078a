/*
 * Shows the logo screen, and after attaching posts a task that hides it two seconds later. The
 * layout and the logo image are each tried at full quality first, then in two smaller variants
 * when loading throws, with garbage collection requested between attempts. The bitmap is dropped
 * whenever the view becomes GONE.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class LogoScreen extends FrameLayout implements Injectable {

	private ImageView logoView;
	
	InjectorBase injector;
	
	public LogoScreen(Context context) {
		super(context);
		inflateLayout(context);
		findViews();
	}

	public LogoScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
		findViews();
	}

	public LogoScreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
		findViews();
	}
	
	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		try{
			inflater.inflate(R.layout.screen_logo, this);
		}
		catch (Throwable t) {
			// maybe it will work with reduced quality
			try{
				// Views left over from the failed inflation are removed before the smaller layout
				// is tried; a failure of the last layout propagates.
				removeAllViews();
				System.gc();
				inflater.inflate(R.layout.screen_logo_memoryaware, this);
			}
			catch (Throwable t2) {
				// maybe it will work with reduced quality
				removeAllViews();
				System.gc();
				inflater.inflate(R.layout.screen_logo_memoryaware_min, this);
			}
		}
	}
	
	private void findViews() {
		logoView = (ImageView)findViewById(R.id.logoscreen_imageViewLogo);
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == View.GONE) {
			// Dropping the bitmap when gone releases it; any other visibility, including
			// INVISIBLE, loads the logo again.
			logoView.setImageBitmap(null);
		}
		else {
			try {
				logoView.setImageResource(R.drawable.logo_bitbros);
			}
			catch (Throwable t) {
				try {
					System.gc();
					logoView.setImageResource(R.drawable.logo_bitbros_memoryaware);
				}
				catch (Throwable t2) {
					System.gc();
					try {
						// Only an OutOfMemoryError is caught here, which leaves the logo empty.
						logoView.setImageResource(R.drawable.logo_bitbros_memoryaware_min);
					}
					catch (OutOfMemoryError e) {
						// forget it
					}
				}
			}
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!isInEditMode()) {
			// Skipped in the layout editor. The task gets the injector stored at attach time,
			// which may be null if setInjector has not run yet.
			postDelayed(new LogoHideTask(this, injector), 2000);
		}
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		this.injector = injector;
	}

}
