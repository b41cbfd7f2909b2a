/*
 * Holds the data part of an update result for JavaScript: download progress, whether the update
 * finished, its level and the completion info. All four values are write-only here.
 */
package com.velralio.android.findhotel.react.update.entity;

/**
 * 更新进度（"0.00".."1.00"）、是否完成、更新级别及完成信息
 */
public class AppToJsUpdateData {

    private String progress;

    private boolean success;

    private String level;

    /**
     * Set only once the update has completed.
     */
    private AppToJsUpdateInfo info;

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setInfo(AppToJsUpdateInfo info) {
        this.info = info;
    }
}
