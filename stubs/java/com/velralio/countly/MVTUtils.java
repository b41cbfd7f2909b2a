/*
 * Stand-in for the host app's analytics MVTUtils: records each event by logging it in full under
 * the tag MVTUtils. The MVT list stays null until the host sets one.
 */
package com.velralio.countly;

import android.util.Log;

import com.velralio.countly.bean.InfoEvent;

import java.util.Map;

public class MVTUtils {

    private static final String TAG = "MVTUtils";
    private static final Config CONFIG = new Config();

    public static void recordClickEvent(InfoEvent event) {
        Log.i(TAG, "click " + event);
    }

    public static void recordShowEvent(InfoEvent event) {
        Log.i(TAG, "show " + event);
    }

    public static void recordInfoEvent(InfoEvent event) {
        Log.i(TAG, "info " + event);
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        private MvtList mMvtList;

        public MvtList getmMvtList() {
            return mMvtList;
        }

        public void setmMvtList(MvtList mvtList) {
            mMvtList = mvtList;
        }
    }

    public static class MvtList {
        public Map<String, String> mvtConfig;
    }
}
