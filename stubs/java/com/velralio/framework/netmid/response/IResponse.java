/*
 * Replacement for the host's network library: a response body of some type.
 */
package com.velralio.framework.netmid.response;

public interface IResponse<T> {
}
