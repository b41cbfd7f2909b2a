/*
 * JS-callable module that opens the host's hotel date picker for a given check-in and check-out
 * pair. calendarWith stores the raw params and callback in MainActivity's static fields, then
 * parses the two yyyy-MM-dd dates into a HotelDatepickerParam. It serializes that object with Gson
 * and starts the picker plugin activity for result with request code 500001.
 * MainActivity.onActivityResult later answers the callback. Parse or launch failures answer the
 * callback at once with the exception message.
 */
package com.velralio.android.findhotel;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.utils.DateTimeUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MozartCalender extends ReactContextBaseJavaModule {
    public MozartCalender(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MozartCalender";
    }

    @ReactMethod
    public void calendarWith(String params,
                             Callback callback
    ) throws Exception {
        // Set before parsing, so the statics hold this request even when parsing below fails.
        MainActivity.calenderParams = params;
        try {
            MainActivity.callback = callback;
            HotelDatepickerParam hdp = new HotelDatepickerParam();

            JSONObject json = JSON.parseObject(params);
            String checkinStr = json.getString("checkin");
            String checkoutStr = json.getString("checkout");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar checkin = Calendar.getInstance();
            checkin.setTime(sdf.parse(checkinStr));
            hdp.checkInDate = checkin;

            Calendar checkout = Calendar.getInstance();
            checkout.setTime(sdf.parse(checkoutStr));
            hdp.checkOutDate = checkout;

            // startDate is the current time; dateRange keeps its default of 90.
            hdp.startDate = DateTimeUtils.getCurrentDateTime();

            String paramsJson = new Gson().toJson(hdp);
            Intent intent = Mantis.getPluginIntent(getCurrentActivity(),
                    "com.velralio.android.hotel",
                    "com.velralio.hotel.activity.HotelDatePickerNewActivity");
            intent.putExtra("HotelDatepickerParam", paramsJson);
            intent.putExtra("extra_indexfrom", true);
            Activity actStart = getCurrentActivity();
            // When the current activity is embedded in a parent, the parent starts the picker, so
            // the result is delivered to the parent's onActivityResult.
            if (getCurrentActivity().getParent() != null) {
                actStart = getCurrentActivity().getParent();
            }
            actStart.startActivityForResult(intent, 500001);
            // Zero for both animation resources suppresses the transition.
            actStart.overridePendingTransition(0, 0);
        } catch (Exception e) {
            callback.invoke(e.getMessage(), "");
        }
    }

    /**
     * Gson uses these field names for the JSON the picker receives, and MainActivity parses the
     * picker's result back into this same class.
     */
    public class HotelDatepickerParam implements Serializable {

        private static final long serialVersionUID = 1L;

        public static final String TAG = "HotelDatepickerParam";

        /**
         * 起始日期(Calendar对象)
         */
        public Calendar startDate = null;

        /**
         * 控件显示时间跨度
         */
        public int dateRange = 90;

        public Map<String, List<String>> holidaysOfMonth = null;

        /**
         * 传入/或选中入住时间
         */
        public Calendar checkInDate = null;
        /**
         * 传入/或选中退房时间
         */
        public Calendar checkOutDate = null;

        /**
         * 当前城市类型
         */
        public int currentCityType;

        public boolean pickerFromCheckout = false;
    }
}
