/*
 * Robolectric tests of the plug-in starting in FindHotelHost. A first start unpacks the shipped
 * bundle under files/RN/findhotel, registers the native modules in a fixed order, closes the
 * loading dialog and resumes the React context with the main activity. With the first-run flag
 * false, nothing is unpacked and no context is made, yet the dialog still closes.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velralio.android.findhotel.react.update.util.PreferencesUtil;
import com.velralio.example.FindHotelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartUnpacksTheBundleAndRegistersTheTenModules() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // List equality compares order, so this pins the registration order as well as the ten
        // names.
        assertEquals(Arrays.asList("MozartRequester", "MozartTransfer", "MozartShare", "MozartStorage",
                "MozartCalender", "MozartCountly", "MozartGetLocation", "eLongReactModule", "MozartIntentExtra",
                "MozartHomeToolBarNeedHidden"), host.moduleNames());
        assertTrue(new File(host.mainActivity.getFilesDir(), "RN/findhotel/findhotel/index.android.jsbundle").exists());
        assertFalse(host.loadingDialog.isShowing());
        assertSame(host.mainActivity, host.reactContext().getCurrentActivity());
    }

    @Test
    public void missingBundleCancelsTheLoadingDialog() throws Exception {
        // Not a first run, so nothing is unpacked and no bundle is there.
        PreferencesUtil.setBooleanByName(RuntimeEnvironment.getApplication(), "findhotel_firstRun", false);

        FindHotelHost host = FindHotelHost.start("北京");

        // ReactInstanceManagerImpl only logs a missing bundle file, so no context is ever set.
        assertNull(host.reactContext());
        assertFalse(host.loadingDialog.isShowing());
    }
}
