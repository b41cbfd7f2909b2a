/*
 * Lets JS show or hide the host home screen's tab bar by broadcasting a HIDE_TABBAR intent through
 * the host's LocalBroadcastManager. That manager is reached by reflection through the grandparent
 * class loader, as in MainActivity.
 */
package com.velralio.android.findhotel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dp.android.elong.Globals;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.Method;

public class MozartHomeToolBarNeedHidden extends ReactContextBaseJavaModule {

    public MozartHomeToolBarNeedHidden(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MozartHomeToolBarNeedHidden";
    }

    @ReactMethod
    public void eLongHomeToolBarNeedHidden(int hide) {
        try {
            // Any reflection failure is printed and the request is dropped without notifying JS.
            ClassLoader csl = this.getClass().getClassLoader().getParent().getParent();
            Class<?> clazz = Class.forName("android.support.v4.content.LocalBroadcastManager", false, csl);

            Method method = clazz.getDeclaredMethod("getInstance", Context.class);
            Object localBroadcastManager = method.invoke(null, Globals.getContext());

            Method sendBroadcastMethod = clazz.getDeclaredMethod("sendBroadcast", Intent.class);
            // Only 0 (send hidetabbar false, showing the bar) and 1 (send true, hiding it)
            // broadcast anything; any other value does nothing.
            if (hide == 0) {
                Intent intent = new Intent("com.velralio.android.home.HIDE_TABBAR");
                intent.putExtra("hidetabbar", false);
                Log.e("devtrace", LocalBroadcastManager.class.getClassLoader() + "");
                sendBroadcastMethod.invoke(localBroadcastManager, intent);
            } else if (hide == 1) {
                Intent intent = new Intent("com.velralio.android.home.HIDE_TABBAR");
                intent.putExtra("hidetabbar", true);
                sendBroadcastMethod.invoke(localBroadcastManager, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
