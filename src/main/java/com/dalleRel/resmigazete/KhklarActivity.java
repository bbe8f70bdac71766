package com.dalleRel.resmigazete;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalleRel.resmigazete.tbmm.tabs.KanunlarViewFragment;

/**
 * Lists the decree-laws (KHK) from their RSS feed in KanunlarViewFragment.
 */
public class KhklarActivity extends AppCompatActivity {
    public static final String KHK_FEED_URL = "http://www.tbmm.gov.tr/rss/khk.xml";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khklar_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("KHK'lar");
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.khk_container, KanunlarViewFragment.newInstance(KHK_FEED_URL))
                    .commit();
        }
    }
}
