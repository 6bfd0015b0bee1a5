/*
 * Serializable record of one comic: descriptive text fields, a chapter list and count, the latest
 * entry as an Item, and a favorite flag, all behind plain getters and setters. Identity rests on
 * the id string alone. Both equals and hashCode parse it as a decimal int, so two Comic objects
 * with the same numeric id match in sets and maps whatever their other fields hold. The id must be
 * set to a parseable number before an instance is compared or hashed.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public final class Comic implements Serializable {
    private String author;
    /**
     * Stored independently of chapters; nothing here keeps it equal to that list's size.
     */
    private int chapterCount;
    private List chapters;
    private String cover;
    private String description;
    private String genre;
    private String id;
    /**
     * Most recent entry as a key/value Item, not tied to any element of chapters.
     */
    private Item latest;
    private String link;
    private String name;
    private String region;
    private String status;
    private String subtitle;
    private String tags;
    private String thumbnail;
    private String updateTime;
    private String year;
    /**
     * Starts false for every new instance and changes only through setFavorite.
     */
    private boolean favorite = false;

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (getClass() == obj.getClass()) {
            // Compares numeric values, not strings: ids "007" and "7" both parse to 7 and are
            // equal. A null or non-numeric id on either side throws NumberFormatException.
            if (Integer.parseInt(this.id) == Integer.parseInt(((Comic) obj).id)) {
                equal = true;
            }
        }
        return equal;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final int getChapterCount() {
        return this.chapterCount;
    }

    public final List getChapters() {
        return this.chapters;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getId() {
        return this.id;
    }

    public final Item getLatest() {
        return this.latest;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTags() {
        return this.tags;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getYear() {
        return this.year;
    }

    @Override
    public final int hashCode() {
        // Uses the same parsed id as equals, so equal comics land in the same hash bucket; id "42"
        // hashes to 42 + 31 = 73.
        return Integer.parseInt(this.id) + 31;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public final void setChapters(List chapters) {
        this.chapters = chapters;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFavorite(boolean equal) {
        this.favorite = equal;
    }

    public final void setGenre(String genre) {
        this.genre = genre;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLatest(Item item) {
        this.latest = item;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
