/*
 * Shows one web page. start() stores the address in the launching intent under KEY_URL, and
 * onActivityStart reads it back and loads it into the binding's web view. The activity should
 * therefore be opened through start().
 */
package com.branedex.common.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branedex.common.R;
import com.branedex.common.databinding.CommonActivityWebviewBinding;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;

/** Web page; its title goes to the action bar, back goes back in the page first. */
public class WebviewActivity extends BaseActivity<CommonActivityWebviewBinding, BaseViewModel> {

    private static final String KEY_URL = "url";

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected int setContentResId() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected BaseViewModel setViewModel() {
        // Returns no view model; this screen works only from the intent and the binding.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        WebView webView = mContentBinding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this view instead of being handed
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mActionBarBean.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (mContentBinding.webView.canGoBack()) {
            mContentBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
