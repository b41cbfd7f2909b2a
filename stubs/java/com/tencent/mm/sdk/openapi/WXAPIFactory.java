/*
 * Stand-in for the WeChat SDK: hands a message to the installed WeChat app (package
 * com.tencent.mm) by an Intent; the supported API is WeChat's version code, 0 without it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_SEND_MESSAGE = "com.tencent.mm.sdk.SEND_MESSAGE";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String mRegisteredAppId = appId;

            @Override
            public boolean registerApp(String registeredAppId) {
                mRegisteredAppId = registeredAppId;
                return getWeChat() != null;
            }

            @Override
            public int getWXAppSupportAPI() {
                PackageInfo weChat = getWeChat();
                return weChat == null ? 0 : weChat.versionCode;
            }

            private PackageInfo getWeChat() {
                try {
                    return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (getWeChat() == null) {
                    return false;
                }
                Intent intent = new Intent(ACTION_SEND_MESSAGE).setPackage(WECHAT_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("appId", mRegisteredAppId)
                        .putExtra("transaction", req.transaction)
                        .putExtra("scene", req.scene)
                        .putExtra("title", req.message.title)
                        .putExtra("description", req.message.description)
                        .putExtra("webpageUrl", req.message.mediaObject.webpageUrl)
                        .putExtra("thumbData", req.message.thumbData);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
