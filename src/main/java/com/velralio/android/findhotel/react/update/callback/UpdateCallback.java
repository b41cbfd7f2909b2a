/*
 * Listener for one package update: the check result, download progress, one failure hook per
 * stage, and completion with timing and versions.
 */
package com.velralio.android.findhotel.react.update.callback;

public interface UpdateCallback {


    void checkUpdateFail();

    void checkUpdateSuccess(boolean needUpdate, String level);

    void downloadProgress(String percentage, String level);

    void downloadFail();

    void validFail();

    void decompressTarFail();

    void unZipFail();

    void mergeFail();

    void coverPackageFail();

    void complete(long totalTime, String oldVersion, String newVersion,String level);
}
