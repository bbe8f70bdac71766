/*
 * Checks the repeat-issue screen. It finds the latest repeat issue among the home index anchors,
 * lists that issue's entries, opens the issue's pdf from the date button, and steps back to the
 * previous issue. issue builds each issue page with navigation anchors before the entries and a
 * search link and further anchors after them, so the test can check that only the entries become
 * rows.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MukerrerActivityTest extends SiteTestBase {

    /** A repeat issue's page; the newest has no next-issue anchor (next null). */
    private static String issue(String previous, String next, String... entries) {
        // Three "/" anchors come first, then the previous-issue link; the next-issue link follows
        // only when one is given, and the entries come after that.
        List<String> page = new ArrayList<>(Arrays.asList("/", "a", "/", "b", "/", "c", previous, "Önceki Mükerrer"));
        if (next != null) {
            page.addAll(Arrays.asList(next, "Sonraki Mükerrer"));
        }
        page.addAll(Arrays.asList(entries));
        // Anchors after the search link, including the dated-looking "20261299-9.htm", must not
        // become rows.
        page.addAll(Arrays.asList("/arama.htm", "Genel Arama", "20261299-9.htm", "after the search link", "/", "x"));
        return anchors(page.toArray(new String[0]));
    }

    private static void assertPdfOpened(MukerrerActivity screen, String pdf) {
        screen.findViewById(R.id.metin).performClick();
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The date button opens the issue's own name with .pdf in the month folder, e.g.
        // 20261216M1.pdf.
        assertEquals(GAZETTE + "eskiler/2026/12/" + pdf, view.getDataString());
    }

    @Test
    public void latestRepeatIssueIsListedAndSteppedBack() throws Exception {
        // The latest issue's link comes after five "/" anchors and is followed by one more.
        page(GAZETTE + "index.htm", anchors("/", "0", "/", "1", "/", "2", "/", "3", "/", "4",
                "/eskiler/2026/12/20261216M1.htm", "Son Mükerrer", "/", "6"));
        page(GAZETTE + "eskiler/2026/12/20261216M1.htm", issue("/eskiler/2026/12/20261215M1.htm", null,
                "20261216M1-1.htm", "KANUN", "20261216M1-2.pdf", "KARAR"));
        page(GAZETTE + "eskiler/2026/12/20261215M1.htm", issue("/eskiler/2026/12/20261214M1.htm",
                "/eskiler/2026/12/20261216M1.htm", "20261215M1-1.htm", "YÖNETMELİK"));
        MukerrerActivity screen = launch(MukerrerActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("KANUN", "KARAR"), rowsWhenShown(list, 2));
        assertPdfOpened(screen, "20261216M1.pdf");

        // A second tap while the first is loading is not a second step.
        screen.findViewById(R.id.oncekib).performClick();
        // Both taps land before the fetch ends. finishFetches waits on the serial AsyncTask
        // executor, and the screen must step back only once, to 20261215M1; 20261214M1 is never
        // written.
        screen.findViewById(R.id.oncekib).performClick();
        finishFetches();
        assertEquals(Arrays.asList("YÖNETMELİK"), rows(list));
        assertPdfOpened(screen, "20261215M1.pdf");
    }
}
