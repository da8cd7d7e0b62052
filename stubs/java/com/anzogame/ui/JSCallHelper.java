// Stand-in for the maker's support library (not served anywhere): calls the web page's share
// functions. The page answers fetchShareInfo through androidInterface.nativeShareInfo(json).
package com.anzogame.ui;

import android.webkit.WebView;

public class JSCallHelper {

    public static void fetchShareInfo(WebView webView, String platform) {
        webView.evaluateJavascript("fetchShareInfo('" + platform + "')", null);
    }

    public static void pushShareInfo(WebView webView, String platform, String action) {
        webView.evaluateJavascript("pushShareInfo('" + platform + "','" + action + "')", null);
    }
}
