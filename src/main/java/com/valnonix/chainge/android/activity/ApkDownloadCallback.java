/*
 * Streams an OkHttp response body into a local file, moving a progress dialog after each chunk,
 * then passes the finished file to AppUtils.installApk. A request failure only shows a failure
 * toast. An exception while writing also dismisses the dialog and deletes the file. The finally
 * block closes whichever streams were opened.
 */
package com.valnonix.chainge.android.activity;

import android.app.ProgressDialog;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ApkDownloadCallback implements Callback {
    final MessageActivity activity;
    final File file;
    final ProgressDialog dialog;

    @Override
    public void onFailure(Call call, IOException e) {
        activity.showToastById(R.string.failed);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream input = null;
        byte[] buffers = new byte[1024];
        int len;
        long total;
        FileOutputStream fos = null;
        int sum = 0;
        try {
            input = response.body().byteStream();
            // OkHttp reports -1 here when the length is unknown, and that value is passed to
            // percent unchanged.
            total = response.body().contentLength();
            if (input != null) {
                // Writing starts from an empty file. Missing parent directories are created first
                // so that createNewFile can succeed.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                } else if (!file.exists()) {
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                while ((len = input.read(buffers)) != -1) {
                    fos.write(buffers, 0, len);
                    sum += len;
                    // For example, after three full 1024-byte reads sum is 3072, and it is sent
                    // with total to percent.
                    final int progress = activity.percent(sum, total);
                    dialog.setProgress(progress);
                }
                fos.flush();
                fos.close();
                dialog.dismiss();

                AppUtils.installApk(activity, file);
            }
        } catch (Exception e) {
            // Any exception, including one thrown by installApk, lands here, so even a fully
            // written file is removed.
            dialog.dismiss();
            file.delete();
            activity.showToastById(R.string.failed);
        } finally {
            // Close errors are swallowed. On success fos was already closed above, and closing it
            // again has no effect.
            try {
                if (input != null)
                    input.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }

    ApkDownloadCallback(MessageActivity activity, File file, ProgressDialog dialog) {
        this.activity = activity;
        this.file = file;
        this.dialog = dialog;
    }
}
