/*
 * React Native module exposed to JS as "eLongReactModule", with one method, backHome.
 */
package com.velralio.android.findhotel;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MozartBackHome extends ReactContextBaseJavaModule {
    public MozartBackHome(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS looks this module up by this name, not by the class name.
        return "eLongReactModule";
    }

    @ReactMethod
    public void backHome() {
        // Closes whichever activity is current when JS calls this, if one is.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }
}
