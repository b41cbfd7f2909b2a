/*
 * Holds the numeric result code and message of an update result, both copied from one
 * UPDATE_RESULT constant.
 */
package com.velralio.android.findhotel.react.update.entity;

import com.velralio.android.findhotel.react.update.constants.UpdateConstants.UPDATE_RESULT;

/**
 * 更新结果码及说明
 */
public class AppToJsUpdateError {

    private int code;

    private String message;

    /**
     * Both fields are overwritten together, so code and message always come from the same
     * constant.
     */
    public void setUpdateResult(UPDATE_RESULT result) {
        this.code = result.code;
        this.message = result.message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
