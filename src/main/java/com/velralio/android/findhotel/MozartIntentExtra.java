/*
 * Returns to JS a JSON string holding the host's stored plugin intent, an optional label id and
 * the selected city name.
 */
package com.velralio.android.findhotel;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.activity.others.TabHomeActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MozartIntentExtra extends ReactContextBaseJavaModule {

    public MozartIntentExtra(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MozartIntentExtra";
    }

    @ReactMethod
    public void getIntent(Callback callback) {
        JSONObject result = new JSONObject();
        result.put("intent", AppConstants.pluginReactNative_Intent);
        // The labelid key is left out entirely when the value is null or empty.
        if (AppConstants.pluginReactNative_Labelid != null && !AppConstants.pluginReactNative_Labelid.equals("")) {
            result.put("labelid", AppConstants.pluginReactNative_Labelid);
        }
        // Reads the static TabHomeActivity.s_instance, so that instance must exist when JS calls
        // this method.
        String cityName = TabHomeActivity.s_instance.getSelectedCityName();
        if (cityName != null && !cityName.equals("")) {
            result.put("cityname", cityName);
        } else {
            // An empty or null selected city falls back to this default name.
            result.put("cityname", "北京");
        }
        Log.v("trace9999", result.toJSONString());
        // The error slot is an empty string and the JSON text is the second argument.
        callback.invoke("", result.toJSONString());
    }
}
