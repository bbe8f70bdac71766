/*
 * Drives ArchiveActivity under Robolectric with helpers inherited from SiteTestBase, picking dates
 * in its DatePickerDialog and checking what happens next. One test expects a single headline row
 * for a day last October. The other expects the year to decide between ArchiveViewerActivity, a
 * warning then WebViewActivity, and, for a future date, a warning that brings back the picker.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArchiveActivityTest extends SiteTestBase {

    /**
     * Sets the date with updateDate and presses OK, so the picker's date-set callback fires as it
     * would for a user; idle() runs before any assertion.
     */
    private static void pick(DatePickerDialog picker, int year, int month, int day) {
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Fails unless the newest dialog is a SweetAlertDialog that is showing, then presses its
     * confirm button.
     */
    private static void confirmWarning() {
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof SweetAlertDialog && warning.isShowing());
        warning.findViewById(R.id.confirm_button).performClick();
        idle();
    }

    @Test
    public void octoberDayOfLastYearIsListed() throws Exception {
        // Last year keeps the date in the past. Calendar.OCTOBER is 9, while the page path uses
        // 10, so for year Y the page is eskiler/Y/10/Y1015.htm.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        page(GAZETTE + "eskiler/" + year + "/10/" + year + "1015.htm",
                anchors(year + "1015-1.htm", "YÖNETMELİK", "index.htm", "Ana Sayfa"));
        ArchiveActivity archive = launch(ArchiveActivity.class);
        pick((DatePickerDialog) ShadowDialog.getLatestDialog(), year, Calendar.OCTOBER, 15);
        RecyclerView list = (RecyclerView) archive.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("YÖNETMELİK"), rowsWhenShown(list, 1));
    }

    @Test
    public void datesBranchByYearAndTheMenuReopensThePicker() {
        ArchiveActivity archive = launch(ArchiveActivity.class);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        pick(picker, 2003, Calendar.MAY, 7);
        Intent viewer = nextStarted(archive);
        assertEquals(ArchiveViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Calendar.MAY is 4, so the expected month extra is shifted by one and zero-padded to
        // "05".
        assertEquals("20030507.htm", viewer.getStringExtra("Link"));
        assertEquals("2003", viewer.getStringExtra("Year"));
        assertEquals("05", viewer.getStringExtra("Month"));
        assertFalse(picker.isShowing());

        shadowOf(archive).clickMenuItem(R.id.action_archive);
        idle();
        assertTrue(picker.isShowing());
        pick(picker, 1999, Calendar.JANUARY, 1);
        confirmWarning();
        assertEquals(WebViewActivity.class.getName(), nextStarted(archive).getComponent().getClassName());

        shadowOf(archive).clickMenuItem(R.id.action_archive);
        idle();
        // A future date closes the picker and warns; confirming the warning reopens the same
        // picker instance.
        Calendar tomorrow = daysFromToday(1);
        pick(picker, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertFalse(picker.isShowing());
        confirmWarning();
        assertTrue(picker.isShowing());
    }
}
