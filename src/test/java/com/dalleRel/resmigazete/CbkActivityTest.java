/*
 * Checks the decree list screen. It reads a JSON array of objects with icerik and link fields and
 * lists them in reverse file order. A .pdf link opens in an outside view intent, an .htm link
 * opens in FavoriWebActivity, and a link on another host form is passed on as the Link extra. If
 * no list can be fetched, the screen must show an error toast instead of crashing.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CbkActivityTest extends SiteTestBase {

    @Test
    public void decreesAreListedNewestFirstAndOpenByType() throws Exception {
        String pdf = GAZETTE + "eskiler/2026/12/20261216-1.pdf";
        String htm = GAZETTE + "eskiler/2026/12/20261217-1.htm";
        String fewerDots = "http://resmigazete.gov.tr/k.htm";
        // The API address is written under its host and path in the temporary folder. The file
        // order is 1, 2, 3, so the expected rows 3, 2, 1 show the list is reversed.
        page("http://www.api-host.example/kararnameler.json", "[{\"icerik\": \"Karar 1\", \"link\": \"" + pdf
                + "\"}, {\"icerik\": \"Karar 2\", \"link\": \"" + htm
                + "\"}, {\"icerik\": \"Karar 3\", \"link\": \"" + fewerDots + "\"}]");
        CbkActivity cbk = launch(CbkActivity.class);
        RecyclerView list = (RecyclerView) cbk.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("Karar 3", "Karar 2", "Karar 1"), rowsWhenShown(list, 3));

        // Row 0 is "Karar 3", so the taps go through the links in the order fewerDots, htm, pdf.
        tapRow(list, 0, false);
        assertEquals(fewerDots, nextStarted(cbk).getStringExtra("Link"));
        tapRow(list, 1, false);
        Intent web = nextStarted(cbk);
        assertEquals(FavoriWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(htm, web.getStringExtra("Link"));
        tapRow(list, 2, false);
        Intent view = nextStarted(cbk);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdf, view.getDataString());
    }

    @Test
    public void aMissingListIsReportedWithoutACrash() {
        // No page is written for the API address, so the fetch fails and only the toast can
        // appear.
        launch(CbkActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sayfa yüklenemedi", ShadowToast.getTextOfLatestToast());
    }
}
