package com.ralmeto.android.fishfarm2.ui.popup2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPageItem;

/**
 * Displays help pages in a popup.<br/>
 */
public class HelpPopup extends PartialScreenPopup<EmptyItem>
{
    
    /**
     * Creates the help popup.
     * 
     * @param context
     *        the context in which this popup was instantiated
     */
    public HelpPopup(final Context context)
    {
        super(context);
        init(context);
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#onDismissed()
     */
    @Override
    public void onDismissed()
    {
        super.onDismissed();
        // Needs helpData, which is set only when setParameters receives a HelpPageItem.
        injector.getActivityInjector().getHelpController().onHelpPageClosed(helpData.getPage());
    }
    
    
    /**
     * Initializes this object.
     * 
     * @param context
     *        the context in which this popup was instantiated
     */
    private void init(final Context context)
    {
        bindListeners();
        updateLayout();
        findViews();
        
        // The controller is created after rootView is looked up, so the web view goes into the
        // inflated root; it uses the context scope.
        webController = new HelpWebController(getContext(), rootView,
                new HelpWebController.HelpOptions(HelpWebController.HelpScope.context));
    }
    
    /**
     * Sets the listeners; this popup has none.
     */
    private void findViews()
    {
    }
    /**
     * Inflates the layout.
     */
    private void bindListeners()
    {
        final LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.popup_help, scrollContainer);
    }
    
    /**
     * Looks up the root view.
     */
    private void updateLayout()
    {
        rootView = (ViewGroup)findViewById(R.id.popup_help_root);
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#setInjector(com.ralmeto.android.fishfarm2
     * .core.injector.InjectorBase)
     */
    @Override
    public void setInjector(final InjectorBase injector)
    {
        super.setInjector(injector);
        
        // The controller needs the injector before prepareWebView, which does nothing without one;
        // the page is then loaded into the new web view.
        webController.setInjector(injector);
        webController.prepareWebView();
        applyContentSettings();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#applyLayout(android.content.res.Resources,
     * android.graphics.Point)
     */
    @Override
    public void applyLayout(final Resources resources, final Point screenSize)
    {
        super.applyLayout(resources, screenSize);
        
        // recreate web view
        webController.prepareWebView();
        // The old web view has just been replaced, so the page must be loaded again into the new
        // one.
        applyContentSettings();
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#getPopupState()
     */
    @Override
    protected PopupState getPopupState()
    {
        return new PopupState();
    }
    
    /**
     * Initializes the content.
     */
    private void applyContentSettings()
    {
        // Without help data nothing loads; setParameters triggers the load later.
        if (helpData != null)
        {
            webController.loadHelpPage(helpData.getPage().getHelpRes());
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#populateContent()
     */
    @Override
    protected void populateContent()
    {
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#setParameters(java.lang.Object)
     */
    @Override
    public void setParameters(final EmptyItem parameters)
    {
        // Any other EmptyItem is ignored and the current page stays.
        if (parameters instanceof HelpPageItem)
        {
            helpData = (HelpPageItem)parameters;
            applyContentSettings();
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ralmeto.android.fishfarm2.ui.popup2.PartialScreenPopup#keepsScrollView()
     */
    @Override
    protected boolean keepsScrollView()
    {
        return true;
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
        super.scheduleGc();
    }
    
    /**
     * The help data object.
     */
    private HelpPageItem helpData;
    
    /**
     * The root view.
     */
    private ViewGroup rootView;
    
    /**
     * Controller for the web view.
     */
    private HelpWebController webController;
}
