/*
 * Replacement for the host's network library: a failed request; toString says what failed.
 */
package com.velralio.framework.net.error;

public class NetFrameworkError extends Exception {

    public NetFrameworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
