/*
 * A main-menu button built as a relative layout of an icon with a label, a shadow image and a
 * container for a badge. The kind, from XML or the default, picks the icon drawable and a label
 * string that setInjector resolves through the state holder. showBadge empties the container and
 * has the scheduler add a new badge after a 1000L delay; layoutBadge then positions it after each
 * measure that finds a new size. The shadow is offset from the icon on applyLayout and on the
 * first draw.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.InjectableView;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class ButtonMenu extends RelativeLayout implements InjectableView {

    private InjectorBase injector;

    /**
     * Used when the XML has no kind, and always by the one-argument constructor, which reads no
     * attributes.
     */
    private MenuKind kind = MenuKind.help;

    private ScaleAwareImageViewWithText imageWithText;
    private ScaleAwareImageView shadow;
    /**
     * Package-private; showBadge and onDetachedFromWindow empty it, and layoutBadge places only
     * its first child.
     */
    ViewGroup badgeContainer;

    protected boolean needsLayout = true;

    /**
     * Last badge size layoutBadge positioned; the zero width set by showBadge or detach makes the
     * next badge get placed even if its size matches the old one, unless it is zero wide.
     */
    private int badgeWidth = 0;
    private int badgeHeight = 0;

    public ButtonMenu(Context context) {
        super(context);
        init(context);
    }

    public ButtonMenu(Context context, AttributeSet set) {
        super(context, set);
        init(context);
        applyAttributes(context, set);
    }

    private void init(Context context) {
        inflateLayout(context);
        findViews();
        setWillNotDraw(false);
    }

    private void applyAttributes(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ButtonMenu);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ButtonMenu_showShadow) {
                setShadowVisible(a.getBoolean(attr, false));
            } else if (attr == R.styleable.ButtonMenu_kind) {
                String value = a.getString(attr);
                if (value != null) {
                    MenuKind k = MenuKind.valueOf(value);
                    if (k != null) {
                        kind = k;
                    }
                }
            }
        }
        a.recycle();
    }

    public void setShadowVisible(boolean value) {
        shadow.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_menu, this);
    }

    private void findViews() {
        imageWithText = (ScaleAwareImageViewWithText) findViewById(R.id.buttonmenu_image);
        shadow = (ScaleAwareImageView) findViewById(R.id.buttonmenu_shadow);
        badgeContainer = (ViewGroup) findViewById(R.id.buttonmenu_badge);
    }

    public void showBadge(View badge) {
        // The old badge goes at once; the new one is added by the scheduler after the 1000L delay,
        // and layoutBadge places it on a later measure.
        badgeContainer.removeAllViews();
        badgeWidth = 0;
        injector.getActivityInjector().getScheduler().schedule(new MenuViewAdder(this, injector, badge), 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        badgeContainer.removeAllViews();
        badgeWidth = 0;
    }

    @Override
    public void setInjector(InjectorBase injector) {
        this.injector = injector;
        imageWithText.setInjector(this.injector);
        shadow.setInjector(this.injector);
        // Icon and label wait for the injector, since the label is read through the state holder.
        updateIcon();

        // Places a badge that is already in the container.
        layoutBadge();
    }

    private void updateIcon() {
        if (kind != null) {
            imageWithText.setImageResource(kind.getIconRes());
            imageWithText.setText(
                    injector.getStateHolder().getString(kind.getLabelRes()));
        }
    }

    @Override
    public void applyLayout(Resources r, Point defaultScale) {
        imageWithText.applyLayout(r, defaultScale);
        shadow.applyLayout(r, defaultScale);
        layoutBadge();
        layoutShadow();
    }

    protected void layoutShadow() {
        Drawable d = imageWithText.getDrawable();
        if (isInEditMode() || d == null) {
            return;
        }

        int h = d.getIntrinsicHeight();
        // Both offsets scale with the icon's intrinsic height; the left one doesn't follow the
        // icon's width.
        int t = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_buttonmenu_top_button, h);
        int l = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_buttonmenu_left_button, h);

        ViewUtils.setPadding(shadow, l, t, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared first, so the shadow is placed once from onDraw; later placements go through
        // applyLayout.
        if (needsLayout) {
            needsLayout = false;
            layoutShadow();
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        boolean res = super.performClick();
        if (res) {
            injector.getActivityInjector().getSoundPlayer().play(SoundId.Button);
        }
        return res;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After super.onMeasure the badge has its measured size, which layoutBadge reads.
        layoutBadge();
    }

    private void layoutBadge() {
        Drawable d = imageWithText.getDrawable();
        if (isInEditMode() || d == null) {
            return;
        }
        int childCount = badgeContainer.getChildCount();
        // Until the scheduled adder puts a view in, there is nothing to place.
        if (childCount <= 0) {
            return;
        }

        View badge = badgeContainer.getChildAt(0);

        int bw = badge.getMeasuredWidth();
        int bh = badge.getMeasuredHeight();
        // Skipped while the badge has no valid measure or its size matches the last placement, so
        // repeated measure passes leave it alone.
        if (bw < 0 || bh < 0 || (bw == badgeWidth && bh == badgeHeight)) {
            return;
        }
        badgeWidth = bw;
        badgeHeight = bh;

        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        // ml scales with the icon's width and mt with its height.
        int ml = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_buttonmenu_badge_horizontal, w);
        int mt = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_buttonmenu_badge_vertical, h);

        // b and t start as the icon's size minus the badge's. With a 100x80 icon, a 30x20 badge,
        // ml 20 and mt 5: b = 70 and t = 60; since 30/2 = 15 < 20, b becomes 70 - 5 = 65, and
        // since 20/2 = 10 is not below 5, t stays 60.
        int b = w - bw;
        int t = h - bh;

        // When half the badge is narrower than ml, b shrinks to w - bw/2 - ml, so the badge centre
        // sits ml before w; integer division rounds bw/2 down for odd widths.
        if (bw / 2 < ml) {
            b = (b - (ml - bw / 2));
        }
        // The same rule for height: t becomes h - bh/2 - mt.
        if (bh / 2 < mt) {
            t = (t - (mt - bh / 2));
        }

        // t becomes bottom padding on the container, and b the badge's own left margin.
        ViewUtils.setPaddingBottom(badgeContainer, t);
        ViewUtils.setLeftMargin(badge, b);
    }

    /**
     * Constant names are what the XML kind attribute must spell, since applyAttributes uses
     * valueOf.
     */
    private static enum MenuKind {

        shop,
        breed,
        skills,
        collection,
        achievements,
        gifts,
        friends,
        getMoney,
        settings,
        moreGames,
        help,
        addons;

        public int getIconRes() {
            // Every constant but breed has a case; breed reaches the menubreed default.
            switch (MenuKind.this) {
                case shop:
                    return R.drawable.menushop;
                case skills:
                    return R.drawable.menuskills;
                case collection:
                    return R.drawable.menucollection;
                case achievements:
                    return R.drawable.menuachievements;
                case gifts:
                    return R.drawable.menugift;
                case friends:
                    return R.drawable.menufriends;
                case getMoney:
                    return R.drawable.menumoney;
                case settings:
                    return R.drawable.menusettings;
                case moreGames:
                    return R.drawable.menumoregames;
                case help:
                    return R.drawable.menuhelp;
                case addons:
                    return R.drawable.menuaddons;

            }
            return R.drawable.menubreed;
        }

        public int getLabelRes() {
            // As with the icon, breed is the only constant left to the default.
            switch (MenuKind.this) {
                case shop:
                    return R.string.menubutton_shop;
                case skills:
                    return R.string.menubutton_skills;
                case collection:
                    return R.string.menubutton_collection;
                case achievements:
                    return R.string.menubutton_achievements;
                case gifts:
                    return R.string.menubutton_gifts;
                case friends:
                    return R.string.menubutton_friends;
                case getMoney:
                    return R.string.menubutton_getmoney;
                case settings:
                    return R.string.menubutton_settings;
                case moreGames:
                    return R.string.menubutton_moregames;
                case help:
                    return R.string.menubutton_help;
                case addons:
                    return R.string.menubutton_addons;

            }
            return R.string.menubutton_breed;
        }
    }

}
