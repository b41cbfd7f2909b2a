/*
 * Stand-in for the host app's hotel discovery web page screen: shows the url extra, as
 * WebViewActivity does.
 */
package com.velralio.activity.others;

public class DiscoveryHotelWebViewActivity extends WebViewActivity {
}
