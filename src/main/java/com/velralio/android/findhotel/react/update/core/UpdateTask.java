/*
 * Runs one package update as a chain of seven stage handlers, all of which report back to this
 * object. This object forwards each event to the UpdateCallback given at construction. Running the
 * task builds the chain innermost first and starts it at the package-json handler. Every terminal
 * event (a stage failure, completion, or a check that finds nothing to update) removes the package
 * name from UpdateProvider.TASKS, so a later update for that package can start again.
 */
package com.velralio.android.findhotel.react.update.core;

import android.content.Context;

import com.velralio.android.findhotel.react.update.callback.UpdateCallback;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.handler.CoverFileHandler;
import com.velralio.android.findhotel.react.update.handler.DecompressTarHandler;
import com.velralio.android.findhotel.react.update.handler.DownloadHandler;
import com.velralio.android.findhotel.react.update.handler.MergeTarHandler;
import com.velralio.android.findhotel.react.update.handler.PackageJsonHandler;
import com.velralio.android.findhotel.react.update.handler.UnZipHandler;
import com.velralio.android.findhotel.react.update.handler.ValidHandler;

/**
 * 描述:
 * 实际的更新任务类，对各个模块的callback做了顺序链表的整合，使得回调清晰
 *
 */

class UpdateTask implements Runnable, PackageJsonHandler.PackageJsonCallback, DownloadHandler.DownloadCallback,
        ValidHandler.ValidCallback, UnZipHandler.UnZipCallback, CoverFileHandler.CoverFileCallback,
        DecompressTarHandler.DecompressCallback, MergeTarHandler.MergeCallback {

    private Context context;
    private PackageJson packageJson;
    /**
     * May be null; every forwarding method checks it, but the TASKS cleanup runs either way.
     */
    private UpdateCallback updateCallback;

    UpdateTask(Context context, PackageJson packageJson, UpdateCallback updateCallback) {
        this.context = context.getApplicationContext();
        this.packageJson = packageJson;
        this.updateCallback = updateCallback;
    }

    @Override
    public void run() {
        // UpdateProvider posts this task to the main-looper handler, so the chain starts on the UI
        // thread.
        update();
    }

    /**
     * Each handler gets this task as its callback and the following handler through setNext.
     * handleRequest is called on the outermost handler, the package-json one, so the stages run in
     * the numbered order.
     */
    private void update() {
        // context comes from getApplicationContext in the constructor, so this check fires only if
        // that call returned null.
        if (context == null) {
            throw new IllegalStateException("the updateManager is not initialized,please call init method first!");
        }
        //1. package.json文件获取
        new PackageJsonHandler(context, packageJson).setCallback(this)
                .setNext(//2. 下载zip相关文件
                        new DownloadHandler(context, packageJson).setCallback(this)
                                .setNext(//3. 解压文件
                                        new UnZipHandler(context, packageJson).setCallback(this)
                                                .setNext(//4. 合并新旧包
                                                        new MergeTarHandler(context, packageJson).setCallback(this)
                                                                .setNext(//5. 校验文件
                                                                        new ValidHandler(context, packageJson).setCallback(this)
                                                                                .setNext(//6. 解析tar文件
                                                                                        new DecompressTarHandler(context, packageJson).setCallback(this)
                                                                                                .setNext(//7. 覆盖文件
                                                                                                        new CoverFileHandler(context, packageJson).setCallback(this)

                                                                                                )

                                                                                )
                                                                )
                                                )
                                )
                )
                .handleRequest();
    }

    @Override
    public void coverPackageFail() {
        if (updateCallback != null) {
            updateCallback.coverPackageFail();
        }
        // Removing the name lets update requests for this package through again; without it,
        // UpdateProvider.update would ignore them for the rest of the process.
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    @Override
    public void complete(long totalTime, String oldVersion, String newVersion, String level) {
        if (updateCallback != null) {
            updateCallback.complete(totalTime, oldVersion, newVersion, level);
        }
        // The listener runs before this removal, so an update for the same package requested from
        // inside the listener is still dropped as a duplicate.
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    /**
     * Progress is not a terminal event, so the name stays in TASKS.
     */
    @Override
    public void downloadProgress(String percentage, String level) {
        if (updateCallback != null) {
            updateCallback.downloadProgress(percentage, level);
        }
    }

    @Override
    public void downloadFail() {
        if (updateCallback != null) {
            updateCallback.downloadFail();
        }
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    @Override
    public void checkUpdateFail() {
        if (updateCallback != null) {
            updateCallback.checkUpdateFail();
        }
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    /**
     * When an update is needed, the chain continues and a later failure or complete clears the
     * name; otherwise the run ends here.
     */
    @Override
    public void checkUpdateSuccess(boolean needUpdate, String level) {
        if (updateCallback != null) {
            updateCallback.checkUpdateSuccess(needUpdate, level);
        }
        if (!needUpdate) {
            UpdateProvider.TASKS.remove(packageJson.getName());
        }
    }

    @Override
    public void unZipFail() {
        if (updateCallback != null) {
            updateCallback.unZipFail();
        }
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    @Override
    public void validFail() {
        if (updateCallback != null) {
            updateCallback.validFail();
        }
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    /**
     * The handler's decompressFail maps onto the listener's decompressTarFail.
     */
    @Override
    public void decompressFail() {
        if (updateCallback != null) {
            updateCallback.decompressTarFail();
        }
        UpdateProvider.TASKS.remove(packageJson.getName());
    }

    @Override
    public void mergeFail() {
        if (updateCallback != null) {
            updateCallback.mergeFail();
        }
        UpdateProvider.TASKS.remove(packageJson.getName());
    }
}
