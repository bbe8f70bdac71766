/*
 * Shows a list of decree entries fetched from a web service, newest first, with a navigation
 * drawer and a floating boom menu that lead to the app's other screens. onCreate builds the views
 * and starts an asynchronous fetch. Its callback appends the entries to cbDbModelList, and
 * getDataSet then rebuilds a reversed adapter from that list. Row clicks are wired in onResume:
 * one view in a row opens a share, favourite and convert dialog, and any other tap opens the
 * entry's link. Shown positions count from the newest entry, so each handler maps a position back
 * to the matching entry before reading it.
 */
package com.dalleRel.resmigazete;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.google.gson.GsonBuilder;
import com.dalleRel.resmigazete.Services.ServiceApi;
import com.dalleRel.resmigazete.models.CbDbModel;
import com.dalleRel.resmigazete.models.FavorilerDbModel;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CbkActivity extends AppCompatActivity {
    /**
     * Base URL for Retrofit; the relative paths declared in ServiceApi are resolved against it.
     */
    public static final String ROOT_URL = "http://www.api-host.example";
    CoordinatorLayout coordinatorLayout;
    Calendar cSnack;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private BoomMenuButton boomMenuButton;
    /**
     * Guards the one-time boom menu setup in onWindowFocusChanged.
     */
    private boolean init = false;
    /**
     * Entries in the order the server sent them; the fetch callback appends to it, and getDataSet
     * and the click handlers read it through reversed positions.
     */
    private List<CbDbModel> cbDbModelList = new ArrayList<>();
    /**
     * Filled with cbDbModelList in reverse order on a link tap, so a shown position indexes it
     * directly.
     */
    private List<CbDbModel> cbDbModelListReverse = new ArrayList<>();
    /**
     * Index of the last loaded entry: 12 entries give 11, and an empty reply gives -1.
     */
    int listsize = 0;
    /**
     * Colour resources for the boom sub-buttons; onWindowFocusChanged reads the first six.
     */
    private int[] Colors = new int[]{R.color.red, R.color.pink, R.color.blue, R.color.green
            , R.color.purple, R.color.black, R.color.blued};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kararname);
        toolbar = findViewById(R.id.toolbarNews);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cumhurbaşkanlığı Kararnameleri");
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // No data has arrived yet, so getDataSet returns an empty list here; getDataSet also
        // installs its own adapter, and this line replaces it with another over the same empty
        // list.
        mAdapter = new MyRecyclerViewAdapter(getDataSet());
        mRecyclerView.setAdapter(mAdapter);
        cSnack = Calendar.getInstance();
        coordinatorLayout = findViewById(R.id.coordinatId);
        boomMenuButton = findViewById(R.id.boom);
        // Must run before closeDrawers below, because initNavigationDrawer is where drawerLayout
        // gets assigned.
        initNavigationDrawer();
        // enqueue returns at once; the entries arrive later in the callback and refresh the list
        // from there.
        getKararnameler();
        drawerLayout.closeDrawers();

    }


    public void getKararnameler() {
        // A fresh Retrofit is built on each call; Gson maps only fields marked with @Expose, so
        // unannotated fields of CbDbModel keep their defaults.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()))
                .build();
        ServiceApi api = retrofit.create(ServiceApi.class);
        Call<List<CbDbModel>> call = api.getCbKararname();
        call.enqueue(new Callback<List<CbDbModel>>() {
            @Override
            public void onResponse(Call<List<CbDbModel>> call, Response<List<CbDbModel>> response) {
                // An error status or an empty reply has no body: it is a failure like any other.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Entries are appended to whatever the list already holds; nothing clears it
                // first.
                for (CbDbModel gm : response.body()) {
                    cbDbModelList.add(gm);
                }
                listsize = cbDbModelList.size() - 1;
                // Rebuilds and reattaches the adapter with the new entries; Retrofit on Android
                // delivers this callback on the main thread, so touching views here is allowed.
                getDataSet();
            }

            @Override
            public void onFailure(Call<List<CbDbModel>> call, Throwable t) {
                // On failure the list keeps its previous contents; the user only sees the toast.
                Log.e("hata", "" + t);
                Toast.makeText(CbkActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void initNavigationDrawer() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Each case except home starts another screen; only home and khklar also close the
                // drawer.
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.bugunnav:
                        Intent intentbP = new Intent(CbkActivity.this, MainActivity.class);
                        startActivity(intentbP);
                        break;
                    case R.id.sonmukkerrernav:
                        Intent intent = new Intent(CbkActivity.this, MukerrerActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.khklar:
                        Intent intentbK = new Intent(CbkActivity.this, KhklarActivity.class);
                        startActivity(intentbK);
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.arsivnav:
                        Intent intent2 = new Intent(CbkActivity.this, ArchiveActivity.class);
                        startActivity(intent2);
                        break;
                    case R.id.ilanlarnav:
                        Intent intent1 = new Intent(CbkActivity.this, NewsActivity.class);
                        startActivity(intent1);
                        break;
                    case R.id.duyurunav:
                        Intent intent3 = new Intent(CbkActivity.this, DuyurularActivity.class);
                        startActivity(intent3);
                        break;
                    case R.id.webgorunumnav:
                        Intent intentv = new Intent(CbkActivity.this, WebViewActivity.class);
                        startActivity(intentv);
                        break;
                    case R.id.favorinav:
                        Intent intent4 = new Intent(CbkActivity.this, FavouriteActivity.class);
                        startActivity(intent4);
                        break;
                    case R.id.aboutusnav:
                        Intent aboutintent = new Intent(CbkActivity.this, AboutusActivity.class);
                        startActivity(aboutintent);
                        break;
                    case R.id.hellpme:
                        Intent helpintent = new Intent(CbkActivity.this, HelpActivity.class);
                        startActivity(helpintent);
                        break;

                }
                // Returning true marks the item as handled for every menu entry, including ids not
                // listed above.
                return true;
            }
        });

        // Assigned after the listener is set; the listener reads drawerLayout only when an item is
        // clicked, by which time it is set.
        drawerLayout = findViewById(R.id.drawer);
        // Links the toolbar's drawer icon to the drawer; both overrides only call super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(CbkActivity.this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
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
        // Makes the toolbar icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = this.findViewById(R.id.drawer);
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes many times, for example when a dialog opens or the user returns, so this
        // flag keeps the menu setup to once per activity instance.
        if (init) {
            return;
        }
        init = true;

        Drawable[] drawables = new Drawable[3];
        int[] drawablesResource = new int[]{
                R.drawable.sharebtn,
                R.drawable.sharebtn,
                R.drawable.sharebtn
        };
        for (int i = 0; i < drawables.length; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);

        // Each row holds a pressed colour at [0] and the normal colour at [1]; the loop fills rows
        // 0 to 5 from the first six entries of Colors.
        int[][] colors = new int[7][2];
        for (int i = 0; i < 6; i++) {
            colors[i][1] = ContextCompat.getColor(this, Colors[i]);
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }


        // Six sub-buttons are added, and their order gives the indices 0 to 5 handled in the click
        // listener below; the first two share colors[0].
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.home_icon), colors[0], "Bugün")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.mark), colors[0], "Son Mükerrer")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.copy), colors[1], "Arşiv")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.ilanlarboom), colors[2], "İlanlar")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.internet_icon), colors[3], "Web Görünümü")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.like), colors[4], "Favoriler")
                .button(ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_6_4)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))
                .init(boomMenuButton);
        boomMenuButton.setOnSubButtonClickListener(new BoomMenuButton.OnSubButtonClickListener() {
            @Override
            public void onClick(int buttonIndex) {
                // Each index opens the screen of the sub-button added at that position, from 0 to
                // 5.
                switch (buttonIndex) {
                    case 0:
                        Intent intentP = new Intent(CbkActivity.this, MainActivity.class);
                        startActivity(intentP);
                        break;
                    case 1:
                        Intent intentK = new Intent(CbkActivity.this, MukerrerActivity.class);
                        startActivity(intentK);
                        break;
                    case 2:
                        Intent intentA = new Intent(CbkActivity.this, ArchiveActivity.class);
                        startActivity(intentA);
                        break;
                    case 3:
                        Intent intentI = new Intent(CbkActivity.this, NewsActivity.class);
                        startActivity(intentI);
                        break;
                    case 4:
                        Intent intentW = new Intent(CbkActivity.this, WebViewActivity.class);
                        startActivity(intentW);
                        break;
                    case 5:
                        Intent intentF = new Intent(CbkActivity.this, FavouriteActivity.class);
                        startActivity(intentF);
                        break;
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MyRecyclerViewAdapter) mAdapter).setOnItemClickListener(new MyRecyclerViewAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v, int viewId) {
                // The adapter passes the id of one particular view; a click on that view opens the
                // options dialog, and a click on any other part of the row opens the entry's link.
                if (v.getId() == viewId) {
                    showDialog(Gravity.TOP, true, true, false, position);
                } else {
                    // Appends the entries in reverse, so entries A, B, C become C, B, A and shown
                    // position 0 gives C, matching the reversed display.
                    for (int i = cbDbModelList.size() - 1; i >= 0; i--) {
                        cbDbModelListReverse.add(cbDbModelList.get(i));
                    }
                    // split takes a regex, so the dot is quoted. Otherwise "." would match every
                    // character. The last part is the extension: "a.b.c.d.htm" gives "htm".
                    String[] parts = cbDbModelListReverse.get(position).link.split(Pattern.quote("."));
                    String part = parts[parts.length - 1];
                    // Links ending in htm open in the in-app web screen through the Link extra;
                    // any other link goes to whichever app handles the URL through ACTION_VIEW.
                    if (part.equalsIgnoreCase("htm")) {
                        Intent intent = new Intent(CbkActivity.this, FavoriWebActivity.class);
                        intent.putExtra("Link", cbDbModelListReverse.get(position).link);
                        startActivity(intent);
                    } else {
                        String myUrl = cbDbModelListReverse.get(position).link;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Prepares a three-column grid holder and default listeners. The click listener dismisses the
     * dialog on any header or footer view, and the item, dismiss and cancel listeners do nothing.
     * The dialog opens only when both isSimple and isComplete are true; the one caller in this
     * file passes true for both.
     */
    private void showDialog(int gravity, boolean isSimple, boolean isComplete, boolean isExpanded, int positions) {
        Holder holder;
        OnClickListener clickListener;
        OnItemClickListener itemClickListener;
        OnDismissListener dismissListener;
        OnCancelListener cancelListener;


        //Content Options
        holder = new GridHolder(3);
        clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        };
        itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                switch (position) {

                    default:
                        break;
                }
            }
        };
        dismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        };
        cancelListener = new OnCancelListener() {
            @Override
            public void onCancel(DialogPlus dialog) {

            }
        };
        BaseAdapter adapter = new SimpleAdapter(this, true);


        //Complete dialog
        if (isSimple && isComplete) {
            showCompleteDialog(holder, gravity, adapter, clickListener, itemClickListener, dismissListener, cancelListener, isExpanded, positions);
        }
    }

    private void showCompleteDialog(Holder holder, int gravity, BaseAdapter adapter, OnClickListener clickListener, OnItemClickListener itemClickListener, OnDismissListener dismissListener, OnCancelListener cancelListener, boolean isExpanded, int positionlast) {
        // the list is shown newest first, so map the shown position back
        int index = cbDbModelList.size() - 1 - positionlast;
        // With 10 entries, shown position 0 gives index 9, the last one received, and shown
        // position 9 gives index 0.
        String pdf_url = cbDbModelList.get(index).link;

        // The link and index are read once before the dialog is built, so every button acts on the
        // entry that was tapped.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setHeader(R.layout.header)
                .setFooter(R.layout.footer)
                .setCancelable(true)
                .setGravity(gravity)
                .setAdapter(adapter)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(new OnItemClickListener() {
                    // Grid position 0 shares the entry, 1 saves it as a favourite and 2 opens the
                    // link through a conversion page; any other position does nothing.
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                // The shared text is the content, a run of spaces, then the link;
                                // the subject is the content alone.
                                String text = cbDbModelList.get(index).icerik + "           " + pdf_url;
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_TEXT, text);
                                share.putExtra(Intent.EXTRA_SUBJECT, cbDbModelList.get(index).icerik);
                                startActivity(Intent.createChooser(share, "T.C. Resmi Gazete"));
                                dialog.dismiss();
                                break;
                            case 1:
                                // Duplicates are found by content text, not by link, so two
                                // entries with the same icerik count as one favourite; only a new
                                // one is saved, with type "0".
                                FavorilerDbModel existing = findFavourite(cbDbModelList.get(index).icerik);
                                if (existing == null) {
                                    FavorilerDbModel newFavorite = new FavorilerDbModel();
                                    newFavorite.type = "0";
                                    newFavorite.icerik = cbDbModelList.get(index).icerik;
                                    newFavorite.link = pdf_url;
                                    newFavorite.save();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(CbkActivity.this, "Bu içerik favorilerinizde bulunmaktadır. Tekrar Eklenemez.", Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                }
                                break;
                            case 2:
                                // Opens the conversion page for this link in a browser, with the
                                // link added as the url query value.
                                String convertUrl = "http://convertmyurl.net/?url=" + pdf_url;
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(convertUrl));
                                startActivity(browserIntent);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOnDismissListener(dismissListener)
                .setExpanded(isExpanded)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnCancelListener(cancelListener)
                .setOverlayBackgroundResource(android.R.color.transparent)
                .create();
        dialog.show();
    }


    /**
     * Returns the first favourite whose icerik equals the given text, or null when none matches,
     * since ActiveAndroid's executeSingle yields null for no row. Being static, it can be called
     * without an activity instance.
     */
    public static FavorilerDbModel findFavourite(String icerik) {
        return new Select()
                .from(FavorilerDbModel.class)
                .where("icerik = ?", icerik)
                .executeSingle();
    }

    /**
     * Builds one DataObject per entry, passing the link as both the first text and the url and the
     * content as the second text. The list is then reversed so the last received entry comes
     * first; A, B, C is shown as C, B, A. As a side effect it installs a new adapter on the
     * RecyclerView and stores it in mAdapter.
     */
    private ArrayList<DataObject> getDataSet() {
        ArrayList<DataObject> results = new ArrayList<DataObject>();
        for (int index = 0; index < cbDbModelList.size(); index++) {
            DataObject obj = new DataObject(cbDbModelList.get(index).link,
                    cbDbModelList.get(index).icerik, cbDbModelList.get(index).link);
            results.add(index, obj);
        }
        Collections.reverse(results);
        mAdapter = new MyRecyclerViewAdapter(results);
        mRecyclerView.setAdapter(mAdapter);
        return results;
    }

    /**
     * Returns true for every item without acting on it, so menu selections are consumed and
     * nothing happens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


}
