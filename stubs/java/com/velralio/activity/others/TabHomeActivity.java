/*
 * Stand-in for the host app's home screen: keeps its instance and the city selected on it (the
 * extra "cityname" it is started with).
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.os.Bundle;

public class TabHomeActivity extends Activity {

    public static TabHomeActivity s_instance;

    private String mSelectedCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_instance = this;
        mSelectedCityName = getIntent().getStringExtra("cityname");
    }

    public String getSelectedCityName() {
        return mSelectedCityName;
    }
}
