/*
 * Runs two scripts given at construction in Web3Activity's WebView each time a page starts
 * loading, initScript before pageScript. Any SSL error cancels the load, and navigations passed to
 * shouldOverrideUrlLoading are loaded in the same WebView.
 */
package com.valnonix.chainge.android.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Web3WebViewClient extends WebViewClient {
    final Web3Activity activity;
    final String initScript;
    final String pageScript;

    @Override
    public void onPageStarted(WebView webview, String arg1, Bitmap bitmap) {
        super.onPageStarted(webview, arg1, bitmap);
        webview.evaluateJavascript(initScript, null);
        webview.evaluateJavascript(pageScript, null);
    }

    Web3WebViewClient(Web3Activity web3activity, String s, String s1) {
        activity = web3activity;
        initScript = s;
        pageScript = s1;
    }

    @Override
    public void onReceivedSslError(WebView close, SslErrorHandler sslerrorhandler, SslError sslerror) {
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        // Returning true after loadUrl tells the WebView that this code handled the navigation.
        return true;
    }
}
