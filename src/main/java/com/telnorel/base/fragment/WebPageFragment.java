/*
 * Fragment that loads one page into its WebView with JavaScript enabled, taking the address from
 * its arguments bundle.
 */
package com.telnorel.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnorel.base.R;

// 在webView中显示url的网页（布局只有webView，其余三个参数不使用）
public class WebPageFragment extends Fragment {
    /**
     * The address is kept in the arguments bundle, so it survives the system re-creating the
     * fragment.
     */
    public static WebPageFragment newInstance(String url, String title, boolean showTitle, String extra) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yougubaselib_web_page, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Expects the arguments set by newInstance; a fragment built any other way has no url to
        // read.
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }
}
