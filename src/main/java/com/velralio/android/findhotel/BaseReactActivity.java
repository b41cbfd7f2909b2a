/*
 * Base activity for a React screen: onCreate builds a ReactInstanceManager from the subclass's
 * bundle file, packages and developer-support flag, wraps it in ElongReactInstanceManager and
 * mounts getMainComponentName() in a ReactRootView. Activity lifecycle, back press and activity
 * results are forwarded to the wrapper. Each React context initialization calls loadJSCompleted. A
 * lazily created HttpLoadingDialog can be shown by subclasses; it is dismissed when the wrapper
 * reports a bundle file and when the activity is destroyed.
 */
package com.velralio.android.findhotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.android.findhotel.dialogutils.HttpLoadingDialog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

/**
 * React host activity: builds the ReactInstanceManager from the subclass's bundle file and
 * packages, wraps it in ElongReactInstanceManager so the first-run check runs before the bundle
 * loads, and starts getMainComponentName() in a ReactRootView. loadJSCompleted is called each
 * time a React context is ready.
 */
public abstract class BaseReactActivity extends Activity implements DefaultHardwareBackBtnHandler {

    /**
     * Created in onCreate, so every lifecycle method that uses it relies on onCreate having run.
     */
    private ElongReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    private HttpLoadingDialog mInitLoadingDialog;

    protected abstract String getMainComponentName();

    protected abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /**
     * Default of null; subclasses return the path of the bundle file to load.
     */
    @Nullable
    protected String getJSBundleFile() {
        return null;
    }

    /**
     * Called on the main thread when a React context is ready, after the first load and after
     * each reload.
     */
    public void loadJSCompleted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSBundleFile(getJSBundleFile())
                .setUseDeveloperSupport(getUseDeveloperSupport());
        // Every package the subclass returns is registered, in list order.
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }
        mReactInstanceManager = new ElongReactInstanceManager(builder.build(), this,
                new ElongReactInstanceManager.OnFoundJSBundleFileListener() {
                    @Override
                    public void onFoundJSBundleFile(File file, boolean forceLoadJSBundleFile) {
                        // 模块文件不存在，无法加载，关闭加载框
                        cancelInitLoadingDialog();
                    }
                });
        // Registered before startReactApplication starts building the context.
        mReactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                loadJSCompleted();
            }
        });
        mReactRootView = new ReactRootView(this);
        // Mounts the component whose name the subclass returns into this root view.
        mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName());
        setContentView(mReactRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity is passed both as the current activity and as the handler that
        // invokeDefaultOnBackPressed is called on.
        mReactInstanceManager.onResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReactInstanceManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity; the view is unmounted before the manager is destroyed.
        cancelInitLoadingDialog();
        mReactRootView.unmountReactApplication();
        mReactInstanceManager.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The manager receives the back press first; if it hands it back,
        // invokeDefaultOnBackPressed runs the normal activity behavior.
        mReactInstanceManager.onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mReactInstanceManager.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    protected ReactContext getReactContext() {
        // Null until the manager has created a context.
        return mReactInstanceManager.getCurrentReactContext();
    }

    /**
     * Loads the bundle file again into a new React context.
     */
    protected void reloadJSBundleFile() {
        // When the new context is ready, the registered listener calls loadJSCompleted again.
        mReactInstanceManager.recreateReactContextInBackground();
    }

    /**
     * The dialog is created once and reused on later calls.
     */
    protected void showInitLoadingDialog() {
        if (mInitLoadingDialog == null) {
            mInitLoadingDialog = new HttpLoadingDialog(this);
        }
        mInitLoadingDialog.show();
    }

    protected void cancelInitLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mInitLoadingDialog != null && mInitLoadingDialog.isShowing()) {
            mInitLoadingDialog.dismiss();
        }
    }
}
