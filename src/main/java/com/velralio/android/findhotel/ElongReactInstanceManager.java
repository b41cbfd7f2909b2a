/*
 * Wraps an existing ReactInstanceManager and forwards almost every call straight to it,
 * intercepting only background context creation. createReactContextInBackground first has
 * UpdateManager run the findhotel module's first-run check with the module's default PackageJson.
 * When that check reports back, it looks for index.android.jsbundle in the module directory. If
 * the file is there, the wrapped manager builds the context; if not, the listener is notified on
 * the UI thread instead. recreateReactContextInBackground reaches the wrapped manager's
 * implementation class through reflection, because the base type is not used to call it.
 */
package com.velralio.android.findhotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velralio.android.findhotel.react.update.callback.Callback;
import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.core.UpdateManager;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.FileUtil;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;

public class ElongReactInstanceManager extends ReactInstanceManager {
    private Context mContext;
    /**
     * The delegate that receives every forwarded lifecycle, view and dev-support call, and that
     * actually builds the React context once the bundle file is known to exist.
     */
    private ReactInstanceManager mReactInstanceManager;
    private boolean mIsElongContextInitAsyncTaskRunning;
    /**
     * Told about a missing bundle file after the first-run check; may be null, in which case a
     * missing bundle goes unreported.
     */
    private OnFoundJSBundleFileListener mOnFoundJSBundleFileListener;

    public ElongReactInstanceManager(ReactInstanceManager reactInstanceManager, Context context,
                                     OnFoundJSBundleFileListener onFoundJSBundleFileListener) {
        this.mReactInstanceManager = reactInstanceManager;
        this.mContext = context;
        this.mOnFoundJSBundleFileListener = onFoundJSBundleFileListener;
    }

    @Override
    public DevSupportManager getDevSupportManager() {
        return mReactInstanceManager.getDevSupportManager();
    }

    @Override
    public void createReactContextInBackground() {
        // The first-run check runs only while this flag is false. It is set while the check runs,
        // and the callback below resets it to false once the check completes.
        if (!mIsElongContextInitAsyncTaskRunning) {
            mIsElongContextInitAsyncTaskRunning = true;
            // The module's default package description comes from UpdateConstants and is what the
            // first-run check compares against or installs.
            PackageJson defaultPackageJson = UpdateConstants.getPackageJson(mContext, FindHotelConstants
                    .FIND_HOTEL_MODULE_NAME);

            UpdateManager updateManager = UpdateManager.getInstance(mContext);

            // 检查模块是否初次运行
            updateManager.checkFirstRun(mContext, defaultPackageJson, new Callback<Void>() {
                @Override
                public void callback(Void obj) {
                    // Cleared before either branch runs, so a later call can start a fresh check
                    // whether or not the bundle was found.
                    mIsElongContextInitAsyncTaskRunning = false;

                    // This builds the same module-dir/index.android.jsbundle path that
                    // MainActivity.getJSBundleFile returns, so the context is created only when
                    // the file the activity will load is present.
                    File fileDir = FileUtil.getFile(mContext, FindHotelConstants.FIND_HOTEL_MODULE_NAME,
                            FindHotelConstants.FIND_HOTEL_MODULE_NAME);
                    final File file = new File(fileDir, FindHotelConstants.JS_BUNDLE);
                    if (file.exists()) {
                        mReactInstanceManager.createReactContextInBackground();
                    } else {
                        // The listener is always posted through UiThreadUtil, so it runs on the UI
                        // thread whatever thread delivered the check result; this class always
                        // passes false for the force-load flag.
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnFoundJSBundleFileListener != null) {
                                    mOnFoundJSBundleFileListener.onFoundJSBundleFile(file, false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public boolean hasStartedCreatingInitialContext() {
        return mReactInstanceManager.hasStartedCreatingInitialContext();
    }

    @Override
    public void onBackPressed() {
        mReactInstanceManager.onBackPressed();
    }


    @Override
    public void onPause() {
        mReactInstanceManager.onPause();
    }

    @Override
    public void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mReactInstanceManager.onResume(activity, defaultBackButtonImpl);
    }

    @Override
    public void onDestroy() {
        mReactInstanceManager.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mReactInstanceManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showDevOptionsDialog() {
        mReactInstanceManager.showDevOptionsDialog();
    }

    @Override
    public String getSourceUrl() {
        return mReactInstanceManager.getSourceUrl();
    }

    @Override
    public void attachMeasuredRootView(ReactRootView rootView) {
        mReactInstanceManager.attachMeasuredRootView(rootView);
    }

    @Override
    public void detachRootView(ReactRootView rootView) {
        mReactInstanceManager.detachRootView(rootView);
    }

    @Override
    public List<ViewManager> createAllViewManagers(ReactApplicationContext catalystApplicationContext) {
        return mReactInstanceManager.createAllViewManagers(catalystApplicationContext);
    }

    @Override
    public void addReactInstanceEventListener(ReactInstanceManager.ReactInstanceEventListener listener) {
        mReactInstanceManager.addReactInstanceEventListener(listener);
    }

    @Nullable
    @Override
    public ReactContext getCurrentReactContext() {
        return mReactInstanceManager.getCurrentReactContext();
    }

    /**
     * 通过反射调用ReactInstanceManagerImpl的recreateReactContextInBackground
     */
    public void recreateReactContextInBackground() {
        // Looks up the public no-argument method on ReactInstanceManagerImpl by name and invokes
        // it on the wrapped manager. Any failure is caught and only printed, and the call then
        // does nothing: the class may be absent, the method missing, or the delegate of another
        // type.
        try {
            Class clazz = Class.forName("com.facebook.react.ReactInstanceManagerImpl");
            Method recreateReactContextInBackgroundMethod = clazz.getMethod("recreateReactContextInBackground");
            recreateReactContextInBackgroundMethod.invoke(mReactInstanceManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the owner to react when no bundle file is on disk; the boolean says whether
     * loading should be forced.
     */
    public interface OnFoundJSBundleFileListener {
        void onFoundJSBundleFile(File file, boolean forceLoadJSBundleFile);
    }
}
