/*
 * Butter Knife binding for WebFragment. The constructor finds the required WebView by id in the
 * source view and stores it in the fragment's field. unbind clears that field once and throws
 * IllegalStateException if it is called again.
 */
package com.evtera.ui.fragment.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class WebFragment_ViewBinding implements Unbinder
{
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source)
    {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind()
    {
        WebFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
    }
}
