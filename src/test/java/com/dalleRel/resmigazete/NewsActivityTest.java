/*
 * Checks the notices screen. It lists the day's entries from the notices archive, opens .htm rows
 * in the archive viewer from the notices folder, refuses to step past today, and treats a double
 * tap while loading as one step back. It also checks that stepping back from the first of January
 * reaches the previous year's last day.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends SiteTestBase {
    /**
     * Root of the notices archive; a day's index is at NOTICES + dayPath + ".htm".
     */
    static final String NOTICES = GAZETTE + "ilanlar/eskiilanlar/";

    @Test
    public void todaysNoticesOpenInTheViewerAndStepBackCrossesTheYear() throws Exception {
        String today = dayPath(Calendar.getInstance());
        // today.substring(8) is "yyyyMMdd", so the file is named like "20261217-1.htm".
        String file = today.substring(8) + "-1.htm";
        page(NOTICES + today + ".htm", anchors(file, "İCRA İLANI", "20-2.pdf", "ARTIRMA", "index.htm", "Ana Sayfa"));
        NewsActivity news = launch(NewsActivity.class);
        RecyclerView list = (RecyclerView) news.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("İCRA İLANI", "ARTIRMA"), rowsWhenShown(list, 2));
        tapRow(list, 0, false);
        Intent viewer = nextStarted(news);
        assertEquals(ArchiveViewerActivity.class.getName(), viewer.getComponent().getClassName());
        WebView web = (WebView) launch(ArchiveViewerActivity.class, viewer).findViewById(R.id.webview);
        // The viewer resolves the row against the notices month folder, not the gazette archive.
        assertEquals(NOTICES + today.substring(0, 8) + file, shadowOf(web).getLastLoadedUrl());

        // Past today is refused; the step back after it, tapped twice while loading, is one day.
        String yesterday = dayPath(daysFromToday(-1));
        page(NOTICES + yesterday + ".htm", anchors(yesterday.substring(8) + "-1.htm", "DÜN"));
        // Next on today must not move the date, so the double tap that follows ends on yesterday.
        news.findViewById(R.id.sonrakib).performClick();
        finishFetches();
        news.findViewById(R.id.oncekib).performClick();
        news.findViewById(R.id.oncekib).performClick();
        finishFetches();
        assertEquals(Arrays.asList("DÜN"), rows(list));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar newYear = Calendar.getInstance();
        newYear.set(year, Calendar.JANUARY, 1, 12, 0, 0);
        // Sets the screen's date field directly to noon on January 1 of this year, so the previous
        // step must fetch last year's folder, e.g. 2025/12/20251231.htm.
        news.dt = newYear.getTime();
        page(NOTICES + (year - 1) + "/12/" + (year - 1) + "1231.htm", anchors((year - 1) + "1231-1.htm", "TEBLİĞ"));
        news.findViewById(R.id.oncekib).performClick();
        finishFetches();
        assertEquals(Arrays.asList("TEBLİĞ"), rows(list));
    }
}
