/*
 * Shows one creature's details in a partial-screen popup and lets the player act on it through
 * buttons. The constructor inflates the layout into scrollContainer, caches the child views and
 * wires each button, the thumb and the rename field to a listener that holds this popup.
 * setInjector and applyLayout both pass their argument down to the child widgets, then run
 * applyContentSettings, applyMargins and setupScrollView, all of which read injector.
 * setParameters stores the CreatureViewModel and redraws. applyContentSettings is the one place
 * where the creature's state becomes texts, amounts, progress values and visibilities, and every
 * redraw path here calls it.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureViewModel;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonHelp;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowLong;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.CoinsOrCowriesView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.HappyFace;
import com.ralmeto.android.fishfarm2.ui.reusable.ProgressBarSmall;
import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.reusable.ThumbCircle;
import com.ralmeto.android.fishfarm2.ui.reusable.ThumbView;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

/**
 * Represents the edit fish popup.<br/>
 */
public class EditCreaturesPopup extends PartialScreenPopup<CreatureViewModel>
{
    
    /**
     * Creates the edit fish popup.
     * 
     * @param context
     *        the context in which this popup was instantiated
     */
    public EditCreaturesPopup(final Context context)
    {
        // The base constructor runs first, so scrollContainer exists for the inflate step inside
        // init.
        super(context);
        init(context);
    }
    
    /**
     * Initializes this object.
     * 
     * @param context
     *        the context in which this popup was instantiated
     */
    private void init(final Context context)
    {
        // Order matters: the layout is inflated first, then updateLayout looks up the views it
        // created, and only then does findViews attach listeners. findViews dereferences the
        // fields that the lookup fills in, so swapping these calls leaves those fields null when
        // they are used.
        bindListeners();
        updateLayout();
        findViews();
        // This runs after the lookup because rename is only assigned in updateLayout.
        rename.setMaxLength(20);
    }
    
    /**
     * Sets the listeners of the buttons, the thumb and the rename view.
     */
    private void findViews()
    {
        // Every listener is built once here with a reference to this popup. None is rebuilt when
        // setParameters later swaps the creature.
        thumb.setOnClickListener(new ConfirmClickListener(this));
        sellButton.setOnClickListener(new SellClickListener(this));
        playButton.setOnClickListener(new MoveClickListener(this));
        help.setOnClickListener(new HelpClickListener(this));
        breedButton.setOnClickListener(new BreedClickListener(this));
        leftButton.setOnClickListener(new PreviousClickListener(this));
        rightButton.setOnClickListener(new NextClickListener(this));
        rename.setTextChangedListener(new RenameCallback(this));
        adultButton.setOnClickListener(new CareClickListener(this));
        hatchButton.setOnClickListener(new EggClickListener(this));
        moveButton.setOnClickListener(new SelectTankClickListener(this));
    }
    
    /**
     * Inflates the layout.
     */
    private void bindListeners()
    {
        // inflate layout from xml
        final LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the new views to scrollContainer, so findViewById
        // can reach them in updateLayout.
        layoutInflater.inflate(R.layout.popup_editcreatures, scrollContainer);
    }
    
    /**
     * Looks up the child views.
     */
    private void updateLayout()
    {
        // Each cast assumes the widget type declared in popup_editcreatures. If the layout changes
        // a widget's type, the lookup fails here with a ClassCastException.
        moveButton = (ButtonYellowLong)findViewById(R.id.popup_editcreatures_yellowButtonMove);
        sellButton = (ButtonYellowLong)findViewById(R.id.popup_editcreatures_yellowButtonSell);
        adultButton = (ButtonYellowLong)findViewById(R.id.popup_editcreatures_yellowButtonAdult);
        breedButton = (ButtonYellowLong)findViewById(R.id.popup_editcreatures_yellowButtonBreed);
        playButton = (ButtonYellowLong)findViewById(R.id.popup_editcreatures_yellowButtonPlay);
        hatchButton = (ButtonYellowLong)findViewById(R.id.popup_editcreatures_yellowButtonHatch);
        leftButton = (ButtonYellowRound)findViewById(R.id.popup_editcreatures_left);
        rightButton = (ButtonYellowRound)findViewById(R.id.popup_editcreatures_right);
        thumbCircle = (ThumbCircle)findViewById(R.id.popup_editcreatures_thumb_circle);
        thumb = (ThumbView)findViewById(R.id.popup_editcreatures_thumb);
        salesPriceLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_salesprice);
        breedPriceLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_breedprice);
        hatchTimeLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_timetohatch);
        breedInLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_breedin);
        playInLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_playin);
        hatchTimeValue = (FontAwareTextView)findViewById(R.id.popup_editcreatures_timetohatch_value);
        breedInValue = (FontAwareTextView)findViewById(R.id.popup_editcreatures_breedin_value);
        playInValue = (FontAwareTextView)findViewById(R.id.popup_editcreatures_playin_value);
        lineImage = (ScaleAwareImageView)findViewById(R.id.popup_editcreatures_line);
        salesAmount = (CoinsOrCowriesView)findViewById(R.id.popup_editcreatures_salesprice_amount);
        breedAmount = (CoinsOrCowriesView)findViewById(R.id.popup_editcreatures_breedprice_amount);
        sizeLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_size);
        sizeValue = (FontAwareTextView)findViewById(R.id.popup_editcreatures_size_value);
        hungerLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_hunger);
        hungerValue = (FontAwareTextView)findViewById(R.id.popup_editcreatures_hunger_value);
        happyLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_happy);
        happyValue = (FontAwareTextView)findViewById(R.id.popup_editcreatures_happy_value);
        levelLabel = (FontAwareTextView)findViewById(R.id.popup_editcreatures_level);
        rename = (RenameView)findViewById(R.id.popup_editcreatures_rename);
        help = (ButtonHelp)findViewById(R.id.popup_editcreatures_help);
        rightInfo = (ViewGroup)findViewById(R.id.popup_editcreatures_right_info);
        happyProgress = (ProgressBarSmall)findViewById(R.id.popup_editcreatures_happy_progress);
        hungerProgress = (ProgressBarSmall)findViewById(R.id.popup_editcreatures_hunger_progress);
        sizeProgress = (ProgressBarSmall)findViewById(R.id.popup_editcreatures_size_progress);
        renameGroup = (ViewGroup)findViewById(R.id.popup_editcreatures_rename_group);
        happyFace = (HappyFace)findViewById(R.id.popup_editcreatures_happy_face);
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#setInjector(com.ralmeto.android.fishfarm2.core.
     * com.ralmeto.android.fishfarm2.injector.base.InjectorBase)
     */
    @Override
    public void setInjector(final InjectorBase injector)
    {
        // The base injector must be set first because applyContentSettings, applyMargins and
        // setupScrollView below use injector, and applyMargins dereferences it without a null
        // check.
        super.setInjector(injector);
        
        // Every child widget receives the same injector before any content, margin or width is
        // computed.
        moveButton.setInjector(injector);
        sellButton.setInjector(injector);
        adultButton.setInjector(injector);
        breedButton.setInjector(injector);
        playButton.setInjector(injector);
        hatchButton.setInjector(injector);
        leftButton.setInjector(injector);
        rightButton.setInjector(injector);
        lineImage.setInjector(injector);
        thumbCircle.setInjector(injector);
        thumb.setInjector(injector);
        salesPriceLabel.setInjector(injector);
        breedPriceLabel.setInjector(injector);
        hatchTimeLabel.setInjector(injector);
        breedInLabel.setInjector(injector);
        playInLabel.setInjector(injector);
        hatchTimeValue.setInjector(injector);
        breedInValue.setInjector(injector);
        playInValue.setInjector(injector);
        salesAmount.setInjector(injector);
        breedAmount.setInjector(injector);
        sizeLabel.setInjector(injector);
        sizeValue.setInjector(injector);
        hungerLabel.setInjector(injector);
        hungerValue.setInjector(injector);
        happyLabel.setInjector(injector);
        happyValue.setInjector(injector);
        levelLabel.setInjector(injector);
        rename.setInjector(injector);
        help.setInjector(injector);
        happyProgress.setInjector(injector);
        hungerProgress.setInjector(injector);
        sizeProgress.setInjector(injector);
        happyFace.setInjector(injector);
        // Content comes before margins and progress widths, matching the order used at the end of
        // applyLayout.
        applyContentSettings();
        applyMargins();
        
        setupScrollView();
    }
    
    /**
     * Shows the current creature again after an action changed it.
     */
    final void refreshContent()
    {
        // Package-private so other classes in this package can trigger a redraw. It inherits the
        // null-creature guard of applyContentSettings.
        applyContentSettings();
    }
    
    /**
     * Initializes the content.
     */
    final void applyContentSettings()
    {
        // With no creature set, nothing is touched and the views keep whatever state they had.
        // setParameters supplies a creature and calls back here.
        if (creature != null)
        {
            creature.showDetails(injector, new ConfirmThumbTask(this, injector));
            
            setTitle(creature.getTitle(injector));
            
            // set button visibility
            adultButton.setVisibility((creature.isLocked()) ? View.GONE : View.VISIBLE);
            // For a locked creature, the adult, breed and play buttons collapse (GONE) and only
            // the hatch button shows. For an unlocked creature the hatch button collapses, and
            // play appears only while isBusy is true.
            breedButton.setVisibility((creature.isLocked()) ? View.GONE : View.VISIBLE);
            playButton.setVisibility(((creature.isLocked()) || (!creature.isBusy())) ? View.GONE : View.VISIBLE);
            hatchButton.setVisibility((creature.isLocked()) ? View.VISIBLE : View.GONE);
            // The two flags differ. visibility hides the play-in row unless the creature is
            // unlocked and busy, while invisibility hides the other stat rows only when locked.
            // Unlike the buttons' GONE, INVISIBLE keeps each view's space, so the grid does not
            // shift. Example: unlocked and not busy gives visibility INVISIBLE and invisibility
            // VISIBLE, so only the play-in pair disappears.
            int visibility = ((creature.isLocked()) || (!creature.isBusy())) ? View.INVISIBLE : View.VISIBLE;
            int invisibility = ((creature.isLocked())) ? View.INVISIBLE : View.VISIBLE;
            
            breedAmount.setVisibility(invisibility);
            breedPriceLabel.setVisibility(invisibility);
            hatchTimeLabel.setVisibility(invisibility);
            hatchTimeValue.setVisibility(invisibility);
            breedInLabel.setVisibility(invisibility);
            breedInValue.setVisibility(invisibility);
            playInLabel.setVisibility(visibility);
            playInValue.setVisibility(visibility);
            hungerLabel.setVisibility(invisibility);
            hungerValue.setVisibility(invisibility);
            hungerProgress.setVisibility(invisibility);
            happyLabel.setVisibility(invisibility);
            happyValue.setVisibility(invisibility);
            happyProgress.setVisibility(invisibility);
            happyFace.setVisibility(invisibility);
            
            // set texts
            salesAmount.setAmount(creature.getImage(), true);
            // The breed amount is only visible when unlocked, but it is set on every redraw either
            // way.
            breedAmount.setCurrencyAmount(creature.getBadge());
            // The fraction goes in as the first of four RemainingTime components, with the other
            // three zero. It is shown as its largest unit with a decimal, in long unit names.
            hatchTimeValue.setText(new RemainingTime(creature.getFraction(), 0.0, 0.0, 0.0).format(injector,
                    RemainingTime.UnitStyle.longUnits, RemainingTime.DisplayMode.largestOnlyWithDecimal));
            breedInValue.setText(creature.getDescription(injector));
            playInValue.setText(creature.getSubtitle(injector));
            sizeValue.setText(creature.getTooltip(injector));
            hungerValue.setText(creature.getHint(injector));
            // The percentage and level texts are produced by UiTextFormatter through the injector,
            // not by the creature itself.
            happyValue.setText(UiTextFormatter.percentageText(injector, creature.getPercent()));
            levelLabel.setText(UiTextFormatter.levelLabelText(injector, creature.getLevel()));
            
            // update progress bars
            happyProgress.setMaxProgress(creature.getSlots());
            // Each of the three bars gets its maximum from a different getter before any progress
            // is set: happy from getSlots, hunger from getTotalSlots, size from getCount.
            hungerProgress.setMaxProgress(creature.getTotalSlots());
            sizeProgress.setMaxProgress(creature.getCount());
            // The size bar's maximum is getCount in both cases, but its progress depends on the
            // lock state: getMaxSlots when locked, getMinSlots otherwise.
            if (creature.isLocked())
            {
                sizeProgress.setProgress(creature.getMaxSlots());
            }
            else
            {
                sizeProgress.setProgress(creature.getMinSlots());
            }
            hungerProgress.setProgress(creature.getFreeSlots());
            // The happy bar shows getScaledValue, while the face beside it takes getRatio, so the
            // two are fed from separate values.
            happyProgress.setProgress(creature.getScaledValue());
            happyFace.setHappiness(creature.getRatio());
            
            rename.setName(creature.getName());
            
            // With a single item, both arrows are hidden with INVISIBLE rather than GONE, keeping
            // their space in the layout. With several items, both are shown.
            if (!creature.hasMultipleItems())
            {
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#applyLayout(android.content.res.Resources,
     * android.graphics.Point)
     */
    @Override
    public void applyLayout(final Resources resources, final Point screenSize)
    {
        // The base layout runs first. Then each widget rescales, and content, margins and progress
        // widths are recomputed at the end, because margins and widths derive from the new bitmap
        // scale and text sizes.
        super.applyLayout(resources, screenSize);
        moveButton.applyLayout(resources, screenSize);
        sellButton.applyLayout(resources, screenSize);
        adultButton.applyLayout(resources, screenSize);
        breedButton.applyLayout(resources, screenSize);
        playButton.applyLayout(resources, screenSize);
        hatchButton.applyLayout(resources, screenSize);
        leftButton.applyLayout(resources, screenSize);
        rightButton.applyLayout(resources, screenSize);
        thumbCircle.applyLayout(resources, screenSize);
        thumb.applyLayout(resources, screenSize);
        
        lineImage.applyLayout(resources, screenSize);
        
        salesAmount.applyLayout(resources, screenSize);
        breedAmount.applyLayout(resources, screenSize);
        rename.applyLayout(resources, screenSize);
        help.applyLayout(resources, screenSize);
        
        salesPriceLabel.applyLayout(resources, screenSize);
        breedPriceLabel.applyLayout(resources, screenSize);
        hatchTimeLabel.applyLayout(resources, screenSize);
        breedInLabel.applyLayout(resources, screenSize);
        playInLabel.applyLayout(resources, screenSize);
        
        playInLabel.applyLayout(resources, screenSize);
        hatchTimeValue.applyLayout(resources, screenSize);
        breedInValue.applyLayout(resources, screenSize);
        playInValue.applyLayout(resources, screenSize);
        salesAmount.applyLayout(resources, screenSize);
        
        salesAmount.applyLayout(resources, screenSize);
        breedAmount.applyLayout(resources, screenSize);
        sizeLabel.applyLayout(resources, screenSize);
        sizeValue.applyLayout(resources, screenSize);
        hungerValue.applyLayout(resources, screenSize);
        hungerLabel.applyLayout(resources, screenSize);
        happyLabel.applyLayout(resources, screenSize);
        happyValue.applyLayout(resources, screenSize);
        levelLabel.applyLayout(resources, screenSize);
        happyFace.applyLayout(resources, screenSize);
        // This runs after all widget layouts, so the content and sizes are applied to the rescaled
        // widgets.
        applyContentSettings();
        applyMargins();
        
        setupScrollView();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#getPopupState()
     */
    @Override
    protected PopupState getPopupState()
    {
        // A fresh PopupResult is returned on each call, rather than the base PopupState that
        // HelpPopup uses.
        return new PopupResult();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#popFromStack()
     */
    @Override
    protected void popFromStack()
    {
        // The rename editor is reset before the base class takes the popup off the stack.
        rename.resetEditor();
        super.popFromStack();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#populateContent()
     */
    @Override
    protected void populateContent()
    {
        // Sets the shared scroll container's bottom padding to zero each time content is
        // populated.
        ViewUtils.setPaddingBottom(scrollContainer, 0);
    }
    
    /**
     * Applies paddings and margins scaled from the coin image width, the line and thumb circle drawables and the
     * text size.
     */
    private void applyMargins()
    {
        // The coin icon's width, at the display's current bitmap scale, is the base unit for the
        // column spacing.
        ImageKey coinImageKey = new ImageKey(R.drawable.iconcoin,
                injector.getMainScreenHolder().getDisplay().getBitmapSettings().getScale());
        int marginImage = injector.getActivityInjector().getBitmapCache().getImageSize(coinImageKey).x;
        // defaultSize, scaled from that width by a relative integer resource, serves as the left
        // and right padding of the five label columns and as the left padding of rightInfo, so all
        // columns share one gap.
        int defaultSize = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_editfish_columns,
                marginImage);
        
        ViewUtils.setHorizontalPadding(salesPriceLabel, defaultSize, defaultSize);
        ViewUtils.setHorizontalPadding(breedPriceLabel, defaultSize, defaultSize);
        ViewUtils.setHorizontalPadding(hatchTimeLabel, defaultSize, defaultSize);
        ViewUtils.setHorizontalPadding(breedInLabel, defaultSize, defaultSize);
        ViewUtils.setHorizontalPadding(playInLabel, defaultSize, defaultSize);
        
        ViewUtils.setPaddingLeft(rightInfo, defaultSize);
        
        Drawable lineImageDrawable = lineImage.getDrawable();
        // The line margins scale with the drawable's intrinsic height. If there is no drawable,
        // the line keeps its previous margins.
        if (lineImageDrawable != null)
        {
            int top = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_editfish_line_top,
                    lineImageDrawable.getIntrinsicHeight());
            int bottom = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_editfish_line_bottom,
                    lineImageDrawable.getIntrinsicHeight());
            ViewUtils.setVerticalMargins(lineImage, top, bottom);
        }
        
        Drawable thumbCircleDrawable = thumbCircle.getDrawable();
        // The rename group's left offset scales with the thumb circle's intrinsic width. It is
        // skipped when that view has no drawable.
        if (thumbCircleDrawable != null)
        {
            int renameNamePadding =
                    ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_popup_editfish_rename_left,
                            thumbCircleDrawable.getIntrinsicWidth());
            ViewUtils.setLeftMargin(renameGroup, renameNamePadding);
        }
        
        // All three bars share one vertical margin derived from happyLabel's text appearance, so
        // the spacing follows the text size.
        int verticalMarginProgress =
                ViewUtils.getScaledDimension(injector, happyLabel.getTextAppearanceDefinition(),
                        R.integer.rel_spa_textsize_popup_editfish_progress_vertical);
        ViewUtils.setVerticalMargins(happyProgress, verticalMarginProgress, verticalMarginProgress);
        ViewUtils.setVerticalMargins(hungerProgress, verticalMarginProgress, verticalMarginProgress);
        ViewUtils.setVerticalMargins(sizeProgress, verticalMarginProgress, verticalMarginProgress);
        
        // happyFace's left margin also comes from the label's text size, not from the face image.
        int justOverlap =
                ViewUtils.getScaledDimension(injector, happyLabel.getTextAppearanceDefinition(),
                        R.integer.rel_spa_textsize_popup_editfish_happy_face);
        ViewUtils.setLeftMargin(happyFace, justOverlap);
    }
    
    /**
     * Sizes the progress bars to fit the size sample text.
     */
    private void setupScrollView()
    {
        // One sample string sizes all three bars, and each uses happyLabel's text appearance, so
        // the bars end up equally wide whatever their own labels say.
        String textSample = injector.getStateHolder().getString(R.string.popup_editfish_progressbar_sizeText);
        
        ViewUtils.fitWidthToText(injector, happyProgress, happyLabel.getTextAppearanceDefinition(),
                R.integer.rel_size_textsize_popup_editfish_progress, textSample);
        ViewUtils.fitWidthToText(injector, hungerProgress, happyLabel.getTextAppearanceDefinition(),
                R.integer.rel_size_textsize_popup_editfish_progress, textSample);
        ViewUtils.fitWidthToText(injector, sizeProgress, happyLabel.getTextAppearanceDefinition(),
                R.integer.rel_size_textsize_popup_editfish_progress, textSample);
    }
    
    /**
     * Instance of the moveButton button.
     */
    private ButtonYellowLong moveButton;
    
    /**
     * Instance of the sellButton button.
     */
    private ButtonYellowLong sellButton;
    
    /**
     * Instance of the adultButton button.
     */
    private ButtonYellowLong adultButton;
    
    /**
     * Instance of the breedButton button.
     */
    private ButtonYellowLong breedButton;
    
    /**
     * Instance of the playButton button.
     */
    private ButtonYellowLong playButton;
    
    /**
     * Instance of the hatch button.
     */
    private ButtonYellowLong hatchButton;
    
    /**
     * Instance of the leftButton button.
     */
    private ButtonYellowRound leftButton;
    
    /**
     * Instance of the rightButton button.
     */
    private ButtonYellowRound rightButton;
    
    /**
     * Fish thumb circle view.
     */
    private ThumbCircle thumbCircle;
    
    /**
     * Fish thumb image view.
     */
    ThumbView thumb;
    
    /**
     * Sales price label.
     */
    private FontAwareTextView salesPriceLabel;
    
    /**
     * Breed price label.
     */
    private FontAwareTextView breedPriceLabel;
    
    /**
     * Hatch time label.
     */
    private FontAwareTextView hatchTimeLabel;
    
    /**
     * Breed time label.
     */
    private FontAwareTextView breedInLabel;
    
    /**
     * Play time label.
     */
    private FontAwareTextView playInLabel;
    
    /**
     * Hatch time value.
     */
    private FontAwareTextView hatchTimeValue;
    
    /**
     * Breed time value.
     */
    private FontAwareTextView breedInValue;
    
    /**
     * Play time value.
     */
    private FontAwareTextView playInValue;
    
    /**
     * Line image view.
     */
    private ScaleAwareImageView lineImage;
    
    /**
     * Sales price amount view.
     */
    private CoinsOrCowriesView salesAmount;
    
    /**
     * Breed price amount view.
     */
    private CoinsOrCowriesView breedAmount;
    
    /**
     * Size label.
     */
    private FontAwareTextView sizeLabel;
    
    /**
     * Size value label.
     */
    private FontAwareTextView sizeValue;
    
    /**
     * Hunger label.
     */
    private FontAwareTextView hungerLabel;
    
    /**
     * Hunger value label.
     */
    private FontAwareTextView hungerValue;
    
    /**
     * Happy label.
     */
    private FontAwareTextView happyLabel;
    
    /**
     * Happy value label.
     */
    private FontAwareTextView happyValue;
    
    /**
     * Level label.
     */
    private FontAwareTextView levelLabel;
    
    /**
     * Rename text view.
     */
    private RenameView rename;
    
    /**
     * Help button.
     */
    private ButtonHelp help;
    
    /**
     * Right info view.
     */
    private ViewGroup rightInfo;
    
    /**
     * Happy progress bar.
     */
    private ProgressBarSmall happyProgress;
    
    /**
     * Hunger progress bar.
     */
    private ProgressBarSmall hungerProgress;
    
    /**
     * Size progress bar.
     */
    private ProgressBarSmall sizeProgress;
    
    /**
     * Rename layout group.
     */
    private ViewGroup renameGroup;
    
    /**
     * The happy face.
     */
    private HappyFace happyFace;
    
    /**
     * The fish to display.
     */
    CreatureViewModel creature;
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#setParameters(java.lang.Object)
     */
    @Override
    public void setParameters(final CreatureViewModel parameters)
    {
        // Replaces the shown creature and redraws immediately. Passing null leaves the views
        // showing the previous creature, because applyContentSettings skips a null creature.
        creature = parameters;
        applyContentSettings();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#keepsScrollView()
     */
    @Override
    protected boolean keepsScrollView()
    {
        // Returns false, where HelpPopup returns true.
        return false;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#prepareContent()
     */
    @Override
    protected void prepareContent()
    {
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#scheduleGc()
     */
    @Override
    protected void scheduleGc()
    {
        // Only one call is added after the base step; it reaches the creature manager through the
        // game holder.
        super.scheduleGc();
        // After the base class step, the hints of the edit-creature popup are checked.
        injector.getActivityInjector().getGameHolder().getGame().getCreatureManager().runShopSteps();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#usesMeasureCache()
     */
    @Override
    protected boolean usesMeasureCache()
    {
        // Returns true, opting this popup into the base class's measure cache.
        return true;
    }
}
