package com.dalleRel.resmigazete.tbmm;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an RSS feed from a URL. Blocks on the network, so it must run off the main thread.
 */
public class RssReader {
    private String url;

    public RssReader(String url) {
        this.url = url;
    }

    /**
     * Fetches the feed and returns the title, link and publication date of every item, in feed
     * order. A network or parse failure is thrown.
     */
    public List<RssItem> getItems() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            // Off, so that a prefixed tag such as atom:link is not taken for an item's link.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);

            List<RssItem> items = new ArrayList<RssItem>();
            boolean inItem = false;
            String title = null;
            String link = null;
            String pubDate = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("item".equals(name)) {
                        inItem = true;
                        title = null;
                        link = null;
                        pubDate = null;
                    } else if (inItem && "title".equals(name)) {
                        title = parser.nextText();
                    } else if (inItem && "link".equals(name)) {
                        link = parser.nextText();
                    } else if (inItem && "pubDate".equals(name)) {
                        pubDate = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                    items.add(new RssItem(title, link, pubDate));
                    inItem = false;
                }
                event = parser.next();
            }
            return items;
        } finally {
            connection.disconnect();
        }
    }
}
