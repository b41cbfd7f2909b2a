/*
 * Second update step: a FileStepHandler that downloads the diff zip from the server descriptor's
 * package_url into memory and writes it to the module's download file. Progress is posted to the
 * UI thread as a two-decimal fraction.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * 2. 下载新包描述中的 package_url，按已下载比例回调进度（"0.00".."1.00"）
 */
public class DownloadHandler extends FileStepHandler {

    private DownloadCallback callback;

    public DownloadHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public DownloadHandler setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected boolean doStep(PackageJson newPackageJson) throws Exception {
        // The whole body is read into memory before anything is written.
        return UpdateHelper.writeDownloadFile(context, defaultPackageJson.getName(), download(newPackageJson));
    }

    @Override
    protected void onStepFail() {
        callback.downloadFail();
    }

    private byte[] download(PackageJson packageJson) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(packageJson.getPackage_url()).openConnection();
        InputStream in = null;
        try {
            // A non-200 response throws; FileStepHandler treats this as a failed step and calls
            // downloadFail.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            // May be -1 when the server sends no length.
            int total = connection.getContentLength();
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                if (total > 0) {
                    // Reported after each chunk read: with 20000 bytes expected and 8192 read,
                    // 0.4096 is sent as "0.41".
                    reportProgress((float) out.size() / total, packageJson.getLevel());
                }
            }
            // With no known length, a single "1.00" is sent after the last byte.
            if (total <= 0) {
                reportProgress(1, packageJson.getLevel());
            }
            return out.toByteArray();
        } finally {
            // Runs on success and on failure, so the stream and connection are released either
            // way.
            IOUtils.closeQuietly(in);
            connection.disconnect();
        }
    }

    private void reportProgress(float progress, final String level) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        final String percentage = String.format(Locale.US, "%.2f", progress);
        // Each report posts its own task to the UI thread.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                callback.downloadProgress(percentage, level);
            }
        });
    }

    public interface DownloadCallback {
        void downloadProgress(String percentage, String level);

        void downloadFail();
    }
}
