package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

import java.util.concurrent.Callable;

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
    public void handleRequest(final Object... datas) {
        final PackageJson packageJson = (PackageJson) datas[0];
        handleFileStep(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UpdateHelper.isFileValid(context, defaultPackageJson.getName(), packageJson.getPackage_md5());
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.validFail();
            }
        }, datas);
    }

    public interface ValidCallback {
        void validFail();
    }
}
