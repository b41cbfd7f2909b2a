/*
 * Stand-in for React Native's DevSupportManager: the developer menu, off in this plug-in.
 */
package com.facebook.react.devsupport;

public interface DevSupportManager {

    void showDevOptionsDialog();
}
