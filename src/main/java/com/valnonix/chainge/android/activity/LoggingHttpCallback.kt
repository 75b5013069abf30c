/*
 * An OkHttp Callback whose failure and response handlers both do nothing, so the outcome of each
 * call is ignored.
 */
package com.valnonix.chainge.android.activity

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class LoggingHttpCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
    }
}
