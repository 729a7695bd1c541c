/*
 * Holds the Intent extra key under which screens pass their Serializable data beans.
 */
package com.dtk.lib_base;

public class Constants {
    public static final String INTENT_KEY_BEAN = "intent_key_bean";
}
