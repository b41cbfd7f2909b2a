/*
 * Replacement for the host's network library: describes one server API.
 */
package com.velralio.framework.netmid.api;

public interface IHusky {

    String getUrl();

    void setUrl(String url);

    ReqType getType();

    String getName();

    int getQueneLev();
}
