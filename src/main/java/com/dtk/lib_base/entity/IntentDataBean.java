/*
 * Serializable navigation payload; eventRoute is the only field with a setter, while type and url
 * come only from deserialized data.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 跳转数据：类型、地址、源路径
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
