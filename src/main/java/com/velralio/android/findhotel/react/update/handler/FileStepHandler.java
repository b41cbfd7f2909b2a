/*
 * Base for the update steps that work on files. handleRequest runs doStep on a worker thread; on
 * success the same arguments go to the next handler from that worker thread, and on false or any
 * exception onStepFail runs on the UI thread.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.handler.base.BaseHandler;

/**
 * 文件操作步骤的 Handler 基类：在子线程执行 doStep，成功则交给下一个 Handler，失败（含异常）则在 UI
 * 线程回调 onStepFail
 */
abstract class FileStepHandler extends BaseHandler {

    FileStepHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    /**
     * @param newPackageJson 服务端的新包描述
     */
    protected abstract boolean doStep(PackageJson newPackageJson) throws Exception;

    protected abstract void onStepFail();

    @Override
    public void handleRequest(final Object... datas) {
        runOnSubThread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    // datas[0] must be the server descriptor.
                    success = doStep((PackageJson) datas[0]);
                } catch (Exception e) {
                    // An exception counts the same as a false result.
                    success = false;
                }
                if (success) {
                    // The next handler receives exactly the arguments this one got.
                    passToNextHandler(datas);
                } else {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            onStepFail();
                        }
                    });
                }
            }
        });
    }
}
