/*
 * Single process-wide entry point for updates. update stores the caller's listener and hands the
 * package to UpdateProvider with itself as the UpdateCallback. Every stage event therefore comes
 * back here and is turned into an AppToJsUpdateEntity for that listener. Bundle lookup and
 * first-run checks are passed to the provider unchanged. One field holds the listener for every
 * running update, so each event goes to the listener stored most recently.
 */
package com.velralio.android.findhotel.react.update.core;

import android.content.Context;

import com.velralio.android.findhotel.react.update.callback.Callback;
import com.velralio.android.findhotel.react.update.callback.UpdateCallback;
import com.velralio.android.findhotel.react.update.constants.UpdateConstants.UPDATE_RESULT;
import com.velralio.android.findhotel.react.update.entity.AppToJsUpdateData;
import com.velralio.android.findhotel.react.update.entity.AppToJsUpdateEntity;
import com.velralio.android.findhotel.react.update.entity.AppToJsUpdateError;
import com.velralio.android.findhotel.react.update.entity.AppToJsUpdateInfo;
import com.velralio.android.findhotel.react.update.entity.PackageJson;

/**
 * 描述:
 * 管理层
 *
 */

public class UpdateManager implements UpdateCallback {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UpdateManager INSTANCE = null;
    private UpdateProvider mProvider;
    private Callback<AppToJsUpdateEntity> callback;

    private UpdateManager(Context context) {
        this.mProvider = new UpdateProvider(context);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their context.
     */
    public static UpdateManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (UpdateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public final void update(PackageJson packageJson, Callback<AppToJsUpdateEntity> callback) {
        // Replaces any earlier listener, so events from an update that is already running also
        // reach this one.
        this.callback = callback;
        mProvider.update(packageJson, this);
    }

    public final void getJSBundleFile(PackageJson packageJson, Callback<String> callback) {
        mProvider.getJSBundleFile(packageJson, callback);
    }

    public final void checkFirstRun(Context context, PackageJson packageJson, Callback<Void> callback) {
        mProvider.checkFirstRun(context, packageJson, callback);
    }

    @Override
    public void checkUpdateFail() {
        // Every UpdateCallback method here assumes update was called first; before that the
        // listener field is null.
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_JSON_FAIL));
    }


    @Override
    public void checkUpdateSuccess(boolean needUpdate, String level) {
        callback.callback(buildCheckUpdateSuccessEntity(needUpdate, level));
    }

    @Override
    public void downloadProgress(String percentage, String level) {
        callback.callback(buildDownloadingEntity(percentage, level));
    }

    @Override
    public void downloadFail() {
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_DOWNLOAD_FAIL));
    }

    @Override
    public void validFail() {
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_VALID_FAIL));
    }

    @Override
    public void decompressTarFail() {
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_DECOMPRESS_FAIL));
    }

    @Override
    public void unZipFail() {
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_UNZIP_FAIL));
    }

    @Override
    public void mergeFail() {
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_PATCH_FAIL));
    }

    @Override
    public void coverPackageFail() {
        callback.callback(buildFailEntity(UPDATE_RESULT.UPDATE_COVER_FAIL));
    }

    @Override
    public void complete(long totalTime, String oldVersion, String newVersion,String level) {
        callback.callback(buildFinishEntity(totalTime, oldVersion, newVersion,level));
    }

    /**
     * Despite its name, builds the base entity for every event. It attaches an error object that
     * carries only the result code, including success codes such as UPDATE_FINISH.
     */
    private AppToJsUpdateEntity buildFailEntity(UPDATE_RESULT result) {
        AppToJsUpdateEntity entity = new AppToJsUpdateEntity();
        AppToJsUpdateError error = new AppToJsUpdateError();
        error.setUpdateResult(result);
        entity.setErr(error);
        return entity;
    }

    private AppToJsUpdateEntity buildDownloadingEntity(String progress, String level) {
        // Progress events carry code 201 together with the percentage and level, with success set
        // to false.
        AppToJsUpdateEntity entity = buildFailEntity(UPDATE_RESULT.UPDATE_DOWNLOADING);
        AppToJsUpdateData data = new AppToJsUpdateData();
        data.setProgress(progress);
        data.setSuccess(false);
        data.setLevel(level);
        entity.setData(data);
        return entity;
    }

    private AppToJsUpdateEntity buildFinishEntity(long totalTime, String oldVersion, String newVersion,String level) {
        // Completion reports code 0, progress fixed at "1.00", success true, and the total time as
        // a decimal string; for example, 1520 becomes "1520".
        AppToJsUpdateEntity entity = buildFailEntity(UPDATE_RESULT.UPDATE_FINISH);
        AppToJsUpdateData data = new AppToJsUpdateData();
        data.setSuccess(true);
        data.setLevel(level);
        data.setProgress("1.00");
        AppToJsUpdateInfo info = new AppToJsUpdateInfo();
        info.setTime(String.valueOf(totalTime));
        info.setNewVersion(newVersion);
        info.setOldVersion(oldVersion);
        data.setInfo(info);
        entity.setData(data);
        return entity;
    }


    private AppToJsUpdateEntity buildCheckUpdateSuccessEntity(boolean needUpdate, String level) {
        // Data with progress "0.00" is attached only when an update is needed; otherwise the
        // entity carries just code 103.
        AppToJsUpdateEntity entity = buildFailEntity(needUpdate ? UPDATE_RESULT.UPDATE_SHOULD_UPDATE
                : UPDATE_RESULT.UPDATE_NO_UPDATE);
        if (needUpdate) {
            AppToJsUpdateData data = new AppToJsUpdateData();
            data.setProgress("0.00");
            data.setSuccess(false);
            data.setLevel(level);
            entity.setData(data);
        }
        return entity;
    }
}
