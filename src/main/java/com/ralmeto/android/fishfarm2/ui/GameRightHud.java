/*
 * Right-side HUD frame that inflates its layout and holds one VideoTeaser, handing it the injector
 * and the resources and size of each applyLayout call.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.reusable.VideoTeaser;

public class GameRightHud extends FrameLayout implements InjectableView {
	private VideoTeaser video;
	
	public GameRightHud(Context context) {
		super(context);
		init(context);
	}
	
	public GameRightHud(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public GameRightHud(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * startTeaser and refreshLayout run here, during construction and before findViews has set
	 * video.
	 */
	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_right_hud, this);
		startTeaser();
		refreshLayout();
	}
	
	/**
	 * Only the video child receives the injector; this frame keeps no reference to it.
	 */
	@Override
	public void setInjector(InjectorBase context) {
		video.setInjector(context);
	}

	private void init(Context context) {
		inflateLayout(context);
		findViews();
		bindListeners();
	}
	
	private void findViews() {
		video = (VideoTeaser) findViewById(R.id.righthud_video);
	}
	
	private void bindListeners() {
		
	}
	
	@Override
	public void applyLayout(Resources resources, Point size) {
		video.applyLayout(resources, size);
		refreshLayout();
	}
	
	private void refreshLayout() {
	}
	
	private void startTeaser() {

	}
	
	private void stopTeaser() {

	}
	
	/**
	 * stopTeaser is wrapped so that an InjectionException cannot keep the detach from finishing;
	 * attaching runs startTeaser again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		try {
			stopTeaser();
		} catch (InjectionException e) {
			
		}
	}
	
	@Override
	protected void onAttachedToWindow() {	
		super.onAttachedToWindow();
		startTeaser();
	}

	public void setGrayOut(boolean grayOut) {
		
	}
}
