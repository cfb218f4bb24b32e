/*
 * Binds the web-view screen layout and exposes its single WebView, found by id in the constructor;
 * a layout without that id leaves the field null.
 */
package com.branedex.common.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;

import com.branedex.common.R;

public class CommonActivityWebviewBinding extends BaseBinding {

    public final WebView webView;

    public CommonActivityWebviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        webView = root.findViewById(R.id.web_view);
    }
}
