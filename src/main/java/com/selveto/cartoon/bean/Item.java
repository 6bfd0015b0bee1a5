/*
 * Serializable key/value pair of strings, used by Comic for its latest entry. The no-argument
 * constructor leaves both values null until the setters run.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;

public final class Item implements Serializable {
    private String key;
    private String value;

    public Item() {
    }

    public Item(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
