/*
 * Shows the entries of a supplementary issue of the official gazette, scraped from its website,
 * and lets the user step to the previous or next such issue, open an entry, or share and bookmark
 * it. On start, FetchWebsiteDataMuk reads the site root for an issue link and then chains
 * FetchWebsiteData, which parses that issue page. The previous and next buttons run
 * FetchWebsiteDataToolbarLeft or FetchWebsiteDataToolbarRight on the stored neighbour links. The
 * three page parsers share the link fields and entry lists, fill them on a worker thread, and
 * rebuild the RecyclerView adapter in onPostExecute. Tapping an entry opens a viewer, a PDF or a
 * share-and-favourite dialog, depending on the tapped view and the link's extension.
 */
package com.dalleRel.resmigazete;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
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
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MukerrerActivity extends AppCompatActivity {

  CoordinatorLayout coordinatorLayout;

  private boolean init = false;
  private BoomMenuButton boomMenuButton;
  private Toolbar toolbar;
  private DrawerLayout drawerLayout;
  int listsize=0;
  Calendar cSnack;
  /**
   * Color resources for the boom menu. onWindowFocusChanged turns only the first six into normal
   * and pressed pairs, and the sub-buttons use only the first five.
   */
  private int[] Colors=new int[]{ R.color.red,R.color.pink,R.color.blue,R.color.green,R.color.purple,R.color.black,R.color.blued};

  private Button metin;
  // The last fetch started. The issue buttons do nothing until it has finished, because every
  // fetch reads and resets the same links and lists.
  private AsyncTask<Void, Void, Void> fetch;
  /**
   * Absolute URL of the previous issue, taken from the fourth anchor (index 3) of a parsed page.
   * While it is empty, the previous button fetches nothing.
   */
  private String oncekiLink = "";
  /**
   * Absolute URL of the next issue, set only when the fifth anchor's text is "Sonraki Mükerrer".
   * While it is empty, the next button fetches nothing.
   */
  private String sonrakiLink = "";
  /**
   * URL of the issue on screen. The metin button builds the PDF address from its seventh
   * "/"-separated part.
   */
  private String guncelLink = "";
  /**
   * Issue page read when the site root yields no link at anchor index 5.
   */
  public static final String ROOT_URL = "http://www.resmigazete.gov.tr/mukerrer/mukerrer.htm";
  /**
   * Site root. The first fetch reads it, and it prefixes the relative hrefs of the first-issue,
   * previous and next links.
   */
  public static final String ROOT_URL2 = "http://www.resmigazete.gov.tr";
  /**
   * Issue link found on the site root by FetchWebsiteDataMuk. It stays empty if that fetch fails
   * or the root has six or fewer anchors.
   */
  private String currentLink = "";
  /**
   * Titles and raw hrefs collected by the running fetch on its worker thread. Both get an element
   * in the same branch, so index i of one matches index i of the other.
   */
  List<String> listToday = new ArrayList<>();
  List<String> listLink = new ArrayList<>();
  /**
   * Main-thread copies of the two lists above, made in onPostExecute. Click handlers and the
   * dialog index them by row position, so they stay aligned with the rows on screen while the next
   * fetch clears the worker lists.
   */
  List<String> parsedToday = new ArrayList<>();
  List<String> parsedLinkToday = new ArrayList<>();
  List<String> listLinkShare=new ArrayList<>();

  /**
   * Non-breaking space. It is removed before the blank-text check because String.trim only strips
   * characters up to U+0020.
   */
  public static final String NBSP_IN_UTF8 = "\u00A0";

  private RecyclerView mRecyclerView;
  private RecyclerView.Adapter mAdapter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mukerrer_main);

    toolbar = findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("T.C.Resmi Gazete    Son Mükkerrer");
    mRecyclerView = findViewById(R.id.my_recycler_view);
    mRecyclerView.setHasFixedSize(true);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The list starts empty; the fetch chain started below swaps in a filled adapter once an issue
    // is parsed.
    mAdapter = new MyRecyclerViewAdapter(getDataSet());
    mRecyclerView.setAdapter(mAdapter);


    findViewById(R.id.oncekib).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        if (fetch.getStatus() != AsyncTask.Status.FINISHED) {
          return;
        }

        listsize--;
        // Empty when the last page read by a Left or Right fetch had fewer than four anchors; in
        // that case the click starts nothing.
        if (!oncekiLink.isEmpty()) {
          // The Left fetch never sets guncelLink itself, so it is updated here from the link that
          // fetch is about to read.
          guncelLink=oncekiLink;

          metin.setText("Son Mükerrer");
          // Reassigning fetch makes the status guard above ignore further clicks until this task
          // finishes.
          fetch = new FetchWebsiteDataToolbarLeft().execute();
        }
      }
    });
    findViewById(R.id.sonrakib).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
      if (fetch.getStatus() != AsyncTask.Status.FINISHED) {
        return;
      }
      listsize++;

          if (!sonrakiLink.isEmpty()) {
            // The Right fetch does not set guncelLink either, so it is updated here before the
            // task clears sonrakiLink.
            guncelLink=sonrakiLink;

                fetch = new FetchWebsiteDataToolbarRight().execute();
          }


      }
    });
    metin = findViewById(R.id.metin);
    metin.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        String mediumSite;
        String parseSite;
        String issueSuffix;
        String year;
        String month;
        String day;
        String pdf_url;
        parseSite=guncelLink;
        // Empty until an issue has loaded.
        if (parseSite.isEmpty()) {
          return;
        }
        // Needs guncelLink to split into at least seven parts (the "//" after the scheme yields an
        // empty one) with a seventh part of ten or more characters, or split or substring throws.
        // For a seventh part "12345678AB.htm": year "1234", month "56", day "78", suffix "AB",
        // giving eskiler/1234/56/12345678AB with ".pdf" appended.
        mediumSite=parseSite.split("/")[6];
        year=mediumSite.substring(0,4);
        month=mediumSite.substring(4,6);
        day=mediumSite.substring(6,8);
        issueSuffix=mediumSite.substring(8,10);
        pdf_url= "http://www.resmigazete.gov.tr/eskiler/"+ year +"/" + month +"/" + year+month+day+issueSuffix;
        pdf_url=pdf_url+".pdf";

        // Hands the PDF address to whatever app handles ACTION_VIEW for it.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf_url));
        startActivity(myIntent);
      }
    });
    cSnack = Calendar.getInstance();
    coordinatorLayout = findViewById(R.id.mukkererId);
    boomMenuButton=findViewById(R.id.boom);
    // Must run before the closeDrawers call below, because it assigns drawerLayout.
    initNavigationDrawer();
    // Starts the chain: this task's onPostExecute launches FetchWebsiteData and reassigns fetch.
    // The button guards read this field, so it is non-null before any click.
    fetch = new FetchWebsiteDataMuk().execute();
    drawerLayout.closeDrawers();

  }

  /**
   * Wires drawer menu items to activities and the toggle to the toolbar. The item listener reads
   * drawerLayout only when an item is tapped, so assigning that field after the listener is set
   * works.
   */
  public void initNavigationDrawer() {

    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

      @Override
      public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
          // This item and sonmukkerrernav only close the drawer; every other listed item starts an
          // activity.
          case R.id.home:

            drawerLayout.closeDrawers();
            break;
          case R.id.khklar:
            Intent intent1 = new Intent(MukerrerActivity.this, KhklarActivity.class);
            startActivity(intent1);
            break;
          case R.id.sonmukkerrernav:
            drawerLayout.closeDrawers();
            break;
          case R.id.cbk:
            Intent intent2 = new Intent(MukerrerActivity.this, CbkActivity.class);
            startActivity(intent2);
            break;
          case R.id.ilanlarnav:
            Intent intent3 = new Intent(MukerrerActivity.this, NewsActivity.class);
            startActivity(intent3);
            break;
          case R.id.duyurunav:
            Intent intent4 = new Intent(MukerrerActivity.this, DuyurularActivity.class);
            startActivity(intent4);
            break;
          case R.id.webgorunumnav:
            Intent intent5 = new Intent(MukerrerActivity.this, WebViewActivity.class);
            startActivity(intent5);
            break;
          case R.id.bugunnav:
            Intent intent6 = new Intent(MukerrerActivity.this, MainActivity.class);
            startActivity(intent6);
            break;
          case R.id.arsivnav:
            Intent intent7 = new Intent(MukerrerActivity.this, ArchiveActivity.class);
            startActivity(intent7);
            break;
          case R.id.aboutusnav:
            Intent intent8 = new Intent(MukerrerActivity.this, AboutusActivity.class);
            startActivity(intent8);
            break;

          case R.id.favorinav:
            Intent intent9 = new Intent(MukerrerActivity.this, FavouriteActivity.class);
            startActivity(intent9);
            break;
          case R.id.hellpme:
            Intent intent10 = new Intent(MukerrerActivity.this, HelpActivity.class);
            startActivity(intent10);
            break;
        }
        // Returning true tells NavigationView to show the tapped item as selected, even for ids
        // the switch does not list.
        return true;
      }
    });


    drawerLayout = findViewById(R.id.drawer);
    ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

      @Override
      public void onDrawerClosed(View v) {
        super.onDrawerClosed(v);
      }

      @Override
      public void onDrawerOpened(View v) {
        super.onDrawerOpened(v);

      }
    };
    drawerLayout.addDrawerListener(actionBarDrawerToggle);
    // Matches the toggle icon to the drawer's current open or closed state.
    actionBarDrawerToggle.syncState();

  }
  @Override
  public void onBackPressed() {
    // Back first closes an open start drawer. The activity is left only when the drawer is already
    // closed.
    final DrawerLayout drawer = findViewById(R.id.drawer);
    if (drawer.isDrawerOpen(Gravity.START)) {
      drawer.closeDrawer(Gravity.START);
      return;
    }
    super.onBackPressed();
  }



  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The init flag limits building the menu to the first focus change; later ones, such as
    // returning from another activity, skip it.
    if (init) return;
    init = true;

    int[] drawablesResource = new int[]{
        R.drawable.sharebtn,
        R.drawable.sharebtn,
        R.drawable.sharebtn,


    };



    Drawable[] drawables = new Drawable[3];
    for (int i = 0; i < 3; i++)
      drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);

    // Rows 0 to 5 each get a pressed color at [0] and a normal color at [1], from the first six
    // Colors entries. Only rows 0 to 4 go to sub-buttons.
    int[][] colors = new int[7][2];
    for (int i = 0; i <6; i++) {
      colors[i][1] = ContextCompat.getColor(this,Colors[i]);
      // The pressed shade is derived from the normal color by the boom menu library's Util.
      colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
    }

    // The order of addSubButton calls fixes the indices the click switch handles, from 0 for
    // "Bugün" to 4 for "Favoriler". Reordering one means reordering the other.
    new BoomMenuButton.Builder()
        .addSubButton(ContextCompat.getDrawable(this, R.drawable.home_icon), colors[0], "Bugün")
        .addSubButton(ContextCompat.getDrawable(this, R.drawable.copy), colors[1], "Arşiv")
        .addSubButton(ContextCompat.getDrawable(this, R.drawable.ilanlarboom), colors[2], "İlanlar")
        .addSubButton(ContextCompat.getDrawable(this, R.drawable.internet_icon), colors[3], "Web Görünümü")
        .addSubButton(ContextCompat.getDrawable(this, R.drawable.like), colors[4], "Favoriler")
        .button(ButtonType.CIRCLE)
        .boom(BoomType.PARABOLA)
        .place(PlaceType.CIRCLE_5_4)

        .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
        .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))
        .init(boomMenuButton);
    boomMenuButton.setOnSubButtonClickListener(
        new BoomMenuButton.OnSubButtonClickListener() {
          @Override
          public void onClick(int index) {
            switch (index) {
              case 0:
                Intent intent6 = new Intent(MukerrerActivity.this, MainActivity.class);
                startActivity(intent6);
                break;
              case 1:
                Intent intent7 = new Intent(MukerrerActivity.this, ArchiveActivity.class);
                startActivity(intent7);
                break;
              case 2:
                Intent intent = new Intent(MukerrerActivity.this, NewsActivity.class);
                startActivity(intent);
                break;
              case 3:
                Intent intent3= new Intent(MukerrerActivity.this, WebViewActivity.class);
                startActivity(intent3);
                break;
              case 4:
                Intent intent9 = new Intent(MukerrerActivity.this, FavouriteActivity.class);
                startActivity(intent9);
                break;

            }
          }
        }
    );

  }

  @Override
  protected void onResume() {

    super.onResume();
    ((MyRecyclerViewAdapter) mAdapter).setOnItemClickListener(new MyRecyclerViewAdapter.MyClickListener() {
      @Override
      public void onItemClick(int position, View v, int resourceId) {
        // resourceId comes from MyRecyclerViewAdapter. When the tapped view has that id, the share
        // and favourite dialog opens for the row; otherwise the row's link is opened.
        if (v.getId() == resourceId) {
          // The dialog opens only because isComplete and footerHeader are both passed as true.
          showDialog(Gravity.TOP, true, true, false, position);
        } else {
          // Pattern.quote makes the dot literal, since a bare "." in split means "any character".
          // The link must contain a dot or parts[1] throws. The text after the first dot picks the
          // branch: "12345678AB.pdf" gives "pdf".
          String[] parts = parsedLinkToday.get(position).split(Pattern.quote("."));
          Log.e("htm", parts[1]);
             // The viewer gets the raw href, with its first four characters as Year and the next
             // two as Month, so hrefs must start with at least eight characters.
             if (parts[1].equalsIgnoreCase("htm")) {
                        String htmlLink=parsedLinkToday.get(position);
                        String year = htmlLink.substring(0, 4);
                        String month = htmlLink.substring(4, 6);
                        String day = htmlLink.substring(6, 8);
                        Intent i = new Intent(MukerrerActivity.this, ArchiveViewerActivity.class);
                        i.putExtra("Link", parsedLinkToday.get(position));
                        i.putExtra("Year", year);
                        i.putExtra("Month", month);
                        startActivity(i);
                    }
                    else if ( parts[1].equalsIgnoreCase("pdf")) {
                        String pdf_link=  parsedLinkToday.get(position);
                        String year = pdf_link.substring(0, 4);
                        String month = pdf_link.substring(4, 6);
                        String day = pdf_link.substring(6, 8);
                        // PDFs open outside the app. For "12345678AB.pdf" the address ends in
                        // eskiler/1234/56/12345678AB.pdf.
                        String pdf_url= "http://www.resmigazete.gov.tr/eskiler/"+ year +"/" + month +"/" + parsedLinkToday.get(position);

                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf_url));
                            myIntent.putExtra("Link", parsedLinkToday.get(position));

                            startActivity(myIntent);
                        }
                    else {
                        // Any other extension is handled the same way as htm.
                        String htmlLink=  parsedLinkToday.get(position);
                        String year =htmlLink.substring(0, 4);
                        String month =htmlLink.substring(4, 6);
                        String day = htmlLink.substring(6, 8);
                        Intent i = new Intent(MukerrerActivity.this, ArchiveViewerActivity.class);
                        i.putExtra("Link", parsedLinkToday.get(position));
                        i.putExtra("Year", year);
                        i.putExtra("Month", month);
                        startActivity(i);
                    }
          }
        }
    });
  }

  /**
   * Builds a three-column grid holder, a click listener that dismisses the dialog, and empty item,
   * dismiss and cancel listeners. It forwards them with gravity, isExpanded and pos.
   */
  private void showDialog(int gravity, boolean isComplete, boolean footerHeader, boolean isExpanded, int pos) {

    Holder holder = new GridHolder(3);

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

    // The item switch in showCompleteDialog acts on positions 0 to 2 of this adapter.
    BaseAdapter adapter = new SimpleAdapter(this, true);

    if (isComplete && footerHeader) {
      showCompleteDialog(holder, gravity, adapter, clickListener, itemClickListener, dismissListener, cancelListener, isExpanded, pos);
    }
  }

  /**
   * Shows a dialog for the entry at positionlast whose grid items share it, save it as a
   * favourite, or open its PDF address through an external converter page. pdf_url is built as in
   * the row click, so the row's href must have eight leading characters that give year and month.
   */
  private void showCompleteDialog(Holder holder, final int gravity, BaseAdapter adapter,
      OnClickListener clickListener, OnItemClickListener itemClickListener,
      OnDismissListener dismissListener, OnCancelListener cancelListener, final boolean isExpanded, final int positionlast) {

    String pdf_link=  parsedLinkToday.get(positionlast);
    String year = pdf_link.substring(0, 4);
    String month = pdf_link.substring(4, 6);
    String day = pdf_link.substring(6, 8);
    final String pdf_url= "http://www.resmigazete.gov.tr/eskiler/"+ year +"/" + month +"/" + parsedLinkToday.get(positionlast);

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
          public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
          switch (position){
            case 0:
              Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
              shareIntent.setType("text/plain");
              // The shared text is the entry title, a run of spaces, then the PDF address; the
              // title is also the subject.
              shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, parsedToday.get(positionlast)+"           "+pdf_url);
              shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, parsedToday.get(positionlast));
              startActivity(Intent.createChooser(shareIntent, "T.C. Resmi Gazete"));
              dialog.dismiss();
              break;
            case 1:
              // Duplicates are judged by title alone, so another entry with the same text but a
              // different link is also refused.
              if (findFavourite(parsedToday.get(positionlast)) == null) {
                FavorilerDbModel db=new FavorilerDbModel();
                // Favourites saved from this screen carry type "0" along with the title and PDF
                // address.
                db.type="0";
                db.icerik=parsedToday.get(positionlast);
                db.link=pdf_url;
                db.save();
                dialog.dismiss();
              }

              else {
                Toast.makeText(MukerrerActivity.this, "Bu içerik favorilerinizde bulunmaktadır. Tekrar Eklenemez.", Toast.LENGTH_LONG).show();
                dialog.dismiss();
              }
              break;

            case 2:

              // The PDF address is appended unencoded as the url query value of the converter
              // page, which opens in a browser.
              String myurl="http://convertmyurl.net/?url="+pdf_url;
              Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myurl));
              startActivity(httpIntent);

              dialog.dismiss();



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
   * Queries favourites for the first row whose icerik equals content, passing the text as a bound
   * parameter. It returns null when no row matches, which the dialog treats as not yet saved.
   */
  public static FavorilerDbModel findFavourite(String content) {
    return new Select().from(FavorilerDbModel.class).where("icerik = ?", content).executeSingle();
  }

  /**
   * Returns a new empty list every time, so the first adapter shows no rows until a fetch replaces
   * it.
   */
  private ArrayList<DataObject> getDataSet() {
    ArrayList<DataObject> results = new ArrayList<DataObject>();
    return results;
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  /**
   * True only when URLUtil accepts the URL and its host is exactly the gazette site's host; null
   * gives false.
   */
  private boolean isValidUrl(String url) {
    if (url==null){
      return false;
    }
    else{
      return URLUtil.isValidUrl(url) && "www.resmigazete.gov.tr".equals(Uri.parse(url).getHost());
    }
  }
  private String GetSonMukerrerLink(){
    String link="";
    return link;

  }

  /**
   * Consumes every menu selection without acting on it.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return true;

  }




  /**
   * Reads the site root and stores its anchor at index 5, prefixed with ROOT_URL2, as currentLink.
   * counter belongs to the task and a task runs once, so counting starts at 0 each time.
   */
  private class FetchWebsiteDataMuk extends AsyncTask<Void, Void, Void> {
    int counter=0;
    @Override
    protected void onPreExecute() {
      super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        listLink.clear();
        listToday.clear();
        // On IOException, currentLink keeps its earlier value (empty on first launch), so
        // FetchWebsiteData falls back to ROOT_URL.
        Document document = Jsoup.connect(ROOT_URL2).get();
        Elements htmlLink = document.select("a");

        for (Element h : htmlLink) {
          // Only index 5 is kept, though the loop visits every anchor; with fewer than six anchors
          // currentLink is not changed.
          if (counter == 5) {
            currentLink = ROOT_URL2 + h.attr("href");

          }
          counter++;
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      metin.setText("Son Mükerrer");
      // Chained here rather than started alongside, because FetchWebsiteData reads currentLink,
      // which this task writes.
      fetch = new FetchWebsiteData().execute();

    }
  }


  /**
   * Parses one issue page into entry titles and hrefs and records the previous and next issue
   * links. failed is set only by an IOException and makes onPostExecute show a toast.
   */
  private class FetchWebsiteData extends AsyncTask<Void, Void, Void> {
    boolean failed;
    int counter=0;
    @Override
    protected void onPreExecute() {
      super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        listLink.clear();
        listToday.clear();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthS;
        String dayS;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (month<10){
          monthS="0"+month;
        }
        else {
          monthS=Integer.toString(month);
        }
        if (day<10){
          dayS="0"+day;
        }
        else {
          dayS=Integer.toString(day);
        }

        // Falls back to ROOT_URL when the root page gave no link; comparing with "" is an
        // emptiness test.
        String connectLink=(currentLink.equalsIgnoreCase(""))?ROOT_URL:currentLink;
        // Only logs whether the URL passes isValidUrl; the request below runs either way.
        Log.d("Status Code:  ", String.valueOf(isValidUrl(connectLink)));
        // If this throws, guncelLink and the neighbour links keep their old values and the lists
        // stay empty after the clearing above.
        Document document = Jsoup.connect(connectLink).get();
        // The issue on screen is the one the metin button builds its PDF link from.
        guncelLink = connectLink;
        Elements htmlLink = document.select("a");
        boolean nextMissing = false;
        boolean nextFound = false;
        // Anchor positions drive the parse. With anchors [a0, a1, a2, P, "Sonraki Mükerrer" N, X,
        // Y, "Genel Arama"], P becomes oncekiLink, N becomes sonrakiLink, and X and Y become
        // entries. With [a0, a1, a2, P, X, Y, "Genel Arama"], index 4 fails the text test, X is
        // collected from index 4, and the entries are again X and Y.
        for (Element h : htmlLink) {
          if (counter == 3) {
            oncekiLink = ROOT_URL2 + h.attr("href");
          }
          // the fifth link is either the next-issue link or already a list entry
          if (counter == 4 && !nextMissing) {
            // Case-insensitive exact match on the link text; any other text at index 4 leaves
            // sonrakiLink untouched in this task.
            if (h.text().equalsIgnoreCase("Sonraki Mükerrer")) {

              sonrakiLink = ROOT_URL2 + h.attr("href");
              nextFound = true;
            }

            else {
              nextMissing = true;
            }}
          // Without a next link, collection starts at index 4. With one, this branch is skipped
          // and the else-if below starts at index 5, so the next link is not listed as an entry.
          if (counter >= 4 && !nextFound) {
            if (h.text().equalsIgnoreCase("Genel Arama")) {
              // Returning here still runs onPostExecute with failed false, so the entries gathered
              // before this anchor are shown.
              return null;
            } else if (h.text().replaceAll(NBSP_IN_UTF8, "").trim().equals("")) {

              // Blank anchors are removed from the parsed document and not listed, but they still
              // advance counter.
              h.remove();

            } else {
              // Entry hrefs are kept relative, unlike the neighbour links, which are prefixed with
              // ROOT_URL2.
              listToday.add(h.text());
              listLink.add(h.attr("href"));

            }
          }
          else if (counter>4) {
            // Same stop, skip and collect rules as the branch above, applied from index 5 when a
            // next link was found.
            if (h.text().equalsIgnoreCase("Genel Arama")) {
              return null;
            } else if (h.text().replaceAll(NBSP_IN_UTF8, "").trim().equals("")) {
              h.remove();
            } else {
              listToday.add(h.text());
              listLink.add(h.attr("href"));
            }
          }
          counter++;
        }

      }
      catch (IOException e) {
        e.printStackTrace();
        failed = true;
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      if (failed) {
        Toast.makeText(MukerrerActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
      }
      // Restores the button label after the page loads, whether or not it failed.
      metin.setText("Son Mükerrer");
      // The copies are made on the main thread, and the click handlers read only them.
      parsedLinkToday.clear();
      parsedToday.clear();
      for (int i=0;i<listToday.size();i++){
        parsedToday.add(listToday.get(i));
      }

      for (int i=0;i<listLink.size();i++){
        parsedLinkToday.add(listLink.get(i));
      }


      // A fresh adapter is built for each page; each row gets the href, the title and an empty
      // third value.
      final ArrayList<DataObject> resultsMain = new ArrayList<DataObject>();
      for (int index = 0; index < listToday.size(); index++) {
        DataObject obj = new DataObject(listLink.get(index),
            listToday.get(index), "");
        resultsMain.add(index, obj);

      }

      // mAdapter is reassigned as well, so later code reaches the adapter on screen.
      mAdapter = new MyRecyclerViewAdapter(resultsMain);
      mRecyclerView.setAdapter(mAdapter);
    }
  }



  /**
   * Same parse as FetchWebsiteData, but it reads oncekiLink and, after a successful connect,
   * clears both neighbour links so only links found on the new page remain. guncelLink was already
   * set by the button.
   */
  private class FetchWebsiteDataToolbarLeft extends AsyncTask<Void, Void, Void> {
    boolean failed;
    int counter=0;
    @Override
    protected void onPreExecute() {
      super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        listLink.clear();
        listToday.clear();

        // A failed connect throws before the clearing below, so both neighbour links survive and
        // the buttons can retry.
        Document document = Jsoup.connect(oncekiLink).get();

        // If the new page has fewer than four or five anchors, the matching link stays empty and
        // its button stops fetching.
        oncekiLink="";
        sonrakiLink="";
        Elements htmlLink = document.select("a");

        boolean nextMissing = false;
        boolean nextFound = false;
        for (Element h : htmlLink) {
          if (counter == 3) {
            oncekiLink = ROOT_URL2 + h.attr("href");
          }
          // the fifth link is either the next-issue link or already a list entry
          if (counter == 4 && !nextMissing) {
            if (h.text().equalsIgnoreCase("Sonraki Mükerrer")) {

              sonrakiLink = ROOT_URL2 + h.attr("href");
              nextFound = true;
            }

            else {
              nextMissing = true;
            }}
          if (counter >= 4 && !nextFound) {
            if (h.text().equalsIgnoreCase("Genel Arama")) {
              return null;
            } else if (h.text().replaceAll(NBSP_IN_UTF8, "").trim().equals("")) {

              h.remove();

            } else {
              listToday.add(h.text());
              listLink.add(h.attr("href"));

            }
          }
          else if (counter>4) {
            if (h.text().equalsIgnoreCase("Genel Arama")) {
              return null;
            } else if (h.text().replaceAll(NBSP_IN_UTF8, "").trim().equals("")) {
              h.remove();
            } else {
              listToday.add(h.text());
              listLink.add(h.attr("href"));
            }
          }
          counter++;
        }

      }
      catch (IOException e) {
        e.printStackTrace();
        failed = true;
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      // The metin label is not reset here; the previous button sets it before starting this task.
      if (failed) {
        Toast.makeText(MukerrerActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
      }

      parsedLinkToday.clear();
      parsedToday.clear();
      for (int i=0;i<listToday.size();i++){
        parsedToday.add(listToday.get(i));
      }

      for (int i=0;i<listLink.size();i++){
        parsedLinkToday.add(listLink.get(i));
      }


      final ArrayList<DataObject> resultsMain = new ArrayList<DataObject>();
      for (int index = 0; index < listToday.size(); index++) {
        DataObject obj = new DataObject(listLink.get(index),
            listToday.get(index), "");
        resultsMain.add(index, obj);

      }

      mAdapter = new MyRecyclerViewAdapter(resultsMain);
      mRecyclerView.setAdapter(mAdapter);
    }
  }


  /**
   * Mirror of the Left task that reads sonrakiLink; every later step is identical.
   */
  private class FetchWebsiteDataToolbarRight extends AsyncTask<Void, Void, Void> {
    boolean failed;
    int counter=0;
    @Override
    protected void onPreExecute() {
      super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        listLink.clear();
        listToday.clear();

        // Read before the clearing below, so a failed connect leaves both neighbour links set.
        Document document = Jsoup.connect(sonrakiLink).get();

        oncekiLink="";
        sonrakiLink="";
        Elements htmlLink = document.select("a");

        boolean nextMissing = false;
        boolean nextFound = false;
        for (Element h : htmlLink) {
          if (counter == 3) {
            oncekiLink = ROOT_URL2 + h.attr("href");
          }
          // the fifth link is either the next-issue link or already a list entry
          if (counter == 4 && !nextMissing) {
            if (h.text().equalsIgnoreCase("Sonraki Mükerrer")) {

              sonrakiLink = ROOT_URL2 + h.attr("href");
              nextFound = true;
            }

            else {
              nextMissing = true;
            }}
          if (counter >= 4 && !nextFound) {
            if (h.text().equalsIgnoreCase("Genel Arama")) {
              return null;
            } else if (h.text().replaceAll(NBSP_IN_UTF8, "").trim().equals("")) {

              h.remove();

            } else {
              listToday.add(h.text());
              listLink.add(h.attr("href"));

            }
          }
          else if (counter>4) {
            if (h.text().equalsIgnoreCase("Genel Arama")) {
              return null;
            } else if (h.text().replaceAll(NBSP_IN_UTF8, "").trim().equals("")) {
              h.remove();
            } else {
              listToday.add(h.text());
              listLink.add(h.attr("href"));
            }
          }
          counter++;
        }

      }
      catch (IOException e) {
        e.printStackTrace();
        failed = true;
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      // Unlike the other two parsers, this one leaves the metin label as it is.
      if (failed) {
        Toast.makeText(MukerrerActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
      }


      parsedLinkToday.clear();
      parsedToday.clear();
      for (int i=0;i<listToday.size();i++){
        parsedToday.add(listToday.get(i));
      }

      for (int i=0;i<listLink.size();i++){
        parsedLinkToday.add(listLink.get(i));
      }


      final ArrayList<DataObject> resultsMain = new ArrayList<DataObject>();
      for (int index = 0; index < listToday.size(); index++) {
        DataObject obj = new DataObject(listLink.get(index),
            listToday.get(index), "");
        resultsMain.add(index, obj);

      }

      mAdapter = new MyRecyclerViewAdapter(resultsMain);
      mRecyclerView.setAdapter(mAdapter);


    }
  }




}
