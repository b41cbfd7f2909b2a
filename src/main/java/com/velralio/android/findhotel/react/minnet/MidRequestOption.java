package com.velralio.android.findhotel.react.minnet;

import com.velralio.framework.netmid.process.IProcess;
import com.velralio.framework.netmid.request.RequestOption;

public class MidRequestOption extends RequestOption {


  /**
   * Each call builds a new MidProcessGet with way 0 and rewrites this option's URL.
   */
  @Override public RequestOption process() {

    IProcess Process = new MidProcessGet(0);
    Process.process(this);
    return this;
  }
}
