package com.selveto.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An episode can travel either by Parcel or by Serializable. Only the Parcel path drops fields;
 * see writeToParcel.
 */
public class Episode implements Parcelable, Serializable {
    /**
     * Android requires a static CREATOR field in order to unparcel Parcelables.
     */
    public static final Creator CREATOR = new EpisodeCreator();
    private boolean choice;
    private String cacheUrl;
    private String coverUrl;
    private String downloadTmp;
    private String downloadUrl;
    private String extra;
    private String format;
    private String id;
    private int index;
    private String mname;
    private String name;
    private String playpath;
    private String sortOrder;
    private String subtitle;
    private String summary;
    private int totalLength;
    private int downloadLength;
    private String sourceUrl;
    private String type;
    private String url;

    public Episode() {
        this.choice = false;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. choice always comes back
     * false, and fields that were not parceled keep their defaults.
     */
    public Episode(Parcel parcel) {
        this.choice = false;
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.url = parcel.readString();
        this.format = parcel.readString();
        this.type = parcel.readString();
        this.mname = parcel.readString();
        this.playpath = parcel.readString();
        this.coverUrl = parcel.readString();
        this.subtitle = parcel.readString();
        this.summary = parcel.readString();
        this.downloadTmp = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identity is the episode name parsed as an integer, so "01" equals "1". Every other field is
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Both names must be decimal integers. A null or non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(this.name) == Integer.parseInt(((Episode) obj).name);
    }

    public final String getCacheUrl() {
        return this.cacheUrl;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getDownloadTmp() {
        return this.downloadTmp;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getMname() {
        return this.mname;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlaypath() {
        return this.playpath;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final int getTotalLength() {
        return this.totalLength;
    }

    public final int getDownloadLength() {
        return this.downloadLength;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Must agree with equals: names "01" and "1" both hash to 32. A non-numeric name throws here
     * too.
     */
    @Override
    public int hashCode() {
        return Integer.parseInt(this.name) + 31;
    }

    public final boolean isChoice() {
        return this.choice;
    }

    public final void setCacheUrl(String str) {
        this.cacheUrl = str;
    }

    public final void setChoice(boolean z) {
        this.choice = z;
    }

    public final void setCoverUrl(String str) {
        this.coverUrl = str;
    }

    public final void setDownloadTmp(String str) {
        this.downloadTmp = str;
    }

    public final void setDownloadUrl(String str) {
        this.downloadUrl = str;
    }

    public final void setExtra(String str) {
        this.extra = str;
    }

    public final void setFormat(String str) {
        this.format = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setMname(String str) {
        this.mname = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPlaypath(String str) {
        this.playpath = str;
    }

    public final void setSortOrder(String str) {
        this.sortOrder = str;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setSummary(String str) {
        this.summary = str;
    }

    public final void setTotalLength(int i) {
        this.totalLength = i;
    }

    public final void setDownloadLength(int i) {
        this.downloadLength = i;
    }

    public final void setSourceUrl(String str) {
        this.sourceUrl = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    @Override
    public String toString() {
        return "Episode [id=" + this.id + ", name=" + this.name + ", url=" + this.url + ", mname=" + this.mname + ", playpath=" + this.playpath + ", type=" + this.type + ", downloadUrl=" + this.downloadUrl + ", choice=" + this.choice + ", totalLength=" + this.totalLength + ", downloadLength=" + this.downloadLength + ", downloadTmp=" + this.downloadTmp + "]";
    }

    /**
     * Only these eleven fields are written. cacheUrl, index, lengths, sortOrder, sourceUrl,
     * downloadUrl and extra are lost across a Parcel. The order must match Episode(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeString(this.format);
        parcel.writeString(this.type);
        parcel.writeString(this.mname);
        parcel.writeString(this.playpath);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.summary);
        parcel.writeString(this.downloadTmp);
    }
}
