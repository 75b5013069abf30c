/*
 * Base fragment that runs lazyLoad once per view lifetime, on the first resume while not hidden,
 * then resets that flag and clears viewCache when the view is destroyed. Hidden changes reach
 * onVisibilityChanged inverted, as visibility.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class FragmentBase : Fragment() {

    @JvmField
    var viewCache: MutableMap<Int, View?> = LinkedHashMap()

    //标识fragment是否已经初始化
    private var viewInitialized = false


    override fun onResume() {
        super.onResume()

        // A fragment capped at STARTED never resumes, so lazyLoad waits until the fragment is
        // shown.
        if (!viewInitialized && !isHidden) {
            lazyLoad()
            viewInitialized = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewInitialized = false
        clearViewCache()
    }

    open fun lazyLoad() {}

    open fun initParams(savedInstanceState: Bundle?) {}

    open fun onVisibilityChanged(isVisibleToUser: Boolean) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    fun isViewInitialized(): Boolean {
        return viewInitialized
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

}
