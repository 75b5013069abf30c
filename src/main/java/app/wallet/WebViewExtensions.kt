/*
 * Builds a sendResponse call on window.<network> and evaluates it through the WebView's post
 * queue, discarding the script's result.
 */
package app.wallet

import android.webkit.WebView

/**
 * Send Response Script for scripts to evaluate for DApp.
 */
fun WebView.sendResponse2(network: String, message: String, methodId: Long) {
    // For example, network "ethereum" and id 5 give window.ethereum.sendResponse(5, "<message>").
    val jsString = "window.$network.sendResponse($methodId, \"$message\")"
    post {
        evaluateScript(jsString)
    }
}

private fun WebView.evaluateScript(script: String) {
    evaluateJavascript(script) {
        ignoreResult(it)
    }
}

private fun ignoreResult(@Suppress("UNUSED_PARAMETER") ignored: String) {
}
