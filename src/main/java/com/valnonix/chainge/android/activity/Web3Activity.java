package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.wallet.TrustWalletProvider;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;

import sollator.Sollator;
import app.util.AppUtils;

public class Web3Activity extends FusionBaseActivity {

    private WebView webView;
    private Web3JsBridge jsBridge;
    private String pageUrl = AppStringDecoder.decode(-172264570897613L);
    private String titleText = AppStringDecoder.decode(-172423484687565L);
    private String subtitleText = AppStringDecoder.decode(-172578103510221L);

    private LinearLayout backButton;
    private LinearLayout closeButton;

    private void onWebBackClick(View view) {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        this.backButton = this.findViewById(R.id.ll_back);
        this.closeButton = this.findViewById(R.id.ll_close);
        this.webView = this.findViewById(R.id.webview);
        Intent intent = this.getIntent();
        if (intent != null) {
            String resultTitle = intent.getStringExtra(AppStringDecoder.decode(-172586693444813L));
            String resultUrl = intent.getStringExtra(AppStringDecoder.decode(-172616758215885L));
            String resultSubtitle = intent.getStringExtra(AppStringDecoder.decode(-172646822986957L));
            if (!TextUtils.isEmpty(resultUrl)) {
                this.pageUrl = resultUrl;
            }
            if (!TextUtils.isEmpty(resultTitle)) {
                this.titleText = resultTitle;
            }
            if (!TextUtils.isEmpty(resultSubtitle)) {
                this.subtitleText = resultSubtitle;
            }
        }
        String trustScript = this.getSessionToken();
        String finalScript = this.buildInjectedScript(this.subtitleText, this.titleText);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.jsBridge = new Web3JsBridge(this, this.webView, this.pageUrl);
        this.webView.addJavascriptInterface(this.jsBridge, AppStringDecoder.decode(-172681182725325L));
        this.webView.setWebViewClient(new Web3WebViewClient(this, trustScript, finalScript));
        this.webView.loadUrl(this.pageUrl);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        this.backButton.setOnClickListener(view -> this.onWebBackClick(view));
        this.closeButton.setOnClickListener(view -> this.onCloseClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1006) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password) && FusionApplication.getInstance().getUserType() != 4) {
                    try {
                        String mnemonic = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), password).mnemonic();
                        String privateKey = Sollator.generatePrivateKeyFromMnemonic(60L, mnemonic, 0L);
                        this.jsBridge.sendPayload(privateKey);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (resultCode != RESULT_OK) {
            if (requestCode == 2023) {
                this.showToastById(R.string.password_not_match);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web3);
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL(null, AppStringDecoder.decode(-172741312267469L), AppStringDecoder.decode(-172745607234765L), AppStringDecoder.decode(-172788556907725L), null);
            this.webView.clearHistory();
            ((ViewGroup)this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getSessionToken() {
        TrustWalletProvider trustWalletProvider = new TrustWalletProvider();
        return trustWalletProvider.readTrustScript(this);
    }

    private String buildInjectedScript(String subtitle, String title) {
        TrustWalletProvider trustWalletProvider = new TrustWalletProvider();
        return trustWalletProvider.getInitScript(subtitle, title);
    }

    private void onCloseClick(View view) {
        this.finish();
    }
}
