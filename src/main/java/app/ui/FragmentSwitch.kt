/*
 * Extension functions on FragmentActivity that keep one fragment visible through the support
 * fragment manager. switchFragment adds every given fragment to a container in one transaction and
 * leaves only the one at showPosition visible and capped at RESUMED. showFragment later moves
 * visibility to another fragment that is already added and hides all others. Hidden fragments are
 * capped at STARTED, so they pause without being destroyed, and FragmentBase subclasses defer
 * lazyLoad until they are first shown.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

private fun showFragmentInternal(
    fragmentManager: FragmentManager,
    showFragment: Fragment,
) {
    fragmentManager.beginTransaction().apply {
        show(showFragment)
        setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)

        fragmentManager.fragments.forEach { fragment ->
            if (fragment != showFragment) {
                hide(fragment)
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
    }.commit()
}

private fun switchFragments(
    containerViewId: Int,
    showPosition: Int,
    fragmentManager: FragmentManager,
    vararg fragments: Fragment,
) {
    if (fragments.isEmpty()) {
        throw IllegalStateException("fragments must not empty")
    }

    fragmentManager.beginTransaction().apply {
        fragments.forEachIndexed { index, fragment ->
            add(containerViewId, fragment, fragment.javaClass.name)
            // Example: showPosition 1 with three fragments resumes index 1 and hides 0 and 2,
            // while an out-of-range position hides all of them.
            if (showPosition == index) {
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                hide(fragment)
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
    }.commit()
}

fun FragmentActivity.showFragment(showFragment: Fragment) =
    showFragmentInternal(supportFragmentManager, showFragment)


fun FragmentActivity.switchFragment(
    containerViewId: Int,
    showPosition: Int,
    vararg fragments: Fragment,
) =
    switchFragments(
        containerViewId,
        showPosition,
        supportFragmentManager,
        *fragments
    )
