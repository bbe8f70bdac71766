package com.dalleRel.resmigazete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SiteTestBase {

    @Test
    public void todaysIndexListsItsDatedEntries() throws Exception {
        Calendar today = Calendar.getInstance();
        page(GAZETTE + "eskiler/" + dayPath(today) + ".htm", anchors(
                "20261217-1.htm", "YÖNETMELİK", "20261217-2.pdf", "İLAN", "20261217-3.htm", "\u00a0 ",
                "index.htm", "Ana Sayfa"));
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("YÖNETMELİK", "İLAN"), rowsWhenShown(list, 2));
        String date = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr")).format(today.getTime());
        assertEquals(date + " Tarihli Resmi Gazete", ((Button) main.findViewById(R.id.metin)).getText().toString());
        assertTrue(main.getSupportActionBar().getTitle().toString().endsWith(date));
    }
}
