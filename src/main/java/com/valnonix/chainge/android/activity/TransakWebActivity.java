/*
 * Loads one fixed address, given as a decoded string, into a web view with JavaScript enabled. The
 * web view field is filled through the injection annotation, so it must be set before onCreate2
 * runs or the first call on it hits null.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.ui.ViewInjectAnnotation;

import android.os.Bundle;
import android.webkit.WebView;

import com.valnonix.chainge.android.R;

public class TransakWebActivity extends FusionBaseActivity {

    @ViewInjectAnnotation(R.id.transak_web_view)
    private WebView webView;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppStringDecoder.decode(-160122698351821L));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_transak_web);
    }
}
