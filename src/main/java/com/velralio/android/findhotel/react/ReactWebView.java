/*
 * Launches screens requested from JS. req parses action with Gson and params with fastjson. For
 * webPage it opens WebViewActivity; for hotelList or hotelDetail it builds a Mantis plugin intent
 * carrying a fastjson-serialized search or info param. Dates come through strToC, and the if value
 * is written to the static MVTTools.IF. The callback answers only a missing request or a missing
 * action; launches and unknown actions send nothing back.
 */
package com.velralio.android.findhotel.react;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.utils.MVTTools;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReactWebView {




    public static class Req{
        public String action;
        /**
         * Replaced in req by a fastjson parse of the same string, so the Gson result for this
         * field is not used.
         */
        public JSONObject params;
    }

    public static void req(String str,Callback callback, Activity context) throws Exception{
        Req req =  new Gson().fromJson(str,Req.class);
        // Gson gives null for a null, empty or JSON-null string, which is reported with code 2.
        if(req==null){
            callback.invoke(GetErrorMsg.getErrMsg(2,"内部错误,参数为空"));
        }else{
            if(req.action ==null){
                callback.invoke(GetErrorMsg.getErrMsg(2,"内部错误,参数为空"));
            }else{
                JSONObject json = JSON.parseObject(str);
                // Read again with fastjson so values can be fetched by name; a missing params
                // becomes an empty object, so later lookups just return null.
                req.params = json.getJSONObject("params");
                if(req.params==null){
                    req.params = new JSONObject();
                }
                if(req.action.equals("webPage")){
                    Intent intent = new Intent(context,WebViewActivity.class);
                    // Title and url are put even when absent, so the extras exist with null
                    // values.
                    intent.putExtra("title",req.params.getString("title"));
                    intent.putExtra("url",req.params.getString("url"));
                    // Passed to the activity as given, with null treated as false; unlike
                    // ReactTransfer, the value is not inverted.
                    Boolean isNeedHead = req.params.getBoolean("isNeedHead");

                    if (isNeedHead == null){
                        isNeedHead = false;
                    }
                    intent.putExtra("isNeedHead",isNeedHead);

                    // Not wrapped in a try, so a launch failure propagates to the caller.
                    context.startActivity(intent);
                }else if(req.action.equals("hotelList")){
                    /**
                     * 跳转到酒店列表
                     */
                    Intent intent=Mantis.getPluginIntent(context,"com.velralio.android.hotel","HotelListActivity");
                    // The search param holds only the keys JS supplied; any other field keeps the
                    // HotelSearchParam default.
                    HotelSearchParam searchParam = new HotelSearchParam();
                    if(req.params.getString("cityId")!=null){
                       String cityId = req.params.getString("cityId");
                       searchParam.setCityID(cityId);
                    }
                    if(req.params.getString("checkInString")!=null){
                        String ci  = req.params.getString("checkInString");
                        // A check-in string that does not parse as yyyy-MM-dd becomes the current
                        // date and time through strToC.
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
                    // Logs the serialized search param before it is attached.
                    Log.v("lsy9998",JSON.toJSONString(searchParam) );

                    intent.putExtra("HotelSearchParam",JSON.toJSONString(searchParam));
                    try{
                        context.startActivity(intent);
                    }catch(Exception e){
                        // A failed launch is printed and swallowed, and req ends without invoking
                        // the callback.
                        e.printStackTrace();
                        return;
                    }
                }else if(req.action.equals("hotelDetail")){
                    /**
                     * 跳转到酒店详情
                     */
                    Intent intent=Mantis.getPluginIntent(context,"com.velralio.android.hotel","HotelDetailsActivity");
                    HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
                    if(req.params.getString("hotelId")!=null){
                        // If hotelId is absent, HotelId keeps the HotelInfoRequestParam default.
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
     * Same rule as ReactTransfer.strToC: parsing is lenient, and any failure, including a null
     * string, returns the current date and time.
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
