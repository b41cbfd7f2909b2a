package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

import java.util.concurrent.Callable;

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
    public void handleRequest(Object... datas) {
        handleFileStep(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UpdateHelper.decompressTar(context, defaultPackageJson.getName());
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.decompressFail();
            }
        }, datas);
    }

    public interface DecompressCallback {
        void decompressFail();
    }
}
