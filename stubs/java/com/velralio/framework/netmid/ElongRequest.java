/*
 * Replacement for the host's network library: one request being executed.
 */
package com.velralio.framework.netmid;

import com.velralio.framework.netmid.request.RequestOption;

public class ElongRequest {

    private final RequestOption mRequestOption;

    ElongRequest(RequestOption requestOption) {
        mRequestOption = requestOption;
    }

    public RequestOption getRequestOption() {
        return mRequestOption;
    }
}
