/*
 * Stand-in for React Native's DefaultHardwareBackBtnHandler: what a back press does when no
 * JavaScript handles it.
 */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
