/*
 * Shows a web page inside a fragment. newInstance stores the link in the arguments bundle under
 * WEB_LINK. onCreateView inflates the layout that holds the WebView, and onViewCreated calls the
 * base class first, then reads the link back and loads it.
 */
package com.evtera.ui.fragment.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.evtera.R;
import com.evtera.ui.fragment.BaseFragment;

public class WebFragment extends BaseFragment
{
    @BindView(R.id.web_view)
    WebView webView;

    public static Fragment newInstance(String link)
    {
        Fragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WEB_LINK", link);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.web_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A fragment made without newInstance has no arguments, so nothing is loaded.
        if (getArguments() != null)
        {
            webView.loadUrl(getArguments().getString("WEB_LINK"));
        }
    }

    @Override
    public int getTitleResId()
    {
        return 0;
    }
}
