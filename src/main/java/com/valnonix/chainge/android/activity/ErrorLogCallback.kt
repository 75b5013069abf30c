/*
 * Implements ResultCallback<String> with both handlers empty, so success responses and failure
 * codes are discarded.
 */
package com.valnonix.chainge.android.activity

import app.callback2.ResultCallback

internal class ErrorLogCallback : ResultCallback<String> {
    override fun onSuccess(response: String) {
    }

    override fun onFailure(errorCode: Int, errorMessage: String) {
    }
}
