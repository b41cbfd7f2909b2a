/*
 * Stand-in for the host app's BDLocationManager: holds the host's last located address and
 * Location. mCurrentLocation stays null until the host has located.
 */
package com.velralio.utils;

import android.location.Location;

public class BDLocationManager {

    private static final BDLocationManager INSTANCE = new BDLocationManager();

    public String addressName;
    public String provinceName;
    public String cityName;
    public String countryName;
    public String district;
    public String streetNumber;
    public String streetName;
    public Location mCurrentLocation;

    public static BDLocationManager getInstance() {
        return INSTANCE;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isLocateSuccess() {
        return mCurrentLocation != null;
    }
}
