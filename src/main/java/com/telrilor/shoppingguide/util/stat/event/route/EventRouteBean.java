/*
 * Serializable holder of a source and route pair, written through its two setters; this class has
 * no getters.
 */
package com.telrilor.shoppingguide.util.stat.event.route;

import java.io.Serializable;

/**
 * 源路径：来源与路径
 */
public class EventRouteBean implements Serializable {
    private String from;
    private String route;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
