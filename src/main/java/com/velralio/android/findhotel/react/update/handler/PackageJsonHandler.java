/*
 * First update step: it requests the server's descriptor for this module and compares its version
 * with the local one as numbers. Every reply it can parse is reported through checkUpdateSuccess;
 * only a newer version is passed on, along with the check's start time, and it starts the file
 * steps.
 */
package com.velralio.android.findhotel.react.update.handler;

import android.content.Context;

import com.dp.android.elong.AppConstants;
import com.velralio.android.findhotel.react.update.callback.SimpleResponseCallback;
import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.handler.base.BaseHandler;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;

/**
 * 1. 获取服务端的 package.json，版本高于本地时交给下一个 Handler（新包描述及开始时间）
 */
public class PackageJsonHandler extends BaseHandler {

    /**
     * Must be set before a response arrives; it is called without a null check.
     */
    private PackageJsonCallback callback;

    public PackageJsonHandler(Context context, PackageJson defaultPackageJson) {
        super(context, defaultPackageJson);
    }

    public PackageJsonHandler setCallback(PackageJsonCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void handleRequest(Object... datas) {
        // Taken before the request, so the total time reported at the end includes this check.
        final long startTime = System.currentTimeMillis();
        String name = defaultPackageJson.getName();
        RequestOption requestOption = new RequestOption();
        // The module name and local version go into the URL as they are, unencoded; a module named
        // m at version 3 requests SERVER_URL + "rn/m_package.json?...&version=3".
        requestOption.setUrl(AppConstants.SERVER_URL + "rn/" + name + "_package.json"
                + "?bizType=" + UpdateHelper.getBizTypeByName(name)
                + "&clientType=" + UpdateConstants.CLIENT_TYPE
                + "&cmdType=" + UpdateConstants.CMD_TYPE
                + "&version=" + defaultPackageJson.getVersion());
        RequestExecutor.executeRequest(requestOption, new SimpleResponseCallback() {
            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // The response's string form is parsed as JSON into a descriptor.
                PackageJson packageJson = UpdateHelper.parseJsonStr(String.valueOf(response), PackageJson.class);
                boolean needUpdate;
                try {
                    // A null descriptor, a missing version or a non-numeric one throws here and is
                    // reported as a failed check.
                    needUpdate = Long.parseLong(packageJson.getVersion()) > Long.parseLong(defaultPackageJson.getVersion());
                } catch (Exception e) {
                    callback.checkUpdateFail();
                    return;
                }
                callback.checkUpdateSuccess(needUpdate, packageJson.getLevel());
                if (needUpdate) {
                    // startTime is autoboxed to Long, which CoverFileHandler casts datas[1] back
                    // to.
                    passToNextHandler(packageJson, startTime);
                }
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                // Network errors end the chain with a failed check.
                callback.checkUpdateFail();
            }
        });
    }

    public interface PackageJsonCallback {
        void checkUpdateFail();

        void checkUpdateSuccess(boolean needUpdate, String level);
    }
}
