/*
 * Gives activities a shared base with optional edge-swipe-to-close, a custom title bar placed in
 * the support action bar, reflection-based view injection, and helpers for building icon tabs. The
 * setup path is initParams: it injects annotated view fields, inflates the title bar, caches its
 * title, back and right views, and then applies the "title_tex" and "back_title" extras from the
 * intent bundle. The title and back setters do nothing until initParams has cached those views.
 * Swipe-back must be enabled before onPostCreate so that the helper gets its onPostCreate call.
 */
package android.me.com.appbase

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.ui.ViewInjectAnnotation
import com.google.android.material.tabs.TabLayout
import swipeback.SwipeBackHelper
import me.imid.swipebacklayout.lib.SwipeBackLayout

abstract class BaseActivity : FusionActivity() {

    /**
     * ================================================
     * 设置轻扫退出
     * ================================================
     */
    private var swipeBackHelper: SwipeBackHelper? = null

    /**
     * Only true has an effect: false does not detach a helper that is already attached, and each
     * true call builds and attaches a new helper. Only the left edge is tracked.
     */
    open fun setSwipeBackEnabled(enable: Boolean) {
        if (enable) {
            swipeBackHelper = SwipeBackHelper(this)
            swipeBackHelper!!.attach()
            swipeBackLayout?.setSaveEnabled(enable)
            swipeBackLayout?.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT)
        }
    }

    /**
     * Stays null until setSwipeBackEnabled(true) has run.
     */
    open val swipeBackLayout: SwipeBackLayout?
        get() {
            return if (null == swipeBackHelper) null else swipeBackHelper?.swipeBackLayout
        }

    private var titleView: TextView? = null
    private var rightImageButton: ImageButton? = null
    private var rightButton: Button? = null
    private var backButton: Button? = null

    /**
     * 输入actionBar 样式初始化
     * @param activity
     */
    private fun createTitleBar(activity: BaseActivity): View? {
        // With no support action bar this returns null, so every cached title-bar view stays null
        // and the title and back setters silently do nothing.
        val actionBar = activity.supportActionBar ?: return null
        // setDisplayOptions replaces every display flag with show-custom only, which the next
        // calls then restate one by one.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.show()

        val lp = androidx.appcompat.app.ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        @SuppressLint("InflateParams")
        val view = View.inflate(activity, R.layout.view_title_bar, null)
        view.visibility = View.VISIBLE
        actionBar.setCustomView(view, lp)
        // The inflated view's parent is cast to Toolbar, and its insets and padding are zeroed so
        // the custom bar spans the full width.
        val p = view.parent as Toolbar
        p.setContentInsetsAbsolute(0, 0)
        p.setContentInsetsRelative(0, 0)
        p.setPadding(0, 0, 0, 0)
        return view
    }

    fun setTitleText(title: String) {
        // Null views and empty strings are ignored, so this cannot clear a title that is already
        // set.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView!!.text = title
        }
    }

    fun setTitleRes(res: Int) {
        val title = getString(res)
        setTitleText(title)
    }

    /**
     * The public single-View signature is the one android:onClick handlers use.
     */
    fun onBackClick(view: View) {
        finish()
    }

    fun onRightIbClick(view: View) {}

    /**
     * A no-op unless a subclass overrides it.
     */
    open fun onRightBtnClick(view: View) {}

    fun setBackText(back: String) {
        if (backButton != null && !TextUtils.isEmpty(back)) {
            backButton!!.text = back
        }
    }

    fun hideBackButton() {
        backButton?.visibility = View.GONE
    }

    fun showTitleView() {
        titleView?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (swipeBackHelper != null) {
            swipeBackHelper!!.onPostCreate()
        }
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // Injection failures are only printed, so the title bar is still built even if a field
        // cannot be set.
        try {
            injectViews(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val titleBar = createTitleBar(this)
        titleView = titleBar?.findViewById<TextView>(R.id.title_bar_tv_title)
        rightImageButton = titleBar?.findViewById<ImageButton>(R.id.ib_right)
        backButton = titleBar?.findViewById<Button>(R.id.btn_back)
        rightButton = titleBar?.findViewById<Button>(R.id.btn_right)
        val bundle = getIntentBundle();
        // The key is "title_tex" exactly. It sets the Activity title and titleView.
        if (bundle?.containsKey("title_tex") == true) {
            title = bundle?.getString("title_tex")
            bundle?.getString("title_tex")?.let { setTitleText(it) }
        }
        // If the extra is missing or not a string, the back button keeps its layout text.
        if (bundle?.containsKey("back_title") == true) {
            val backTitle = bundle?.getString("back_title")
            if (backTitle != null) {
                setBackText(backTitle)
            }
        }
        // The title is shown whether or not a title extra was supplied.
        showTitleView()
    }

    fun createTabFromRes(tabLayout: TabLayout, titleRes: Int, icon: Int): TabLayout.Tab {
        val title = getString(titleRes)
        return createTab(this, tabLayout, title, icon)
    }

    fun createTab(
        activity: BaseActivity,
        tabLayout: TabLayout,
        text: CharSequence,
        icon: Int
    ): TabLayout.Tab {
        // Uses R.color.selector_tab_txt as the text colour state list.
        return createTabWithIcon(activity, tabLayout, text, icon, R.color.selector_tab_txt)
    }

    fun createTabWithIcon(
        activity: BaseActivity,
        tabLayout: TabLayout,
        text: CharSequence,
        icon: Int?,
        colorId: Int
    ): TabLayout.Tab {
        val tab = tabLayout.newTab()
        tab.setCustomView(R.layout.item_tab);
        // The item_tab layout set on the line above supplies this custom view.
        val tabView = tab.customView!!
        val tvTab = tabView.findViewById<View>(R.id.tv_content) as TextView
        val ivTab = tabView.findViewById<View>(R.id.iv_icon) as ImageView
        tvTab.text = text
        tvTab.setTextColor(activity.resources?.getColorStateList(colorId, theme))
        tvTab.textSize = 16f
        // A null or 0 icon hides the image, so createTab(..., icon = 0) gives a text-only tab.
        if (icon != null && icon != 0) {
            ivTab.visibility = View.VISIBLE
            ivTab.setImageResource(icon)
        } else {
            ivTab.visibility = View.GONE
        }
        return tab
    }

    /**
     * =================================================
     * ViewInject automatic programmer afford
     * =================================================
     */
    @Throws(IllegalAccessException::class, IllegalArgumentException::class)
    fun injectViews(activity: Activity) {
        // declaredFields covers only the runtime class itself, so annotated fields declared in a
        // superclass are not injected.
        val fields = activity::class.java.declaredFields
        for (field in fields) {
            if (field.isAnnotationPresent(ViewInjectAnnotation::class.java)) {
                val viewInjectAnnotation =
                    field.getAnnotation(ViewInjectAnnotation::class.java)
                val viewId: Int = viewInjectAnnotation.value
                // Ids of 0 or below are skipped. findViewById only finds views already in the
                // content view, so any other id stores null in the field.
                if (viewId > 0) {
                    field.isAccessible = true
                    field[activity] = activity.findViewById<View>(viewId)
                }
            }
        }
    }

}
