/*
 * Processing runs MidProcessGet with way 0, which rewrites this option's URL in place.
 */
package com.velralio.android.findhotel.react.minnet;

import com.velralio.framework.netmid.request.RequestOption;

public class MidRequestOption extends RequestOption {


  @Override public RequestOption process() {

    new MidProcessGet(0).process(this);
    return this;
  }
}
