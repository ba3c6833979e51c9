/*
 * Shows a web page whose URL is passed in the fragment's arguments. getBundle builds those
 * arguments under the key "url", onCreate reads them back, onCreateView hides the host activity's
 * action bar and inflates and binds the layout, and onViewCreated either shows a no-internet
 * message or sets up the WebView and loads the URL. The host activity must be a BaseActivity, or
 * the cast in onCreateView throws.
 */
package com.TelvaNix.SmokeEffect.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.activities.BaseActivity;
import com.TelvaNix.SmokeEffect.utils.AppUtilityMethods;

public class WebviewFrag extends Fragment {
    private String url;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvNoInternet)
    TextView tvNoInternet;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The key "url" must match the one read in onCreate; pass the result to setArguments before
     * the fragment is created.
     */
    public static Bundle getBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no arguments were set, so this throws unless getBundle's
        // result was attached first.
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).hideActionBar();
        View view = inflater.inflate(R.layout.frag_webview,container,false);
        // Fills webView, tvNoInternet and progressBar; onViewCreated relies on them being bound
        // here.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Connectivity is checked once, at view creation: when offline, only the message is shown
        // and the WebView is neither set up nor loaded, with no later retry.
        if(!AppUtilityMethods.getInstance().isNetworkOnline(getActivity()))
            {
            tvNoInternet.setVisibility(View.VISIBLE);
        }
        else{
            tvNoInternet.setVisibility(View.GONE);
            // Stays visible until the chrome client below reports progress 100.
            progressBar.setVisibility(View.VISIBLE);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Only the exact value 100 hides the bar, so a load that never completes
                    // leaves it showing.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // A wide viewport plus an initial scale of 1 percent starts the page zoomed out; the
            // built-in zoom controls let the user zoom back in.
            webView.getSettings().setUseWideViewPort(true);
            webView.setInitialScale(1);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(url);
        }
    }
}
