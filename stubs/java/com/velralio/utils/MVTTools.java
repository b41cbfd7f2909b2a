/*
 * Stand-in for the host app's MVTTools: the host's tracking values (inner from, order from,
 * channel, channel id), as the host set them.
 */
package com.velralio.utils;

public class MVTTools {

    public static String IF = "";
    public static String OF = "";
    public static String CH = "";
    public static String CHID = "";

    public static String getIF() {
        return IF;
    }

    public static String getOF() {
        return OF;
    }

    public static String getCH() {
        return CH;
    }

    public static String getChid() {
        return CHID;
    }
}
