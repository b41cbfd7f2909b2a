/*
 * Last update step: on a worker thread it replaces the module directory with the temporary
 * directory and saves the new package descriptor only if that replacement succeeded. It then
 * reports success or failure to its callback on the UI thread. It does not pass the request on to
 * another handler.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.handler.base.BaseHandler;
import com.velralio.android.findhotel.react.update.util.PackageInfoStore;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

/**
 * 7. 用临时目录覆盖模块目录，保存新包描述，回调完成（总耗时、新旧版本、级别）
 */
public class CoverFileHandler extends BaseHandler {

    /**
     * Must be set before handleRequest runs; the UI-thread callback is called without a null
     * check.
     */
    private CoverFileCallback callback;

    public CoverFileHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public CoverFileHandler setCallback(CoverFileCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void handleRequest(Object... datas) {
        // datas[0] is the server descriptor and datas[1] the boxed start time that
        // PackageJsonHandler passed on; the file steps between them forward datas unchanged.
        final PackageJson packageJson = (PackageJson) datas[0];
        final long startTime = (Long) datas[1];
        runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread because it moves files.
                final boolean covered = UpdateHelper.coverFile(context, defaultPackageJson.getName());
                if (covered) {
                    PackageInfoStore.savePackageJson(context, packageJson);
                }
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (covered) {
                            // Total time runs from the start of the version check; a start of 1000
                            // and a finish of 4500 report 3500 ms. The old version comes from the
                            // descriptor given at construction, the new version and level from the
                            // server's descriptor.
                            callback.complete(System.currentTimeMillis() - startTime, defaultPackageJson.getVersion(),
                                    packageJson.getVersion(), packageJson.getLevel());
                        } else {
                            callback.coverPackageFail();
                        }
                    }
                });
            }
        });
    }

    public interface CoverFileCallback {
        void coverPackageFail();

        void complete(long totalTime, String oldVersion, String newVersion, String level);
    }
}
