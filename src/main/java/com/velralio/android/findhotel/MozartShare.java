/*
 * Exposes a React Native module that parses a JSON share request with Gson and routes it by
 * platformType. Types "0" and "1" convert the parameters with ShareParamConvertUtil and pass the
 * resulting string to WXUtil for friend or timeline sharing. Type "2" hands the current activity,
 * the parsed parameters and the callback to a ShareUtils and calls getShareList. In this file the
 * callback is invoked only when a conversion returns null.
 */
package com.velralio.android.findhotel;

import android.app.Activity;

import com.velralio.android.findhotel.react.share.ShareParam;
import com.velralio.android.findhotel.react.share.ShareParamConvertUtil;
import com.velralio.android.findhotel.react.share.ShareUtils;
import com.velralio.android.findhotel.react.share.WXUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

public class MozartShare extends ReactContextBaseJavaModule {

    public MozartShare(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Name under which JavaScript reaches this module.
        return "MozartShare";
    }

    @ReactMethod
    public void shareWithParams(String str, Callback callback) {
        ShareParam shareParam = new Gson().fromJson(str,ShareParam.class);
        Activity context = getCurrentActivity();
        // Any platformType other than "0", "1" or "2" falls through every branch, and nothing is
        // sent back to JS.
        if("0".equals(shareParam.platformType)){
            String shareInfoJsonString = ShareParamConvertUtil.convertFriendParams(shareParam);
            // A null conversion result means the parameters could not be used, so the error string
            // goes back to JS and no share is started.
            if(shareInfoJsonString==null){
                callback.invoke("IllegalArgumentException");
            }else{
                WXUtil.shareToWeixinFriend(context,shareInfoJsonString);
            }

        }else if("1".equals(shareParam.platformType)){
            String shareInfoJsonString = ShareParamConvertUtil.convertTimelineParams(shareParam);
            if(shareInfoJsonString==null){
                callback.invoke("IllegalArgumentException");
            }else{
                WXUtil.shareHyperlinkToWeiXinFriendCircle(context,shareInfoJsonString);
            }

        }else if("2".equals(shareParam.platformType)){
            ShareUtils shareUtils = new ShareUtils(context,shareParam,callback);
            shareUtils.getShareList();
        }

    }
}
