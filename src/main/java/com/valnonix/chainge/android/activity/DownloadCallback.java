package com.valnonix.chainge.android.activity;

import android.app.ProgressDialog;

import com.valnonix.chainge.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.util.AppUtils;

/**
 * Callback for downloading an APK file.
 *
 * <p>Reads the response body stream, writes to a local APK file while
 * updating a {@link ProgressDialog}, then triggers APK installation.
 * Handles stream cleanup in the {@code finally} block.</p>
 */
class DownloadCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        progressDialog.dismiss();
        activity.runOnUiThread(() -> activity.showToastById(R.string.failed));
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            if (is != null) {
                if (apkFile.exists()) {
                    apkFile.delete();
                    apkFile.createNewFile();
                } else {
                    if (!apkFile.exists()) {
                        if (!apkFile.getParentFile().exists()) {
                            apkFile.getParentFile().mkdirs();
                        }
                        apkFile.createNewFile();
                    }
                }

                fos = new FileOutputStream(apkFile);
                int sum = 0;

                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    int progress = activity.percent(sum, total);
                    progressDialog.setProgress(progress);
                }
            }
            fos.flush();
            fos.close();
            progressDialog.dismiss();
            AppUtils.installApk(activity, apkFile);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            apkFile.delete();
            activity.runOnUiThread(() -> activity.showToastById(R.string.failed));
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Constructor.
     *
     * @param activity       the {@link SplashActivity} to interact with
     * @param apkFile        the local file to save the downloaded APK
     * @param progressDialog the {@link ProgressDialog} for download progress
     */
    DownloadCallback(SplashActivity activity, File apkFile, ProgressDialog progressDialog) {
        this.activity = activity;
        this.apkFile = apkFile;
        this.progressDialog = progressDialog;
    }

    final SplashActivity activity;
    final File apkFile;
    final ProgressDialog progressDialog;
}
