/*
 * Lets JavaScript in a WebView send JSON requests, each with a name and an id, through
 * postMessage. An account request is answered with the logged-in user's address via
 * TrustWalletProvider. A typed-message signing request is stored and InputPasscodeActivity is
 * opened, after which sendPayload signs the stored message with the passcode and replies to the
 * same WebView.
 */
package com.valnonix.chainge.android.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import app.util.JsonUtils;
import app.util.LogUtils;
import app.wallet.TrustWalletProvider;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;

import org.json.JSONException;

public class Web3JsBridge {

    private Context context;
    private WebView webView;
    private String pageUrl;
    private String pendingMessage;
    private Long requestId;

    public Web3JsBridge(Context context, WebView webView, String pageUrl) {
        this.context = context;
        this.webView = webView;
        this.pageUrl = pageUrl;
    }

    /**
     * The page calls this on a WebView background thread, not on the UI thread.
     */
    @JavascriptInterface
    public void postMessage(String rawData) {
        LogUtils.log("postMessage===>"+rawData);
        String name = JsonUtils.getJsonString(rawData, "name");
        String id  = JsonUtils.getJsonString(rawData, "id");
        if(TextUtils.equals(name , "requestAccounts")){
            UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
            if(userInfoModel!=null){
                String ethAddress = userInfoModel.getUserAddress().getAddress();
                LogUtils.log("ethAddress==>"+ethAddress);
                TrustWalletProvider provider = new TrustWalletProvider();
                provider.sendAddress(ethAddress , id , this.webView);
            }
        }else if(TextUtils.equals(name , "signTransaction")){

        }else if(TextUtils.equals(name , "signMessage")){

        }else if(TextUtils.equals(name , "signTypedMessage")){
            int userType = FusionApplication.getInstance().getUserType();
            // A user type of 4 gets a toast and no signing.
            if(userType==4){
                Toast.makeText(context , R.string.cannot_link_wallet ,Toast.LENGTH_SHORT).show();
            }else {
                // The request is kept until the passcode is entered, then signed in sendPayload
                this.requestId = Long.parseLong(id);
                this.pendingMessage = rawData;
                // The context must be a Web3Activity, or this cast throws; the passcode result
                // returns to it with request code 1006.
                Web3Activity activity = (Web3Activity) context;
                Intent intent = new Intent();
                intent.setClass(context, InputPasscodeActivity.class);
                activity.startActivityForResult(intent, 1006);
            }
        }
    }

    /**
     * Before any signTypedMessage request, requestId and pendingMessage are still null.
     */
    public void sendPayload(String passcode) throws JSONException {
        TrustWalletProvider provider = new TrustWalletProvider();
        provider.signTypedMessage(this.requestId, this.pendingMessage , this.webView , passcode);
    }
}
