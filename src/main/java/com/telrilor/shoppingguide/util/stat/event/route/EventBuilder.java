/*
 * Holds one statistics event as a mutable bean of five strings: action, label, source and category
 * are written through setters and read back through getters, while extra has only a getter in this
 * class.
 */
package com.telrilor.shoppingguide.util.stat.event.route;

/**
 * 统计事件
 */
public class EventBuilder {
    private String action;
    private String label;
    private String source;
    private String category;
    private String extra;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExtra() {
        return extra;
    }
}
