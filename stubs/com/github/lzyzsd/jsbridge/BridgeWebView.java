// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): the project uses it as a plain
// WebView (from layouts), talking to pages through addJavascriptInterface and evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
