/*
 * Shows the announcement entries scraped from the gazette archive page for one day, and lets the
 * user step a day back or forward, open an entry, or share, save or convert it. A fetch task
 * downloads the day's page with Jsoup on a background thread. It collects each link's title, href
 * and folder address into three parallel lists. On the main thread it copies them into the parsed
 * lists and builds a new list adapter. Day buttons first move dt and the toolbar date fields and
 * then start a fetch. The click handlers and dialogs read entries by row position from the parsed
 * lists.
 */
package com.dalleRel.resmigazete;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.dalleRel.resmigazete.firebase.NotificationUtils;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsActivity  extends AppCompatActivity {
    /**
     * Scratch calendar that the day buttons reset from dt, shift by one day, and read the year,
     * month and day from; onCreate creates it only after the first fetch has started.
     */
    Calendar cDate;
    CoordinatorLayout coordinatorLayout;
    /**
     * Window focus changes arrive many times, so this flag makes onWindowFocusChanged build the
     * boom menu only once.
     */
    private boolean init = false;
    private static String LOG_TAG = "NewsMainActivity";
    /**
     * Captured once in onCreate, and every "today" label is formatted from it, so it keeps the
     * creation day even if the activity stays open past midnight.
     */
    Calendar cSnack;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Raw titles, hrefs and folder addresses, filled by the fetch tasks on a background thread.
     * The three lists grow in step, so index i of each describes the same link.
     */
    List<String> listToday=new ArrayList<>();
    List<String> listLink=new ArrayList<>();
    /**
     * Main-thread copies made in onPostExecute. The row click, share and favorite handlers read
     * only these parsed lists, indexed by row position.
     */
    List<String> parsedToday=new ArrayList<>();
    /**
     * String.trim strips only characters up to U+0020, so this no-break space has to be removed
     * explicitly before a link text can count as blank.
     */
    public static final String NBSP_IN_UTF8 = "\u00a0";
    /**
     * Seven color resources; the boom menu loop reads the first six of them.
     */
    private   int[] Colors ={R.color.red,R.color.pink,R.color.blue,R.color.green,R.color.purple,R.color.black,R.color.blued};
    List<String> parsedLinkToday=new ArrayList<>();
    List<String> parsedLinkShare=new ArrayList<>();
    List<String> listLinkShare=new ArrayList<>();
    /**
     * The date used to build the PDF and entry addresses. monthToolbar is 1-based after onCreate
     * but 0-based after a day button; the formatted strings are 1-based in both cases, and only
     * they go into addresses.
     */
    int yearToolbar=0;
    int monthToolbar=0;
    int dayToolbar=0;
    /**
     * Two-digit forms used in addresses, for example month 3 becomes "03" and day 12 stays "12".
     */
    String montToolbarFormated="";
    String dayToolbarFormated="";
    private BoomMenuButton boomMenuButton;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private static final String PREF_GCM_REG_ID = "PREF_GCM_REG_ID";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private static final String TAG = MainActivity.class.getSimpleName();
    private SharedPreferences prefs;

    private Button metin;
    /**
     * The instant whose day is shown. It starts at creation time and moves in whole days, so it
     * keeps that time of day.
     */
    Date dt;
    // The last fetch started. A day button does nothing until it has finished, because every
    // fetch fills the same lists.
    private AsyncTask<Void, Void, Void> fetch;
    /**
     * Sets up the toolbar, the ActiveAndroid database, the rating prompt and the day buttons. It
     * then starts the first fetch of today's page and installs an empty list that the fetch later
     * replaces.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
      setContentView(R.layout.news_main);

        toolbar = findViewById(R.id.toolbarNews);
        setSupportActionBar(toolbar);

        // Must run before the dialog's favorite lookup or save touches FavorilerDbModel.
        ActiveAndroid.initialize(this);

        RateThisApp.Config config = new RateThisApp.Config(2, 5);

        RateThisApp.init(config);
        // All three rating callbacks do nothing; the prompt itself is shown from onStart.
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override public void onYesClicked() {
            }

            @Override public void onNoClicked() {
            }

            @Override public void onCancelClicked() {
            }
        });


        Calendar calendar = Calendar.getInstance();
     yearToolbar=calendar.get(Calendar.YEAR);
     monthToolbar=calendar.get(Calendar.MONTH)+1;//ocak 0 aralık 11
        cSnack = Calendar.getInstance();
        coordinatorLayout = findViewById(R.id.coordinatId);
        // Formats today with Turkish month and weekday names; the result becomes the label and
        // title at the end of onCreate.
        DateFormat df = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr"));
        String dateString = df.format(cSnack.getTime());
        // Pads to two digits so the month fits the archive folder and file names.
        if(monthToolbar<10)
            montToolbarFormated="0"+monthToolbar;
        else montToolbarFormated=Integer.toString(monthToolbar);

        dayToolbar=calendar.get(Calendar.DAY_OF_MONTH);

        if(dayToolbar<10)
            dayToolbarFormated="0"+dayToolbar;
        else dayToolbarFormated=Integer.toString(dayToolbar);

        // Plain title for now; the dated title replaces it at the end of onCreate.
        getSupportActionBar().setTitle("T.C. Resmi Gazete");       //GÜNDEN ÖNCEKİYE GİT
        final Button oncekib=findViewById(R.id.oncekib);
        oncekib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fetch cannot be null here, because onCreate assigns it before any click can be
                // delivered.
                if (fetch.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }

                Date date = new Date();


                // The shift starts from dt, so it is relative to the day on screen, and writing
                // the result back keeps dt's time of day.
                cDate.setTime(dt);
                cDate.add(Calendar.DATE, -1);
                dt=cDate.getTime();
                // A day before the shown one is normally in the past, so this branch loads it. The
                // toolbar fields are set before the task starts because FetchWebsiteDataToolbar
                // builds its address from them.
                if(date.compareTo(dt)>0){
                    cDate.setFirstDayOfWeek(Calendar.MONDAY);
                    cDate.setMinimalDaysInFirstWeek(4);
                    cDate.set(cDate.get(Calendar.YEAR),cDate.get(Calendar.MONTH),cDate.get(Calendar.DAY_OF_MONTH));


                    yearToolbar=cDate.get(Calendar.YEAR);
                    // Calendar.MONTH is 0-based, hence the +1 in the padding below.
                    monthToolbar=cDate.get(Calendar.MONTH);
                    dayToolbar=cDate.get(Calendar.DAY_OF_MONTH);

                    if(monthToolbar+1<10)
                        montToolbarFormated="0"+(monthToolbar+1);
                    else montToolbarFormated=Integer.toString(monthToolbar+1);

                    if(dayToolbar<10)
                        dayToolbarFormated="0"+dayToolbar;
                    else dayToolbarFormated=Integer.toString(dayToolbar);


                    DateFormat df = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr"));
                    String dateString = df.format(dt);
                    metin.setText(dateString + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ " + dateString);
                    // Replacing fetch makes both day buttons wait for this load.
                    fetch = new FetchWebsiteDataToolbar().execute();

                }

            }
        });
//SONRAKİ GÜNE TIKLANDIĞINDA
        final Button sonrakib=findViewById(R.id.sonrakib);
        sonrakib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fetch.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }

                Date date = new Date();


                // Same one-day shift as the previous-day button, but forward.
                cDate.setTime(dt);
                cDate.add(Calendar.DATE, 1);
                dt=cDate.getTime();
                // Date.compareTo works to the millisecond, so this branch is taken only when dt
                // lands exactly on the current instant.
                if(date.compareTo(dt)==0){

                    DateFormat df = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr"));
                    String dateString = df.format(cSnack.getTime());
                    metin.setText(dateString + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete~~  "+ dateString);
                    fetch = new FetchWebsiteData().execute();
                }
                // Example: dt still holds creation time today, so one day ahead is after now. The
                // warning shows and today's page is reloaded through FetchWebsiteData.
                if(date.compareTo(dt)<0){
                    new SweetAlertDialog(v.getContext(),SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("!!!UYARI!!!")
                            .setContentText("Seçilen Tarih Bugünden İleri Bir Tarih Olamaz")
                            .showCancelButton(true)
                            .show();
                    DateFormat df = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr"));
                    String dateString = df.format(cSnack.getTime());
                    metin.setText(dateString + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ "+ dateString);
                    fetch = new FetchWebsiteData().execute();
                    // Today is what is shown, so dt goes back to now and a step back gives yesterday.
                    dt=date;
                }
                // Only while dt is still before now do the toolbar fields follow dt and the chosen
                // day's page load.
                if(date.compareTo(dt)>0){
                    // Example: dt is yesterday at creation time, so one day ahead is today at that
                    // time, which is still before now. Today's page then loads through the toolbar
                    // fields like any past day.
                    cDate.setFirstDayOfWeek(Calendar.MONDAY);
                    cDate.setMinimalDaysInFirstWeek(4);
                    cDate.set(cDate.get(Calendar.YEAR),cDate.get(Calendar.MONTH),cDate.get(Calendar.DAY_OF_MONTH));


                    yearToolbar=cDate.get(Calendar.YEAR);
                    monthToolbar=cDate.get(Calendar.MONTH);
                    dayToolbar=cDate.get(Calendar.DAY_OF_MONTH);
                    if(monthToolbar+1<10)
                        montToolbarFormated="0"+(monthToolbar+1);
                    else montToolbarFormated=Integer.toString(monthToolbar+1);

                    if(dayToolbar<10)
                        dayToolbarFormated="0"+dayToolbar;
                    else dayToolbarFormated=Integer.toString(dayToolbar);


                    DateFormat df = new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("tr"));
                    String dateString = df.format(dt);
                    metin.setText(dateString + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ " + dateString);
                    fetch = new FetchWebsiteDataToolbar().execute();
                }

            }
        });

        // Tapping the date label opens the day's full PDF issue.
        metin=findViewById(R.id.metin);
        metin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For month 3 and day 7, the file name is the year followed by "0307", and it sits
                // in the folder year/"03".
                String urlDateLink=Integer.toString(yearToolbar)+montToolbarFormated+dayToolbarFormated;

                String pdfUrl = "http://www.resmigazete.gov.tr/eskiler/"+yearToolbar+"/"+montToolbarFormated+"/"+urlDateLink+".pdf";
                final   Intent  intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(pdfUrl));
                // ACTION_VIEW hands the PDF address to whichever installed app handles it.
                startActivity(intent);
            }
        });
        // Starting the fetch before the list is set up is fine: onPostExecute runs on the main
        // thread, so it can only run after onCreate has returned and mRecyclerView exists.
        fetch = new FetchWebsiteData().execute();
        // dt and cDate are read only by the day buttons, so they just need to be set before
        // onCreate returns.
        dt = new Date();
        cDate = Calendar.getInstance();

        boomMenuButton = findViewById(R.id.boom);

        initNavigationDrawer();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts with the empty list from getDataSet until the first fetch swaps in a filled
        // adapter.
        mAdapter = new MyRecyclerViewAdapter(getDataSet());
        mRecyclerView.setAdapter(mAdapter);
        drawerLayout.closeDrawers();

        // Labels the screen with today's date from cSnack, matching what the first fetch loads.
        metin.setText(dateString + " Tarihli Resmi Gazete");
        getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ "+ dateString);
    }

    //NAVİGATİON DRAWER
    @SuppressWarnings("deprecation")
    public void initNavigationDrawer() {
        // Wires the drawer menu to activities and connects the drawer to the toolbar's toggle
        // icon.
        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView
                .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(

                            MenuItem menuItem) {


                        // bugunnav and home only close the drawer, while ilanlarnav starts another
                        // NewsActivity on top of this one. drawerLayout is safe to read here
                        // because selections happen after it is assigned below.
                        switch (menuItem.getItemId()) {
                            case R.id.bugunnav:
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.favorinav:
                                Intent i1 = new Intent(NewsActivity.this, FavouriteActivity.class);
                                startActivity(i1);
                                break;
                            case R.id.arsivnav:
                                Intent i2 = new Intent(NewsActivity.this, ArchiveActivity.class);
                                startActivity(i2);
                                break;
                            case R.id.khklar:
                                Intent i3 = new Intent(NewsActivity.this, KhklarActivity.class);
                                startActivity(i3);
                                break;
                            case R.id.cbk:
                                Intent i4 = new Intent(NewsActivity.this, CbkActivity.class);
                                startActivity(i4);
                                break;
                            case R.id.aboutusnav:
                                Intent i5=new Intent(NewsActivity.this,AboutusActivity.class);
                                startActivity(i5);
                                break;
                            case R.id.webgorunumnav:
                                Intent i6 = new Intent(NewsActivity.this, WebViewActivity.class);
                                startActivity(i6);
                                break;
                            case R.id.home:
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.sonmukkerrernav:
                                Intent i8 = new Intent(NewsActivity.this, MukerrerActivity.class);
                                startActivity(i8);
                                break;
                            case R.id.ilanlarnav:
                                Intent i9 = new Intent(NewsActivity.this, NewsActivity.class);
                                startActivity(i9);
                                break;
                            case R.id.duyurunav:
                                Intent i10 = new Intent(NewsActivity.this, DuyurularActivity.class);
                                startActivity(i10);
                                break;
                            case R.id.hellpme:
                                Intent i11 = new Intent(NewsActivity.this, HelpActivity.class);
                                startActivity(i11);
                                break;
                        }


                        // Returning true marks the chosen item as selected in the drawer.
                        return true;
                    }
                });

        drawerLayout = findViewById(R.id.drawer);

        // The toggle links the drawer to the toolbar icon; both overrides only call super.
        android.support.v7.app.ActionBarDrawerToggle actionBarDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar,R.string.drawer_open , R.string.drawer_close) {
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
        drawerLayout.closeDrawers();

    }
    /**
     * Back closes an open drawer first, and only otherwise leaves the activity.
     */
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }


    }
    //BOOM MENU İSE BUTONDA  ÇIKAN BUTONLAR
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (init) return;
        init = true;

        final int subBtnNum = 3;
        final int pieceNumber = 3;

        Drawable[] subBtnDrawables = new Drawable[subBtnNum];
        int[] drawablesResource = new int[]{
                R.drawable.sharebtn,
                R.drawable.sharebtn,
                R.drawable.sharebtn
        };
        for (int i = 0; i < subBtnNum; i++)
            subBtnDrawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);

        // Each row holds a pressed color at [0] and a normal color at [1]. The loop fills rows 0
        // to 5 from Colors, and the builder uses rows 0 to 4.
        int[][] subColors = new int[pieceNumber + 4][2];
        for (int i = 0; i < pieceNumber + 3; i++) {
            subColors[i][1] = ContextCompat.getColor(this, Colors[i]);
            subColors[i][0] = Util.getInstance().getPressedColor(subColors[i][1]);
        }

        // The order of addSubButton calls fixes the index the click listener receives. The first
        // two buttons share color row 0.
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.home_icon), subColors[0], "Bugün")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.mark), subColors[0], "Son Mükerrer")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.copy), subColors[1], "Arşiv")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.ilanlarboom), subColors[2], "İlanlar")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.internet_icon), subColors[3], "Web Görünümü")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.like), subColors[4], "Favoriler")
                .button(ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_6_4)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))
                .init(boomMenuButton);


        // Index 0 opens MainActivity and index 3 starts another NewsActivity; each index follows
        // the builder's order above.
        boomMenuButton.setOnSubButtonClickListener(new BoomMenuButton.OnSubButtonClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        Intent i2 = new Intent(NewsActivity.this, MainActivity.class);
                        startActivity(i2);
                        break;
                    case 1:
                        Intent i3 = new Intent(NewsActivity.this, MukerrerActivity.class);
                        startActivity(i3);
                        break;
                    case 2:
                        Intent i4 = new Intent(NewsActivity.this, ArchiveActivity.class);
                        startActivity(i4);
                        break;
                    case 3:
                        Intent i5 = new Intent(NewsActivity.this, NewsActivity.class);
                        startActivity(i5);
                        break;
                    case 4:
                        Intent i6 = new Intent(NewsActivity.this, WebViewActivity.class);
                        startActivity(i6);
                        break;
                    case 5:
                        Intent i7 = new Intent(NewsActivity.this, FavouriteActivity.class);
                        startActivity(i7);
                        break;
                }
            }
        });

    }

    /**
     * Builds a three-column grid dialog for the entry at the given row. It is shown only when
     * isComplete and footerHeader are both true, which is what onResume passes.
     */
    private void showDialog(int gravity, boolean isComplete, boolean footerHeader,
                            boolean expanded, int index) {

        Holder holder = new GridHolder(3);

        // Dismisses the dialog on any click this listener receives.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                dialog.dismiss();
            }
        };

        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
            }
        };

        OnDismissListener dismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
            }
        };

        OnCancelListener cancelListener = new OnCancelListener() {
            @Override
            public void onCancel(DialogPlus dialog) {
            }
        };

        // Supplies the grid cells; the dialog's item handler reacts to positions 0, 1 and 2.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,true);
        if(isComplete && footerHeader){

            showCompleteDialog(holder, gravity, simpleAdapter, clickListener, itemClickListener, dismissListener, cancelListener, expanded,index);
        }
    }
    /**
     * Shows the dialog with header and footer layouts on a transparent overlay. Its item handler
     * acts on the entry at index: position 0 shares it, 1 saves it as a favorite, and 2 opens it
     * through an external converter page.
     */
    private void showCompleteDialog(Holder holder,
                                    int gravity,
                                    BaseAdapter adapter,
                                    OnClickListener clickListener,
                                    OnItemClickListener itemClickListener,
                                    OnDismissListener dismissListener,
                                    OnCancelListener cancelListener,
                                    boolean expanded,
                                    final int index ) {
        DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setHeader(R.layout.header)
                .setFooter(R.layout.footer)
                .setCancelable(true)
                .setGravity(gravity)
                .setAdapter(adapter)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(new OnItemClickListener(){

                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        switch (position){
                            case 0:
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // The shared text is the title, a run of spaces, then the folder
                                // address, "/" and the href from the same index.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, parsedToday.get(index) + "           " +  parsedLinkShare.get(index)+"/"+parsedLinkToday.get(index));
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, parsedToday.get(index));
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent,"T.C. Resmi Gazete"));
                                dialog.dismiss();
                                break;

                            case 1:
                                // Duplicates are detected by exact title text. A new favorite is
                                // stored with type "0" and the same address that sharing uses.
                                if (NewsActivity.findFavourite(parsedToday.get(index)) == null) {
                                    FavorilerDbModel newFavorite = new FavorilerDbModel();
                                    newFavorite.type="0";
                                    newFavorite.icerik = parsedToday.get(index);
                                    newFavorite.link=parsedLinkShare.get(index)+"/"+parsedLinkToday.get(index);
                                    newFavorite.save();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(NewsActivity.this, "Bu içerik favorilerinizde bulunmaktadır. Tekrar Eklenemez.", Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                }
                                break;
                            case 2:
                                // Appends the entry's full address as the url parameter of the
                                // converter page and opens it in a browser.
                                String convertUrl="http://convertmyurl.net/?url="+parsedLinkShare.get(index)+"/"+parsedLinkToday.get(index);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(convertUrl));
                                startActivity(intent);
                                dialog.dismiss();
                                break;

                        }

                    }

                })
                .setOnDismissListener(dismissListener)
                .setExpanded(expanded)  // This will enable the expand feature, (similar to android L share dialog)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  // specify the height of the list
                .setOnCancelListener(cancelListener)
                .setOverlayBackgroundResource(android.R.color.transparent)
                .create()
                .show();
    }
    /**
     * Returns the first FavorilerDbModel row whose icerik equals the given text; the dialog treats
     * null as no saved row with that text.
     */
    public static FavorilerDbModel findFavourite( String icerik)
    {
        return new Select().from(FavorilerDbModel.class).where("icerik = ?",icerik)
                .executeSingle();


    }
    //BAŞLIĞA TIKLANDIĞINDA BUNU AÇAR
    @Override
    protected void onResume() {
        // Attaches the row click handler to the adapter current at resume time, registers the
        // local broadcast receivers and clears notifications.
        super.onResume();
        ((MyRecyclerViewAdapter) mAdapter).setOnItemClickListener(new MyRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(final int position, View v, int btnId) {

                if (v.getId() == btnId) { // button 1 was clicked
                    // position is the row index, which is the same index into all three parsed
                    // lists.
                    showDialog(Gravity.TOP,true,true,false,position);

                } else {
                    // main part of view was clicked
                    Log.i(LOG_TAG, " Clicked on Item " + position);

                    // Address of the entry inside the archive folder for the shown year and month;
                    // the viewer receives it under the "ilanlarURl" key.
                    final  String urlAdress = "http://www.resmigazete.gov.tr/ilanlar/eskiilanlar/"+Integer.toString(yearToolbar)+"/"+montToolbarFormated+"/"+parsedLinkToday.get(position);
                    final    String[] parts = parsedLinkToday.get(position).split(Pattern.quote("."));
                    // The stored href is split on dots, and the text after the first dot picks the
                    // viewer. For example, "a.htm" gives "htm" and opens in
                    // ArchiveViewerActivity, and any other extension is handed to an external
                    // viewer by URL.
                    if (parts[1].equalsIgnoreCase("htm")) {
                        // The viewer gets the title, the bare href, and the year and month strings
                        // alongside the full address.
                        Intent intent = new Intent(NewsActivity.this, ArchiveViewerActivity.class);
                        intent.putExtra("Content", parsedToday.get(position));
                        intent.putExtra("Link", parsedLinkToday.get(position));
                        intent.putExtra("Year", Integer.toString(yearToolbar));
                        intent.putExtra("Month",  montToolbarFormated);
                        intent.putExtra("ilanlarURl",  urlAdress);
                        startActivity(intent);


                    }else {
                        // Same address as urlAdress; non-htm files go to an external app instead.
                        String pdfUrl = "http://www.resmigazete.gov.tr/ilanlar/eskiilanlar/"+Integer.toString(yearToolbar)+"/"+montToolbarFormated+"/"+parsedLinkToday.get(position);
                        final   Intent  intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(pdfUrl));
                        startActivity(intent);
                    }


                }
            }
        });

        // register GCM registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Removes the registration made in onResume, so receiving only happens while the activity
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
    /**
     * Opens the private "ResmiGazete" preferences on first use and caches them in prefs for later
     * calls.
     */
    private SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = getApplicationContext().getSharedPreferences("ResmiGazete",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }
    /**
     * Loads today's page from the device clock, whatever day dt currently holds.
     */
    private class FetchWebsiteData extends AsyncTask<Void, Void, Void> {
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            try {
                // Connect to the web site
                listToday.clear();
                // Cleared before connecting, so a failed request leaves all three lists empty and
                // the list shows no rows.
                listLink.clear();
                listLinkShare.clear();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH)+1;//ocak 0 aralık 11

                // Only yearToolbar is written back. The month and day strings below are locals
                // that shadow the fields, which keep whatever onCreate or a day button last set.
                yearToolbar=year;
                String montToolbarFormated="";
                if(month<10)
                    montToolbarFormated="0"+month;
                else montToolbarFormated=Integer.toString(month);

                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String dayToolbarFormated="";
                if(day<10)
                    dayToolbarFormated="0"+day;
                else dayToolbarFormated=Integer.toString(day);

                // For month 3 and day 7, the page name is the year followed by "0307", with ".htm"
                // added below.
                String urlDateLink=Integer.toString(year)+montToolbarFormated+dayToolbarFormated;

                Document document = Jsoup.connect("http://www.resmigazete.gov.tr/ilanlar/eskiilanlar/"+Integer.toString(year)+"/"+montToolbarFormated+"/"+urlDateLink+".htm").get();

                Elements links=document.select("a");

                //BAŞLIĞIN İÇİNDE BİR DE LİNK ALALIM
                for(Element link:links){

                    // Text made only of spaces or no-break spaces counts as blank, and that anchor
                    // is dropped from the document.
                    if (!link.text().replaceAll(NBSP_IN_UTF8,"").trim().equals("")) {
                            // Only hrefs beginning with "20" become rows, so "20a.htm" is kept and
                            // "b.htm" is skipped.
                            if(link.attr("href").startsWith("20")){
                                listToday.add(link.text());
                                listLink.add(link.attr("href"));
                                listLinkShare.add( "http://www.resmigazete.gov.tr/ilanlar/eskiilanlar/"+Integer.toString(year)+"/"+montToolbarFormated+"/");
                            }
                    }else {
                        link.remove();
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                // onPostExecute reads this flag on the main thread to warn the user.
                failed = true;
            }
            return null;
        }

        //BU KOMUTLA LİSTVİEW Ü DOLDURUYORUZ TABİ ADAPTERLA
        @Override
        protected void onPostExecute(Void result) {
            // The toast comes with an empty list, because the lists were cleared before the
            // request failed.
            if (failed) {
                Toast.makeText(NewsActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }


            // The handlers read a main-thread copy, so the next fetch can clear the raw lists in
            // the background without emptying what the current rows point at.
            parsedLinkToday.clear();
            parsedToday.clear();
            parsedLinkShare.clear();
            for (int i=0;i<listToday.size();i++)
            {
                parsedToday.add(listToday.get(i));
            }
            for (int i=0;i<listLink.size();i++)
            {
                parsedLinkToday.add(listLink.get(i));
            }
            for (int i=0;i<listLinkShare.size();i++)
            {
                parsedLinkShare.add(listLinkShare.get(i));
            }


            // Each DataObject takes the href, the title and the folder address, in that order,
            // from one shared index.
            ArrayList<DataObject> results = new ArrayList<>();
            for (int index=0;index<listToday.size();index++){

                results.add(index,new DataObject(listLink.get(index),listToday.get(index),listLinkShare.get(index)));
            }

            // A new adapter replaces the old one on every load, even when the list is empty.
            mAdapter = new MyRecyclerViewAdapter(results);
            mRecyclerView.setAdapter(mAdapter);

        }
    }

    //Önceki/sonraki güne geçildiğinde çalışır
    private class FetchWebsiteDataToolbar extends AsyncTask<Void, Void, Void> {
        /**
         * Set when the page request throws; onPostExecute reads it on the main thread.
         */
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Builds the page address from the toolbar fields, so a day button must set them before it
         * starts this task.
         */
        protected Void doInBackground(Void... params) {
            try {
                // Connect to the web site
                listLink.clear();
                listToday.clear();
                listLinkShare.clear();
                // For year Y, month "03" and day "07", the page name is Y followed by "0307".
                String urlDateLink=Integer.toString(yearToolbar)+montToolbarFormated+dayToolbarFormated;
                Document document = Jsoup.connect("http://www.resmigazete.gov.tr/ilanlar/eskiilanlar/"+Integer.toString(yearToolbar)+"/"+montToolbarFormated+"/"+urlDateLink+".htm").get();


                //HABER BAŞLIĞINI ALIYOR
                Elements links=document.select("a");

                //BAŞLIĞIN İÇİNDE BİR DE LİNK ALALIM
                for(Element link:links){

                    // Same blank-text and "20" prefix rules as FetchWebsiteData.
                    if (!link.text().replaceAll(NBSP_IN_UTF8,"").trim().equals("")) {
                            if (link.attr("href").startsWith("20")) {
                                listToday.add(link.text());
                                listLink.add(link.attr("href"));
                                listLinkShare.add("http://www.resmigazete.gov.tr/ilanlar/eskiilanlar/" + Integer.toString(yearToolbar) + "/" + montToolbarFormated + "/");
                            }
                    }else {
                        link.remove();
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        //BU KOMUTLA LİSTVİEW Ü DOLDURUYORUZ TABİ ADAPTERLA
        @Override
        protected void onPostExecute(Void result) {
            if (failed) {
                Toast.makeText(NewsActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }


            // The copy and adapter rebuild work exactly as in FetchWebsiteData.onPostExecute.
            parsedLinkToday.clear();
            parsedToday.clear();
            parsedLinkShare.clear();

            for (int i=0;i<listToday.size();i++)
            {
                parsedToday.add(listToday.get(i));
            }
            for (int i=0;i<listLink.size();i++)
            {
                parsedLinkToday.add(listLink.get(i));
            }
            for (int i=0;i<listLinkShare.size();i++)
            {
                parsedLinkShare.add(listLinkShare.get(i));
            }


            ArrayList<DataObject> results = new ArrayList<>();
            for (int index=0;index<listToday.size();index++){

                results.add(index,new DataObject(listLink.get(index),listToday.get(index),listLinkShare.get(index)));
            }

            mAdapter = new MyRecyclerViewAdapter(results);
            mRecyclerView.setAdapter(mAdapter);

        }


    }
    /**
     * Lets RateThisApp count this start and show its prompt when its conditions are met.
     */
    @Override
    public void onStart() {
        super.onStart();
        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }
    /**
     * Returns an empty list, so the screen starts blank until a fetch finishes.
     */
    private ArrayList<DataObject> getDataSet() {
        ArrayList<DataObject> results = new ArrayList<>();

        return results;

    }


    /**
     * Inflates menu_main into the toolbar; returning true makes it visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Returning true marks every selected item as handled, so none is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
