/*
 * Exposes a React Native navigation module whose single method passes the JSON request, the
 * callback and the current activity to ReactTransfer.req, which picks and launches the target
 * screen.
 */
package com.velralio.android.findhotel;

import com.velralio.android.findhotel.react.ReactTransfer;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 *
 * 跳转接口
 *
 */
public class MozartTransfer extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;

    public MozartTransfer(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "MozartTransfer";
    }

    @ReactMethod
    public void transfer(String str, Callback callback) {
        // Any exception from parsing or launching is caught here and answered with two empty
        // strings, so a failed transfer still replies to JS.
        try{
            ReactTransfer.req(str,callback,getCurrentActivity());
        }catch(Exception e){
            callback.invoke("","");
        }
    }
}
