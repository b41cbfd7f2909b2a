/*
 * Checks the plug-in's traffic with the host's LocalBroadcastManager in both directions. A
 * findhotel broadcast from the host becomes one AppEvent emitted to JavaScript, which shows up in
 * the ReactNativeJS log. A back press or a tab-bar request from JavaScript becomes a host
 * broadcast. Before each test a receiver is registered on the application's manager for the two
 * host actions, and after the test it is unregistered. The receiver collects what it gets into
 * received.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.velralio.example.FindHotelHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's LocalBroadcastManager, reached from the plug-in through its loader's parent's parent.
 */
@RunWith(RobolectricTestRunner.class)
public class HostBroadcastTest {

    /**
     * Filled on the main looper, so it is read only after the looper has been idled.
     */
    private final List<Intent> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    };
    private LocalBroadcastManager manager;

    @Before
    public void registerHostReceiver() {
        manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // Only these two actions are recorded; other broadcasts from the plug-in are not
        // collected.
        IntentFilter filter = new IntentFilter("com.velralio.android.home.BACK_PRESSED");
        filter.addAction("com.velralio.android.home.HIDE_TABBAR");
        manager.registerReceiver(receiver, filter);
    }

    @After
    public void unregisterHostReceiver() {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Sends the host's findhotel broadcast, optionally with a channel, and returns how many
     * AppEvent logs exist so far. ShadowLog keeps entries for the whole test, so the count is
     * cumulative. Every entry must be exactly the expected event, with cityName taken from the
     * "cityname" extra.
     */
    private int sendFindHotel(String ch) {
        Intent intent = new Intent("com.velralio.android.findhotel").putExtra("cityname", "上海");
        if (ch != null) {
            intent.putExtra("ch", ch);
        }
        manager.sendBroadcast(intent);
        // LocalBroadcastManager delivers through a main-looper handler, so nothing is received
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        int events = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            assertEquals("RCTDeviceEventEmitter.emit [AppEvent, "
                    + "{\"bussiLine\":\"findHotel\",\"data\":{\"findHotelShow\":1,\"cityName\":\"上海\"}}]", item.msg);
            events++;
        }
        return events;
    }

    @Test
    public void appEventIsSentOncePerChannelChange() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // The same channel twice adds nothing, a new channel adds one event, and a missing channel
        // adds one each time: 1, 1, 2, 3, 4.
        assertEquals(1, sendFindHotel("a"));
        assertEquals(1, sendFindHotel("a"));
        assertEquals(2, sendFindHotel("b"));
        assertEquals(3, sendFindHotel(null));
        assertEquals(4, sendFindHotel(null));

        // A destroyed screen no longer receives the host's broadcasts.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(host.mainActivity);
        // The count stays at 4, so the destroyed screen emitted nothing for the new channel.
        assertEquals(4, sendFindHotel("c"));
    }

    @Test
    public void backPressGoesToTheHost() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // A back press is passed to the host as a broadcast instead of finishing the activity.
        host.mainActivity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("com.velralio.android.home.BACK_PRESSED", received.get(0).getAction());
        assertFalse(host.mainActivity.isFinishing());
    }

    @Test
    public void tabBarIsHiddenOrShownAsJavaScriptAsks() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // A value of 1 asks to hide and 0 to show; 2 sends nothing, so only two broadcasts arrive.
        host.call("MozartHomeToolBarNeedHidden", "eLongHomeToolBarNeedHidden", 1);
        host.call("MozartHomeToolBarNeedHidden", "eLongHomeToolBarNeedHidden", 0);
        host.call("MozartHomeToolBarNeedHidden", "eLongHomeToolBarNeedHidden", 2);

        assertEquals(2, received.size());
        assertEquals("com.velralio.android.home.HIDE_TABBAR", received.get(0).getAction());
        assertTrue(received.get(0).getBooleanExtra("hidetabbar", false));
        assertFalse(received.get(1).getBooleanExtra("hidetabbar", true));
    }
}
