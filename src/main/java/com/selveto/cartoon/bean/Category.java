/*
 * Holds a category's id, name and an untyped list of items behind plain getters and setters, and
 * declares both Parcelable and Serializable so the same type can travel in an Android bundle or
 * through Java serialization.
 */
package com.selveto.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Category implements Parcelable, Serializable {
    private String categoryId;
    private String categoryName;
    private List items;

    /**
     * Returns 0 because the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final List getItems() {
        return this.items;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
