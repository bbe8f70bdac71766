/*
 * Checks the screens that mostly show other content: the KHK RSS list and its per-feed tabs, the
 * two web screens, About with its recommend and rate buttons, and Help's question list. Each feed
 * is written as an RSS 2.0 page under its own address before the screen starts, and rows are read
 * once the expected number appear.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalleRel.resmigazete.tbmm.tabs.KanunlarViewFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The decree-law feed, the web screens, About and Help. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends SiteTestBase {

    @Test
    public void khkScreenListsTheFeedsItemTitlesAndDates() throws Exception {
        // The first item's row joins its title and pubDate with a space. The second item has no
        // pubDate, and its CDATA title keeps "&" as is, so that row is the title alone.
        page(KhklarActivity.KHK_FEED_URL, feed("<item><title>KHK 701</title><link>http://www.tbmm.gov.tr/khk/701.pdf</link>"
                + "<pubDate>Mon, 09 Jul 2018 10:00:00 +0300</pubDate></item>"
                + "<item><title><![CDATA[KHK 703 & ekleri]]></title><link>http://www.tbmm.gov.tr/khk/703.pdf</link></item>"));
        KhklarActivity khk = launch(KhklarActivity.class);
        RecyclerView list = (RecyclerView) khk.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("KHK 701 Mon, 09 Jul 2018 10:00:00 +0300", "KHK 703 & ekleri"), rowsWhenShown(list, 2));
    }

    @Test
    public void eachFeedTabShowsItsOwnFeed() throws Exception {
        String laws = "http://www.tbmm.gov.tr/rss/kanun.xml";
        // Both feeds are written before launch so that each tab's fetch finds its own page.
        page(KhklarActivity.KHK_FEED_URL, feed("<item><title>KHK 701</title></item>"));
        page(laws, feed("<item><title>Kanun 7000</title></item>"));
        KhklarActivity khk = launch(KhklarActivity.class);
        KanunlarViewFragment khkTab = KanunlarViewFragment.newInstance(KhklarActivity.KHK_FEED_URL);
        KanunlarViewFragment lawTab = KanunlarViewFragment.newInstance(laws);
        // commitNow attaches both fragments at once, so their views exist before rows are read;
        // each fragment's root view is cast straight to RecyclerView.
        khk.getSupportFragmentManager().beginTransaction()
                .add(R.id.khk_container, khkTab).add(R.id.khk_container, lawTab).commitNow();
        assertEquals(Arrays.asList("KHK 701"), rowsWhenShown((RecyclerView) khkTab.getView(), 1));
        assertEquals(Arrays.asList("Kanun 7000"), rowsWhenShown((RecyclerView) lawTab.getView(), 1));
    }

    private static String feed(String items) {
        // Wraps the items in a minimal RSS 2.0 document whose channel has a title and a link.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>KHK</title><link>http://www.tbmm.gov.tr</link>" + items + "</channel></rss>";
    }

    @Test
    public void webScreensLoadTheirAddresses() {
        assertEquals("http://www.resmigazete.gov.tr", loaded(launch(WebViewActivity.class)));
        // DuyurularActivity goes through the WebViewActivity helper, so it has to be assignable to
        // WebViewActivity.
        assertEquals(DuyurularActivity.DUYURULAR_URL, loaded(launch(DuyurularActivity.class)));
    }

    private static String loaded(WebViewActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsItsTextAndOffersRecommendAndRate() {
        AboutusActivity about = launch(AboutusActivity.class);
        RecyclerView list = (RecyclerView) about.findViewById(R.id.my_recycler_view_us);
        // rows binds each item into a fresh holder, so the About text is read without a layout
        // pass.
        assertTrue(rows(list).get(0).startsWith("Kendimiz kullanmak için"));

        about.findViewById(R.id.advice).performClick();
        // Recommend wraps an ACTION_SEND in a chooser, and its text must end with this package's
        // store id.
        Intent share = nextStarted(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dalleRel.resmigazete"));

        about.findViewById(R.id.rateit).performClick();
        Intent rate = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dalleRel.resmigazete", rate.getDataString());
    }

    @Test
    public void helpListsElevenQuestionsThatExpandToTheirAnswers() {
        HelpActivity help = launch(HelpActivity.class);
        ExpandableListView questions = (ExpandableListView) help.findViewById(R.id.lvExp);
        // There must be eleven groups, and expandGroup returns true only when group 3 actually
        // changed to expanded.
        assertEquals(11, questions.getExpandableListAdapter().getGroupCount());
        assertTrue(questions.expandGroup(3));
        // Builds the answer view directly from the adapter, with no view to reuse, for child 0 of
        // group 3.
        TextView answer = (TextView) questions.getExpandableListAdapter()
                .getChildView(3, 0, true, null, questions);
        assertTrue(answer.getText().toString().startsWith("Kelime Arama işlemi"));
    }
}
