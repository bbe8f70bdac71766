/*
 * Checks that the second row action stores a favourite only once and that a repeat shows a warning
 * toast instead. It also checks that the favourites screen lists the entry and opens its full
 * archive address in FavoriWebActivity.
 */
package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest extends SiteTestBase {

    @Test
    public void aFavouriteIsStoredOnceListedAndOpened() throws Exception {
        // dayPath gives "yyyy/MM/yyyyMMdd", and its first eight characters "yyyy/MM/" are the
        // month folder, e.g. "2026/12/" + "20-1.htm".
        String link = GAZETTE + "eskiler/" + dayPath(Calendar.getInstance()).substring(0, 8) + "20-1.htm";
        MainActivity main = MainActivityTest.launchToday(this, "20-1.htm", "YÖNETMELİK");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        tapRow(list, 0, true);
        MainActivityTest.chooseDialogItem(main, 1);
        // Dialog item 1 stores the favourite, and the first store shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        tapRow(list, 0, true);
        MainActivityTest.chooseDialogItem(main, 1);
        assertEquals("Bu içerik favorilerinizde bulunmaktadır. Tekrar Eklenemez.", ShadowToast.getTextOfLatestToast());
        FavouriteActivity favourites = launch(FavouriteActivity.class);
        RecyclerView saved = (RecyclerView) favourites.findViewById(R.id.my_recycler_view);
        // A single row proves the repeated store did not add a second entry.
        assertEquals(Arrays.asList("YÖNETMELİK"), rowsWhenShown(saved, 1));
        tapRow(saved, 0, false);
        // Robolectric only records the started intent, so the favourite web screen is launched by
        // hand from it.
        FavoriWebActivity web = launch(FavoriWebActivity.class, nextStarted(favourites));
        assertEquals(link, shadowOf(web.wb).getLastLoadedUrl());
    }
}
