/*
 * Stand-in for the host app's web page screen: shows the url extra it is started with.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView urlView = new TextView(this);
        urlView.setText(getIntent().getStringExtra("url"));
        setContentView(urlView);
    }
}
