/*
 * Mutable holder for one parsed feed entry, keeping the link, title, image URL and publication
 * date as the raw strings given; each field stays null until assigned, and the getters return it
 * unchanged.
 */
package com.dalleRel.resmigazete.models;

/**
 * One feed entry as read from the feed.
 */
public class RssModel {
    private String link;
    private String title;
    private String imageUrl;
    private String pubDate;

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
