/*
 * Drives each bridge module as JavaScript would, through FindHotelHost.call on a started
 * MainActivity. It then checks the callback arguments or the side effects. Callbacks answer with
 * an empty first argument and a result on success, or with the error text as the only argument.
 * Several cases first set static host state that the modules read at call time: MVTTools,
 * AppConstants, BDLocationManager and the MVTUtils config.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.facebook.react.bridge.WritableMap;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.findhotel.react.ReactWebView;
import com.velralio.countly.MVTUtils;
import com.velralio.example.FindHotelHost;
import com.velralio.example.FindHotelHost.RecordingCallback;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each module called as JavaScript calls it, on a started MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * Requires exactly one callback invocation and returns its argument list.
     */
    private static List<Object> only(RecordingCallback callback) {
        assertEquals(1, callback.invocations.size());
        return callback.invocations.get(0);
    }

    @Test
    public void storageKeepsValuesUntilTheyExpireOrAreRemoved() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        host.call("MozartStorage", "put", "{\"key\":\"a\",\"value\":\"1\"}");
        // "b" gets an interval of 1, which the 5 ms sleep outlasts, so "b" is expired by the time
        // it is read while "a", with no interval, is not.
        host.call("MozartStorage", "put", "{\"key\":\"b\",\"value\":\"2\",\"interval\":1}");
        Thread.sleep(5);
        assertEquals(Arrays.asList("", "1"), only(host.call("MozartStorage", "get", "a")));
        // An expired key answers with an error alone, and getAll leaves it out, so only "a"
        // remains.
        assertEquals(Arrays.asList("key=bis expired"), only(host.call("MozartStorage", "get", "b")));
        assertEquals(Arrays.asList("", Collections.singletonMap("a", "1")), only(host.call("MozartStorage", "getAll")));

        // The value is a JSON string and comes back as the same string, not as a parsed object.
        host.call("MozartStorage", "put", "{\"key\":\"j\",\"value\":\"{\\\"a\\\":1,\\\"b\\\":2}\"}");
        assertEquals(Arrays.asList("", "{\"a\":1,\"b\":2}"), only(host.call("MozartStorage", "get", "j")));
        // JavaScript can only be handed a map the bridge carries.
        Object all = only(host.call("MozartStorage", "getAll")).get(1);
        // getAll answers with a bridge WritableMap, which can also be read as a java.util.Map.
        assertTrue(all instanceof WritableMap);
        assertEquals("{\"a\":1,\"b\":2}", ((Map<?, ?>) all).get("j"));

        host.call("MozartStorage", "remove", "a");
        // A removed key reads like an absent one, and a put without a value answers with the
        // exception's simple name alone.
        assertEquals(Arrays.asList("don't contain key=a"), only(host.call("MozartStorage", "get", "a")));
        assertEquals(Arrays.asList("IllegalArgumentException"),
                only(host.call("MozartStorage", "put", "{\"key\":\"c\"}")));
    }

    @Test
    public void mvtIsEmptyUntilTheHostHasAList() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        // With no MVT list on the host the answer is a single empty string; once a list is set,
        // its config map comes back as JSON.
        assertEquals(Arrays.asList(""), only(host.call("MozartStorage", "getMVT")));

        MVTUtils.MvtList list = new MVTUtils.MvtList();
        list.mvtConfig = Collections.singletonMap("hotelList", "B");
        MVTUtils.getConfig().setmMvtList(list);
        assertEquals(Arrays.asList("{\"hotelList\":\"B\"}"), only(host.call("MozartStorage", "getMVT")));
    }

    @Test
    public void countlyRecordsClickShowAndInfoEventsOnly() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        // These statics supply the event's default if, of, ch and chid values; an empty "if" in
        // the event falls back to "1001", while "2002" overrides it.
        MVTTools.IF = "1001";
        MVTTools.OF = "of1";
        MVTTools.CH = "";
        MVTTools.CHID = "chid1";

        host.call("MozartCountly", "countlyWith", "{\"countlyType\":\"click\",\"if\":\"\",\"pt\":\"p1\"}");
        host.call("MozartCountly", "countlyWith", "{\"countlyType\":\"show\",\"if\":\"2002\"}");
        host.call("MozartCountly", "countlyWith", "{\"countlyType\":\"info\"}");
        host.call("MozartCountly", "countlyWith", "{\"countlyType\":\"other\"}");

        // Only click, show and info are logged under the MVTUtils tag as "type {params}"; "other"
        // logs nothing, which gives three entries.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MVTUtils");
        assertEquals(3, events.size());
        assertTrue(events.get(0).msg, events.get(0).msg.startsWith("click {if=1001, of=of1, ch=, chid=chid1, pt=p1, cspot=null"));
        assertTrue(events.get(1).msg, events.get(1).msg.startsWith("show {if=2002,"));
        assertTrue(events.get(2).msg, events.get(2).msg.startsWith("info {if=1001,"));
    }

    @Test
    public void locationComesFromTheHost() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        // Before the host has a location, the answer still arrives, with latitude 0.
        JSONObject unlocated = JSON.parseObject((String) only(host.call("MozartGetLocation", "getLocationInfoWithCallback")).get(1));
        assertEquals(0.0, unlocated.getDoubleValue("latitude"), 0);

        // The module reads the host's singleton fields directly, so setting them here is enough.
        BDLocationManager manager = BDLocationManager.getInstance();
        manager.addressName = "北京市朝阳区望京街道";
        manager.cityName = "北京";
        manager.mCurrentLocation = new Location("gps");
        manager.mCurrentLocation.setLatitude(39.99);
        manager.mCurrentLocation.setLongitude(116.47);
        List<Object> args = only(host.call("MozartGetLocation", "getLocationInfoWithCallback"));

        assertEquals("", args.get(0));
        JSONObject location = JSON.parseObject((String) args.get(1));
        assertEquals("北京市朝阳区望京街道", location.getString("fullAddress"));
        assertEquals("北京", location.getJSONObject("addressDic").getString("city"));
        assertEquals(39.99, location.getDoubleValue("latitude"), 0);
        assertEquals(116.47, location.getDoubleValue("longitude"), 0);
        // These fields are not taken from the Location: the interval string is empty and accuracy
        // is 0.
        assertEquals("", location.getString("timeIntervalStr"));
        assertEquals(0, location.getIntValue("accuracy"));
    }

    @Test
    public void intentExtraGivesTheHostIntentLabelAndCity() throws Exception {
        FindHotelHost host = FindHotelHost.start("上海");
        // The intent name and city come from host state; an empty label id is left out of the
        // JSON, while "20" is included.
        AppConstants.pluginReactNative_Intent = "findHotel";
        AppConstants.pluginReactNative_Labelid = "";
        List<Object> args = only(host.call("MozartIntentExtra", "getIntent"));
        assertEquals("", args.get(0));
        assertEquals(JSON.parseObject("{\"intent\":\"findHotel\",\"cityname\":\"上海\"}"),
                JSON.parseObject((String) args.get(1)));

        AppConstants.pluginReactNative_Labelid = "20";
        assertEquals(JSON.parseObject("{\"intent\":\"findHotel\",\"labelid\":\"20\",\"cityname\":\"上海\"}"),
                JSON.parseObject((String) only(host.call("MozartIntentExtra", "getIntent")).get(1)));
    }

    @Test
    public void backHomeFinishesTheScreen() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // backHome finishes the current activity.
        host.call("eLongReactModule", "backHome");

        assertTrue(host.mainActivity.isFinishing());

        // Once the screen is gone there is no current activity, and the call does nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(host.mainActivity);
        // Must not throw even though no activity is current.
        host.call("eLongReactModule", "backHome");
    }

    @Test
    public void transferOpensWebPagesAndHotelPlugins() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        // These statics are appended to a webPage URL after "if=11009", and the page opens in
        // DiscoveryHotelWebViewActivity with isNeedHead forced to false.
        MVTTools.CH = "ch1";
        MVTTools.OF = "of1";
        MVTTools.CHID = "chid1";

        host.call("MozartTransfer", "transfer",
                "{\"action\":\"webPage\",\"params\":{\"title\":\"t\",\"url\":\"http://h/p\",\"isNeedHead\":true}}");
        Intent web = shadowOf(host.mainActivity).getNextStartedActivity();
        assertEquals(DiscoveryHotelWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/p?if=11009&ch=ch1&of=of1&chid=chid1", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("isNeedHead", true));

        host.call("MozartTransfer", "transfer", "{\"action\":\"hotelList\",\"params\":{\"cityId\":\"101\","
                + "\"checkInString\":\"2026-12-20\",\"checkOutString\":\"2026-12-23\"}}");
        // hotelList starts the hotel app's list screen; the dates travel as epoch milliseconds
        // parsed in the default time zone, so they match SimpleDateFormat here.
        Intent list = shadowOf(host.mainActivity).getNextStartedActivity();
        assertEquals("com.velralio.android.hotel", list.getComponent().getPackageName());
        assertEquals("HotelListActivity", list.getComponent().getClassName());
        JSONObject search = JSON.parseObject(list.getStringExtra("HotelSearchParam"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("101", search.getString("CityID"));
        assertEquals(day.parse("2026-12-20").getTime(), search.getLongValue("CheckInDate"));
        assertEquals(day.parse("2026-12-23").getTime(), search.getLongValue("CheckOutDate"));

        host.call("MozartTransfer", "transfer",
                "{\"action\":\"hotelDetail\",\"params\":{\"hotelId\":\"h9\",\"checkInString\":\"2026-12-20\"}}");
        Intent detail = shadowOf(host.mainActivity).getNextStartedActivity();
        assertEquals("HotelDetailsActivity", detail.getComponent().getClassName());
        JSONObject info = JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam"));
        assertEquals("h9", info.getString("HotelId"));
        assertEquals(day.parse("2026-12-20").getTime(), info.getLongValue("CheckInDate"));

        // A request with no action answers with the error text alone.
        assertEquals(Arrays.asList("\"msg\"=内部错误,参数为空,\"code\"=2"),
                only(host.call("MozartTransfer", "transfer", "{\"params\":{}}")));
    }

    @Test
    public void webViewOpensTheUrlAsGiven() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        RecordingCallback callback = new RecordingCallback();

        // Called directly, ReactWebView opens the plain WebViewActivity with the URL unchanged,
        // keeps isNeedHead, sets no title and never calls back.
        ReactWebView.req("{\"action\":\"webPage\",\"params\":{\"url\":\"http://h/p\",\"isNeedHead\":true}}",
                callback, host.mainActivity);

        Intent web = shadowOf(host.mainActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/p", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isNeedHead", false));
        assertNull(web.getStringExtra("title"));
        assertTrue(callback.invocations.isEmpty());
    }

    @Test
    public void requesterFixedListsAreJson() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // Each of these four methods answers with a non-empty JSON object, with no server
        // involved.
        for (String method : new String[]{"getcarousel", "getlabellist", "gethotellistbylabelanddid", "citylist"}) {
            List<Object> args = only(host.call("MozartRequester", method, "{}"));
            assertEquals("", args.get(0));
            assertFalse(method, JSON.parseObject((String) args.get(1)).isEmpty());
        }
    }
}
