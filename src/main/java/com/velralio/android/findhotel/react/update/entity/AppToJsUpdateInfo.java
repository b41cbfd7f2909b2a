/*
 * Completion details of an update: elapsed time and the old and new versions, each kept as a
 * string.
 */
package com.velralio.android.findhotel.react.update.entity;

/**
 * 更新完成信息：耗时（毫秒）及新旧版本
 */
public class AppToJsUpdateInfo {

    /**
     * Elapsed milliseconds as a string.
     */
    private String time;

    private String newVersion;

    private String oldVersion;

    public void setTime(String time) {
        this.time = time;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }
}
