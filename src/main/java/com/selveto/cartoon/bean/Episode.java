/*
 * Describes one episode: identity strings, playback and download locations, display text, a list
 * index, download progress counters and a selection flag. Between Android components it travels as
 * a Parcel. writeToParcel and the Parcel constructor move the same eleven strings in the same
 * order, and EpisodeCreator builds instances through that constructor. Equality and hashing read
 * the name field as a decimal int, so name must hold a number before an Episode goes into a set, a
 * map or an equals call.
 */
package com.selveto.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Episode implements Parcelable, Serializable {
    /**
     * Android looks up this static CREATOR field by name to rebuild Episodes from a Parcel;
     * removing or renaming it breaks unparceling.
     */
    public static final Creator CREATOR = new EpisodeCreator();
    /**
     * Selection state, false on every construction path; it is never written to the Parcel, so an
     * unparceled Episode is always unselected.
     */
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
    /**
     * totalLength and downloadLength are plain counters, with no check that downloadLength stays
     * within totalLength.
     */
    private int totalLength;
    private int downloadLength;
    private String sourceUrl;
    private String type;
    private String url;

    public Episode() {
        this.choice = false;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them; reordering either side alone
     * shifts every value into the wrong field. Fields outside those eleven, such as cacheUrl,
     * index, sortOrder, the two length counters, sourceUrl and downloadUrl, come back null or 0.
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
        // No file descriptors are parcelled, so the flags are 0.
        return 0;
    }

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
        // Compares names as numbers: "01" and "1" both give 1 and are equal. A null or non-numeric
        // name throws NumberFormatException.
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

    @Override
    public int hashCode() {
        // Hashes the same parsed name that equals compares, so equal episodes hash alike; name
        // "12" gives 12 + 31 = 43.
        return Integer.parseInt(this.name) + 31;
    }

    public final boolean isChoice() {
        return this.choice;
    }

    public final void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public final void setChoice(boolean choice) {
        this.choice = choice;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setDownloadTmp(String downloadTmp) {
        this.downloadTmp = downloadTmp;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setMname(String mname) {
        this.mname = mname;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlaypath(String playpath) {
        this.playpath = playpath;
    }

    public final void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public final void setDownloadLength(int downloadLength) {
        this.downloadLength = downloadLength;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists identity, location and download fields for logging; cacheUrl, coverUrl, summary
        // and several others are left out.
        return "Episode [id=" + this.id + ", name=" + this.name + ", url=" + this.url + ", mname=" + this.mname + ", playpath=" + this.playpath + ", type=" + this.type + ", downloadUrl=" + this.downloadUrl + ", choice=" + this.choice + ", totalLength=" + this.totalLength + ", downloadLength=" + this.downloadLength + ", downloadTmp=" + this.downloadTmp + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the contract with the Parcel constructor: id first and downloadTmp last,
        // eleven strings in all.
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
