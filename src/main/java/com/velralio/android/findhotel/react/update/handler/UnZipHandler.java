package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

import java.util.concurrent.Callable;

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
    public void handleRequest(Object... datas) {
        handleFileStep(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UpdateHelper.unZipFile(context, defaultPackageJson.getName());
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.unZipFail();
            }
        }, datas);
    }

    public interface UnZipCallback {
        void unZipFail();
    }
}
