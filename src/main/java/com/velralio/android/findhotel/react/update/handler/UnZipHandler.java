/*
 * Third update step: a FileStepHandler that unzips the downloaded file to obtain the diff tar,
 * using only the module name.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

/**
 * 3. 解压下载的 zip，得到差分 tar
 */
public class UnZipHandler extends FileStepHandler {

    private UnZipCallback callback;

    public UnZipHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public UnZipHandler setCallback(UnZipCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected boolean doStep(PackageJson newPackageJson) {
        // The server descriptor is not used; paths come from the module name.
        return UpdateHelper.unZipFile(context, defaultPackageJson.getName());
    }

    @Override
    protected void onStepFail() {
        // Runs on the UI thread via FileStepHandler; the callback must be set.
        callback.unZipFail();
    }

    public interface UnZipCallback {
        void unZipFail();
    }
}
