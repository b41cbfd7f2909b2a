/*
 * Replacement for the host's network library: how a request is sent.
 */
package com.velralio.framework.netmid.api;

public enum ReqType {
    JAVA_GET,
    JAVA_POST_BODY
}
