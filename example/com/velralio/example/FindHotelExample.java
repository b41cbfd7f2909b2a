/*
 * Acts as the host app under Robolectric, opens the FindHotel screen through FindHotelHost and
 * reports whether its bundle file, React context and loading dialog are in place. If a calls file
 * is given and the context exists, it sends each listed call to a native module and prints the
 * arguments of the first callback invocation.
 */
package com.velralio.example;

import com.facebook.react.bridge.ReactContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays the host, starts the FindHotel screen, then runs the module calls in the file
 * named by -Dexample.calls, one a line as "Module.method [JSON arguments]", printing each
 * callback's arguments. -Dexample.city sets the host's selected city (default 北京).
 */
@RunWith(RobolectricTestRunner.class)
public class FindHotelExample {

    @Test
    public void run() throws Exception {
        // With no example.city property, the selected city is 北京.
        FindHotelHost host = FindHotelHost.start(System.getProperty("example.city", "北京"));
        // Only checked and printed; a missing file does not stop the run.
        File bundle = new File(host.mainActivity.getFilesDir(), "RN/findhotel/findhotel/index.android.jsbundle");
        ReactContext context = host.reactContext();
        System.out.println("bundle: " + bundle + (bundle.exists() ? "" : " (missing)"));
        System.out.println("React context ready: " + (context != null)
                + (context != null ? ", modules " + host.moduleNames() : ""));
        System.out.println("loading dialog showing: " + host.loadingDialog.isShowing());
        String calls = System.getProperty("example.calls");
        // Without a calls file, or with no React context to call into, the run ends after the
        // status lines.
        if (calls == null || context == null) {
            return;
        }
        // The calls path is resolved against the basedir property, or the working directory if
        // that is unset.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("basedir", ".")).resolve(calls), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A line "Module.method [1,\"a\"]" gives name "Module.method" and arguments [1, "a"];
            // a line with no space gives an empty argument list.
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            JSONArray json = new JSONArray(space < 0 ? "[]" : line.substring(space + 1));
            List<Object> args = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                // JSON null becomes a Java null, so the module does not receive JSONObject.NULL.
                args.add(json.isNull(i) ? null : json.get(i));
            }
            // Module and method are split at the first dot; a name with no dot makes substring
            // throw.
            int dot = name.indexOf('.');
            final FindHotelHost.RecordingCallback callback =
                    host.call(name.substring(0, dot), name.substring(dot + 1), args.toArray());
            // Waits up to about 2000 ms for the module to invoke the callback, running main-looper
            // tasks meanwhile.
            FindHotelHost.idleUntil(() -> !callback.invocations.isEmpty(), 2000);
            System.out.println(name + " " + json + " -> " + (callback.invocations.isEmpty()
                    ? "(no callback)" : new JSONArray(callback.invocations.get(0))));
        }
    }
}
