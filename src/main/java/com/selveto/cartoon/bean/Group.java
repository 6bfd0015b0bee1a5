/*
 * Named node holding an untyped list of children. The list is stored and returned as the same
 * reference, and it is serialized along with the name.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public final class Group implements Serializable {
    private List children;
    private String name;

    public final List getChildren() {
        return this.children;
    }

    public final String getName() {
        return this.name;
    }

    public final void setChildren(List children) {
        this.children = children;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
