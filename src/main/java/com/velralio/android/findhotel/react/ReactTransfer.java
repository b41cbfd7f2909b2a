/*
 * Turns a JSON navigation request from JS into an activity launch. req reads action with Gson and
 * rereads params with fastjson. For webPage, hotelList or hotelDetail it builds the matching
 * intent and starts it from the given activity. Web urls get tracking query parameters appended
 * from MVTTools. Hotel screens are reached through Mantis plugin intents carrying a
 * fastjson-serialized param whose dates come from strToC. The callback is used only for the
 * missing-input error; a launch or an unknown action sends nothing back.
 */
package com.velralio.android.findhotel.react;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.utils.MVTTools;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 跳转
 *
 */
public class ReactTransfer {




    public static class Req{
        public String action;
        /**
         * Replaced in req by a fastjson parse of the same string, so whatever Gson put here is not
         * used.
         */
        public JSONObject params;
    }

    public static void req(String str,Callback callback, Activity context) throws Exception{
        Req req =  new Gson().fromJson(str,Req.class);
        // Gson returns null for a null, empty or JSON-null string; that case is reported with code
        // 2.
        if(req==null){
            callback.invoke(GetErrorMsg.getErrMsg(2,"内部错误,参数为空"));
        }else{
            if(req.action ==null){
                callback.invoke(GetErrorMsg.getErrMsg(2,"内部错误,参数为空"));
            }else{
                //把params的类型提取出来，使得action和params能够加以分别进行判断
                JSONObject json = JSON.parseObject(str);
                // params is read again with fastjson so the branches below can fetch values by
                // name and type.
                req.params = json.getJSONObject("params");
                if(req.params==null){
                    // An empty object lets every lookup below return null instead of each needing
                    // a null check on params.
                    req.params = new JSONObject();
                }
                //根据action和params的不同，进行对不同的实时判断条件进行跳转
                if (req.action.equals("webPage")){//判断条件webpage
                    Intent intent = new Intent(context,DiscoveryHotelWebViewActivity.class);
                    // Title and url are put only when present, so a missing key adds no extra.
                    if (req.params.getString("title") != null) {
                        intent.putExtra("title", req.params.getString("title"));
                    }

                    if (req.params.getString("url") != null) {
                        String newUrl = req.params.getString("url");
                        // Tracking parameters start with '?' or '&' depending on whether the url
                        // already has a query. For example, "a.com/p" becomes
                        // "a.com/p?if=11009&ch=…", and "a.com/p?x=1" becomes
                        // "a.com/p?x=1&if=11009&ch=…".
                        if (!newUrl.contains("?")){
                            newUrl += "?if=11009&ch="+ MVTTools.getCH()+"&of="+MVTTools.getOF()+"&chid="+ MVTTools.getChid();
                        }else {
                            newUrl += "&if=11009&ch="+MVTTools.getCH() +"&of="+MVTTools.getOF()+"&chid="+MVTTools.getChid();
                        }
                intent.putExtra("url",newUrl);
                    }

                    if (req.params.getBoolean("isNeedHead")!=null){
                        // The flag is inverted before it reaches the activity: true from JS sends
                        // false and false sends true. When the flag is absent, false is sent.
                        intent.putExtra("isNeedHead", !req.params.getBoolean("isNeedHead"));
                    }else {
                        intent.putExtra("isNeedHead",false);
                    }

                    // Unlike the hotel branches, a failure here is not caught and propagates to
                    // the caller.
                    context.startActivity(intent);
                }
                else if(req.action.equals("hotelList")){//判断条件hotellist
                    // The list screen lives in a plugin, so Mantis builds the intent from a
                    // package and activity name instead of a class.
                    Intent intent=Mantis.getPluginIntent(context,"com.velralio.android.hotel","HotelListActivity");
                    HotelSearchParam searchParam = new HotelSearchParam();
                    if(req.params.getString("cityId")!=null){
                        String cityId = req.params.getString("cityId");
                        searchParam.setCityID(cityId);
                    }
                    if(req.params.getString("checkInString")!=null){
                        String ci  = req.params.getString("checkInString");
                        // An unparseable or badly formatted date does not fail; strToC falls back
                        // to the current date and time.
                        searchParam.setCheckInDate(strToC(ci));
                    }
                    if(req.params.getString("checkOutString")!=null){
                        String co  = req.params.getString("checkOutString");
                        searchParam.setCheckOutDate(strToC(co));
                    }

                    if (req.params.getString("if")!=null){
                        // Sets the static MVTTools.IF rather than an intent extra.
                        MVTTools.IF = req.params.getString("if");
                    }

                    // The search param travels as a fastjson string under the HotelSearchParam
                    // key.
                    intent.putExtra("HotelSearchParam",JSON.toJSONString(searchParam));
                    try{
                        context.startActivity(intent);
                    }catch(Exception e){
                        e.printStackTrace();
                        return;
                    }
                }
                else if(req.action.equals("hotelDetail")){//判断条件hoteldetail
                    /**
                     * 跳转到详情页
                     */
                    Intent intent=Mantis.getPluginIntent(context,"com.velralio.android.hotel","HotelDetailsActivity");
                    HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
                    // If hotelId is absent, HotelId keeps whatever default HotelInfoRequestParam
                    // gives it.
                    if(req.params.getString("hotelId")!=null){
                        refreshParams.HotelId = req.params.getString("hotelId");
                    }
                    if(req.params.getString("checkInString")!=null){
                        String ci  = req.params.getString("checkInString");
                        refreshParams.CheckInDate =  strToC(ci);

                    }
                    if(req.params.getString("checkOutString")!=null){
                        String co  = req.params.getString("checkOutString");
                        refreshParams.CheckOutDate = strToC(co);
                    }

                    // As in the list branch, the value goes into the static MVTTools.IF, not into
                    // the intent.
                    if (req.params.getString("if")!=null){
                        MVTTools.IF = req.params.getString("if");
                    }

                    // The detail param travels as a fastjson string under the
                    // HotelInfoRequestParam key.
                    intent.putExtra("HotelInfoRequestParam",JSON.toJSONString(refreshParams));
                    try{
                        context.startActivity(intent);
                    }catch(Exception e){
                        e.printStackTrace();
                        return;
                    }

                }

            }
        }


    }

    /**
     * Parses yyyy-MM-dd as midnight in the default time zone. Parsing is lenient, so an
     * out-of-range month or day rolls over instead of failing. Any failure, including a null
     * string, returns the current date and time instead of throwing.
     */
    private static Calendar strToC(String str){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(str);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c;
        }catch(Exception e){
            return Calendar.getInstance();
        }
    }

}
