/*
 * Replacement for the host's network library: a response body as text; toString gives it.
 */
package com.velralio.framework.netmid.response;

public class StringResponse implements IResponse<String> {

    private final String mContent;

    public StringResponse(String content) {
        mContent = content;
    }

    @Override
    public String toString() {
        return mContent;
    }
}
