/*
 * Lets the user pick a past date and lists the official gazette entries published on that day. The
 * date picker (dialog id 999) opens at launch and from the archive menu item; its listener rejects
 * future dates, sends years 2002 to 2005 straight to ArchiveViewerActivity, offers the web view
 * for years before 2001, and otherwise starts FetchWebsiteData. That task scrapes the day's index
 * page with Jsoup off the main thread, then rebuilds the RecyclerView adapter from the scraped
 * lists. Row clicks and the share/favourite/open grid dialog read parsedToday, parsedLinkToday,
 * globalYear1 and globalMonth1 by row position, so they depend on the last date that was fetched.
 * The drawer and the boom menu only start other activities.
 */
package com.dalleRel.resmigazete;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.activeandroid.query.Select;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArchiveActivity extends AppCompatActivity {

    /**
     * Seed the date picker in onCreateDialog with today's date; the month comes from
     * Calendar.MONTH and is zero-based, which is the form DatePickerDialog expects.
     */
    int globalYear ;
    int globalMonth ;
    int globalDay ;

    Calendar cSnack;
    CoordinatorLayout coordinatorLayout;



    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    /**
     * Set on the first window focus change so the boom menu is built only once, even though focus
     * changes many times during the activity's life.
     */
    private boolean init = false;

    private BoomMenuButton boomMenuButton;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

//elements from url to be scraped goes here
    List<String> listToday = new ArrayList<String>();
    /**
     * Staging lists filled by FetchWebsiteData on its background thread; they grow together, so
     * index i in each refers to the same anchor: its text, its href, and the folder URL it lives
     * in.
     */
    List<String> listLink = new ArrayList<>();
    List<String> listLinkShare = new ArrayList<>();

    /**
     * UI-thread copies made in onPostExecute; click handlers and the grid dialog index these by
     * adapter position, so they must keep the same order as the rows shown.
     */
    List<String> parsedToday = new ArrayList<>();
    List<String> parsedLinkToday = new ArrayList<>();

    /**
     * Stripped from link text before the emptiness test, because String.trim() removes only
     * characters up to U+0020 and would keep a link whose text is only non-breaking spaces.
     */
    public static final String NBSP_IN_UTF8 = "\u00A0";

    /**
     * Zero-padded strings of the chosen date, written in onDateSet only when the date is not in
     * the future; they build the fetch URL and every item link, and stay null until a valid date
     * is chosen.
     */
    String globalDay1;
    String globalMonth1;
    String globalYear1;



    /**
     * Colour resources turned into normal/pressed pairs for the boom sub buttons; the loop in
     * onWindowFocusChanged reads the first six entries.
     */
    private int[] Colors = {R.color.red,R.color.pink,R.color.blue,R.color.green,R.color.purple,R.color.black,R.color.blued};


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cSnack = Calendar.getInstance();
        coordinatorLayout = findViewById(R.id.archiveId);

        Calendar cal = Calendar.getInstance();
        globalYear = cal.get(Calendar.YEAR);
        globalMonth = cal.get(Calendar.MONTH);
        globalDay = cal.get(Calendar.DAY_OF_MONTH);


        //Toollbar
        getSupportActionBar().setTitle("T.C. Resmi Gazete - Arşiv");


        // show the date picker at launch
        showDialog(999);



        // The list starts with the empty set from getDataSet; real rows appear only when
        // FetchWebsiteData replaces the adapter after a fetch.
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MyRecyclerViewAdapter(getDataSet());
        mRecyclerView.setAdapter(mAdapter);



        // Only looked up here; the menu is configured in onWindowFocusChanged once the window has
        // focus.
        boomMenuButton = findViewById(R.id.boom);

        initNavigationDrawer();

    }



    /**
     * Home and archive entries only close the drawer, since this screen is already the archive;
     * every other entry starts another activity without finishing this one, so Back returns here.
     * Returning true marks the tapped item as selected.
     */
    public void initNavigationDrawer() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {


            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.bugunnav:
                        Intent intentHome = new Intent(ArchiveActivity.this, MainActivity.class);
                        startActivity(intentHome);
                        break;
                    case R.id.arsivnav:

                        drawerLayout.closeDrawers();

                        break;
                    case R.id.ilanlarnav:
                        Intent intentIlanlar = new Intent(ArchiveActivity.this, NewsActivity.class);
                        startActivity(intentIlanlar);
                        break;
                    case R.id.sonmukkerrernav:
                        Intent intentSonmukerrer = new Intent(ArchiveActivity.this, MukerrerActivity.class);
                        startActivity(intentSonmukerrer);
                        break;
                    case R.id.duyurunav:
                        Intent duyuru = new Intent(ArchiveActivity.this, DuyurularActivity.class);
                        startActivity(duyuru);
                        break;
                    case R.id.webgorunumnav:
                        Intent intentWeb = new Intent(ArchiveActivity.this, WebViewActivity.class);
                        startActivity(intentWeb);
                        break;
                    case R.id.favorinav:
                        Intent intenfav = new Intent(ArchiveActivity.this, FavouriteActivity.class);
                        startActivity(intenfav);
                        break;
                    case R.id.aboutusnav:
                        Intent intentaboutus = new Intent(ArchiveActivity.this, AboutusActivity.class);
                        startActivity(intentaboutus);
                        break;
                    case R.id.hellpme:
                        Intent help = new Intent(ArchiveActivity.this, HelpActivity.class);
                        startActivity(help);

                        break;
                    case R.id.cbk:
                        Intent cbk = new Intent(ArchiveActivity.this, CbkActivity.class);
                        startActivity(cbk);
                        break;
                    case R.id.khklar:
                        Intent khklar = new Intent(ArchiveActivity.this, KhklarActivity.class);
                        startActivity(khklar);
                        break;

                }

                return true;
            }
        });
        // Assigned after the item listener is registered; this works because the listener reads
        // drawerLayout only when an item is tapped, which happens after this line.
        drawerLayout = findViewById(R.id.drawer);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string
                .drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        //Setting the actionbarToggle to drawer layout
        drawerLayout.addDrawerListener(drawerToggle);

        //calling sync state is necessay or else your hamburger icon wont show up
        drawerToggle.syncState();


    }


    @Override
    public void onBackPressed(){
        // Back closes an open drawer first; only with the drawer closed does it fall through to
        // the default behaviour of leaving the activity.
        DrawerLayout drawer = findViewById(R.id.drawer);
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Early return keeps later focus changes from building the boom menu a second time.
        if (init) return;
        init = true;


        //IMAGE ARRAY
        Drawable[] subButtonDrawables = new Drawable[3];
        int[] drawablesResource = new int[]{ R.drawable.sharebtn,R.drawable.sharebtn,R.drawable.sharebtn };
        for (int i = 0; i < 3; i++)
            subButtonDrawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);



        //ARRAY FOR RGB COLORS
        int[][] subButtonColors = new int[7][2]; //bu dizide ilk eleman pressesdimage 2. eleman normalimage
        //assign colors
        for (int i = 0; i < 6; i++){

            // Index 1 holds the normal colour and index 0 the pressed colour derived from it; the
            // builder below uses rows 0 to 4.
            subButtonColors[i][1] = ContextCompat.getColor(this, Colors[i]);
            subButtonColors[i][0] = Util.getInstance().getPressedColor(subButtonColors[i][1]);


        }




       //boomButton Settings
        //NOT : sıra önemli
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.home_icon),subButtonColors[0],"Bugün") //ana ekran menüye git
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.mark), subButtonColors[1],"Son Mükerrer")
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.ilanlarboom), subButtonColors[2],"İlanlar")
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.internet_icon), subButtonColors[3],"Web Görünümü")
                .addSubButton(ContextCompat.getDrawable(this,R.drawable.like), subButtonColors[4],"Favoriler")
                .button(ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_5_4)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))
                .init(boomMenuButton);


        //Boom Menu Selection Settings
        boomMenuButton.setOnSubButtonClickListener(new BoomMenuButton.OnSubButtonClickListener() {
            @Override
            public void onClick(int buttonIndex) {
                // buttonIndex follows the order of the addSubButton calls above (home, last
                // supplement, announcements, web view, favourites), so reordering the builder
                // calls means reordering these cases too.
                switch (buttonIndex) {

                    case 0: //home
                        Intent homeIntent = new Intent(ArchiveActivity.this,MainActivity.class);
                        startActivity(homeIntent);
                        break;

                    case 1: //mukerrer
                        Intent intentMukerrer = new Intent(ArchiveActivity.this, MukerrerActivity.class);
                        startActivity(intentMukerrer);
                        break;

                    case 2: //ilanlar
                        Intent intentIlan = new Intent(ArchiveActivity.this, NewsActivity.class);
                        startActivity(intentIlan);
                        break;
                    case 3: //web view
                        Intent intentWeb= new Intent(ArchiveActivity.this, WebViewActivity.class);
                        startActivity(intentWeb);

                        break;
                    case 4: //favourites
                        Intent intentFav = new Intent(ArchiveActivity.this, FavouriteActivity.class);
                        startActivity(intentFav);

                        break;


                }
            }
        });

    }


    //----------------------------------------                Data Adapter Methods
    private ArrayList<DataObject> getDataSet() {
        // Always returns an empty list; the adapter is filled later from scraped data.
        ArrayList<DataObject> results = new ArrayList<DataObject>();


        return results;
    }
    //----------------------------                 Alert date method



    @Override
    protected Dialog onCreateDialog(int id) {

        // 999 is the only id handled; other ids return null. With managed dialogs the Activity
        // keeps the dialog created here and reuses it on later showDialog(999) calls.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, globalYear, globalMonth, globalDay);

        }

        return null;
    }



    /**
     * Compares the picked date against today, both rebuilt as "yyyy-MM-dd" strings, and stores the
     * picked date only when it is not in the future.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker datePicker,
                              int year, int month, int day) {



            //current date
            Calendar calendar1 = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added to get the calendar month used in the
            // string.
            int year1 = calendar1.get(Calendar.YEAR);
            int month1 = calendar1.get(Calendar.MONTH) + 1;
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

            String dayText1;
            String monthText1;
            String dayText;
            String monthText;

            // Pads single digits so the strings match the two-digit fields of the pattern and of
            // the site's paths: day 7 becomes "07", day 12 stays "12".
            if (day1 < 10) {
                dayText1 = "0" + day1;

            } else {
                dayText1 = Integer.toString(day1);
            }


            if (month1 < 10) {
                monthText1 = "0" + month1;

            } else {
                monthText1 = Integer.toString(month1);

            }

            // The picker also reports a zero-based month: index 8 becomes "09", index 11 becomes
            // "12".
            if (month + 1 < 10) {
                monthText = "0" + (month + 1);

            } else {
                monthText = Integer.toString(month + 1);
            }


            if (day < 10) {
                dayText = "0" + day;

            } else {
                dayText = Integer.toString(day);
            }



            // Parsing both strings with the same pattern gives dates at local midnight, so the
            // comparison ignores the time of day and today itself counts as on or before today.
            SimpleDateFormat myFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = myFormat1.parse(Integer.toString(year1) + "-" + monthText1 + "-" + dayText1);
                Date date2 = myFormat1.parse(Integer.toString(year) + "-" + monthText + "-" + dayText);


                // Current date is on or after the selected date
                if (date1.compareTo(date2) >= 0) {



                            // These three fields are written only on this branch; a rejected
                            // future date leaves the previous selection in place for later clicks.
                            globalDay1 = dayText;
                            globalMonth1 = monthText;
                             globalYear1 = Integer.toString(year);




                            // Years 2002 to 2005 skip scraping and open the viewer with Link built
                            // as yyyyMMdd plus ".htm" from the padded strings. Year 2001, and 2006
                            // onward, match neither this test nor the next and go to the fetch
                            // branch.
                            if(year > 2001 && year < 2006){
                                Intent intentHtmlArchive = new Intent(ArchiveActivity.this,ArchiveViewerActivity.class);
                                intentHtmlArchive.putExtra("Year",globalYear1);
                                intentHtmlArchive.putExtra("Month",globalMonth1);
                                intentHtmlArchive.putExtra("Link",globalYear1+globalMonth1+globalDay1+".htm");
                                startActivity(intentHtmlArchive);

                            }
                            else if(year < 2001){

                                // Before 2001: "Evet" opens WebViewActivity with no date passed;
                                // "Hayır" closes the alert and reopens the date picker.
                                new SweetAlertDialog(ArchiveActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("!!!UYARI!!!")
                                        .setContentText("Arşiv Ekranından sadece 2001 ve sonrası tarihleri görüntüleyebilirsiniz. Geçmiş Tarihler için web görünümüne yönlenmek istermisiniz?")
                                        .setConfirmText("Evet")
                                        .setCancelText("Hayır")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {


                                                Intent intent = new Intent(ArchiveActivity.this, WebViewActivity.class);

                                                startActivity(intent);

                                            }
                                        })
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {


                                                sweetAlertDialog.cancel();
                                                showDialog(999);

                                            }
                                        }).show();

                            }


                            else {




                                // A new task instance is made per selection because an AsyncTask
                                // can be executed only once.
                                new FetchWebsiteData().execute();



                            }



                } else if (date1.compareTo(date2) < 0) {



                    // A future date shows a warning; confirming dismisses it and reopens the
                    // picker so the user can choose again.
                    new SweetAlertDialog(ArchiveActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("!!!UYARI!!!")
                            .setContentText("Arşiv ekranında bugün ve geçmiş kayıtları görebilirsiniz.")
                            .setConfirmText("Tamam")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {


                                    sweetAlertDialog.dismiss();
                                    showDialog(999);


                                }
                            })
                            .show();


                } else if (date1.compareTo(date2) == 0) {
                    System.out.println("Date1 is equal to Date2");
                } else {
                    System.out.println("How to get here?");
                }


            } catch (ParseException e) {
                // A parse failure is only printed; the user gets no message and the list stays as
                // it was.
                e.printStackTrace();
            }


        }
    };


    /**
     * Builds a three-column DialogPlus grid for one list row; position is that row's index and is
     * captured for the item actions. The dialog is shown only when both isComplete and
     * footerHeader are true.
     */
    private void showDialog(int gravity , boolean isComplete , boolean footerHeader,boolean expanded , final  int position) {
        Holder holder = null;

        OnClickListener clickListener = null;
        OnItemClickListener itemClickListener = null;
        OnDismissListener dismissListener = null;
        OnCancelListener cancelListener = null;
        final BaseAdapter adapter;





        holder = new GridHolder(3);

        // Every header or footer click ends by dismissing the dialog; the switch cases add nothing
        // before that.
        clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.header_container:
                        break;
                    case R.id.footer_confirm_button:
                        break;
                    case R.id.footer_close_button:
                        break;
                }
                dialog.dismiss();
            }
        };

        itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                TextView textView = view.findViewById(R.id.text_view);
                String clickedText = textView.getText().toString();
                Toast.makeText(ArchiveActivity.this, clickedText + " clicked", Toast.LENGTH_LONG).show();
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

        adapter = new SimpleAdapter(ArchiveActivity.this, true);


        if (isComplete && footerHeader) {
            showCompleteDialog(holder, gravity, adapter, clickListener, itemClickListener, dismissListener, cancelListener, expanded, position);
        }



    }



    /**
     * pos is the tapped grid cell (0 share, 1 favourite, 2 open in browser), while position is the
     * list row chosen by the caller.
     */
    private void showCompleteDialog(
            Holder holder,
            int gravity,
            BaseAdapter adapter,
            OnClickListener clickListener,
            OnItemClickListener itemClickListener,
            OnDismissListener dismissListener,
            OnCancelListener cancelListener,
            boolean expanded , final int position) {
        DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setHeader(R.layout.header)
                .setFooter(R.layout.footer)
                .setCancelable(true)
                .setGravity(gravity)
                .setAdapter(adapter)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog,Object item, View view, int pos) {

                        switch (pos) {
                            case 0:

                                // Shares the entry title followed by its full archive URL, built
                                // from the selected year and month folders plus the row's href,
                                // and uses the title as subject.
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                // Simple text message with the above subject
                                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                        parsedToday.get(position) + "           " +  "http://www.resmigazete.gov.tr/eskiler/" + globalYear1 + "/" + globalMonth1 + "/" +parsedLinkToday.get(position));
                                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, parsedToday.get(position));
                                startActivity(Intent.createChooser(shareIntent, "T.C. Resmi Gazete"));
                                dialog.dismiss();


                                break;

                            case 1:

                                // Duplicates are detected by exact match on the entry text; a new
                                // favourite stores type "0", the title and the full archive URL.
                                // The dialog is dismissed in both paths.
                                if (findFavourite(parsedToday.get(position)) == null){
                                    FavorilerDbModel pojo = new FavorilerDbModel();
                                    pojo.type = "0" ;
                                    pojo.icerik = parsedToday.get(position);
                                    pojo.link = "http://www.resmigazete.gov.tr/eskiler/" + globalYear1 + "/" + globalMonth1 + "/" +parsedLinkToday.get(position);
                                    pojo.save();
                                    dialog.dismiss();

                                }else {

                                    Toast.makeText(ArchiveActivity.this,"Bu içerik favorilerinizde bulunmaktadır. Tekrar Eklenemez.",Toast.LENGTH_LONG).show();

                                }

                                dialog.dismiss();

                                break;
                            case 2:

                                // Opens the entry in the external browser through a conversion
                                // service URL that wraps the gazette page address.
                                String parsedLinkWeb = "http://convertmyurl.net/?url=http://www.resmigazete.gov.tr/eskiler/" + globalYear1 + "/" + globalMonth1 + "/" + parsedLinkToday.get(position);
                                Intent goTourl = new Intent(Intent.ACTION_VIEW,Uri.parse(parsedLinkWeb));
                                startActivity(goTourl);
                                dialog.dismiss();


                                break;


                        }
                    }
                })
                .setOnDismissListener(dismissListener)
                .setExpanded(expanded)  // This will enable the expand feature
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setOnCancelListener(cancelListener)

                .setOverlayBackgroundResource(android.R.color.transparent)
                .create()
                .show();
    }


    /**
     * ActiveAndroid query returning the first favourite whose icerik equals content exactly, or
     * null when none matches; it runs on the calling thread, here the UI thread.
     */
    public static FavorilerDbModel findFavourite(String content)
    {

        return new Select()
                .from(FavorilerDbModel.class)
                .where("icerik = ?",content)
                .executeSingle();
    }




    //----------------------------                  Recylerview Click handling
    @Override
    protected void onResume() {
        // The cast works because every assignment to mAdapter in this class creates a
        // MyRecyclerViewAdapter.
        super.onResume();

        ((MyRecyclerViewAdapter) mAdapter).setOnItemClickListener(new MyRecyclerViewAdapter.MyClickListener() {

            @Override
            public void onItemClick(final int position, View v,final int clickedViewId) {

                // the share/favourite dialog opens when the clicked view's id matches
                if(clickedViewId == v.getId()){
                    showDialog(Gravity.TOP
                    ,
                    true,
                    true,
                    false, position);

                }else {
                    // Full archive URL for the row: the base folder, the year and month folders
                    // from the last valid selection, then the scraped href.
                    final String webLink = "http://www.resmigazete.gov.tr/eskiler/" + globalYear1 + "/" + globalMonth1 + "/" + parsedLinkToday.get(position);

                    // Pattern.quote makes the dot literal, since split takes a regex where "."
                    // matches any character; "abc.htm" gives ["abc", "htm"] and "abc.pdf" gives
                    // ["abc", "pdf"].
                    String[] linkParts = parsedLinkToday.get(position).split(Pattern.quote("."));


                    // HTML pages open in ArchiveViewerActivity with title, href, year and month;
                    // any other extension, such as a PDF, goes to the browser through the full
                    // URL.
                    if (linkParts[1].equalsIgnoreCase("htm")) {

                        Intent intentHtmlArchive = new Intent(ArchiveActivity.this, ArchiveViewerActivity.class);
                        intentHtmlArchive.putExtra("Content", parsedToday.get(position));
                        intentHtmlArchive.putExtra("Link", parsedLinkToday.get(position));
                        intentHtmlArchive.putExtra("Year", globalYear1);
                        intentHtmlArchive.putExtra("Month", globalMonth1);
                        startActivity(intentHtmlArchive);

                    } else {
                        Intent goTourl = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
                        startActivity(goTourl);
                    }
                }


            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The archive item reopens the date picker; every item returns true without calling super.
        int id = item.getItemId();
        if (id == R.id.action_archive) {

            ArchiveActivity.this.showDialog(999);

            return true;
        }
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.archive_menu, menu);
        return true;
    }





    //---------------------------  Scrape all data from url
    private class FetchWebsiteData extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs these in order, so the
         * flag is seen on the UI thread.
         */
        boolean failed;
        String websiteDescription;
        String websiteTitle;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {


            try {
                // Connect to the web site
                listLink.clear();
                listToday.clear();
                listLinkShare.clear();
                String dateFormatBugun = globalYear1 + globalMonth1 + globalDay1;



                // Page address is base/yyyy/MM/yyyyMMdd.htm from the padded strings; get() throws
                // IOException on network or HTTP errors, which lands in the catch below.
                Document document = Jsoup.connect("http://www.resmigazete.gov.tr/eskiler/" + globalYear1 + "/" + globalMonth1 + "/" + dateFormatBugun + ".htm").get();
                websiteTitle = document.title();
                Elements links = document.select("a");



                for (Element link : links) {



                    // Non-breaking spaces are removed before trimming so whitespace-only anchors
                    // are caught by the empty test.
                    String fixed = link.text().replaceAll(NBSP_IN_UTF8, "");
                    fixed = fixed.trim();

                    // skip links with empty text
                    if (fixed.equals("")) {
                        // Detaches the anchor from the parsed document; the Elements list being
                        // iterated is separate, so the loop still visits every anchor.
                        link.remove();
                    }

                    else if(link.attr("href").startsWith("20")){

                        // Only anchors whose href begins with "20" are kept; the stored text is
                        // the raw link text, still containing any non-breaking spaces.
                        listToday.add(link.text());
                        listLink.add(link.attr("href"));

                        // Every kept link gets the same folder URL, so this list stays the same
                        // length as the other two.
                        listLinkShare.add("http://www.resmigazete.gov.tr/eskiler/" + globalYear1 + "/" + globalMonth1 + "/");

                    }




                }



                websiteDescription = "";


            } catch (IOException e) {

                e.printStackTrace();
                // Reaching here means no anchors were added, so the lists stay empty.
                failed = true;
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The failure toast does not stop the method; the adapter is still rebuilt, now with
            // an empty list.
            if (failed) {
                Toast.makeText(ArchiveActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }




            // Copies the staging lists on the UI thread so click handlers read data matching the
            // rows about to be shown.
            parsedLinkToday.clear();
            parsedToday.clear();



            for (int i = 0; i < listToday.size(); i++){
                parsedToday.add(listToday.get(i));
            }

            for (int i = 0; i < listLink.size(); i++){
                parsedLinkToday.add(listLink.get(i));
            }


            ArrayList<DataObject> results = new ArrayList<DataObject>();
            // The three staging lists were filled together, so the same index is valid in each;
            // each row gets href, title and folder URL.
            for (int index = 0; index < listToday.size(); index++) {
                DataObject obj = new DataObject(listLink.get(index),
                        listToday.get(index),listLinkShare.get(index));
                results.add(index, obj);
            }

            //Integrate list to Recycler view
            mAdapter = new MyRecyclerViewAdapter(results);
            mRecyclerView.setAdapter(mAdapter);




            }

    }



    }
