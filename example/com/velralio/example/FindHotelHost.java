/*
 * Stands in for the host app: it opens the home activity with a city extra, then loads the
 * plug-in's main activity through a child-first PluginLoader so plug-in classes come from the
 * plug-in's class folder. The React context is read back by reflection, and module calls go
 * through the CatalystInstance with a RecordingCallback appended. idleUntil drives Robolectric's
 * main looper between polls, so posted work runs while tests wait for a condition.
 */
package com.velralio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.velralio.activity.others.TabHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Plays the host under Robolectric: starts TabHomeActivity with the selected city, loads the
 * plug-in through a PluginLoader, starts MainActivity and calls its native modules as JavaScript
 * would.
 */
public class FindHotelHost {

    /**
     * Loader for the plug-in classes; reactContext looks up BaseReactActivity through it so the
     * class matches the one mainActivity was built from.
     */
    public final PluginLoader pluginLoader;
    public final Activity mainActivity;
    /**
     * The dialog most recently shown when construction ended, taken as the screen's loading
     * dialog.
     */
    public final Dialog loadingDialog;

    /**
     * The home activity is set up first so the selected city is in place before the plug-in screen
     * is created.
     */
    private FindHotelHost(String cityName) throws Exception {
        Robolectric.buildActivity(TabHomeActivity.class,
                new Intent().putExtra("cityname", cityName)).setup();
        pluginLoader = new PluginLoader(FindHotelHost.class.getClassLoader());
        @SuppressWarnings("unchecked")
        Class<Activity> mainClass = (Class<Activity>) pluginLoader.loadClass("com.velralio.android.findhotel.MainActivity");
        mainActivity = Robolectric.buildActivity(mainClass).setup().get();
        // Read right after the main activity's setup, so it is the dialog that setup showed, if
        // any.
        loadingDialog = ShadowDialog.getLatestDialog();
    }

    /**
     * Starts the screen and waits until its React context is ready or the loading dialog is gone.
     */
    public static FindHotelHost start(String cityName) throws Exception {
        final FindHotelHost host = new FindHotelHost(cityName);
        // Polls for up to about 10000 ms; returns either way, so callers check reactContext()
        // themselves.
        idleUntil(() -> host.reactContext() != null || !host.loadingDialog.isShowing(), 10000);
        return host;
    }

    /**
     * Returns null until the activity's instance manager has a context. Reflection is needed
     * because getReactContext is protected and declared on the plug-in's own BaseReactActivity;
     * any reflection failure becomes an IllegalStateException.
     */
    public ReactContext reactContext() {
        try {
            Method getReactContext = pluginLoader.loadClass("com.velralio.android.findhotel.BaseReactActivity")
                    .getDeclaredMethod("getReactContext");
            getReactContext.setAccessible(true);
            return (ReactContext) getReactContext.invoke(mainActivity);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Needs a ready context; with none, getCatalystInstance is called on null.
     */
    public List<String> moduleNames() {
        List<String> names = new ArrayList<>();
        for (NativeModule module : reactContext().getCatalystInstance().getNativeModules()) {
            names.add(module.getName());
        }
        return names;
    }

    /**
     * Calls module.method with args as JavaScript does, with a Callback appended where the method
     * takes one; returns that Callback.
     */
    public RecordingCallback call(String module, String method, Object... args) throws Exception {
        CatalystInstance catalystInstance = reactContext().getCatalystInstance();
        RecordingCallback callback = new RecordingCallback();
        // For args [a, b] this sends [a, b, callback].
        Object[] withCallback = Arrays.copyOf(args, args.length + 1);
        withCallback[args.length] = callback;
        try {
            catalystInstance.callNativeMethod(module, method, withCallback);
        } catch (IllegalArgumentException e) {
            // Only a rejection whose message starts with "No @ReactMethod" leads to a retry
            // without the callback; any other IllegalArgumentException is rethrown. After the
            // retry, the returned callback is one the module never received.
            if (!e.getMessage().startsWith("No @ReactMethod")) {
                throw e;
            }
            catalystInstance.callNativeMethod(module, method, args);
        }
        // Runs tasks the call posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return callback;
    }

    /**
     * Runs the main looper until condition holds or about timeoutMillis pass; returns the
     * condition.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // Steps of 10 ms, so 2000 ms gives at most 200 polls; an interrupt restores the interrupt
        // flag and ends the wait early.
        for (long waited = 0; waited < timeoutMillis; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // One last idle and check, so a condition met during the final sleep is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Keeps each invocation's arguments in call order.
     */
    public static class RecordingCallback implements Callback {
        /**
         * A copy-on-write list lets the test thread read invocations while a module thread adds to
         * them without ConcurrentModificationException.
         */
        public final List<List<Object>> invocations = new CopyOnWriteArrayList<>();

        @Override
        public void invoke(Object... args) {
            invocations.add(Arrays.asList(args));
        }
    }
}
