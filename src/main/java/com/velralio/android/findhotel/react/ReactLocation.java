/*
 * Reports the current location to JS. req copies address parts from the BDLocationManager
 * singleton into a Data object, and copies coordinates too when locating succeeded. It then
 * serializes the object with Gson and passes it as the second callback argument, with an empty
 * first argument. Data nests AddressDic, so the JSON holds an addressDic object.
 */
package com.velralio.android.findhotel.react;

import com.velralio.utils.BDLocationManager;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

/**
 * 定位
 *
 */
public class ReactLocation {

    public static void req(Callback callback) {

        Data data = new Data();
        data.fullAddress = BDLocationManager.getInstance().getAddressName();
        data.addressDic.district = BDLocationManager.getInstance().district;
        data.addressDic.streetNumber = BDLocationManager.getInstance().streetNumber;
        data.addressDic.province = BDLocationManager.getInstance().getProvinceName();
        data.addressDic.city = BDLocationManager.getInstance().getCityName();
        data.addressDic.streetName = BDLocationManager.getInstance().streetName;
        data.addressDic.country = BDLocationManager.getInstance().getCountryName();
        // Without a successful locate, latitude and longitude keep their default 0.0, so JS sees
        // 0,0 rather than missing fields.
        if (BDLocationManager.getInstance().isLocateSuccess()) {
            data.latitude = BDLocationManager.getInstance().mCurrentLocation.getLatitude();
            data.longitude = BDLocationManager.getInstance().mCurrentLocation.getLongitude();
        }
        // These two fields are always sent as an empty string and 0.
        data.timeIntervalStr = "";
        data.accuracy = 0;



        String s = new Gson().toJson(data);

        // A null callback means nothing is reported. If invoking throws, a second invoke sends an
        // error JSON as the first argument and an empty second argument.
        if (callback!=null)
            try{
                callback.invoke("", s);
            }catch (Exception e){
                if (callback!=null)
                    callback.invoke("{\"err\":\"error\"}", "");
            }
    }

    static class Data {
        public String fullAddress;
        /**
         * Created eagerly so req can assign its fields without a null check.
         */
        public AddressDic addressDic = new AddressDic();
        public double latitude;
        public double longitude;
        public String timeIntervalStr;
        public int accuracy;
    }

    static class AddressDic {
        public String streetNumber;
        //district：区县名
        public String district;
        //province:省份名（直辖市会返回北京或上海或天津）
        public String province;
        //city:城市名（例：北京）
        public String city;
        //streetName:街道名（例:花家地街道）
        public String streetName;
        // country：  国家名
        public String country;
    }
}
