/*
 * Turns a request into a GET URL. After the base processing, the built parameter string is
 * encrypted with the key from getAesKey and URL-encoded as the req query value, with the inherited
 * traceID sent as randomId. The result replaces the request's URL.
 */
package com.velralio.android.findhotel.react.minnet;

import android.util.Log;

import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.ProcessUtils;
import com.velralio.framework.netmid.request.RequestOption;

import java.net.URLEncoder;

public class MidProcessGet extends BaseProcess {

  public MidProcessGet(int whichWay) {

    super(whichWay);
  }


  @Override public void process(RequestOption requestOption) {

    super.process(requestOption);
    String param = requestOption.build();
    String signedParam = ProcessUtils.encryptByKey(param, getAesKey(requestOption));
    String url =
        requestOption.getHusky().getUrl() + String.format("?req=%1$s&randomId=%2$s", URLEncoder.encode(signedParam),
            traceID);
    Log.v("lsy9999", url);
    requestOption.setUrl(url);
  }
}
