/*
 * Tests UpdateManager's outcomes against a local UpdateServer, then the bsdiff round trip and the
 * bundle lookup. Each test starts from a fresh manager singleton and the first-run setup, which
 * leaves findhotel_old.tar and the unpacked bundle in moduleDir. update() turns each callback into
 * a "code progress" string and waits until something other than a 102 or 201 progress report
 * arrives, so a test can assert the whole sequence. A bad md5 gives 102 and 201 reports ending in
 * 301, the same version gives 103 alone, and no server gives 101 alone.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velralio.android.findhotel.react.patch.PatchUtils;
import com.velralio.android.findhotel.react.update.constants.UpdateConstants;
import com.velralio.android.findhotel.react.update.core.UpdateManager;
import com.velralio.android.findhotel.react.update.entity.PackageJson;
import com.velralio.android.findhotel.react.update.util.PackageInfoStore;
import com.velralio.android.findhotel.react.update.util.TarUtil;
import com.velralio.android.findhotel.react.update.util.UpdateHelper;
import com.velralio.example.FindHotelHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UpdateManager's check and failure branches, bsdiff's diff and patch, and the bundle lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private Application app;
    private PackageJson defaultPackageJson;
    private File moduleDir;
    private UpdateServer server;

    @Before
    public void firstRun() throws Exception {
        // A new application per test: the manager keeps the first context it is given.
        ReflectionHelpers.setStaticField(UpdateManager.class, "INSTANCE", null);
        app = RuntimeEnvironment.getApplication();
        defaultPackageJson = UpdateConstants.getPackageJson(app, "findhotel");
        // Must run before diff and getJSBundleFile, which read findhotel_old.tar and
        // findhotel/index.android.jsbundle from moduleDir.
        UpdateHelper.checkFirstRun(app, defaultPackageJson);
        moduleDir = UpdateConstants.getBaseFile(app, "findhotel");
        // Each new server moves AppConstants.SERVER_URL to its own port; stopServer shuts it after
        // every test.
        server = new UpdateServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs an update of the stored package and returns "code progress" of each callback, up to the
     * one that ends it.
     */
    private List<String> update() {
        final List<String> results = new ArrayList<>();
        UpdateManager.getInstance(app).update(PackageInfoStore.readPackageJson(app, defaultPackageJson, false),
                entity -> {
                    // Going through Gson's JSON tree reads err.code and data.progress by field
                    // name. For example, code 102 with progress "0.00" becomes "102 0.00", and an
                    // entity with no data gives just "103".
                    JsonObject json = new Gson().toJsonTree(entity).getAsJsonObject();
                    JsonObject data = json.getAsJsonObject("data");
                    results.add(json.getAsJsonObject("err").get("code").getAsInt()
                            + (data == null ? "" : " " + data.get("progress").getAsString()));
                });
        // Keeps idling while the last entry is a progress report: ["102 0.00", "201 0.50"] keeps
        // waiting, and appending "301" ends it. The pattern needs a space, so a bare "102" would
        // also end the wait.
        FindHotelHost.idleUntil(() -> !results.isEmpty() && !results.get(results.size() - 1).matches("(102|201) .*"),
                20000);
        return results;
    }

    private File diff(String newBundle) throws Exception {
        File newTar = UpdateServer.write(moduleDir, "test_new.tar", UpdateServer.tar(newBundle));
        File patch = new File(moduleDir, "test.patch");
        // 0 is the success result of PatchUtils.diff; the patch turns the first-run
        // findhotel_old.tar into the new tar.
        assertEquals(0, PatchUtils.diff(new File(moduleDir, "findhotel_old.tar").getPath(), newTar.getPath(),
                patch.getPath()));
        return patch;
    }

    @Test
    public void wrongMd5FailsValidationAndKeepsTheOldBundle() throws Exception {
        String shippedBundle = UpdateServer.bundle(app.getFilesDir());
        // The all-zero md5 cannot match the merged tar, so download and patch run to 1.00 and only
        // validation fails.
        server.offer("91500200", "1", "00000000000000000000000000000000",
                Files.readAllBytes(diff("// 91500200\n").toPath()));

        List<String> results = update();

        assertEquals("102 0.00", results.get(0));
        assertTrue(results.toString(), results.get(1).startsWith("201 "));
        assertEquals("201 1.00", results.get(results.size() - 2));
        assertEquals("301", results.get(results.size() - 1));
        assertEquals(shippedBundle, UpdateServer.bundle(app.getFilesDir()));
    }

    @Test
    public void sameVersionNeedsNoDownloadAndNoServerFailsTheCheck() throws Exception {
        // Same version and md5 as the stored package and no patch, so the check alone should
        // settle it.
        server.offer("91500100", "0", defaultPackageJson.getPackage_md5(), null);

        assertEquals(Arrays.asList("103"), update());
        // A single request means the zip was never fetched.
        assertEquals(1, server.requested.size());
        assertTrue(server.requested.get(0), server.requested.get(0)
                .startsWith("/rn/findhotel_package.json?bizType=26&clientType=3&cmdType=8&version=91500100"));

        // With the server stopped, the check request cannot connect, which ends in 101 without any
        // progress report.
        server.stop();
        assertEquals(Arrays.asList("101"), update());
    }

    @Test
    public void patchGivesBackTheNewFile() throws Exception {
        File patch = diff("// 91500300\n");
        File merged = new File(moduleDir, "merged.tar");

        // Applying the patch from diff to the old tar must rebuild test_new.tar byte for byte.
        assertTrue(TarUtil.patchFile(new File(moduleDir, "findhotel_old.tar"), merged, patch));

        assertArrayEquals(Files.readAllBytes(new File(moduleDir, "test_new.tar").toPath()),
                Files.readAllBytes(merged.toPath()));
    }

    @Test
    public void bundleFileIsTheUnpackedBundleOnTheMainThread() {
        final List<Object> answer = new ArrayList<>();
        UpdateManager.getInstance(app).getJSBundleFile(defaultPackageJson, path -> {
            answer.add(path);
            // Records whether the callback ran on the main looper, which the final assert requires
            // to be true.
            answer.add(Looper.myLooper() == Looper.getMainLooper());
        });
        FindHotelHost.idleUntil(() -> !answer.isEmpty(), 10000);

        assertEquals(Arrays.asList(new File(moduleDir, "findhotel/index.android.jsbundle").getPath(), true), answer);
    }
}
