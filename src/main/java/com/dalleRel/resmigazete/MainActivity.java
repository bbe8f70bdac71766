/*
 * Shows the entries of one day's gazette page. A background task downloads that day's .htm index
 * with Jsoup and keeps its dated links; on the UI thread it copies them into the parsed lists and
 * a fresh RecyclerView adapter. The previous and next buttons move dt by one day, update the
 * toolbar date fields and start a new fetch, and the date label opens that day's PDF. Tapping a
 * row opens the entry, and the row's button opens a dialog to share it, save it as a favourite or
 * open it through an external converter address. A drawer and a boom menu start other screens, and
 * a local broadcast receiver, registered between onResume and onPause, handles Firebase
 * registration and push messages.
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
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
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

public class MainActivity extends AppCompatActivity {
    /**
     * Set on the first window focus change, so the boom menu is built only once per activity
     * instance.
     */
    private  boolean init=false;
    private static  String LOG_TAG = "MainActivity";
    /**
     * Filled by the fetch tasks on a background thread. listToday, listLink and listLinkShare grow
     * in step, so one index gives the title, file name and folder URL of one entry.
     */
    List<String> listToday = new ArrayList<String>();
    List<String> listLink = new ArrayList<String>();
    /**
     * Copy of listToday made in onPostExecute on the UI thread. Click handlers and the dialog read
     * this and the other parsed lists, not the lists the background thread is writing.
     */
    List<String> parsedToday = new ArrayList<String>();
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Seven color resources; onWindowFocusChanged reads the first six into subButtonColors.
     */
    private int[] Colors={R.color.red,R.color.pink,R.color.blue,R.color.green,R.color.purple,R.color.black,R.color.blued};
    List<String> parsedLinkToday=new ArrayList<String>();
    List<String> parsedLinkShare=new ArrayList<String>();
    List<String> listLinkShare=new ArrayList<String>();
    /**
     * The date being shown, used to build the page and PDF URLs. onCreate stores the month as 1 to
     * 12, while the day buttons store Calendar's 0 to 11. The URLs only use montToolbarFormated,
     * which is the two-digit month 01 to 12 in both cases.
     */
    int yearToolbar=0;
    int monthToolbar=0;
    int dayToolbar=0;
    /**
     * Two-digit, zero-padded forms: month 3 becomes "03", and day 12 stays "12".
     */
    String montToolbarFormated="";
    String dayToolbarFormated="";
    private static final String PREF_GCM_REG_ID = "PREF_GCM_REG_ID";
    private SharedPreferences prefs;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private DrawerLayout drawerLayout;
    /**
     * The instant of the day being shown. It starts as the creation time, and Calendar.add keeps
     * the time of day, so one step back lands on the previous day at the same clock time.
     */
    Date dt;
    // The last fetch started. A day button does nothing until it has finished, because every
    // fetch fills the same lists.
    private AsyncTask<Void, Void, Void> fetch;
    /**
     * Fixed at creation and used for today's label; the day buttons never move it.
     */
    Calendar cSnack;
    private Button metin;
    /**
     * Scratch calendar that the day buttons load from dt, shift by one day and read back.
     */
    Calendar cDate;
    CoordinatorLayout coordinatorLayout;
    private BoomMenuButton boomMenuButton;
    private Toolbar toolbar;
    /**
     * Non-breaking space, removed from link text before the empty check, because String.trim()
     * does not strip it.
     */
    public static final String NBSP_IN_UTF8 = "\u00A0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must run before any FavorilerDbModel query or save, such as findFavourite and the favourite
        // action in the dialog.
        ActiveAndroid.initialize(this);
        // Logs one analytics event for this page each time onCreate runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params=new Bundle();
        params.putString("page_name","Bugün");
        params.putString("full_text","Bugün Sayfası");
        mFirebaseAnalytics.logEvent("bugun_params",params);
        RateThisApp.Config config = new RateThisApp.Config(2, 5);
        RateThisApp.init(config);
        // The rate prompt's callbacks are empty, so the user's answer causes no action in this
        // activity.
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {

            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
        // The toolbar date fields start at today, with the month stored as 1 to 12.
        Calendar now = Calendar.getInstance();
        yearToolbar=now.get(Calendar.YEAR);
        monthToolbar=now.get(Calendar.MONTH) + 1;
        cSnack=Calendar.getInstance();
        coordinatorLayout=findViewById(R.id.coordinatId);
        // The pattern gives day, full month name, year and weekday, with Turkish names from the tr
        // locale.
        SimpleDateFormat sdf1=new SimpleDateFormat("dd MMMM yyyy EEEE",new Locale("tr"));
        String displayValue=sdf1.format(cSnack.getTime());
        if(monthToolbar < 10){
            montToolbarFormated = "0" + monthToolbar;
        } else {
            montToolbarFormated = Integer.toString(monthToolbar);
        }

        dayToolbar=now.get(Calendar.DATE);

        if(dayToolbar < 10){
            dayToolbarFormated = "0" + dayToolbar;
        } else {
            dayToolbarFormated = Integer.toString(dayToolbar);
        }
        getSupportActionBar().setTitle("T.C. Resmi Gazete");



        // Steps dt back one day. The branch below runs when the new dt is earlier than now, which
        // holds for a step back from any shown day. It rewrites the toolbar fields from cDate
        // before starting FetchWebsiteDataToolbar, which reads them.
        final Button oncekibutonu=findViewById(R.id.oncekib);
        oncekibutonu.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                if (fetch.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                // The current instant, compared against the new dt.
                Date dtmp=new Date();
                cDate.setTime(dt);
                cDate.add(Calendar.DATE,-1);
                dt=cDate.getTime();
                if(dtmp.compareTo(dt)>0) {
                    cDate.setFirstDayOfWeek(Calendar.MONDAY);
                    cDate.setMinimalDaysInFirstWeek(4);
                    // Sets the date fields to the values they already hold, so the time of day in
                    // cDate stays as it was.
                    cDate.set(cDate.get(Calendar.YEAR), cDate.get(Calendar.MONTH), cDate.get(Calendar.DATE));
                    yearToolbar = cDate.get(Calendar.YEAR);
                    // Calendar's month is zero-based, so the formatted string adds one: Calendar's
                    // 2 becomes "03".
                    monthToolbar = cDate.get(Calendar.MONTH);
                    dayToolbar = cDate.get(Calendar.DATE);
                    if(monthToolbar + 1 < 10){
                        montToolbarFormated = "0" + (monthToolbar + 1);
                    } else {
                        montToolbarFormated = Integer.toString((monthToolbar + 1));
                    }

                    if(dayToolbar < 10){
                        dayToolbarFormated = "0" + dayToolbar;
                    } else {
                        dayToolbarFormated = Integer.toString(dayToolbar);
                    }
                    SimpleDateFormat sdf=new SimpleDateFormat("dd MMMM yyyy EEEE",new Locale("tr"));
                    // The label and title show the new date, and fetch is replaced so the day
                    // buttons wait for this load.
                    String displayValue=sdf.format(dt);
                    metin.setText(displayValue + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ " + displayValue);
                    fetch = new FetchWebsiteDataToolbar().execute();
                }

            }
        });
        // Steps dt forward one day, then picks a case by comparing it with now: equal to the
        // millisecond, later than now, or still earlier.
        final Button sonrakibutonu=findViewById(R.id.sonrakib);
        sonrakibutonu.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                if (fetch.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                Date dtmp=new Date();
                cDate.setTime(dt);
                cDate.add(Calendar.DATE,1);
                dt=cDate.getTime();
                // Reached only on a millisecond-exact match. It shows today from cSnack and
                // reloads with FetchWebsiteData, which works out today's date from the clock.
                if(dtmp.compareTo(dt)==0) {
                    SimpleDateFormat sdf1=new SimpleDateFormat("dd MMMM yyyy EEEE",new Locale("tr"));
                    String displayValue=sdf1.format(cSnack.getTime());
                    metin.setText(displayValue + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete~~  " + displayValue);
                    fetch = new FetchWebsiteData().execute();
                }
                // A step past now shows a warning, then shows and reloads today. Example: one step
                // back from the creation-time dt, then one step forward, gives the creation time
                // again. That is earlier than now, so it goes to the last branch. A second step
                // forward lands after now and comes here.
                if(dtmp.compareTo(dt)<0){
                    SweetAlertDialog pDialog2 = new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE);
                    pDialog2.setTitleText("!!!UYARI!!!")
                            .setContentText("Seçilen Tarih Bugünden İleri Bir Tarih Olamaz")
                            .showCancelButton(true)
                            .show();
                    SimpleDateFormat sdf=new SimpleDateFormat("dd MMMM yyyy EEEE",new Locale("tr"));
                    String displayValue=sdf.format(cSnack.getTime());
                    metin.setText(displayValue + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ " + displayValue);
                    fetch = new FetchWebsiteData().execute();
                    // Today is what is shown, so dt goes back to now and a step back gives yesterday.
                    dt=dtmp;
                }
                // Still before now: the same toolbar update as the previous button, then a fetch
                // for that day.
                if(dtmp.compareTo(dt)>0) {
                    cDate.setFirstDayOfWeek(Calendar.MONDAY);
                    cDate.setMinimalDaysInFirstWeek(4);
                    cDate.set(cDate.get(Calendar.YEAR), cDate.get(Calendar.MONTH), cDate.get(Calendar.DATE));
                    yearToolbar = cDate.get(Calendar.YEAR);
                    monthToolbar = cDate.get(Calendar.MONTH);
                    dayToolbar = cDate.get(Calendar.DATE);
                    if(monthToolbar + 1 < 10){
                        montToolbarFormated = "0" + (monthToolbar + 1);
                    } else {
                        montToolbarFormated = Integer.toString((monthToolbar + 1));
                    }

                    if(dayToolbar < 10){
                        dayToolbarFormated = "0" + dayToolbar;
                    } else {
                        dayToolbarFormated = Integer.toString(dayToolbar);
                    }
                    SimpleDateFormat sdf=new SimpleDateFormat("dd MMMM yyyy EEEE",new Locale("tr"));
                    String displayValue=sdf.format(dt);
                    metin.setText(displayValue + " Tarihli Resmi Gazete");
                    getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ " + displayValue);
                    fetch = new FetchWebsiteDataToolbar().execute();
                }
            }
        });
        // The date label also acts as a button that opens the shown day's PDF in a viewer app.
        metin=findViewById(R.id.metin);
        metin.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                // The URL takes the form year/MM/yyyyMMdd.pdf, built from the toolbar fields;
                // month 3 and day 7 give .../<year>/03/<year>0307.pdf.
                String urlDateLink = Integer.toString(yearToolbar)
                        + montToolbarFormated
                        + dayToolbarFormated;
                String url = "http://www.resmigazete.gov.tr/eskiler/" + yearToolbar + "/" +  montToolbarFormated + "/" + urlDateLink  + ".pdf";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
//ilk açılışta bugünkü sayı yükleniyor
        fetch = new FetchWebsiteData().execute();
        dt=new Date();
        cDate = Calendar.getInstance();

        boomMenuButton=findViewById(R.id.boom);
        //navigation drawer
        initNavigationDrawer();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts with an empty adapter; the first fetch's onPostExecute swaps in one holding the
        // parsed rows.
        mAdapter = new MyRecyclerViewAdapter(getDataSet());
        mRecyclerView.setAdapter(mAdapter);
        drawerLayout.closeDrawers();
        // displayValue is today's label, computed from cSnack above.
        metin.setText( displayValue + " Tarihli Resmi Gazete");
        getSupportActionBar().setTitle("T.C. Resmi Gazete ~~ " + displayValue);



        // Registering BroadcastReceiver
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };

        displayFirebaseRegId();

    }

    /**
     * Reads the token saved under "regId" in the "ah_firebase" preferences and logs it; it logs
     * null when nothing has been stored.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().
                getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);
    }
    /**
     * Wires drawer item clicks to screens and links the drawer to the toolbar's toggle. The item
     * listener uses drawerLayout only when an item is clicked, so drawerLayout can be assigned
     * after the listener is set.
     */
    public  void initNavigationDrawer(){
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Handle navigation view item clicks here.
                switch (menuItem.getItemId()){
                    case R.id.bugunnav:{
                        drawerLayout.closeDrawers();
                        break;
                    }
                    case R.id.arsivnav:{
                        Intent a=new Intent(MainActivity.this,ArchiveActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.sonmukkerrernav:{
                        Intent a=new Intent(MainActivity.this,MukerrerActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.ilanlarnav:{
                        Intent a=new Intent(MainActivity.this,NewsActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.aboutusnav:{
                        Intent a=new Intent(MainActivity.this,AboutusActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.home:
                    {
                        drawerLayout.closeDrawers();
                        break;
                    }
                    case R.id.favorinav:{
                        Intent a=new Intent(MainActivity.this,FavouriteActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.duyurunav:{
                        Intent a=new Intent(MainActivity.this,DuyurularActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.webgorunumnav:{
                        Intent a=new Intent(MainActivity.this,WebViewActivity.class);
                        startActivity(a);
                        break;
                    }
                    case  R.id.cbk:{
                        Intent a=new Intent(MainActivity.this,CbkActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.hellpme:{
                        Intent a=new Intent(MainActivity.this,HelpActivity.class);
                        startActivity(a);
                        break;
                    }
                    case R.id.khklar:{
                        Intent a=new Intent(MainActivity.this,KhklarActivity.class);
                        startActivity(a);
                        break;
                    }


                }

                // Returning true marks the item as handled, so the drawer shows it as selected.
                return true;
            }
        });
        drawerLayout = findViewById(R.id.drawer);
        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer when that
        // icon is tapped.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        drawerLayout.closeDrawers();
    }
    @Override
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
        if(init){
            return;
        }
        init = true;
        Drawable[] subButtonDrawables = new Drawable[3];
        int[] drawablesResource = new int[]{
                R.drawable.sharebtn,
                R.drawable.sharebtn,
                R.drawable.sharebtn,
        };
        for (int i = 0; i < 3; i++)
            subButtonDrawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);
        // Row i holds {pressed color, normal color} for Colors[i]. The pressed shade comes from
        // the library's getPressedColor applied to the normal color.
        int[][] subButtonColors = new int[7][2];
        for (int i = 0; i < 6; i++) {
            subButtonColors[i][1] = ContextCompat.getColor(this, Colors[i]);
            subButtonColors[i][0] = Util.getInstance().getPressedColor(subButtonColors[i][1]);
        }
        // Now with Builder, you can init BMB more convenient
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.mark), subButtonColors[3], "Son Mükerrer")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.copy), subButtonColors[1], "Arşiv")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.ilanlarboom), subButtonColors[2], "İlanlar")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.internet_icon), subButtonColors[0], "Web Görünümü")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.like), subButtonColors[4], "Favoriler")
                .button(ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_5_4)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))
                .init(boomMenuButton);
        boomMenuButton.setOnSubButtonClickListener(new BoomMenuButton.OnSubButtonClickListener() {
            @Override
            public void onClick(int index) {

                // The cases follow the addSubButton order: 0 MukerrerActivity, 1 ArchiveActivity,
                // 2 NewsActivity, 3 WebViewActivity and 4 FavouriteActivity.
                switch (index){
                    case 0:
                    {
                        Intent a=new Intent(MainActivity.this,MukerrerActivity.class);
                        startActivity(a);
                        break;
                    }
                    case 1:
                    {
                        Intent i=new Intent(MainActivity.this,ArchiveActivity.class);
                        startActivity(i);
                        break;
                    }
                    case 2:
                    {
                        Intent a=new Intent(MainActivity.this,NewsActivity.class);
                        startActivity(a);
                        break;
                    }
                    case 3:
                    {
                        Intent a=new Intent(MainActivity.this,WebViewActivity.class);
                        startActivity(a);
                        break;
                    }
                    case 4:
                    {
                        Intent a=new Intent(MainActivity.this,FavouriteActivity.class);
                        startActivity(a);
                        break;
                    }
                }
            }
        });

    }
    /**
     * Shows the row dialog only when both isComplete and footerHeader are true. isExpanded sets
     * the expanded mode. position indexes the parsed* lists.
     */
    private void showDialog(int gravity,boolean isComplete,boolean footerHeader,boolean isExpanded,final int position) {
        // A grid of three columns for the dialog's items.
        final Holder holder = new GridHolder(3);
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(DialogPlus dialog, View view) {
                dialog.dismiss();
            }
        };
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object clickedItem, View view, int position) {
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

        SimpleAdapter adapter = new SimpleAdapter(this,true);

        if (isComplete && footerHeader) {

            showCompleteDialog(holder, gravity, adapter, clickListener, itemClickListener,
                    dismissListener, cancelListener, isExpanded, position);
        }


    }
    /**
     * Builds and shows a cancelable DialogPlus with header, footer and the given adapter. Inside
     * the item listener, itemPosition is the tapped dialog item and position is the gazette row in
     * the parsed lists.
     */
    private void showCompleteDialog(Holder holder, int gravity, BaseAdapter adapter, OnClickListener clickListener,
                                    OnItemClickListener onItemClickListener, OnDismissListener dismissListener,
                                    OnCancelListener cancelListener, boolean isExpanded, final int position){

        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setHeader(R.layout.header)
                .setFooter(R.layout.footer)
                .setCancelable(true)
                .setGravity(gravity)
                .setAdapter(adapter)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int itemPosition) {
                        // Item 0 shares, 1 saves a favourite and 2 opens the entry through the
                        // converter address; each case dismisses the dialog.
                        switch (itemPosition){
                            case 0:
                            {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // The share text is the title, a run of spaces, then the full URL
                                // made of folder URL plus file name.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, parsedToday.get(position) + "           " + parsedLinkShare.get(position) + parsedLinkToday.get(position));
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, parsedToday.get(position));
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, "T.C. Resmi Gazete"));
                                dialog.dismiss();
                                break;
                            }
                            case 1:{
                                // Favourites are matched by title text, so any row whose title is
                                // already saved is refused with a toast.
                                FavorilerDbModel existing=findFavourite(parsedToday.get(position));
                                if(existing==null){
                                    FavorilerDbModel m=new FavorilerDbModel();
                                    m.type="0";
                                    m.icerik=parsedToday.get(position);
                                    String allLink=parsedLinkShare.get(position) + parsedLinkToday.get(position);
                                    m.link=allLink;
                                    m.save();
                                    dialog.dismiss();
                                }else{
                                    Toast.makeText(MainActivity.this,"Bu içerik favorilerinizde bulunmaktadır. Tekrar Eklenemez.",Toast.LENGTH_LONG).show();
                                    dialog.dismiss();

                                }


                                break;
                            }
                            case 2:
                            {
                                String urlLink="";
                                String wholeLink=parsedLinkShare.get(position) + parsedLinkToday.get(position);
                                // The full entry URL is appended to the query string as it is,
                                // without encoding.
                                urlLink="http://convertmyurl.net/?url=" + wholeLink;
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(urlLink));
                                startActivity(i);
                                dialog.dismiss();
                                break;
                            }
                        }

                    }
                })
                .setOnDismissListener(dismissListener)
                .setExpanded(isExpanded)  // This will enable the expand feature, (similar to android L share dialog)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  // specify the height which will be used when it is not in expaned mode.
                .setOnCancelListener(cancelListener)
                .setOverlayBackgroundResource(android.R.color.transparent)
                .create();

        dialog.show();

    }
    /**
     * Returns the first FavorilerDbModel whose icerik equals s; the dialog treats null as not yet
     * saved. It needs ActiveAndroid initialized, as onCreate does.
     */
    public static FavorilerDbModel findFavourite(String s) {
        return  new Select().from(FavorilerDbModel.class).where("icerik = ?", s).executeSingle();
    }
    @Override
    protected void onResume() {
        super.onResume();
        ((MyRecyclerViewAdapter) mAdapter).setOnItemClickListener(new MyRecyclerViewAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(final int position, View v,int buttonId) {
                // A click on the row's button, whose id arrives as buttonId, opens the action
                // dialog; a click anywhere else opens the entry.
                if(v.getId()==buttonId){
                    showDialog(Gravity.TOP, true, true, false, position);
                }else{
                    Log.i(LOG_TAG, " Clicked on Item " + position);
                    // The PDF URL joins the shown toolbar year and month with the row's file name.
                    String full= "http://www.resmigazete.gov.tr/eskiler/" +Integer.toString(yearToolbar) + "/" +  montToolbarFormated + "/" + parsedLinkToday.get(position);
                    String toBeScanned = parsedLinkToday.get(position);
                    // Splits on a literal dot, so tokens[1] is the text after the first dot:
                    // "name.htm" gives "htm".
                    String[] tokens = toBeScanned.split(Pattern.quote("."));
                    // htm and any other extension except pdf open in ArchiveViewerActivity with
                    // title, file name, year and month; only pdf goes to an external viewer.
                    if(tokens[1].equalsIgnoreCase("htm")){
                        Intent a=new Intent(MainActivity.this,ArchiveViewerActivity.class);
                        a.putExtra("Content",parsedToday.get(position));
                        a.putExtra("Link",parsedLinkToday.get(position));
                        a.putExtra("Year",Integer.toString(yearToolbar));
                        a.putExtra("Month",montToolbarFormated);
                        startActivity(a);
                    }else if(tokens[1].equalsIgnoreCase("pdf")){
                        Intent i=new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(full));
                        startActivity(i);
                    }
                    else{
                        Intent a=new Intent(MainActivity.this,ArchiveViewerActivity.class);
                        a.putExtra("Content",parsedToday.get(position));
                        a.putExtra("Link",parsedLinkToday.get(position));
                        a.putExtra("Year",Integer.toString(yearToolbar));
                        a.putExtra("Month",montToolbarFormated);
                        startActivity(a);
                    }

                }

            }
        });
        // Both filters deliver to the same receiver, and the single unregister in onPause removes
        // both.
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
        // Pairs with the two registrations in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Opens the "ResmiGazete" preferences on the first call and caches them in prefs for later
     * calls.
     */
    private SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = getApplicationContext().getSharedPreferences("ResmiGazete",Context.MODE_PRIVATE);
        }
        return prefs;
    }


    /**
     * Always returns an empty list; onCreate uses it for the first, empty adapter.
     */
    private ArrayList<DataObject> getDataSet() {
        ArrayList<DataObject> results = new ArrayList<DataObject>();

        return results;
    }
    /**
     * Loads today's index page, taking the date from the clock rather than the toolbar fields. If
     * the download throws IOException, it sets failed and the lists stay empty.
     */
    private class FetchWebsiteData extends AsyncTask<Void,Void,Void> {
        /**
         * Written on the background thread and read in onPostExecute to decide whether to show the
         * load-failed toast.
         */
        boolean failed;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... res) {
            try {
                // Clearing first means a failed download leaves no rows from a previous day.
                listToday.clear();
                listLink.clear();
                listLinkShare.clear();
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                String month = "";
                int monthInt = now.get(Calendar.MONTH) + 1;
                // Of the toolbar fields, only the year is set here, and from the background
                // thread.
                yearToolbar=year;
//ay sayısı ona kadar 01 02 formatında olacak.
                if(monthInt < 10){
                    month = "0" + monthInt;
                } else {
                    month = Integer.toString(monthInt);
                }

                String day = "";
                int dayInt = now.get(Calendar.DATE);
                if(dayInt < 10){
                    day = "0" + dayInt;
                } else {
                    day = Integer.toString(dayInt);
                }

                // The page URL takes the form year/MM/yyyyMMdd.htm; month 3 and day 7 give
                // .../<year>/03/<year>0307.htm.
                String urlDateLink = Integer.toString(year) + month + day;
                Document doc = Jsoup.connect("http://www.resmigazete.gov.tr/eskiler/" + Integer.toString(year) + "/" +  month + "/" + urlDateLink  + ".htm").get();
                Elements links = doc.select("a");
                for(Element e : links){
                    // Emptiness is decided on the text with non-breaking spaces removed and
                    // trimmed. Anchors with no visible text are removed from the parsed document.
                    String x = e.text().replaceAll(NBSP_IN_UTF8, "").trim();
                    if(x.equals("")){
                        e.remove();
                    }else {
                        // Keeps only links whose href begins with "20", the same start as the
                        // yyyyMMdd name built above. The title stored is the raw anchor text, not
                        // the stripped one.
                        if (e.attr("href").startsWith("20")) {
                            listToday.add(e.text());
                            listLink.add(e.attr("href"));
                            // Each kept link adds one entry to each of the three lists, so they
                            // stay index-aligned.
                            listLinkShare.add("http://www.resmigazete.gov.tr/eskiler/" + Integer.toString(year) + "/" + month + "/");
                        }
                    }
                }
            }  catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (failed) {
                Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
            parsedLinkToday.clear();
            parsedToday.clear();
            parsedLinkShare.clear();
            for(int i=0;i<listToday.size();i++){
                parsedToday.add(listToday.get(i));
            }
            for(int i=0;i<listLink.size();i++){
                parsedLinkToday.add(listLink.get(i));
            }
            for(int i=0;i<listLinkShare.size();i++){
                parsedLinkShare.add(listLinkShare.get(i));
            }
            ArrayList<DataObject> items = new ArrayList<DataObject>();

            for(int i=0;i<listToday.size();i++) {
                // The arguments are the file name, title and folder URL of entry i.
                items.add(i, new DataObject(listLink.get(i), listToday.get(i),listLinkShare.get(i)));
            }


            // A new adapter replaces the old one rather than the old one being updated.
            mAdapter = new MyRecyclerViewAdapter(items);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
    /**
     * Works like FetchWebsiteData, but the date comes from yearToolbar, montToolbarFormated and
     * dayToolbarFormated, which the day buttons set before executing it.
     */
    private class FetchWebsiteDataToolbar extends AsyncTask<Void,Void,Void> {
        boolean failed;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... res) {
            try {
                listLink.clear();
                listToday.clear();
                listLinkShare.clear();
                // These fields are read on the background thread. The day buttons leave them alone
                // during this load, because they return early until fetch has finished.
                String urlDateLink = Integer.toString(yearToolbar)
                        + montToolbarFormated
                        + dayToolbarFormated;

                Document doc = Jsoup.connect("http://www.resmigazete.gov.tr/eskiler/" +  Integer.toString(yearToolbar) + "/" + montToolbarFormated + "/" + urlDateLink  + ".htm").get();
                Elements links = doc.select("a");
                for(Element e : links){
                    String x = e.text().replaceAll(NBSP_IN_UTF8, "").trim();
                    if(x.equals("")){
                        e.remove();
                    }else {
                        if (e.attr("href").startsWith("20")) {
                            listToday.add(e.text());
                            listLink.add(e.attr("href"));
                            listLinkShare.add("http://www.resmigazete.gov.tr/eskiler/" +  Integer.toString(yearToolbar) + "/" + montToolbarFormated + "/");
                        }
                    }

                }
            }  catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (failed) {
                Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
            parsedLinkToday.clear();
            parsedToday.clear();
            parsedLinkShare.clear();
            for(int i=0;i<listToday.size();i++){
                parsedToday.add(listToday.get(i));
            }
            for(int i=0;i<listLink.size();i++){
                parsedLinkToday.add(listLink.get(i));
            }
            for(int i=0;i<listLinkShare.size();i++){
                parsedLinkShare.add(listLinkShare.get(i));
            }
            ArrayList<DataObject> items = new ArrayList<DataObject>();

            for(int i=0;i<listToday.size();i++) {
                items.add(i, new DataObject(listLink.get(i), listToday.get(i),listLinkShare.get(i)));
            }


            mAdapter = new MyRecyclerViewAdapter(items);
            mRecyclerView.setAdapter(mAdapter);
        }
    }






    @Override
    public void onStart() {
        super.onStart();

        // Rate Dialog.
        RateThisApp.onStart(this);
        // If the condition is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
