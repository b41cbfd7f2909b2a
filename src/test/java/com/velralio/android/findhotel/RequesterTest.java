/*
 * Sends MozartRequester.request through ReactNet and the network library to an HttpServer on
 * loopback. AppConstants.SERVER_URL is pointed at that server before each test. Its /hotel/
 * handler records each request's method, raw query and body, then answers with BODY and the
 * current status. Helpers split the query and decrypt the "req" parameter with
 * BaseProcess.AES_KEY. This shows that the attributes travel encrypted in the query, and for POST
 * also in plain form as the body.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dp.android.elong.AppConstants;
import com.sun.net.httpserver.HttpServer;
import com.velralio.android.findhotel.react.ReactNet;
import com.velralio.example.FindHotelHost;
import com.velralio.example.FindHotelHost.RecordingCallback;
import com.velralio.framework.netmid.process.BaseProcess;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MozartRequester.request through ReactNet and the network library, against a server on loopback
 * that holds the shared AES key.
 */
@RunWith(RobolectricTestRunner.class)
public class RequesterTest {

    private static final String BODY = "{\"hotels\":[{\"id\":\"h1\"}]}";

    /**
     * Written by the server's handler thread and read by the test thread, hence the concurrent
     * list and the volatile status.
     */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for SERVER_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotel/", exchange -> {
            requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                    IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8)});
            byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppConstants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Splits a raw query into decoded values; each pair is expected to contain '='.
     */
    private static Map<String, String> query(String rawQuery) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    /**
     * Reverses the request encoding: Base64-decodes "req", then decrypts it with AES in ECB mode
     * with PKCS5 padding, using the UTF-8 bytes of the shared key.
     */
    private static String decrypt(String req) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(BaseProcess.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(req)), StandardCharsets.UTF_8);
    }

    /**
     * Waits up to 10 s for the first answer, then idles 200 ms more with a condition that never
     * holds, so a second invocation would be caught by the size check.
     */
    private List<Object> request(FindHotelHost host, String json) throws Exception {
        RecordingCallback callback = host.call("MozartRequester", "request", json);
        assertTrue(FindHotelHost.idleUntil(() -> !callback.invocations.isEmpty(), 10000));
        FindHotelHost.idleUntil(() -> false, 200);
        assertEquals(1, callback.invocations.size());
        return callback.invocations.get(0);
    }

    @Test
    public void getSendsTheEncryptedAttributesAndAnswersWithTheBody() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        List<Object> args = request(host, "{\"url\":\"hotel/getList\",\"method\":\"get\",\"attris\":{\"cityId\":\"101\"}}");

        assertEquals(Arrays.asList("", BODY), args);
        assertEquals(1, requests.size());
        assertEquals("GET", requests.get(0)[0]);
        Map<String, String> query = query(requests.get(0)[1]);
        assertEquals("{\"cityId\":\"101\"}", decrypt(query.get("req")));
        // Each request also carries a 36-character randomId.
        assertEquals(36, query.get("randomId").length());

        // A request built directly without attributes still sends "req", encrypting "{}".
        ReactNet.NetReq netReq = new ReactNet.NetReq();
        netReq.url = "hotel/getList";
        netReq.method = "GET";
        ReactNet.req(netReq);
        // There is no callback here, so the wait is on the server seeing a second request.
        FindHotelHost.idleUntil(() -> requests.size() == 2, 10000);
        assertEquals("{}", decrypt(query(requests.get(1)[1]).get("req")));
    }

    @Test
    public void postSendsTheAttributesAsBody() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        List<Object> args = request(host, "{\"url\":\"hotel/getList\",\"method\":\"post\",\"attris\":{\"cityId\":\"101\"}}");

        assertEquals(Arrays.asList("", BODY), args);
        assertEquals("POST", requests.get(0)[0]);
        // POST sends the attributes as the plain body and still puts the encrypted copy in the
        // query.
        assertEquals("{\"cityId\":\"101\"}", requests.get(0)[2]);
        assertEquals("{\"cityId\":\"101\"}", decrypt(query(requests.get(0)[1]).get("req")));
    }

    @Test
    public void failuresAnswerWithTheErrorText() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        // A non-2xx status is not an error argument: the first argument stays empty and the second
        // holds error text naming the status.
        status = 500;

        List<Object> serverError = request(host, "{\"url\":\"hotel/getList\",\"method\":\"get\"}");
        assertEquals("", serverError.get(0));
        assertTrue((String) serverError.get(1), ((String) serverError.get(1)).contains("HTTP 500"));

        // With the server gone, the answer carries the connection failure in the same way.
        server.stop(0);
        List<Object> noServer = request(host, "{\"url\":\"hotel/getList\",\"method\":\"get\"}");
        assertEquals("", noServer.get(0));
        assertTrue((String) noServer.get(1), ((String) noServer.get(1)).contains("ConnectException"));
    }

    @Test
    public void urlWithoutSlashAnswersWithTheExceptionMessageAlone() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // This failure answers synchronously, before any idling, with the exception message as the
        // only argument.
        RecordingCallback callback = host.call("MozartRequester", "request", "{\"url\":\"nolash\",\"method\":\"get\"}");

        assertEquals(1, callback.invocations.size());
        assertEquals(Arrays.asList("Index 1 out of bounds for length 1"), callback.invocations.get(0));
    }
}
