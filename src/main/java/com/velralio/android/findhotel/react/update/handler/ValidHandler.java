/*
 * Fifth update step: a FileStepHandler that checks the merged tar against the package_md5 in the
 * server's descriptor, so that a mismatch stops the chain before decompression.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

/**
 * 5. 用新包描述中的 package_md5 校验合并出的新 tar
 */
public class ValidHandler extends FileStepHandler {

    private ValidCallback callback;

    public ValidHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public ValidHandler setCallback(ValidCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected boolean doStep(PackageJson newPackageJson) {
        // The expected md5 comes from the server descriptor and the file location from the module
        // name.
        return UpdateHelper.isFileValid(context, defaultPackageJson.getName(), newPackageJson.getPackage_md5());
    }

    @Override
    protected void onStepFail() {
        // Runs on the UI thread via FileStepHandler; the callback must be set.
        callback.validFail();
    }

    public interface ValidCallback {
        void validFail();
    }
}
