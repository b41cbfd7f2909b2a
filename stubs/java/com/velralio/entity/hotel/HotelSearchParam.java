/*
 * Stand-in for the host app's hotel search parameters, read by the hotel plug-in as CityID,
 * CheckInDate and CheckOutDate.
 */
package com.velralio.entity.hotel;

import java.util.Calendar;

public class HotelSearchParam {

    public String CityID;
    public Calendar CheckInDate;
    public Calendar CheckOutDate;

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public void setCheckInDate(Calendar checkInDate) {
        CheckInDate = checkInDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        CheckOutDate = checkOutDate;
    }
}
