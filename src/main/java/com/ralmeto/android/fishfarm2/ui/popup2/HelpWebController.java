/*
 * Manages one WebView inside a container for help pages. prepareWebView replaces any existing view
 * with a new one that is uncached and transparent. loadHelpPage fills it with a header built from
 * the HelpOptions, the raw page resource and a footer, then installs a HelpPageListener, and the
 * view joins the container only when that listener reports the page finished. setInjector must
 * come before both calls, each of which does nothing while injector is null or disposed.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.Injectable;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.help.HelpHtml;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public class HelpWebController implements Injectable
{
    
    private Context context;
    private ViewGroup container;
    WebView webView;
    private InjectorBase injector;
    private HelpOptions options;
    
    @SuppressLint("NewApi")
    private WebView createWebView()
    {
        // This reads the field, not the local declared below. The old view is detached and
        // destroyed, which empties the container so that attachWebView can add the new one.
        if(webView != null)
        {
        	container.removeView(webView);
        	webView.destroy();
        }
        
        injector.getActivityInjector().getSoundPlayer().stop();
        WebView webView = new WebView(context);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        // A software layer is set only on API levels 11 to 20; newer levels keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
        		Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
        	webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        
        // return webview instance
        return webView;
    }
    
    void attachWebView(WebView webView)
    {
        // The width is the scaled resource width divided by display density, then truncated. For
        // example, 600 over density 2.0 gives 300, which is passed as the layout width.
        int marginWebView = (int)(ViewUtils.getScaledWidth(injector, options.scope.widthResourceId()) / injector.getMainScreenHolder().getDisplay().getMetrics().getDensity());
        // The view is added only into an empty container, so repeated page-finished callbacks
        // don't stack views.
        if (container.getChildCount() == 0)
        {
            container.addView(webView, marginWebView, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    public HelpWebController(final Context context, final ViewGroup container, final HelpOptions options)
    {
        super();
        this.context = context;
        this.container = container;
        this.options = options;
    }
    
    @Override
    public void setInjector(InjectorBase injector)
    {
        this.injector = injector;
    }
    
    public void prepareWebView()
    {
        if (injector != null && !injector.isDisposed())
        {
            webView = createWebView();
        }
    }
    
    public void loadHelpPage(int pageId)
    {
        if (injector != null && !injector.isDisposed())
        {
            String helpHtml = HelpHtml.getHelpHtml(injector, options);
            String data = helpHtml + HelpHtml.getRawResource(injector, pageId);
            data += HelpHtml.getFooterHtml(injector);
            webView.getSettings().setDatabaseEnabled(false);
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            webView.setWebViewClient(new HelpPageListener(this));
        }
    }
    
    public enum HelpScope
    {
        context,
        global;
        
        public int widthResourceId()
        {
            return this == global ? R.integer.rel_width_screen_popup_help_webview_global : R.integer.rel_width_screen_popup_help_webview;
        }
        
        public String getTextShadow()
        {
            return this == global ? "black 1px 1px" : "none";
        }
        
        public String getTextColor()
        {
            return this == global ? "#ffffee" : "#001122";
        }
    }
    
    public static class HelpOptions
    {
        public HelpScope scope;
        public int width;
        public int height;
        
        public HelpOptions(HelpScope scope)
        {
            this.scope = scope;
        }
    }
}
