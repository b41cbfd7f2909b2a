/*
 * Supplies the native modules that the FindHotel screen exposes to JavaScript and registers no
 * view managers.
 */
package com.velralio.android.findhotel;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The FindHotel screen's native modules. It adds no views.
 */
public class MozartPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Builds new module instances on each call, all bound to the given context.
        return Arrays.<NativeModule>asList(
                new MozartRequester(reactContext),
                new MozartTransfer(reactContext),
                new MozartShare(reactContext),
                new MozartStorage(reactContext),
                new MozartCalender(reactContext),
                new MozartCountly(reactContext),
                new MozartGetLocation(reactContext),
                new MozartBackHome(reactContext),
                new MozartIntentExtra(reactContext),
                new MozartHomeToolBarNeedHidden(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native views are provided.
        return Collections.emptyList();
    }
}
