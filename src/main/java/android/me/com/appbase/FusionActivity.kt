/*
 * A base activity for the app's screens. It provides toasts, one reusable loading dialog, keyboard
 * helpers, launching with a bundle and a two-press exit. Setting the content view records the
 * screen size and runs the init hooks in a fixed order, then posts onLayoutReady. onCreate
 * registers the instance in BaseApplication.ACTIVITY_MAP and onDestroy removes it; exitApp
 * finishes every registered activity and then kills the process. ExitTimer shares exitPressCount
 * and sets it back to 0 when its countdown ends.
 */
package android.me.com.appbase

import strings.AppStringDecoder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.ImageLoader
import app.ui.BundleCallbacks
import app.ui.DelayConfig
import app.ui.LoadingDialog

open class FusionActivity : AppCompatActivity(), BundleCallbacks {
    //dialog
    private var loadingDialog: LoadingDialog? = null
    //bundle
    private var savedState: Bundle? = null
    //退出
    internal var exitPressCount = 0
    private var exitToast: Toast? = null
    private var contentView: View? = null
    //输入法
    private var inputMethodManager: InputMethodManager? = null
    //数据
    private var sharedPreferences: SharedPreferences? = null
    private var activity: FusionActivity? = null
    private var screenHeight = 0
    private var screenWidth = 0
    private var toast: Toast? = null

    @SuppressLint("ShowToast")
    open fun showToast(text: CharSequence) {
        //whether the string is empty or null
        if (TextUtils.isEmpty(text))
            return
        // One Toast is created lazily and then reused with setText, so repeated calls change the
        // text of the same toast instead of queueing new ones.
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        } else {
            toast?.setText(text)
        }
        toast?.show()
    }
    open fun showToastRes(res: Int) {
        showToast(getString(res))
    }
    fun showLoading(context: Context): LoadingDialog {
        return showLoadingMessage(context, "")
    }
    fun showLoadingMessage(context: Context, message: CharSequence): LoadingDialog {
        // The dialog is built once with the first context given; later calls reuse it whatever
        // context they pass and only replace the message, which showLoading sets to "".
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        try {
            // Nothing is shown while the activity is finishing; errors from show are printed and
            // swallowed, and the dialog created above is returned either way.
            if (!isFinishing) {
                loadingDialog?.setMessage(message)
                loadingDialog?.setCanceledOnTouchOutside(false)
                loadingDialog?.setCancelable(false)
                loadingDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return loadingDialog!!
    }
    open fun requestExitDefault(): FusionActivity {
        return requestExit(null)
    }
    // The first press shows a hint and starts the reset timer; a second press before it finishes exits
    open fun requestExit(callback: Handler.Callback?): FusionActivity {
        // Example: the count is 0, so the first press sets it to 1, shows the hint and starts the
        // timer. A second press before onFinish finds 1, so it calls the callback or exitApp. If
        // the timer finishes first, the count is 0 again and the next press starts over.
        if (exitPressCount == 0) {
            exitPressCount++
            showToastRes(R.string.toast_exit_applicaton)
            exitTimer.start()
        } else {
            if (callback != null) {
                callback.handleMessage(Message())
            } else {
                exitApp()
            }
        }
        return this
    }
    open fun onPageResumed() {
    }
    fun dismissLoading() {
        if (loadingDialog != null) {
            if (!isFinishing)
                loadingDialog?.dismiss()
        }
    }
    open fun openActivityForResult(cls: Class<*>, requestCode: Int): FusionActivity {
        return openActivityWithBundleForResult(cls, null, requestCode)
    }
    open fun openActivityWithBundleForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int): FusionActivity {
        // A fresh intent is used, so only the given bundle is passed on.
        val intent = Intent()
        // A non-null bundle is copied into the extras and also stored whole under bundleKey, which
        // getIntentBundle reads first; a null bundle adds neither.
        bundle?.let { intent.putExtras(it) }
        bundle?.let { intent.putExtra(bundleKey, it) }
        intent.setClass(applicationContext, cls)
        startActivityForResult(intent, requestCode)
        return this
    }
    open fun openActivity(cls: Class<*>): FusionActivity {
        return openActivityWithBundle(cls, null)
    }
    open fun openActivityWithBundle(cls: Class<*>, bundle: Bundle?): FusionActivity {
        // A fresh intent, as in openActivityWithBundleForResult, so only the bundle travels along.
        val intent = Intent()
        bundle?.let { intent.putExtras(it) }
        bundle?.let { intent.putExtra(bundleKey, it) }
        intent.setClass(applicationContext, cls)
        startActivity(intent)
        return this
    }
    open fun hideSoftKeyboard() {
        if (inputMethodManager == null)
            inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the activity field set in onCreate. The keyboard is hidden only if a view has focus
        // and that view has a window token; otherwise nothing happens.
        var view = activity?.currentFocus
        var token: IBinder? = null
        if (view != null) {
            token = view.applicationWindowToken
        }
        if (inputMethodManager != null && view != null && token != null) {
            inputMethodManager?.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    open fun showSoftKeyboard() {
        if (inputMethodManager == null)
            inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity?.currentFocus
        // showSoftInput needs the focused view; with no focus the call is skipped.
        if (inputMethodManager != null && view != null) {
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    open fun initParams(bundle: Bundle?) {
    }
    open fun initView(savedInstanceState: Bundle?) {
    }
    open fun initListener(savedInstanceState: Bundle?) {
    }
    open fun initData(savedInstanceState: Bundle?) {
    }
    override fun onCreate2(savedInstanceState: Bundle?) {
    }
    override fun onSaveState(savedInstanceState: Bundle) {
    }
    override fun onRestoreState(savedInstanceState: Bundle?) {
    }
    /**
     * The full countdown length for ExitTimer, read only once when exitTimer is built at
     * construction.
     */
    open fun getExitDuration(): Long {
        return DelayConfig.getLongDelay(this)
    }
    open fun getIntentBundle(): Bundle? {
        // Prefers the whole bundle stored under bundleKey by the open methods. An intent started
        // some other way falls back to its plain extras, which may be null.
        return getIntent().getBundleExtra(bundleKey) ?: return getIntent().extras
    }
    /**
     * The tick interval for ExitTimer; onTick does nothing, so only the duration changes
     * behaviour.
     */
    open fun getExitInterval(): Long {
        return DelayConfig.getShortDelay(this)
    }
    // The screens call these under other names than the ones above.
    open fun showToastById(res: Int) = showToastRes(res)
    fun showLoadingDialogDefault(context: Context): LoadingDialog = showLoading(context)
    fun showLoadingDialog(context: Context): LoadingDialog = showLoading(context)
    fun showProgress(context: Context): LoadingDialog = showLoading(context)
    fun getLoadingDialog(): LoadingDialog? = loadingDialog
    fun hideLoading() = dismissLoading()
    fun hideLoadingDialog() = dismissLoading()
    fun dismissLoadingDialog() = dismissLoading()
    fun hideProgress() = dismissLoading()
    fun cancelProgress() = dismissLoading()
    open fun dismissProgress() = dismissLoading()
    open fun hideKeyboard() = hideSoftKeyboard()
    open fun showKeyboard() = showSoftKeyboard()
    fun getIntentExtras(): Bundle? = getIntentBundle()
    fun getExtraBundle(): Bundle? = getIntentBundle()
    fun getExtrasBundle(): Bundle? = getIntentBundle()
    fun launchActivity(intent: Intent) = startActivity(intent)
    fun launchActivity(cls: Class<*>, bundle: Bundle?): FusionActivity = openActivityWithBundle(cls, bundle)
    fun openPage(cls: Class<*>): FusionActivity = openActivity(cls)
    fun openPage(cls: Class<*>, bundle: Bundle?): FusionActivity = openActivityWithBundle(cls, bundle)
    fun openActivity(cls: Class<*>, bundle: Bundle?): FusionActivity = openActivityWithBundle(cls, bundle)
    open fun onLayoutReady() {
    }
    fun onViewsReady() = onLayoutReady()
    fun exitAllActivities() = exitApp()
    /**
     * Sender and receiver both read this field, so the extra written by the open methods is found
     * by getIntentBundle under the same key.
     */
    private val bundleKey = AppStringDecoder.decode(-116996931732685L)
    fun exitApp() {
        try {
            exitToast?.cancel()
            // finish() does not destroy an activity at once, so onDestroy removes its entry only
            // after this loop has run.
            val it: MutableIterator<String> = BaseApplication.ACTIVITY_MAP.keys.iterator()
            while (it.hasNext()) {
                BaseApplication.ACTIVITY_MAP[it.next()]?.finish()
            }
            finish()
            // The process is killed 100 ms later through the companion, so the pending finish
            // calls can start first.
            Handler().postDelayed({ killCurrentProcess() }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private val loader: ImageLoader = ImageLoader.getInstance()
    private var activityTag = "FusionActivity"
    /**
     * Built while the object is being constructed, so getExitDuration and getExitInterval run
     * before onCreate and before any subclass fields are set; overrides must not depend on either.
     */
    private val exitTimer = ExitTimer(this, getExitDuration(), getExitInterval())
    companion object {
        private fun killCurrentProcess() {
            val pid = Process.myPid()
            Process.killProcess(pid)
        }
    }
    // Keeps the font scale at its default regardless of the system setting
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Example: a system font scale of 1.3 is set back to 1.0 and written into the resources.
        // At 1.0 the configuration is left untouched.
        if (configuration.fontScale != 1.0f) {//非默认值
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        activity = this
        // The simple class name, for example the subclass's own name, is used as the map key.
        activityTag = javaClass.simpleName
        // Keyed by simple class name: a second live instance of the same class replaces the first,
        // and only the instance held in the entry removes it on destroy.
        BaseApplication.ACTIVITY_MAP[activityTag] = this
        // ImageLoader is a process-wide singleton, so the first activity created sets it up with
        // thread priority 3 and MD5-named disk cache files, and later ones skip this.
        if (!loader.isInited()) {
            val config: ImageLoaderConfiguration = ImageLoaderConfiguration.Builder(this).threadPriority(3)
                .diskCacheFileNameGenerator(Md5FileNameGenerator())
                .build()
            loader.init(config)
        }
        sharedPreferences = getSharedPreferences("shard_data", MODE_PRIVATE)
    }
    override fun setContentView(layoutResID: Int) {
        // Layout resources are sent to the View overload, so both paths run the same setup and
        // hooks.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null))
    }
    override fun setContentView(view: View) {
        super.setContentView(view)
        contentView = view
        val manager: WindowManager = windowManager
        val display: Display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        // Display size in pixels from the default display.
        screenWidth = point.x
        screenHeight = point.y
        // Hooks run in this order: initParams, initView, onCreate2, initData, initListener,
        // onRestoreState. Each gets the onCreate bundle, and every call to setContentView runs
        // them again.
        initParams(savedState)
        initView(savedState)
        onCreate2(savedState)
        initData(savedState)
        initListener(savedState)
        onRestoreState(savedState)
        // Screens load their data once the view has been laid out.
        view.post { onLayoutReady() }
    }
    override fun onDestroy() {
        loadingDialog?.dismiss()
        // The identity check keeps a destroyed older instance from removing the entry of a newer
        // instance of the same class.
        if (BaseApplication.ACTIVITY_MAP[activityTag] === this)
            BaseApplication.ACTIVITY_MAP.remove(activityTag)
        super.onDestroy()
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntentBundle calls read its extras instead of the
        // extras of the first launch.
        setIntent(intent)
    }
    override fun onResume() {
        super.onResume()
        // onPageResumed runs after the framework's onResume has completed.
        onPageResumed()
    }
    override fun finish() {
        super.finish()
    }
}
