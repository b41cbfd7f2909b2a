/*
 * Stand-in for the host app's hotel detail request parameters, read by the hotel plug-in as
 * HotelId, CheckInDate and CheckOutDate.
 */
package com.velralio.entity.hotel;

import java.util.Calendar;

public class HotelInfoRequestParam {

    public String HotelId;
    public Calendar CheckInDate;
    public Calendar CheckOutDate;
}
