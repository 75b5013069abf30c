/*
 * Callback contract reporting scroll offset, percentage, direction, and scroll start and stop.
 */
package app.scroll

interface ScrollListener {
    fun onScrollChanged(y: Int, percent: Float, isScrollUp: Boolean)
    fun onScrollStarted()
    fun onScrollStopped()
}
