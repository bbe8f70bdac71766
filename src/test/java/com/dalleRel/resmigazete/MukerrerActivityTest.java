package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MukerrerActivityTest extends SiteTestBase {

    private static String issue(String previous, String... entries) {
        String[] page = new String[16 + entries.length];
        String[] head = {"/", "a", "/", "b", "/", "c", previous, "Önceki Mükerrer",
                "/eskiler/2026/12/20261217M1.htm", "Sonraki Mükerrer"};
        System.arraycopy(head, 0, page, 0, 10);
        System.arraycopy(entries, 0, page, 10, entries.length);
        String[] tail = {"/arama.htm", "Genel Arama", "20261299-9.htm", "after the search link", "/", "x"};
        System.arraycopy(tail, 0, page, 10 + entries.length, 6);
        return anchors(page);
    }

    private static void assertPdfOpened(MukerrerActivity screen, String pdf) {
        screen.findViewById(R.id.metin).performClick();
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(GAZETTE + "eskiler/2026/12/" + pdf, view.getDataString());
    }

    @Test
    public void latestRepeatIssueIsListedAndSteppedBack() throws Exception {
        page(GAZETTE + "index.htm", anchors("/", "0", "/", "1", "/", "2", "/", "3", "/", "4",
                "/eskiler/2026/12/20261216M1.htm", "Son Mükerrer", "/", "6"));
        page(GAZETTE + "eskiler/2026/12/20261216M1.htm", issue("/eskiler/2026/12/20261215M1.htm",
                "20261216M1-1.htm", "KANUN", "20261216M1-2.pdf", "KARAR"));
        page(GAZETTE + "eskiler/2026/12/20261215M1.htm", issue("/eskiler/2026/12/20261214M1.htm",
                "20261215M1-1.htm", "YÖNETMELİK"));
        MukerrerActivity screen = launch(MukerrerActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("KANUN", "KARAR"), rowsWhenShown(list, 2));
        assertPdfOpened(screen, "20261216M1.pdf");

        screen.findViewById(R.id.oncekib).performClick();
        assertEquals(Arrays.asList("YÖNETMELİK"), rowsWhenShown(list, 1));
        assertPdfOpened(screen, "20261215M1.pdf");
    }
}
