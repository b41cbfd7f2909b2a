/*
 * Sends HTTP requests issued from JS through the netmid framework and routes each result back to
 * its React callback. req parses the JSON into NetReq, splits the url into path segments and
 * stores the callback in the static callBackMap. The key is a fresh UUID that is also set as the
 * request tag. An anonymous IHusky supplies the full url, the request type and the name. The
 * response listener later looks the callback up by that tag, removes it and invokes it with the
 * response or error text.
 */
package com.velralio.android.findhotel.react;

import android.util.Log;

import com.dp.android.elong.AppConstants;
import com.velralio.android.findhotel.react.minnet.MidRequestOption;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

public class ReactNet {
    /**
     * Shared by every in-flight request. An entry lives from req until onTaskPost or onTaskError
     * takes it out.
     */
    public static ConcurrentMap<String,Callback> callBackMap = new ConcurrentHashMap<>();
    public static class NetReq{
        public String url;
        public String method;
        /**
         * Both segment fields are overwritten in req from url; any incoming values are replaced.
         */
        public String url_p0;
        public String url_p1;
    }

    /**
     * Reuses the JSON path without a callback, so the result is not delivered to anyone. NetReq
     * has no attris field, so no JSON body is attached on this path.
     */
    public static void req(NetReq netReq) throws Exception {
        String params = new Gson().toJson(netReq);
        req(params,null);
    }

    public static void req(String params,Callback callback) throws Exception{
        final NetReq req = new Gson().fromJson(params, NetReq.class);
        // The url needs at least one '/'. For "hotel/list", url_p0 is "hotel" and url_p1 is
        // "list"; a url without '/' makes urlPart[1] throw to the caller.
        String[] urlPart  = req.url.split("/");
        req.url_p0 = urlPart[0];
        req.url_p1 = urlPart[1];


        MidRequestOption requestOption = new MidRequestOption();
        // A random UUID keys the callback, so concurrent requests each find their own callback
        // when they finish.
        String reqKey = UUID.randomUUID().toString();
        if(callback!=null){
            callBackMap.put(reqKey,callback);
        }

        requestOption.setTag(reqKey);
        requestOption.setBeanClass(StringResponse.class);
        try {
            JSONObject json = new JSONObject(params);
            // With org.json, getJSONObject throws when attris is missing or is not an object. The
            // catch handles that case, and the request is then sent without a JSON body.
            JSONObject attris = json.getJSONObject("attris");
            if (attris!=null)
                requestOption.setJsonParam(attris);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestOption.setHusky(new IHusky() {


            @Override
            public String getUrl() {
                // The full url is the server base followed by the path from JS, for example
                // SERVER_URL + "hotel/list".
                return AppConstants.SERVER_URL + req.url;
            }

            @Override
            public void setUrl(String s) {

            }

            @Override
            public ReqType getType() {
                // Any method other than "get", compared without regard to case, is sent as a POST
                // with a body.
                return req.method.toLowerCase().equals("get") ? ReqType.JAVA_GET : ReqType.JAVA_POST_BODY;
            }

            @Override
            public String getName() {
                // The request is named after the second path segment.
                return req.url_p1;
            }

            @Override
            public int getQueneLev() {
                return 0;
            }
        });

        RequestExecutor.executeRequest(requestOption.process(), new IResponseCallback() {
            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // The tag is the UUID set in req; it leads back to the matching JS callback.
                Object tag = request.getRequestOption().getTag();
                if (tag !=null){
                    String key = tag.toString();
                    Callback callback = callBackMap.get(key);
                    if (callback != null){
                        // The entry is removed before the callback is invoked, so each callback
                        // fires once, which React Native requires.
                        callBackMap.remove(key);
                        if (response!= null)
                            callback.invoke("", response.toString());
                    }
                    Log.v("lsy9999","onTaskPost:"+response.toString());
                }

            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                Object tag = request.getRequestOption().getTag();
                if (tag !=null){
                    String key = tag.toString();
                    Callback callback = callBackMap.get(key);
                    if (callback != null){
                        callBackMap.remove(key);
                        // Errors reach JS in the same shape as successes, with an empty first
                        // argument and the text second, so JS must tell them apart by content.
                        if (error!= null)
                            callback.invoke("", error.toString());
                    }
                    Log.v("lsy9999","onTaskError:"+error.toString());
                }
            }

            // Timeout, ready, doing and cancel events are only logged; no callback is invoked for
            // them.
            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
                Log.v("lsy","onTaskTimeoutMessage");
            }

            @Override
            public void onTaskReady(ElongRequest request) {
                Log.v("lsy","onTaskReady");
            }

            @Override
            public void onTaskDoing(ElongRequest request) {
                Log.v("lsy","onTaskDoing");
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
                Log.v("lsy","onTaskCancel");
            }
        });





    }
}
