/*
 * Runs an HTTP server on a free loopback port, points AppConstants.SERVER_URL at it and answers
 * each request from an in-memory map keyed by path, recording every request URI with its query.
 * offer fills the map with a package json whose package_url links back to the zipped patch on the
 * same server, so it must follow the constructor. The static helpers build a one-entry tar, hex
 * md5s, read the unpacked bundle and write files for the tests.
 */
package com.velralio.android.findhotel;

import com.dp.android.elong.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.IOUtils;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A static update server on loopback, at AppConstants.SERVER_URL, with the tar, zip and md5 work
 * that publishing an update takes.
 */
class UpdateServer {

    final List<String> requested = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    UpdateServer() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the lookup, so requests that get a 404 are counted too.
            requested.add(exchange.getRequestURI().toString());
            // The lookup uses the path only: "/rn/findhotel_package.json?bizType=26&..." finds the
            // "/rn/findhotel_package.json" entry.
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // Length -1 sends the 404 headers with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The field is static and shared, so the most recently created server is the one the code
        // under test reaches.
        AppConstants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void stop() {
        server.stop(0);
    }

    /**
     * Serves rn/findhotel_package.json for the given version and, when patch is not null, the zip
     * holding it as findhotel.tar.
     */
    void offer(String version, String level, String md5, byte[] patch) throws Exception {
        // Replaces any earlier package json; an earlier zip stays served when patch is null.
        files.put("/rn/findhotel_package.json", ("{\"name\":\"findhotel\",\"version\":\"" + version + "\",\"level\":\""
                + level + "\",\"package_md5\":\"" + md5 + "\",\"package_url\":\"" + AppConstants.SERVER_URL
                + "findhotel_patch.zip\"}").getBytes(StandardCharsets.UTF_8));
        if (patch != null) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                // The patch bytes go in under the name findhotel.tar, as the zip's only entry.
                out.putNextEntry(new ZipEntry("findhotel.tar"));
                out.write(patch);
            }
            files.put("/findhotel_patch.zip", zip.toByteArray());
        }
    }

    static byte[] tar(String bundle) throws Exception {
        byte[] content = bundle.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        try (TarOutputStream out = new TarOutputStream(tar)) {
            TarEntry entry = new TarEntry("index.android.jsbundle");
            // The size is written into the entry header, so it has to be set before putNextEntry.
            entry.setSize(content.length);
            out.putNextEntry(entry);
            out.write(content);
            out.closeEntry();
        }
        return tar.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            // Each byte gives two lowercase hex digits, with negative bytes taken as unsigned (-16
            // gives "f0"), for 32 characters in all.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String bundle(File filesDir) throws Exception {
        return IOUtils.toString(new File(filesDir, "RN/findhotel/findhotel/index.android.jsbundle").toURI(),
                StandardCharsets.UTF_8);
    }

    static File write(File dir, String name, byte[] data) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        return file;
    }
}
