/*
 * Replacement for the host's network library: sends a request with HttpURLConnection off the main
 * thread and tells the callback on the main thread. The url is the one a process set, else the
 * husky's; JAVA_POST_BODY posts build() as the body, anything else is a GET.
 */
package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RequestExecutor {

    private static final int TIMEOUT_MILLIS = 15000;

    public static ElongRequest executeRequest(final RequestOption option, final IResponseCallback callback) {
        final ElongRequest request = new ElongRequest(option);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTaskReady(request);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTaskDoing(request);
                    }
                });
                String url = option.getUrl() != null ? option.getUrl() : option.getHusky().getUrl();
                boolean post = option.getHusky() != null && option.getHusky().getType() == ReqType.JAVA_POST_BODY;
                try {
                    final String body = send(url, post ? option.build() : null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTaskPost(request, new StringResponse(body));
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTaskError(request, new NetFrameworkError("request to " + url + " failed: " + e, e));
                        }
                    });
                }
            }
        }).start();
        return request;
    }

    private static String send(String url, String postBody) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (postBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(postBody.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IllegalStateException("HTTP " + status + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            try {
                return IOUtils.toString(in, StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
