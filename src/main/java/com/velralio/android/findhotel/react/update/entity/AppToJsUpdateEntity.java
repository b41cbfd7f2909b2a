/*
 * Wraps the update result sent to JavaScript: err carries the result code and message, and data
 * holds the stage-dependent details.
 */
package com.velralio.android.findhotel.react.update.entity;

/**
 * 返回给 js 的更新结果，err 中总有结果码，data 按阶段附带
 */
public class AppToJsUpdateEntity {

    /**
     * Always carries a result code.
     */
    private AppToJsUpdateError err;

    private AppToJsUpdateData data;

    public AppToJsUpdateError getErr() {
        return err;
    }

    public void setErr(AppToJsUpdateError err) {
        this.err = err;
    }

    public AppToJsUpdateData getData() {
        return data;
    }

    public void setData(AppToJsUpdateData data) {
        this.data = data;
    }
}
