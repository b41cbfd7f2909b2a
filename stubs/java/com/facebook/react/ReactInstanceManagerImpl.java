/*
 * Stand-in for React Native's concrete instance manager. No JavaScript runs: creating a context
 * checks that the bundle file is there, creates the ReactApplicationContext, asks each package for
 * its native modules and tells the listeners on the main thread.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ReactInstanceManagerImpl extends ReactInstanceManager {

    private static final String TAG = "React";

    private final Context mApplicationContext;
    private final String mJSBundleFile;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mListeners = new ArrayList<>();
    private final DevSupportManager mDevSupportManager;
    private volatile boolean mHasStartedCreatingInitialContext;
    private volatile ReactContext mCurrentReactContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManagerImpl(Context applicationContext, String jsBundleFile, List<ReactPackage> packages,
                             final boolean useDeveloperSupport) {
        mApplicationContext = applicationContext;
        mJSBundleFile = jsBundleFile;
        mPackages = new ArrayList<>(packages);
        mDevSupportManager = new DevSupportManager() {
            @Override
            public void showDevOptionsDialog() {
                // Only logs; React Native's own manager shows a dev options dialog when developer
                // support is on.
                Log.i(TAG, "dev options" + (useDeveloperSupport ? "" : " (developer support is off)"));
            }
        };
    }

    @Override
    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    @Override
    public void createReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        recreateReactContextInBackground();
    }

    /**
     * Drops the current context and loads the bundle file again into a new one.
     */
    public void recreateReactContextInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing bundle is only logged here and leaves no context, whereas React
                // Native's manager fails the load with an error.
                if (mJSBundleFile == null || !new File(mJSBundleFile).exists()) {
                    Log.e(TAG, "Unable to load the JS bundle " + mJSBundleFile);
                    return;
                }
                final ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
                CatalystInstance catalystInstance = new CatalystInstance();
                for (ReactPackage reactPackage : mPackages) {
                    for (NativeModule module : reactPackage.createNativeModules(context)) {
                        catalystInstance.addNativeModule(module);
                    }
                }
                context.initializeWithInstance(catalystInstance);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupReactContext(context);
                    }
                });
            }
        }).start();
    }

    private void setupReactContext(ReactContext context) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
        mCurrentReactContext = context;
        if (mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
        for (ReactInstanceEventListener listener : new ArrayList<>(mListeners)) {
            listener.onReactContextInitialized(context);
        }
    }

    @Override
    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    /**
     * No JavaScript handles the press, so it goes straight to the default handler.
     */
    @Override
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    @Override
    public void onPause() {
        // React Native's onPause also pauses the current context and clears the current activity;
        // this one only drops the back handler.
        mDefaultBackButtonImpl = null;
    }

    @Override
    public void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    @Override
    public void onDestroy() {
        mCurrentActivity = null;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
    }

    /**
     * No native module here listens for activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void showDevOptionsDialog() {
        mDevSupportManager.showDevOptionsDialog();
    }

    @Override
    public String getSourceUrl() {
        return mJSBundleFile;
    }

    /**
     * Nothing renders here, so a root view needs no setup.
     */
    @Override
    public void attachMeasuredRootView(ReactRootView rootView) {
    }

    @Override
    public void detachRootView(ReactRootView rootView) {
    }

    @Override
    public List<ViewManager> createAllViewManagers(ReactApplicationContext catalystApplicationContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            viewManagers.addAll(reactPackage.createViewManagers(catalystApplicationContext));
        }
        return viewManagers;
    }

    @Override
    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    @Nullable
    @Override
    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }
}
