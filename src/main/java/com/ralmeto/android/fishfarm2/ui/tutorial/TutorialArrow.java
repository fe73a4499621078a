/*
 * A bobbing hand pointer view for tutorials. The constructors inflate the arrow layout and find
 * its image. setInjector stores the injector and passes it to the image. applyLayout lays out the
 * image and then starts an endless vertical bounce sized from the cached hand image. setInjector
 * must run before applyLayout, because the animation reads the screen layout and image cache
 * through the stored injector. The measured width and bounce distance are exposed for callers that
 * position the arrow.
 */
package com.ralmeto.android.fishfarm2.ui.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;

public class TutorialArrow extends FrameLayout implements InjectableView
{
	/**
	 * Set only by setInjector and read by the animation, so it must be non-null before
	 * applyLayout.
	 */
	private InjectorBase setup;
	private ScaleAwareImageView arrowImage;
	private int widthArrow;
	private int animationAmount;

	public TutorialArrow(Context context)
	{
		super(context);
		init(context);
	}

	public TutorialArrow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public TutorialArrow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		inflateLayout(context);
		findViews();
	}

	public void setRotateVertical(boolean rotate) {
		arrowImage.setRotateVertical(rotate);
	}

	private void startAnimation2()
	{
		// The key pairs the hand drawable with the current screen layout size, so the image cache
		// returns the size for this screen.
		ImageKey key = new ImageKey(R.drawable.tutorialhand, this.setup.getMainScreenHolder().getScreen().getLayout().getSize());
		Point size = setup.getActivityInjector().getImageCache().getImageSize(key);
		int height = size.y;
		widthArrow = size.x;
		float amount = 0.5f;
		// The bounce is half the image height, truncated. A 75 px tall image gives (int)37.5 = 37
		// px.
		animationAmount = (int)(height*amount);
		TranslateAnimation animation;
		// Moves from rest upward by animationAmount, since negative y is up. REVERSE with INFINITE
		// repeats brings it back down, 500 ms each way, forever.
		animation = new TranslateAnimation(0, 0, 0, -animationAmount);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(500);
		// Drops any running animation first, so each applyLayout starts from rest with the newly
		// measured sizes.
		this.clearAnimation();
		this.startAnimation(animation);
	}

	public void setGrayOut(boolean grayOut)
	{
	}

	/**
	 * Both getters return 0 until applyLayout has run once.
	 */
	public int getAnimationAmount() {
		return this.animationAmount;
	}

	public int getWidthArrow() {
		return this.widthArrow;
	}

	private void inflateLayout(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_tutorial_arrow, this);
	}

	private void findViews()
	{
		arrowImage = (ScaleAwareImageView) findViewById(R.id.tutorial_arrow_image);
	}

	@Override
	public void setInjector(InjectorBase injector)
	{
		this.setup = injector;
		arrowImage.setInjector(this.setup);
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize)
	{
		arrowImage.applyLayout(resources, screenSize);
		// Runs after the image layout so the animation uses the sizes for the current screen.
		startAnimation2();
	}
}
