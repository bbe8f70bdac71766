/*
 * Shows an about screen whose RecyclerView holds one card of fixed text. It adds three image
 * buttons that share the store link or open store pages, a navigation drawer that routes to other
 * screens, and a circular boom menu of six shortcuts. onCreate finds the views and wires the
 * listeners, then calls initNavigationDrawer. The boom menu is built later, in
 * onWindowFocusChanged, and only once because of the init flag. getDataSet both returns the list
 * and installs a fresh adapter on mRecyclerView, so it needs mRecyclerView assigned first.
 */
package com.dalleRel.resmigazete;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;

import java.util.ArrayList;

public class AboutusActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;

    private RecyclerView.Adapter mAdapter;

    CoordinatorLayout coordinatorLayout;

    private Toolbar toolbar;

    private DrawerLayout drawerLayout;

    ImageButton advice;

    ImageButton rateus;

    ImageButton gazetelik;

    private BoomMenuButton boomMenuButton;
    /**
     * Guards onWindowFocusChanged, which runs each time the window gains or loses focus, so the
     * boom menu is built only on the first call.
     */
    private boolean init = false;

    /**
     * These are color resource ids, not color values; they are resolved with
     * ContextCompat.getColor, and the loop below reads only indices 0 through 5.
     */
    private int[] Colors = new int[]{
            R.color.red , R.color.pink,
            R.color.blue, R.color.green, R.color.purple,
            R.color.black,R.color.blued};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.aboutus_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("T.C.Resmi Gazete Hakk\u0131m\u0131zda");

        mRecyclerView = findViewById(R.id.my_recycler_view_us);

        // The RecyclerView's own size does not depend on adapter content, so layout passes can be
        // skipped when items change.
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // getDataSet runs first as the argument and sets its own adapter, then this line replaces
        // it with another adapter over the same list.
        mAdapter = new MyRecyclerViewAdapterUs(getDataSet());
        mRecyclerView.setAdapter(mAdapter);

        coordinatorLayout = findViewById(R.id.mukkererId);

        advice = findViewById(R.id.advice);
        advice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain goes through a chooser so the user picks the target
                // app; the body is the store link for this package.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "T.C. Resmi Gazete           https://play.google.com/store/apps/details?id=com.dalleRel.resmigazete";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "T.C. Resmi Gazete");

                startActivity(Intent.createChooser(sharingIntent, "T.C. Resmi Gazete"));
            }
        });

        rateus= findViewById(R.id.rateit);
        rateus.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The market scheme opens this app's store page; if no installed app handles it,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                Uri uri = Uri.parse("market://details?id=" + "com.dalleRel.resmigazete");
                Intent goDownload = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goDownload);
            }
        });

        gazetelik= findViewById(R.id.button);
        gazetelik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package id here is a different app's id from the one used by rateus.
                Uri uri = Uri.parse("market://details?id="+"com.dallerel.gazetelik");
                Intent goDownload = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goDownload);
            }
        });

        // Only looked up here; its sub buttons are configured in onWindowFocusChanged.
        boomMenuButton = findViewById(R.id.boom);

        // Must run after setSupportActionBar, because the drawer toggle is built with the toolbar
        // field.
        initNavigationDrawer();

        // Calls getDataSet again, which swaps in yet another adapter, so the adapter finally shown
        // is the one created inside that call; the returned list is discarded.
        getDataSet();

    }

    /**
     * Registers the item listener before drawerLayout is assigned below; that is fine because the
     * listener only runs on a later tap, after this method has finished.
     */
    public void initNavigationDrawer()
    {
        NavigationView navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {
                switch  (menuItem.getItemId())
                {
                    // Home only closes the drawer, using the drawerLayout field assigned later in
                    // this method.
                    case R.id.home:
                    {
                        drawerLayout.closeDrawers();
                    }

                    break;

                    case R.id.bugunnav:
                    {

                        Intent intent = new Intent(AboutusActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.arsivnav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, ArchiveActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.sonmukkerrernav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, MukerrerActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.ilanlarnav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, NewsActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.duyurunav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, DuyurularActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.favorinav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, FavouriteActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.webgorunumnav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, WebViewActivity.class);
                        startActivity(intent);
                    }
                    break;

                    // Starts a new instance of this same activity on top of the current one rather
                    // than reusing it.
                    case R.id.aboutusnav:
                    {
                        Intent intent = new Intent(AboutusActivity.this, AboutusActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.cbk:
                    {
                        Intent intent = new Intent(AboutusActivity.this, CbkActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.khklar:
                    {
                        Intent intent = new Intent(AboutusActivity.this, KhklarActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.hellpme:
                    {
                        Intent intent = new Intent(AboutusActivity.this, HelpActivity.class);
                        startActivity(intent);
                    }
                    break;



                }
                // Returns true for every id, including ids no case matches, so the tapped item is
                // always shown as selected.
                return true;
            }
        });
        drawerLayout = findViewById(R.id.drawer);
        // Both overrides only call super, so the toggle behaves exactly like the default one.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state; without
        // it the icon can show the wrong state after creation.
        actionBarDrawerToggle.syncState();
        // Starts with the drawer closed.
        drawerLayout.closeDrawers();

    }

    /**
     * Back first closes an open start drawer and only leaves the screen when the drawer is already
     * closed.
     */
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (init) {
            return;
        }
        // Set before building, so a re-entrant or later focus change returns at the check above.
        init = true;
        int[] drawablesResource = new int[]{
                R.drawable.sharebtn,
                R.drawable.sharebtn,
                R.drawable.sharebtn
        };
        Drawable[] drawables = new Drawable[3];
        for (int i = 0; i < 3; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);
        // Labels are matched by index to the sub buttons added below, and that index is also what
        // the click listener receives.
        String[] strings = new String[]{
                "Bug\u00fcn",
                "Son M\u00fckerrer",
                "Ar\u015fiv",
                "\u0130lanlar",
                "Web G\u00f6r\u00fcn\u00fcm\u00fc",
                "Favoriler",
        };
        // Row i holds the pressed color in column 0 and the normal color in column 1. Only rows 0
        // to 5 are filled, so row 6 stays {0, 0}.
        int[][] colors = new int[7][2];
        for (int i = 0; i < 6; i++) {
            colors[i][1] = ContextCompat.getColor(this, Colors[i]);
            // The pressed shade is derived by the library's Util from the normal color, so each
            // pair stays consistent with Colors.
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }

        // Call order fixes each sub button's index: 0 home, 1 mark, 2 copy, 3 ilanlarboom, 4
        // internet, 5 like. Color rows are not in order; for example, index 1 uses colors[3],
        // which index 4 also uses.
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.home_icon),colors[0],strings[0])
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.mark),colors[3],strings[1])
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.copy),colors[1],strings[2])
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.ilanlarboom),colors[2],strings[3])
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.internet_icon),colors[3],strings[4])
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.like),colors[4],strings[5])
                .button(ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_6_4)
                .subButtonTextColor(ContextCompat.getColor(this,R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))
                .init(boomMenuButton);

        // Cases must follow the addSubButton order above. For example, a tap on the third sub
        // button gives buttonIndex 2, which opens ArchiveActivity. An index outside 0 to 5 does
        // nothing.
        boomMenuButton.setOnSubButtonClickListener(new BoomMenuButton.OnSubButtonClickListener() {
            @Override
            public void onClick(int buttonIndex) {
                switch (buttonIndex)
                {
                    case 0:
                    {
                        Intent intent = new Intent(AboutusActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case 1:
                    {
                        Intent intent = new Intent(AboutusActivity.this, MukerrerActivity.class);
                        startActivity(intent);
                    }
                    break;

                    case 2:
                    {

                        Intent i = new Intent(AboutusActivity.this,ArchiveActivity.class);
                        startActivity(i);
                    }
                    break;

                    case 3:
                    {
                        Intent i = new Intent(AboutusActivity.this,NewsActivity.class);
                        startActivity(i);
                    }
                    break;

                    case 4:
                    {
                        Intent i = new Intent(AboutusActivity.this,WebViewActivity.class);
                        startActivity(i);
                    }
                    break;

                    case 5:
                    {
                        Intent i = new Intent(AboutusActivity.this,FavouriteActivity.class);
                        startActivity(i);
                    }
                    break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The loop runs once, so the list always holds exactly one DataObject at index 0, with an
     * empty first and third argument and the about text in the middle.
     */
    private ArrayList<DataObject> getDataSet() {
        ArrayList<DataObject> results = new ArrayList<DataObject>();
        for (int index = 0; index < 1; index++) {
            // The middle text is three joined literals with no separator between them, so
            // sentences run together at the joins.
            DataObject obj = new DataObject("","Kendimiz kullanmak i\u00e7in yapt\u0131\u011f\u0131m\u0131z bu uygulamay\u0131 siz de\u011ferli kullan\u0131c\u0131lar\u0131m\u0131z ile de payla\u015fmak istedik. \u0130\u015f yo\u011funlu\u011fumuzun aras\u0131nda olabildi\u011fince \u00f6zellik eklemeye \u00e7al\u0131\u015f\u0131yoruz. Biz size bu uygulamay\u0131 ya\u015fam boyu REKLAMSIZ olarak sunmay\u0131 garanti ediyoruz." +

                    "Uygulama ile ilgili g\u00f6r\u00fc\u015f ve \u00f6nerilerinizi feedback@app.example mail adresine g\u00f6nderebilirsiniz." +

                    "E\u011fer sizlerde bizlerden memnun iseniz bizi markette(Google Play Store) daha yukar\u0131lara ta\u015f\u0131y\u0131n\u0131z. Siz de\u011ferli kullan\u0131c\u0131lar\u0131m\u0131z\u0131n oy ve yorumlar\u0131ndan ba\u015fka motivasyonu olmayan bizler uygulamay\u0131 daha iyi yerlere ta\u015f\u0131mak i\u00e7in deste\u011finizi bekliyoruz.","");
            results.add(index, obj);
        }
        // Side effect: every call replaces the RecyclerView's adapter, so mRecyclerView must
        // already be non-null.
        mAdapter = new MyRecyclerViewAdapterUs(results);

        mRecyclerView.setAdapter(mAdapter);
        return results;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu_main items visible in the toolbar.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every menu item as handled without acting on it, so no option item has any
        // effect here.
        return true;
    }
}
