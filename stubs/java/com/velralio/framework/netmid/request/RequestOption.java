/*
 * Replacement for the host's network library: what one request sends and to where.
 */
package com.velralio.framework.netmid.request;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.process.BaseProcess;

import org.json.JSONObject;

public class RequestOption {

    private Object tag;
    private Class<?> beanClass;
    private JSONObject jsonParam;
    private IHusky husky;
    private String url;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setBeanClass(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    public IHusky getHusky() {
        return husky;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    /**
     * The url a process set, or null.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The JSON parameters' text, "{}" without any.
     */
    public String build() {
        return jsonParam == null ? "{}" : jsonParam.toString();
    }

    public RequestOption process() {
        new BaseProcess(0).process(this);
        return this;
    }
}
