/*
 * Serializable code/label pair whose fields are public, so callers can read or assign them
 * directly as well as through the getters and setters.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;

public final class Label implements Serializable {
    public String code;
    public String label;

    public final String getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
