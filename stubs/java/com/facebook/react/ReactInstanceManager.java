/*
 * Stand-in for React Native's ReactInstanceManager: the abstract manager a React screen drives,
 * and its builder. The concrete manager is ReactInstanceManagerImpl.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        /**
         * Called on the main thread once a new React context is ready.
         */
        void onReactContextInitialized(ReactContext context);
    }

    public abstract DevSupportManager getDevSupportManager();

    public abstract void createReactContextInBackground();

    public abstract boolean hasStartedCreatingInitialContext();

    public abstract void onBackPressed();

    public abstract void onPause();

    public abstract void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl);

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void showDevOptionsDialog();

    public abstract String getSourceUrl();

    public abstract void attachMeasuredRootView(ReactRootView rootView);

    public abstract void detachRootView(ReactRootView rootView);

    public abstract List<ViewManager> createAllViewManagers(ReactApplicationContext catalystApplicationContext);

    public abstract void addReactInstanceEventListener(ReactInstanceEventListener listener);

    @Nullable
    public abstract ReactContext getCurrentReactContext();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<ReactPackage> mPackages = new ArrayList<>();
        private Application mApplication;
        private String mJSBundleFile;
        private boolean mUseDeveloperSupport;

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            mJSBundleFile = jsBundleFile;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            mPackages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            mUseDeveloperSupport = useDeveloperSupport;
            return this;
        }

        /**
         * React Native's builder also requires a JS bundle file or main module name and fails
         * without one. This stub checks only the application, so a null bundle path gets through
         * and shows up later only as a logged missing bundle.
         */
        public ReactInstanceManager build() {
            if (mApplication == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            return new ReactInstanceManagerImpl(mApplication, mJSBundleFile, mPackages, mUseDeveloperSupport);
        }
    }
}
