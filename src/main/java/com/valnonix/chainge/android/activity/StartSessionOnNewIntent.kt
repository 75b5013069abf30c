/*
 * A top-level function that passes the given NFCActivityOLD to its static startSession.
 */
package com.valnonix.chainge.android.activity

fun startSessionOnNewIntent(activity: NFCActivityOLD) {
    NFCActivityOLD.startSession(activity)
}
