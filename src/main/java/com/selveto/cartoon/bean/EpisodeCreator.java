/*
 * Parcelable.Creator behind Episode.CREATOR. Each parcel becomes an Episode through its Parcel
 * constructor, and newArray returns an Episode array of the requested size.
 */
package com.selveto.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class EpisodeCreator implements Parcelable.Creator {
    EpisodeCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Episode(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Episode[size];
    }
}
