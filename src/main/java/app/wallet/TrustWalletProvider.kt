package app.wallet

import android.content.Context
import android.webkit.WebView
import app.util.LogUtils
import com.valnonix.chainge.android.R
import org.json.JSONObject
import wallet.core.jni.Curve
import wallet.core.jni.Hash
import wallet.core.jni.PrivateKey

class TrustWalletProvider {

    /**
     * Sign message with private key
     *
     * @param privateKey the private key
     * @param message signable message
     * @param facePrefix add prefix to the message if true, not, if false
     * @return signed message
     */
    private fun signMessage(
        privateKey: String,
        message: ByteArray,
        facePrefix: Boolean
    ): String {
        val data = if (facePrefix) {
            val prefix = "\u0019Ethereum Signed Message:\n" + message.size

            val prefixData = prefix.toByteArray()

            val signMessage = ByteArray(prefixData.size + message.size)

            System.arraycopy(prefixData, 0, signMessage, 0, prefixData.size)

            System.arraycopy(message, 0, signMessage, prefixData.size, message.size)

            Hash.keccak256(signMessage)
        } else {
            message
        }

        val privateKey = PrivateKey(HexUtils.hexToBytes(privateKey))

        val signed = privateKey.sign(data, Curve.SECP256K1)

        signed[signed.size - 1] = (signed[signed.size - 1] + 27).toByte()

        return HexUtils.toHexStringWithPrefix(signed)
    }

    /**
     * Inject setAddress and sendResponse to webview
     */
    private fun injectScripts(
        webView: WebView,
        setAddressScript: String,
        sendResponseScript: String
    ) {
        webView.apply {
            evaluateJavascript(setAddressScript) {
                ignoreResult(it)
            }
            evaluateJavascript(sendResponseScript) {
                logDebug(it)
            }
        }
    }

    /***
     * Sign the typed message from DApp
     */
    fun signTypedMessage(id: Long, signTypedMessage: String, webView: WebView, privateKey: String) {
        val jsonObject = JSONObject(signTypedMessage)
        val data = getData(jsonObject)
        val raw = getRaw(jsonObject)
        sendSignResponse(id, data, raw, webView, privateKey)
    }

    /**
     * Return address to DApp
     */
    fun sendAddress(address: String, id: String, webView: WebView) {
        val setAddressScript = "window.ethereum.setAddress(\"$address\");"
        val sendResponseScript = "window.ethereum.sendResponse($id, [\"$address\"])"
        webView.post {
            injectScripts(webView, setAddressScript, sendResponseScript)
        }
    }

    /**
     * Get the raw value from Json object
     */
    fun getRaw(json: JSONObject): String {
        val obj = json.getJSONObject("object")
        return obj.getString("raw")
    }

    /**
     * Get data from json
     */
    fun getData(json: JSONObject): ByteArray {
        val obj = json.getJSONObject("object")
        val data = obj.getString("data")
        LogUtils.log("data====>$data")
        return HexUtils.hexToBytes(data)
    }

    private fun logDebug(text: String?) {
        println(text)
    }

    /**
     * Ignoring the result
     */
    private fun ignoreResult(@Suppress("UNUSED_PARAMETER") ignored: String) {
    }

    /**
     * Send sign response to DApp
     */
    private fun sendSignResponse(
        id: Long,
        data: ByteArray,
        raw: String,
        webView: WebView,
        privateKeyText: String
    ) {
        val network = "ethereum"
        webView.sendResponse2(
            network = network,
            message = signMessage(privateKeyText, data, false),
            methodId = id
        )
    }

    /**
     * Read web3 injector trust script
     *
     * @param context
     * @return script text
     */
    fun readTrustScript(context: Context): String {
        return context.resources.openRawResource(R.raw.trust_min).bufferedReader().use { it.readText() }
    }

    /**
     * Generate the init script for the trust wallet provider
     *
     * @param chainId
     * @param rpcUrl
     * @return the init script
     */
    fun getInitScript(chainId: String, rpcUrl: String): String {
        val initWallet = """
        (function() {
            var config = {
                chainId: $chainId,
                rpcUrl: "$rpcUrl",
                isDebug: false
            };
            window.ethereum = new trustwallet.Provider(config);
            window.web3 = new trustwallet.Web3(window.ethereum);
            trustwallet.postMessage = (json) => {
                window._tw_.postMessage(JSON.stringify(json));
            }
        })();
        """
        return initWallet
    }

}
