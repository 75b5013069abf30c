/*
 * Startup screen. initData runs the package and root checks and then starts a timer built with
 * 1000 ms and 10 ms. goNext stops that timer, opens account creation or login based on the stored
 * session and user type, and finishes this screen 200 ms later. For an update, showUpdateDialog
 * keeps the URL and version, and the positive button leads to the storage permission check.
 * startDownload then shows a progress dialog and downloadFile hands the request to
 * DownloadCallback with the target file.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import tracking.PageEvent;
import app.tracking.Tracker;
import app.util.AppUtils;
import app.util.AppVerifier;
import app.util.PrefsHelper;
import app.camera.MessageDialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.VersionMsg;

import java.io.File;
import java.math.BigDecimal;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.valnonix.chainge.android.api.ApiService;

public class SplashActivity extends FusionBaseActivity {
    /**
     * These two must stay above countDownTimer, because field initializers run in order and moving
     * them below would build the timer with zero values.
     */
    private long tickMillis = 10;

    private long countdownMillis = 1000;

    /**
     * Built at construction but started only in initData; goNext and onDestroy both cancel it.
     */
    private SplashCountDownTimer countDownTimer = new SplashCountDownTimer(this, countdownMillis, tickMillis);

    private TextView versionText;

    private int permissionRequestCode = 50;

    /**
     * newVersion and downloadUrl stay null until showUpdateDialog runs, and with a null URL
     * startDownload takes its empty-URL toast branch.
     */
    private String newVersion;

    private String downloadUrl;

    private boolean openAppMarket;

    private View contentView3 = null;

    private Tracker presenter;

    boolean mReadyFlag;

    /**
     * Whole-number percentage rounded at two decimals, so progress 1 of max 3 gives 0.33, then 33.
     * A max of 0 returns 0 instead of letting the BigDecimal division throw ArithmeticException.
     */
    final int percent(long progress, long max) {
        if (max == 0) {
            return 0;
        }
        return new BigDecimal(progress).divide(new BigDecimal(max), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
    }

    private void startDownload(String url) {
        // A null or empty URL only shows a toast, and so does unmounted external storage; only the
        // last branch shows the dialog and starts the download.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getApplicationContext(),
                    AppStringDecoder.decode(-153293700351181L),
                    Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isExternalStorageMounted()) {
            showToastById(R.string.tip_is_no_download_folder);
        } else {
            try {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(getString(R.string.action_download));
                progressDialog.setMessage(getString(R.string.tip_ready_dowload_file));
                // A determinate bar with a maximum of 100 fits the 0 to 100 range that percent
                // returns; because it cannot be cancelled, the user cannot dismiss it
                // mid-download.
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
                downloadFile(url, progressDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The check runs on the io scheduler, and its result reaches VersionCheckResultListener on the
     * main thread.
     */
    final void checkVersion3() {
        ApiSubscriber<VersionMsg> newVersionApiSubscriber = new ApiSubscriber<>(this);
        newVersionApiSubscriber.setCallback(new VersionCheckResultListener(this));
        newVersionApiSubscriber.setToastEnabled(true);
        newVersionApiSubscriber.setType(VersionMsg.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newVersionApiSubscriber);
    }

    final void goNext() {
        countDownTimer.cancel();

        String sessionKey = FusionApplication.getInstance().getSessionKey();
        int userType = FusionApplication.getInstance().getUserType();
        // A user type of 0 or an empty session key leads to account creation; otherwise the login
        // screen opens with an int of 1 in its bundle.
        if (userType == 0 || TextUtils.isEmpty(sessionKey)) {
            openActivity(CreateAccountActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-166432005309645L), 1);
            openActivityWithBundle(UserLoginActivity.class, bundle);
        }
        finishDelayed();
    }

    final void showUpdateDialog(VersionMsg versionMsg) {
        final String description = versionMsg.getDescription();
        MessageDialog messageDialog = new MessageDialog(this);
        // Kept in fields because the button listener and the permission result read them after
        // this method returns.
        downloadUrl = versionMsg.getDownloadUrl();
        newVersion = versionMsg.getNewVersion();
        openAppMarket = versionMsg.getOpenAppMarket();
        // A mandatory update gets no cancel button and cannot be closed by an outside touch, and
        // setCancelable(false) blocks the back key in every case.
        messageDialog.setCanceledOnTouchOutside(!versionMsg.getMustUpdate());
        messageDialog.setCancelable(false);
        if (!versionMsg.getMustUpdate()) {
            messageDialog.setNegativeButtonRes(R.string.action_cancel, updateDialogListener);
        }
        messageDialog.setPositiveButtonRes(R.string.action_ok, updateDialogListener);
        messageDialog.setTitleText(SplashActivity.this.getString(R.string.tip_has_new_version, new Object[]{versionMsg.getNewVersion()}));
        messageDialog.setMessageText(description);
        messageDialog.show();
    }

    private void setStatusBarFit(boolean fitsSystemWindows) {
        if (contentView3 == null) {
            contentView3 = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentView3.setFitsSystemWindows(fitsSystemWindows);
    }

    private void onUpdateDialogClick(DialogInterface dialogInterface, int which) {
        // The negative button, added only for optional updates, moves on through goNext. The
        // positive button downloads at once if permission is held, or else asks for it, and
        // onRequestPermissionsResult then starts the download. Any other button value does
        // nothing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (AppUtils.hasPermissions(SplashActivity.this,
                        AppStringDecoder.decode(-153379599697101L))) {
                    startDownload(downloadUrl);
                } else if (ContextCompat.checkSelfPermission(this,
                        AppStringDecoder.decode(-153555693356237L)) != 0) {
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{
                            AppStringDecoder.decode(-153731787015373L),
                            AppStringDecoder.decode(-153907880674509L)},
                            permissionRequestCode);
                }
            }
            return;
        }
        goNext();
    }


    public void requestUrl(String url, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody body = new FormBody.Builder().build();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);     // 发起请求命令
        call.enqueue(callback);
    }

    public void downloadFile(String url, final ProgressDialog progressDialog) {
        // The file name includes newVersion, so this relies on showUpdateDialog having run before
        // the download starts.
        final String path = AppUtils.getPicturesPath(this, Environment.DIRECTORY_DOWNLOADS)
                + AppStringDecoder.decode(-153319470154957L)
                + newVersion
                + AppStringDecoder.decode(-153358124860621L);
        final File file = new File(path);
        requestUrl(url, new DownloadCallback(this, file, progressDialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = FusionApplication.getInstance().getTracker();
    }

    @Override
    public void onCreate2(Bundle paramBundle) {
        versionText = (TextView) findViewById(R.id.version_code_text);
        AppUtils.makeStatusBarTransparent(this);
        setStatusBarFit(false);
        onViewsReady();
    }

    @Override
    public void initData(Bundle paramBundle) {
        mReadyFlag = false;
        versionText.setText(getString(R.string.version_code_text,
                AppStringDecoder.decode(-153018822444237L)));
        // If the package check fails, a toast is shown and the process exits 1.5 s later, but the
        // rest of this method still runs and the timer starts meanwhile.
        if (!AppVerifier.isValidPackage(this, getPackageName())) {
            showToastById(R.string.tip_invalid_app);
            (new Handler()).postDelayed(SplashActivity::exitApp2, 1500);
        }
        // The root warning is skipped when the stored preference is true. It is only a toast and
        // does not stop startup.
        if (!PrefsHelper.getInstance(this).getBoolean(
                AppStringDecoder.decode(-153044592248013L), false)
                && AppUtils.isDeviceRooted()) {
            showToastById(R.string.tip_root_is_not_allow_use);
        }
        countDownTimer.start();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Android reports a granted permission as 0, so all zeros means every requested
            // permission was granted; any denial shows a toast instead.
            if (AppUtils.isAllZero(grantResults)) {
                startDownload(downloadUrl);
            } else {
                showToast(AppStringDecoder.decode(-153229275841741L));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.trackPage(AppStringDecoder.decode(-153121901659341L));
        presenter.send(new PageEvent().build());
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer stops once the activity is destroyed, even if it is
        // mid-countdown.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void finishActivity() {
        finish();
    }

    final void finishDelayed() {
        new Handler().postDelayed(this::finishActivity, 200);
    }

    private static void exitApp2() {
        System.exit(0);
    }

    /**
     * Created with the activity and shared by both dialog buttons, and it forwards each click to
     * onUpdateDialogClick.
     */
    private DialogInterface.OnClickListener updateDialogListener =
            (dialog, which) -> SplashActivity.this.onUpdateDialogClick(dialog, which);

}
