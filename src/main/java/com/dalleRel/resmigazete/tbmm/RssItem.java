package com.dalleRel.resmigazete.tbmm;

/**
 * An item of a feed: its title, its link and its publication date.
 */
public class RssItem {
    private String title;
    private String link;
    private String pubDate;

    public RssItem(String title, String link, String pubDate) {
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }
}
