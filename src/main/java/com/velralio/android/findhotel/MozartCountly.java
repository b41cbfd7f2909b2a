/*
 * JS-callable analytics bridge. countlyWith parses a JSON string into CountlyParam, copies its
 * fields into an InfoEvent and records it as a click, show or info event, depending on
 * countlyType. The if, of, ch and chid fields fall back to MVTTools values when missing or empty;
 * all other fields are copied as given. An unrecognised countlyType records nothing, and the
 * callback is never invoked.
 */
package com.velralio.android.findhotel;

import com.velralio.android.findhotel.react.CountlyParam;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

public class MozartCountly extends ReactContextBaseJavaModule {
    public MozartCountly(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MozartCountly";
    }

    @ReactMethod
    public void countlyWith(String params, Callback callback) {
        CountlyParam countlyParam = new Gson().fromJson(params, CountlyParam.class);
        InfoEvent event = new InfoEvent();
        String innerfrom = countlyParam.innerfrom;
        // Null or empty counts as missing; for example, innerfrom "" is replaced by
        // MVTTools.getIF().
        if (innerfrom == null || "".equals(innerfrom)) {
            innerfrom = MVTTools.getIF();
        }
        event.put("if", innerfrom);
        String orderfrom = countlyParam.orderfrom;
        if (orderfrom == null || "".equals(orderfrom)) {
            orderfrom = MVTTools.getOF();
        }
        event.put("of", orderfrom);
        String ch = countlyParam.ch;
        if (ch == null || "".equals(ch)) {
            ch = MVTTools.getCH();
        }
        event.put("ch", ch);
        String chid = countlyParam.chid;
        if (chid == null || "".equals(chid)) {
            chid = MVTTools.getChid();
        }
        event.put("chid", chid);
        event.put("pt", countlyParam.pt);
        event.put("cspot", countlyParam.cspot);
        event.put("tri", countlyParam.tri);
        event.put("hcty", countlyParam.hcty);
        event.put("sthm", countlyParam.sthm);
        event.put("skeyt", countlyParam.skeyt);
        event.put("ext", countlyParam.ext);
        event.put("hid", countlyParam.hid);
        event.put("spic", countlyParam.spic);
        // Matching is exact and case-sensitive, so "Click" falls through every branch and records
        // nothing.
        if ("click".equals(countlyParam.countlyType)) {
            MVTUtils.recordClickEvent(event);
        } else if ("show".equals(countlyParam.countlyType)) {
            MVTUtils.recordShowEvent(event);
        } else if ("info".equals(countlyParam.countlyType)) {
            MVTUtils.recordInfoEvent(event);
        }
    }


}
