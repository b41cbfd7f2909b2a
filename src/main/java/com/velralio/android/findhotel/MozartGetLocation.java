/*
 * JS-callable module named MozartGetLocation; its one method hands the JS callback to
 * ReactLocation.req, which is left to answer it.
 */
package com.velralio.android.findhotel;

import com.velralio.android.findhotel.react.ReactLocation;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MozartGetLocation extends ReactContextBaseJavaModule {

    public MozartGetLocation(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MozartGetLocation";
    }


    @ReactMethod
    public void getLocationInfoWithCallback(Callback callback) {
        ReactLocation.req(callback);
    }
}
