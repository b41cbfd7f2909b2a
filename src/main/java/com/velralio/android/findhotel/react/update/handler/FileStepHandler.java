package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.handler.base.BaseHandler;

import java.util.concurrent.Callable;

/**
 * 文件操作步骤的 Handler 基类
 */
abstract class FileStepHandler extends BaseHandler {

    FileStepHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    /**
     * 在子线程执行文件操作，成功则交给下一个 Handler，失败（含异常）则在 UI 线程执行 onFail
     */
    protected void handleFileStep(final Callable<Boolean> step, final Runnable onFail, final Object... datas) {
        runOnSubThread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    success = step.call();
                } catch (Exception e) {
                    success = false;
                }
                if (success) {
                    passToNextHandler(datas);
                } else {
                    runOnUIThread(onFail);
                }
            }
        });
    }
}
