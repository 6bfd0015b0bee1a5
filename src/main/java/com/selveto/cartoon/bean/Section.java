/*
 * Serializable titled group of episodes. The untyped episode list is stored and returned as the
 * same reference, so edits made through either side show in both.
 */
package com.selveto.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public final class Section implements Serializable {
    private List episodes;
    private String title;

    public final List getEpisodes() {
        return this.episodes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setEpisodes(List episodes) {
        this.episodes = episodes;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
