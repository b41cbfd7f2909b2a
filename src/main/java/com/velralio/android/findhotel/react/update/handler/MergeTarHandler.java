/*
 * Fourth update step: a FileStepHandler that merges the old tar with the diff tar into a new tar,
 * using only the module name.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

/**
 * 4. 旧 tar 与差分 tar 合并为新 tar
 */
public class MergeTarHandler extends FileStepHandler {

    private MergeCallback callback;

    public MergeTarHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public MergeTarHandler setCallback(MergeCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected boolean doStep(PackageJson newPackageJson) {
        // The server descriptor is not used; paths come from the module name.
        return UpdateHelper.patchTar(context, defaultPackageJson.getName());
    }

    @Override
    protected void onStepFail() {
        // Runs on the UI thread via FileStepHandler; the callback must be set.
        callback.mergeFail();
    }

    public interface MergeCallback {
        void mergeFail();
    }
}
