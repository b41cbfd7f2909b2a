/*
 * Replacement for the host's network library: prepares a request before it is sent.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

public interface IProcess {

    void process(RequestOption requestOption);
}
