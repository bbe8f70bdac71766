/*
 * Checks that the archive viewer, started with Link, Year and Month extras, loads .htm documents
 * straight from that month's archive folder and loads other documents through an online viewer. It
 * also checks that sharing sends the loaded address and that back and other keys behave as
 * expected. Each test builds its intent with open and reads what the web view loaded from its
 * shadow.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArchiveViewerActivityTest extends SiteTestBase {
    /**
     * The https archive folder for the Year "2024" and Month "03" passed by open; the viewer is
     * expected to append the Link extra to it, e.g. DOCS + "20240305-1.htm". GAZETTE in the base
     * class uses http instead.
     */
    private static final String DOCS = "https://www.resmigazete.gov.tr/eskiler/2024/03/";

    @Test
    public void htmLoadsDirectlyIsSharedAndBackWalksHistory() {
        ArchiveViewerActivity viewer = open("20240305-1.htm");
        ShadowWebView web = shadowOf(viewer.wb);
        assertEquals(DOCS + "20240305-1.htm", web.getLastLoadedUrl());
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // Sharing starts a chooser, and the send intent is wrapped in its EXTRA_INTENT extra; that
        // intent's text must be the full loaded address.
        Intent send = nextStarted(viewer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(DOCS + "20240305-1.htm", send.getStringExtra(Intent.EXTRA_TEXT));
        // With web history, back must go back once inside the page and keep the screen open; only
        // without history may back finish the screen.
        web.setCanGoBack(true);
        viewer.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(viewer.isFinishing());
        web.setCanGoBack(false);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void otherKeysKeepTheDocumentAndBackClosesAnOpenDrawerFirst() {
        ArchiveViewerActivity viewer = open("20240305-1.htm");
        // A key other than back must leave the document open.
        viewer.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(viewer.isFinishing());
        ((DrawerLayout) viewer.findViewById(R.id.drawer)).openDrawer(Gravity.START, false);
        // With the drawer open, the back key must not finish the screen.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void otherDocumentsLoadThroughTheOnlineViewer() {
        // A .pdf link is URL-encoded into the url parameter, so ":" becomes %3A and "/" becomes
        // %2F.
        assertEquals("https://docs.google.com/viewer?url=https%3A%2F%2Fwww.resmigazete.gov.tr%2Feskiler%2F2024%2F03%2F20240305-2.pdf",
                shadowOf(open("20240305-2.pdf").wb).getLastLoadedUrl());
    }

    private static ArchiveViewerActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchiveViewerActivity.class)
                .putExtra("Link", link).putExtra("Year", "2024").putExtra("Month", "03");
        // launch takes the screen through its whole start-up and records its controller, so the
        // screen is destroyed after the test.
        return launch(ArchiveViewerActivity.class, intent);
    }
}
