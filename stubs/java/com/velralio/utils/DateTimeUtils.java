/*
 * Stand-in for the host app's DateTimeUtils.
 */
package com.velralio.utils;

import java.util.Calendar;

public class DateTimeUtils {

    public static Calendar getCurrentDateTime() {
        return Calendar.getInstance();
    }
}
