/*
 * Declares callbacks for creating, saving and restoring state from a Bundle.
 */
package app.ui

import android.os.Bundle

interface BundleCallbacks {

    fun onCreate2(savedInstanceState: Bundle?)

    fun onSaveState(savedInstanceState: Bundle)

    fun onRestoreState(savedInstanceState: Bundle?)

}
