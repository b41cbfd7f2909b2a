/*
 * Starts update work and background lookups for UpdateManager. update records the package name in
 * the shared TASKS list and posts an UpdateTask to the main thread, skipping names that are
 * already listed. UpdateTask removes the name when its run ends. Bundle-file lookups and first-run
 * checks each run on a new thread and post their results back to the main thread.
 */
package com.velralio.android.findhotel.react.update.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velralio.android.findhotel.react.update.callback.Callback;
import com.velralio.android.findhotel.react.update.callback.UpdateCallback;
import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;

import java.util.LinkedList;

/**
 * 描述:
 * Provider层
 *
 */

class UpdateProvider {

    /**
     * Names of packages whose update is in progress; names are checked and added here and removed
     * by UpdateTask.
     */
    public static final LinkedList<String> TASKS = new LinkedList<>();

    /**
     * Main-looper handler, so UpdateTask.run and every result callback posted here execute on the
     * UI thread.
     */
    private static final Handler INTERNAL_HANDLER = new Handler(Looper.getMainLooper());

    private Context mContext;

    UpdateProvider(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * 提供更新方法
     */
    public final void update(PackageJson packageJson, UpdateCallback updateCallback) {
        // When updates are disabled, the request is dropped without any callback.
        if (UpdateConstants.update_disable) {
            return;
        }
        if (mContext == null) {
            throw new IllegalStateException("the updateManager is not initialized,please call init method first!");
        }
        //防止重复更新
        if (TASKS.contains(packageJson.getName())) {
            // A name that is already present means an update for it is running, so this request is
            // dropped without a callback.
            return;
        } else {
            TASKS.add(packageJson.getName());
            INTERNAL_HANDLER.post(new UpdateTask(mContext, packageJson, updateCallback));
        }
    }

    /**
     * 提供获取js文件的方法
     */
    public final void getJSBundleFile(final PackageJson defaultPackageJson, final Callback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String bundleFile = UpdateHelper.getJSBundleFile(mContext, defaultPackageJson);
                INTERNAL_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the work still runs and its result is
                        // discarded.
                        if (callback != null) {
                            callback.callback(bundleFile);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 在后台线程执行首次运行检查，完成后在主线程回调
     */
    public final void checkFirstRun(final Context context, final PackageJson defaultPackageJson, final Callback<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateHelper.checkFirstRun(context, defaultPackageJson);
                INTERNAL_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }
                });
            }
        }).start();
    }

}
