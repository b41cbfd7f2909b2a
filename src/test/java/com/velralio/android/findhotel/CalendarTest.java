/*
 * Checks that a JavaScript call to MozartCalender.calendarWith starts the hotel date picker for a
 * result, carrying the dates it was given. It also checks that the picker's answer, or a cancel,
 * reaches the JavaScript callback as check-in/check-out JSON with a day count. Each case starts a
 * host, calls the module, then takes the started intent through openPicker. That order matters,
 * because openPicker consumes the next started activity. The result is then fed back through the
 * activity's shadow.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velralio.example.FindHotelHost;
import com.velralio.example.FindHotelHost.RecordingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * MozartCalender opens the host's date picker; its answer comes back through
 * MainActivity.onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Three nights apart, so an echo of these dates carries days "3".
     */
    private static final String DATES = "{\"checkin\":\"2026-12-20\",\"checkout\":\"2026-12-23\"}";

    /**
     * Builds a date in the field layout the picker parameter uses; month is zero-based as in
     * java.util.Calendar, so gsonDay(11, 21) comes back as "2026-12-21".
     */
    private static String gsonDay(int month, int day) {
        return "{\"year\":2026,\"month\":" + month + ",\"dayOfMonth\":" + day
                + ",\"hourOfDay\":0,\"minute\":0,\"second\":0}";
    }

    private static ShadowActivity.IntentForResult openPicker(FindHotelHost host) {
        // Consumes the pending start; if calendarWith started nothing this is null and the asserts
        // below fail with an exception.
        ShadowActivity.IntentForResult started = shadowOf(host.mainActivity).getNextStartedActivityForResult();
        assertEquals(500001, started.requestCode);
        assertEquals("com.velralio.android.hotel", started.intent.getComponent().getPackageName());
        assertEquals("com.velralio.hotel.activity.HotelDatePickerNewActivity",
                started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void pickedDatesComeBackToJavaScript() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        RecordingCallback callback = host.call("MozartCalender", "calendarWith", DATES);
        ShadowActivity.IntentForResult started = openPicker(host);

        JsonObject param = JsonParser.parseString(started.intent.getStringExtra("HotelDatepickerParam")).getAsJsonObject();
        assertEquals(20, param.getAsJsonObject("checkInDate").get("dayOfMonth").getAsInt());
        assertEquals(23, param.getAsJsonObject("checkOutDate").get("dayOfMonth").getAsInt());
        // The picker's start date is in the current year, not in the year of the passed dates.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), param.getAsJsonObject("startDate").get("year").getAsInt());
        assertEquals(true, started.intent.getBooleanExtra("extra_indexfrom", false));

        shadowOf(host.mainActivity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(
                "HotelDatepickerParam", "{\"checkInDate\":" + gsonDay(11, 21) + ",\"checkOutDate\":" + gsonDay(11, 25) + "}"));

        // An empty first argument means success; 21 to 25 December gives days "4".
        List<Object> args = callback.invocations.get(0);
        assertEquals("", args.get(0));
        assertEquals(JSON.parseObject("{\"checkin\":\"2026-12-21\",\"checkout\":\"2026-12-25\",\"days\":\"4\"}"),
                JSON.parseObject((String) args.get(1)));
    }

    @Test
    public void noAnswerEchoesTheDatesJavaScriptPassed() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        RecordingCallback callback = host.call("MozartCalender", "calendarWith", DATES);
        ShadowActivity.IntentForResult started = openPicker(host);

        // A cancel with no data intent still answers once, echoing the JavaScript dates: 20 to 23
        // gives days "3".
        shadowOf(host.mainActivity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        assertEquals(1, callback.invocations.size());
        assertEquals(JSON.parseObject("{\"checkin\":\"2026-12-20\",\"checkout\":\"2026-12-23\",\"days\":\"3\"}"),
                JSON.parseObject((String) callback.invocations.get(0).get(1)));
    }

    @Test
    public void badDateAnswersWithTheParseErrorAndOpensNothing() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        RecordingCallback callback = host.call("MozartCalender", "calendarWith", "{\"checkin\":\"20-12\"}");

        // A date that does not parse answers at once with the parse message and an empty second
        // argument, and no picker is started.
        assertEquals(Arrays.asList("Unparseable date: \"20-12\"", ""), callback.invocations.get(0));
        assertNull(shadowOf(host.mainActivity).getNextStartedActivityForResult());
    }
}
