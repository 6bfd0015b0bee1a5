/*
 * Serializable pair of two strings with getters and setters; both stay null until set.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;

public final class StringPair implements Serializable {
    private String first;
    private String second;

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setSecond(String second) {
        this.second = second;
    }
}
