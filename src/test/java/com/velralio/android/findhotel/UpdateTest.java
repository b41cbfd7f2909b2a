/*
 * Runs the whole incremental update end to end. It builds a bsdiff patch from the tar inside the
 * shipped findhotel.zip asset to a tar of NEW_BUNDLE, serves it as version 91500200 at level 1,
 * starts the host and waits for the reload dialog. It then checks the replaced bundle, the stored
 * package json, the dialog's text and button, and that pressing the button swaps in a new React
 * context.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.velralio.android.findhotel.react.update.util.PreferencesUtil;
import com.velralio.example.FindHotelHost;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

/**
 * The whole incremental update as MainActivity starts it after the first load.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String NEW_BUNDLE = "// 91500200\nrequire('react-native').AppRegistry"
            + ".registerComponent('FindHotel', function () { return function () { return null; }; });\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void strongUpdateReplacesTheBundleAndReloadsFromTheDialog() throws Exception {
        byte[] shippedTar;
        try (ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("findhotel.zip"))) {
            // Only the first zip entry is read; it is taken as the shipped tar the patch starts
            // from.
            zip.getNextEntry();
            shippedTar = IOUtils.toByteArray(zip);
        }
        byte[] newTar = UpdateServer.tar(NEW_BUNDLE);
        File patch = new File(folder.getRoot(), "patch");
        // Needs a bsdiff program on the PATH; exit code 0 means the patch was written.
        Process bsdiff = new ProcessBuilder("bsdiff", UpdateServer.write(folder.getRoot(), "old.tar", shippedTar).getPath(),
                UpdateServer.write(folder.getRoot(), "new.tar", newTar).getPath(), patch.getPath()).start();
        assertEquals(0, bsdiff.waitFor());
        UpdateServer server = new UpdateServer();
        // The md5 is of the full new tar, not of the patch, so validation checks the merged
        // result.
        server.offer("91500200", "1", UpdateServer.md5(newTar), Files.readAllBytes(patch.toPath()));
        try {
            FindHotelHost host = FindHotelHost.start("北京");
            // Kept so it can be compared by identity once the reload has built a new context.
            ReactContext firstContext = host.reactContext();

            assertTrue(FindHotelHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
            assertEquals(NEW_BUNDLE, UpdateServer.bundle(host.mainActivity.getFilesDir()));
            assertTrue(PreferencesUtil.getStringByName(host.mainActivity, "findhotel_packageJson", "")
                    .contains("\"version\":\"91500200\""));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("抱歉，开发哥哥解决了个小问题，需要重新加载~",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            Button backHome = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("回到首页", backHome.getText().toString());

            backHome.performClick();
            // A reload ends with a new ReactContext object, so a changed identity shows that it
            // happened.
            assertTrue(FindHotelHost.idleUntil(() -> host.reactContext() != firstContext, 10000));
            assertNotSame(firstContext, host.reactContext());
        } finally {
            // Stopped in finally so the server closes even when an assertion fails.
            server.stop();
        }
    }
}
