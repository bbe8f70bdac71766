/*
 * Shows one Resmi Gazete document in a WebView, along with a navigation drawer and a floating boom
 * menu that both open other screens of the app. onCreate builds the address from intent extras and
 * keeps it in pdf_url, which the share and download menu actions read later. HTML pages load
 * directly, and any other file type goes through the Google Docs viewer. The boom menu is
 * configured on the first window focus, not in onCreate. The back key first steps through the
 * WebView's history, and after that it defers to onBackPressed.
 */
package com.dalleRel.resmigazete;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;

import java.util.Calendar;
import java.util.regex.Pattern;

public class ArchiveViewerActivity extends AppCompatActivity
{


    private BoomMenuButton boomMenuButton;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * Guards the boom menu setup so it runs only once, because onWindowFocusChanged fires again
     * every time the window regains focus.
     */
    private boolean init=false;
    WebView wb;

    CoordinatorLayout coordinatorLayout;
    Calendar cSnack;
    /**
     * Holds the address of the document being shown. onCreate sets it, and the share and download
     * actions reuse it, so both always act on the displayed document.
     */
    String pdf_url;

    /**
     * Color resources for the boom sub-buttons; the setup loop reads only indices 0 to 5.
     */
    private  int[] Colors = new int[]
            {
                    R.color.red,
                    R.color.pink,
                    R.color.blue,
                    R.color.green,
                    R.color.purple,
                    R.color.black,
                    R.color.blued

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewer);


        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cSnack = Calendar.getInstance();
        coordinatorLayout = findViewById(R.id.pdfId);


        Intent intent = getIntent();

        String href =      intent.getStringExtra("Link");

        String year=       intent.getStringExtra("Year");
        String month =     intent.getStringExtra("Month");



        pdf_url="https://www.resmigazete.gov.tr/eskiler/"+year+ "/"+ month+"/"+href;
        // A notice from NewsActivity comes with its full address under ilanlar/ instead.
        if (intent.getStringExtra("ilanlarURl") != null) {
            pdf_url = intent.getStringExtra("ilanlarURl");
        }

        wb=findViewById(R.id.webview);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setUseWideViewPort(true);

        wb.getSettings().setBuiltInZoomControls(true);

        wb.getSettings().setPluginState(WebSettings.PluginState.ON);


        // Setting any WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to a browser; both overrides only call super.
        wb.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });



        // The type is the segment between the first and second dot, so "20190301.htm" gives "htm"
        // and "a.b.htm" gives "b". The Link extra must be present and contain a dot for this index
        // to exist.
        String type=href.split(Pattern.quote("."))[1];

        // HTML pages load directly, other documents go through the online viewer
        if (type.equalsIgnoreCase("htm")){
            wb.loadUrl(pdf_url);
        }
        else{
            // Uri.encode percent-escapes the full address, so slashes and colons reach the viewer
            // as one query value rather than being read as part of its own URL.
            wb.loadUrl("https://docs.google.com/viewer?url="+Uri.encode(pdf_url));
        }


        // The view is only looked up here; its sub-buttons and click handling are attached in
        // onWindowFocusChanged.
        boomMenuButton=findViewById(R.id.boom);

        initNavigationDrawer();



    }
    /**
     * Wires drawer item clicks and the toolbar hamburger toggle. It must run after
     * setSupportActionBar, because the toggle is bound to the toolbar.
     */
    public void initNavigationDrawer()
    {

        NavigationView nv=findViewById(R.id.nav_view);
        nv.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {


                // Each entry starts its activity on top of this one without finishing it, so back
                // returns here. Returning true marks the tapped item as selected.
                switch(menuItem.getItemId())
                {

                    case R.id.bugunnav:


                        Intent Main = new Intent(ArchiveViewerActivity.this, MainActivity.class);
                        startActivity(Main);
                        break;

                    case R.id.sonmukkerrernav:
                        Intent sonmukerrer = new Intent(ArchiveViewerActivity.this, MukerrerActivity.class);
                        startActivity(sonmukerrer);
                        break;
                    case R.id.arsivnav:
                        Intent arsiv = new Intent(ArchiveViewerActivity.this, ArchiveActivity.class);
                        startActivity(arsiv);
                        break;
                    case R.id.ilanlarnav:
                        Intent ilanlar = new Intent(ArchiveViewerActivity.this, NewsActivity.class);
                        startActivity(ilanlar);
                        break;
                    case R.id.webgorunumnav:
                        Intent web = new Intent(ArchiveViewerActivity.this, WebViewActivity.class);
                        startActivity(web);
                        break;
                    case R.id.khklar:
                        Intent khklar = new Intent(ArchiveViewerActivity.this, KhklarActivity.class);
                        startActivity(khklar);
                        break;

                    // drawerLayout is assigned further down in this method, which happens before
                    // any drawer click can arrive.
                    case R.id.home:
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.aboutusnav:
                        Intent aboutus = new Intent(ArchiveViewerActivity.this, AboutusActivity.class);
                        startActivity(aboutus);
                        break;
                    case R.id.cbk:
                        Intent cbk = new Intent(ArchiveViewerActivity.this, CbkActivity.class);
                        startActivity(cbk);
                        break;
                    case R.id.hellpme:
                        Intent help = new Intent(ArchiveViewerActivity.this, HelpActivity.class);
                        startActivity(help);
                        break;
                    case R.id.duyurunav:
                        Intent duyurular = new Intent(ArchiveViewerActivity.this, DuyurularActivity.class);
                        startActivity(duyurular);
                        break;
                    case R.id.favorinav:
                        Intent favorites = new Intent(ArchiveViewerActivity.this, FavouriteActivity.class);
                        startActivity(favorites);
                        break;


                }


                return true;
            }
        });
        drawerLayout=findViewById(R.id.drawer);
        // The open and close overrides only defer to super; the toggle animates the hamburger icon
        // as the drawer slides.
        ActionBarDrawerToggle mDrawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close){

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the hamburger icon with the drawer's current open or closed state after the
        // listener is attached.
        mDrawerToggle.syncState();


    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout=this.findViewById(R.id.drawer);
        // Order matters: an open drawer is closed first, then WebView history is stepped back, and
        // only when neither applies does the activity leave.
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
        if (wb.canGoBack())
            wb.goBack();
        else
            super.onBackPressed();


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(init)
            return;
        init=true;
        int boomCount=3;
        final Drawable[] subButtonDrawables = new Drawable[boomCount];
        int[] drawableResources = new int[]{
                R.drawable.sharebtn,

                R.drawable.sharebtn,
                R.drawable.sharebtn
        };
        for (int i = 0; i < subButtonDrawables.length; i++) {
            subButtonDrawables[i] = ContextCompat.getDrawable(this, drawableResources[i]);

        }



        // Each row holds a pressed color at index 0 and a normal color at index 1. Rows 0 to 5 are
        // filled, row 6 stays zero, and the builder reads rows 0 to 4.
        int[][] colors = new int[7][2];
        for (int i = 0; i < 6; i++) {
            colors[i][1] = ContextCompat.getColor(this, Colors[i]);
            // The pressed shade is derived from the normal color, so each button darkens or
            // lightens from its own base color when touched.
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }




        // Five sub-buttons match the five positions of PlaceType.CIRCLE_5_4. The order of
        // addSubButton calls fixes the index that onClick later receives.
        new BoomMenuButton.Builder()


                .addSubButton(ContextCompat.getDrawable(this, R.drawable.mark), colors[0], "Son Mükerrer")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.copy), colors[1], "Arşiv")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.ilanlarboom), colors[2], "İlanlar")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.internet_icon), colors[3], "Web Görünümü")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.like), colors[4], "Favoriler")
                .button (ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_5_4)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2))



                .init(boomMenuButton);


        boomMenuButton.setOnSubButtonClickListener(new  BoomMenuButton.OnSubButtonClickListener(){


            @Override
            public void onClick(int i) {
                // i is the position in the addSubButton order: 0 Son Mükerrer, 1 Arşiv, 2 İlanlar,
                // 3 Web Görünümü, 4 Favoriler. Reordering the builder calls without updating these
                // cases would open the wrong screens.
                switch (i)
                {
                    case 0:
                    {
                        Intent Intentmukerrer = new Intent(ArchiveViewerActivity.this, MukerrerActivity.class);
                        startActivity(Intentmukerrer);
                    }
                    break;
                    case 1:
                    {
                        Intent Intentarsiv = new Intent(ArchiveViewerActivity.this, ArchiveActivity.class);
                        startActivity(Intentarsiv);
                    }
                    break;
                    case 2:
                    {
                        Intent Intentilanlar = new Intent(ArchiveViewerActivity.this, NewsActivity.class);
                        startActivity(Intentilanlar);
                    }
                    break;
                    case 3:
                    {
                        Intent Intentwebgorunumu = new Intent(ArchiveViewerActivity.this, WebViewActivity.class);
                        startActivity(Intentwebgorunumu);
                    }
                    break;
                    case 4:
                    {
                        Intent Intentfavoriler = new Intent(ArchiveViewerActivity.this, FavouriteActivity.class);
                        startActivity(Intentfavoriler);
                    }
                    break;


                }
            }



        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the back key was pressed and we can go back
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb.canGoBack()){
            wb.goBack();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK){
            // Closes an open drawer first, or leaves; other keys go on to the system.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case R.id.action_share:
            {

                // Sends the document address as plain text; the chooser lists every app that
                // accepts ACTION_SEND for text.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                share.putExtra(Intent.EXTRA_TEXT, pdf_url);
                startActivity(Intent.createChooser(share, "T.C. Resmi Gazete"));
                return true;
            }

            case R.id.action_download:
            {
                // The encoded document address is passed as the url parameter of an external
                // conversion site, which is opened with ACTION_VIEW in whatever app handles web
                // links.
                String downloadUrl="http://convertmyurl.net/?url="+Uri.encode(pdf_url);


               Intent i = new  Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                startActivity(i);
                return true;
            }
            default:
                // Items not handled here, such as the drawer toggle, fall through to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }

}
