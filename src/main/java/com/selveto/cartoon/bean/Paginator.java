/*
 * Splits a list into pages of 40 and hands out one page at a time. The constructor fixes the total
 * size and page count once. getPageItems then sets the current page, recomputes the indexes and
 * the flag that hasNext reports, so hasNext reflects the last page requested. Pages are subList
 * views of the source.
 */
package com.selveto.cartoon.bean;

import java.util.ArrayList;
import java.util.List;

public final class Paginator {
    private int currentPage = 1;
    private int endIndex = 0;
    private boolean nextAvailable = false;
    public int pageCount = 0;
    private int pageSize = 40;
    List pageItems;
    private boolean previousAvailable = false;
    private List source;
    private int startIndex = 0;
    private int totalSize = 0;

    public Paginator(List list) {
        this.source = list;
        // Size is captured once, so later changes to the source are not reflected in pageCount or
        // the indexes.
        this.totalSize = this.source.size();
        this.previousAvailable = false;
        // Rounds up: 85 items give 2 full pages plus a remainder, so 3 pages; 80 items give
        // exactly 2; an empty list gives 0.
        if (this.totalSize % this.pageSize == 0) {
            this.pageCount = this.totalSize / this.pageSize;
        } else {
            this.pageCount = (this.totalSize / this.pageSize) + 1;
        }
        if (this.currentPage >= this.pageCount) {
            this.nextAvailable = false;
        } else {
            this.nextAvailable = true;
        }
        if (this.totalSize < this.pageSize) {
            this.startIndex = 0;
            this.endIndex = this.totalSize;
            return;
        }
        this.startIndex = 0;
        this.endIndex = this.pageSize;
    }

    public final List getPageItems(int page) {
        if (page == 0) {
            this.currentPage = 1;
        } else {
            this.currentPage = page;
        }
        if (this.currentPage == 0) {
            this.currentPage = 1;
        }
        if (this.currentPage - 1 > 0) {
            this.previousAvailable = true;
        } else {
            this.previousAvailable = false;
        }
        if (this.currentPage >= this.pageCount) {
            this.nextAvailable = false;
        } else {
            this.nextAvailable = true;
        }
        // With 85 items, page 2 gives 80 < 85, so indexes 40 to 80. Page 3 or any higher page
        // takes the else branch and yields the last page, indexes 80 to 85.
        if (this.pageSize * this.currentPage < this.totalSize) {
            this.endIndex = this.pageSize * this.currentPage;
            this.startIndex = this.endIndex - this.pageSize;
        } else {
            this.endIndex = this.totalSize;
            this.startIndex = this.pageSize * (this.pageCount - 1);
        }
        if (this.pageItems == null) {
            this.pageItems = new ArrayList();
        }
        // An empty source skips subList, so the result is an empty list.
        if (!this.source.isEmpty()) {
            this.pageItems = this.source.subList(this.startIndex, this.endIndex);
        }
        return this.pageItems;
    }

    public final boolean hasNext() {
        return this.nextAvailable;
    }
}
