/*
 * A page-load callback that hands the controller's current WebView to attachWebView once loading
 * finishes, ignoring any InjectionException.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class HelpPageListener extends WebViewClient
{
    final HelpWebController owner;
    
    HelpPageListener(HelpWebController owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        try
        {
            // Passes owner.webView, the field, which holds the view that prepareWebView last
            // created.
            owner.attachWebView(owner.webView);
        }
        catch (InjectionException e)
        {
            // ignore
        }
    };
}
