/*
 * Mutable holder for one feed row; RssAdapter shows its name and pubDate strings as they were set,
 * and each one stays null until its setter runs.
 */
package com.dalleRel.resmigazete.models;

/**
 * One feed entry as shown in the list.
 */
public class RssCardModel {
    private String name;
    private String thumbnail;
    private String pubDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
