/*
 * Checks the main screen. It fetches the day's index from the gazette archive and lists its
 * entries, steps days with the previous and next buttons but never past today, opens .htm rows in
 * the archive viewer and .pdf rows outside, and offers share, favourite and convert row actions.
 * It also checks that the drawer and quick menu open their screens, that a rate prompt appears on
 * the fifth start, and that the registration broadcast is handled. launchToday, chooseDialogItem
 * and assertView are shared helpers that FavouriteActivityTest also uses.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SiteTestBase {

    @Test
    public void todaysIndexListsItsDatedEntries() throws Exception {
        Calendar today = Calendar.getInstance();
        // Only two of the four anchors are expected as rows: the third's text is just a no-break
        // space and a space, and index.htm is not a dated entry.
        page(GAZETTE + "eskiler/" + dayPath(today) + ".htm", anchors(
                "20261217-1.htm", "YÖNETMELİK", "20261217-2.pdf", "İLAN", "20261217-3.htm", "\u00a0 ",
                "index.htm", "Ana Sayfa"));
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("YÖNETMELİK", "İLAN"), rowsWhenShown(list, 2));
        // The date uses the Turkish locale with full month and weekday names, and it is expected
        // both on the date button and at the end of the action bar title.
        String date = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr")).format(today.getTime());
        assertEquals(date + " Tarihli Resmi Gazete", ((Button) main.findViewById(R.id.metin)).getText().toString());
        assertTrue(main.getSupportActionBar().getTitle().toString().endsWith(date));
    }

    @Test
    public void dayButtonsStepBackAndForwardButNotPastToday() throws Exception {
        // The hrefs are relative, such as "20-1.htm", and are resolved against the day's month
        // folder.
        page(GAZETTE + "eskiler/" + dayPath(daysFromToday(0)) + ".htm", anchors("20-1.htm", "BUGÜN"));
        String yesterday = dayPath(daysFromToday(-1));
        page(GAZETTE + "eskiler/" + yesterday + ".htm", anchors("20-2.htm", "DÜN", "20-3.pdf", "DÜN 2"));
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("BUGÜN"), rowsWhenShown(list, 1));
        // rowsAfterClick waits for the adapter to be replaced, because each day load installs a
        // new adapter.
        assertEquals(Arrays.asList("DÜN", "DÜN 2"), rowsAfterClick(main, R.id.oncekib, list));
        // The date button opens the whole day's issue as a .pdf beside its index, e.g.
        // eskiler/2026/12/20261216.pdf.
        main.findViewById(R.id.metin).performClick();
        assertView(GAZETTE + "eskiler/" + yesterday + ".pdf", nextStarted(main));
        // Next from yesterday reaches today without a warning dialog.
        assertEquals(Arrays.asList("BUGÜN"), rowsAfterClick(main, R.id.sonrakib, list));
        assertNull(ShadowDialog.getLatestDialog());
        // Next again on today still reloads today's rows, but it must raise the warning dialog and
        // keep today's date on the button.
        assertEquals(Arrays.asList("BUGÜN"), rowsAfterClick(main, R.id.sonrakib, list));
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("!!!UYARI!!!", warning.getTitleText());
        String today = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr")).format(Calendar.getInstance().getTime());
        assertEquals(today + " Tarihli Resmi Gazete", ((Button) main.findViewById(R.id.metin)).getText().toString());
    }

    @Test
    public void rowsOpenHtmInTheViewerAndPdfOutside() throws Exception {
        // The month folder "eskiler/yyyy/MM/" that relative row links resolve against.
        String dir = "eskiler/" + dayPath(Calendar.getInstance()).substring(0, 8);
        MainActivity main = launchToday(this, "20-1.htm", "YÖNETMELİK", "20-2.pdf", "İLAN");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        tapRow(list, 0, false);
        ArchiveViewerActivity viewer = launch(ArchiveViewerActivity.class, nextStarted(main));
        // The viewer loads the document over https even though the index was fetched over http.
        assertEquals("https://www.resmigazete.gov.tr/" + dir + "20-1.htm", shadowOf(viewer.wb).getLastLoadedUrl());
        tapRow(list, 1, false);
        assertView(GAZETTE + dir + "20-2.pdf", nextStarted(main));
    }

    @Test
    public void rowActionsShareAndConvertTheFullLink() throws Exception {
        String link = GAZETTE + "eskiler/" + dayPath(Calendar.getInstance()).substring(0, 8) + "20-1.htm";
        MainActivity main = launchToday(this, "20-1.htm", "YÖNETMELİK");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        tapRow(list, 0, true);
        // Dialog item 0 shares the row through a chooser; the text starts with the row title and
        // ends with a space and the full link.
        chooseDialogItem(main, 0);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("YÖNETMELİK") && text.endsWith(" " + link));
        tapRow(list, 0, true);
        chooseDialogItem(main, 2);
        // Dialog item 2 passes the full link, unencoded, as the url query of a converter page.
        assertView("http://convertmyurl.net/?url=" + link, nextStarted(main));
    }

    @Test
    public void drawerAndQuickMenuOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.cbk, 0);
        assertEquals(CbkActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.boom).performClick();
        ArrayList<View> buttons = new ArrayList<>();
        // The quick menu opens as a dialog, and its "Favoriler" button is found by its text in
        // that dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(buttons, "Favoriler", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals(FavouriteActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void ratePromptComesOnTheFifthStartAndNoStopsIt() {
        // The start count survives separate launches within one test, so four starts bring no
        // prompt and the fifth does.
        for (int i = 0; i < 4; i++) {
            launch(MainActivity.class);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch(MainActivity.class);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // After the negative answer, a sixth start must raise no new dialog, so the latest dialog
        // stays the same instance.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        launch(MainActivity.class);
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void registrationCompleteSubscribesToGlobalAndLogsTheStoredId() {
        MainActivity main = launch(MainActivity.class);
        // The id is stored in the "ah_firebase" preferences before the broadcast, so the screen
        // can read it when it hears "registrationComplete".
        main.getSharedPreferences("ah_firebase", 0).edit().putString("regId", "id-1").commit();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("registrationComplete"));
        idle();
        // The first FirebaseMessaging log must be the topic subscription, and the last
        // MainActivity log must carry the stored id.
        assertEquals("subscribeToTopic global", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        assertEquals("Firebase reg id: id-1", logs.get(logs.size() - 1).msg);
    }

    /** Serves today's index with these anchors, launches MainActivity and waits for their rows. */
    static MainActivity launchToday(SiteTestBase test, String... hrefsAndTexts) throws Exception {
        test.page(GAZETTE + "eskiler/" + dayPath(Calendar.getInstance()) + ".htm", anchors(hrefsAndTexts));
        MainActivity main = launch(MainActivity.class);
        // Waits for half as many rows as arguments, so every href and text pair passed in must
        // become a listed row.
        rowsWhenShown((RecyclerView) main.findViewById(R.id.my_recycler_view), hrefsAndTexts.length / 2);
        return main;
    }

    static void chooseDialogItem(Activity activity, int item) {
        // The row action dialog holds a GridView, and the first one found in the window is used;
        // the position doubles as the id.
        GridView grid = find(activity.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid, item, item);
        // Runs what the item click posted, such as a started intent or a toast.
        idle();
    }

    static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static List<String> rowsAfterClick(Activity activity, int button, final RecyclerView list) {
        // Holding the current adapter detects its replacement; waiting on the row count alone
        // could end early when two days list the same number of rows.
        final RecyclerView.Adapter shown = list.getAdapter();
        activity.findViewById(button).performClick();
        waitFor(() -> list.getAdapter() != shown);
        return rows(list);
    }
}
