/*
 * Stand-in for the WeChat SDK (not served under this package): a web page to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;
}
