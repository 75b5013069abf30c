/*
 * Returns fixed delays in milliseconds, 1000 and 2000, and ignores the argument.
 */
package app.ui

object DelayConfig {
    @JvmStatic
    fun getShortDelay(activity: BundleCallbacks) = 1000L

    @JvmStatic
    fun getLongDelay(activity: BundleCallbacks) = 2000L

}
