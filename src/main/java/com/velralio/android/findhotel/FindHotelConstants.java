/*
 * Shared names for the findhotel module: its directory name, bundle file name and default update
 * version.
 */
package com.velralio.android.findhotel;

public class FindHotelConstants {
    public static final String FIND_HOTEL_MODULE_NAME = "findhotel";
    public static final String JS_BUNDLE = "index.android.jsbundle";
    public static final String UPDATE_DEFAULT_VERSION = "91500100";
}
