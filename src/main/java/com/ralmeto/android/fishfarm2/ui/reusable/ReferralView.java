/*
 * Lays out a referral section of three settings-style buttons and two text views, all inflated
 * from one layout. Each button gets its own listener object, which is constructed with this view.
 * setInjector hands the injector to all five children and then computes padding and margins from
 * the text appearances, so spacing is only right after that call. applyLayout forwards to the same
 * five children. None of the three constructors reads XML attributes.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsView;

public class ReferralView extends FrameLayout implements InjectableView {
    private SettingsView createButton;
    private SettingsView checkButton;
    private SettingsView inputButton;
    private FontAwareTextView referOthersText;
    private FontAwareTextView wasReferredText;
    private ViewGroup rootLayout;


    /**
     * Package-visible field. applyTextSizes reads it, and setInjector passes it on to each child.
     */
    InjectorBase injector;

    public ReferralView(Context context) {
        super(context);
        initView(context);
    }

    public ReferralView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ReferralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflateView(context);
        bindViews();
        // Listeners are attached after bindViews, because they are set on the bound button fields.
        setClickListeners();
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_referral, this);
    }

    private void setClickListeners() {
        createButton.setOnClickListener(new ReferralButtonListener1(this));


        inputButton.setOnClickListener(new ReferralButtonListener2(this));
        checkButton.setOnClickListener(new ReferralButtonListener3(this));
    }

    private void bindViews() {
        createButton = (SettingsView) findViewById(R.id.popup_getmoney_referral_create);
        checkButton = (SettingsView) findViewById(R.id.popup_getmoney_referral_check);
        inputButton = (SettingsView) findViewById(R.id.popup_getmoney_referral_input);
        referOthersText = (FontAwareTextView) findViewById(R.id.popup_getmoney_referral_referothers);
        wasReferredText = (FontAwareTextView) findViewById(R.id.popup_getmoney_referral_wasreferred);
        rootLayout = (ViewGroup) findViewById(R.id.popup_getmoney_referral_root);
    }



    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;

        checkButton.setInjector(this.injector);
        createButton.setInjector(this.injector);
        inputButton.setInjector(this.injector);
        wasReferredText.setInjector(this.injector);
        referOthersText.setInjector(this.injector);

        // Spacing depends on the injector, so it is computed here rather than during construction.
        applyTextSizes();


    }

    @Override
    public void applyLayout(Resources resources, Point dimensions) {
        checkButton.applyLayout(resources, dimensions);
        createButton.applyLayout(resources, dimensions);
        inputButton.applyLayout(resources, dimensions);
        wasReferredText.applyLayout(resources, dimensions);
        referOthersText.applyLayout(resources, dimensions);


    }

    public void setGrayOut(boolean grayOut) {

    }

    private void applyTextSizes() {

        // Three spacing values are derived here. The outer padding comes from the referred-text
        // appearance, while the small and large gaps both come from the refer-others text
        // appearance.
        int outer = ViewUtils.getScaledDimension(injector, wasReferredText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_getmoney_referral_outer);
        int small = ViewUtils.getScaledDimension(injector, referOthersText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_getmoney_referral_small);
        int large = ViewUtils.getScaledDimension(injector, referOthersText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_getmoney_referral_large);

        // The same outer value is applied to all four sides of the root layout.
        ViewUtils.setPadding(rootLayout, outer,outer,outer,outer);

        // Both text views and the check button get the large top gap, and the create and input
        // buttons get the small one.
        ViewUtils.setTopMargin(wasReferredText, large);
        ViewUtils.setTopMargin(referOthersText, large);
        ViewUtils.setTopMargin(createButton, small);
        ViewUtils.setTopMargin(inputButton, small);
        ViewUtils.setTopMargin(checkButton, large);

    }



    /**
     * Takes pixel values from the caller. The first becomes the top padding of the refer-others
     * text and the second the bottom padding of the input button.
     */
    public void setButtonSizes(int buttonTextMargin, int newStandardButtonHeight)
    {
        ViewUtils.setPaddingTop(referOthersText, buttonTextMargin);
        ViewUtils.setPaddingBottom(inputButton, newStandardButtonHeight);
    }


}
