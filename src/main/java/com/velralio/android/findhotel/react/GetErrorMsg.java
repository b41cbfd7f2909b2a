/*
 * Joins message and code into one string; for example, code 2 with msg x gives "msg"=x,"code"=2.
 */
package com.velralio.android.findhotel.react;

public class GetErrorMsg {

    public static String getErrMsg(int code, String msg) {
        return "\"msg\"="+msg+",\"code\"="+code;
    }
}
