/*
 * Stand-in for the WeChat SDK: the API an app talks to WeChat through.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
