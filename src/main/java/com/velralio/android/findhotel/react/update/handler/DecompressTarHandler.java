/*
 * Sixth update step: a FileStepHandler that unpacks the new tar into the temporary directory,
 * using only the module name from the default descriptor.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

/**
 * 6. 解析新 tar 到临时目录
 */
public class DecompressTarHandler extends FileStepHandler {

    private DecompressCallback callback;

    public DecompressTarHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public DecompressTarHandler setCallback(DecompressCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected boolean doStep(PackageJson newPackageJson) {
        // The server descriptor is not used here; all paths come from the module name.
        return UpdateHelper.decompressTar(context, defaultPackageJson.getName());
    }

    @Override
    protected void onStepFail() {
        // FileStepHandler calls this on the UI thread, so the callback must already be set.
        callback.decompressFail();
    }

    public interface DecompressCallback {
        void decompressFail();
    }
}
