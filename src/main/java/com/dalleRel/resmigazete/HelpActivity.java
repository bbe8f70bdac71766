/*
 * Shows a help screen of expandable question-and-answer entries and lets the user jump to the
 * app's other screens. onCreate sets up the toolbar, fills the header list and the
 * header-to-answer map through prepareListData, hands both to an ExpandableListAdapter, then wires
 * the navigation drawer. The floating boom menu is built only once, on the first window-focus
 * callback, guarded by the init flag. Both the drawer items and the boom sub-buttons open other
 * activities with explicit intents, while the drawer toggle and the back button act on the same
 * DrawerLayout.
 */
package com.dalleRel.resmigazete;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpActivity extends AppCompatActivity {
    /**
     * Adapter created in onCreate from listDataHeader and listDataChild; it is the only data
     * source for expListView.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Question titles in display order; group positions in the list follow this order.
     */
    List<String> listDataHeader;
    /**
     * Maps each question title to its answer lines, so titles must be unique or a later put would
     * overwrite an earlier answer.
     */
    HashMap<String, List<String>> listDataChild;
    private BoomMenuButton boomMenuButton;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    /**
     * Set on the first window-focus callback so the boom menu is configured only once, even though
     * focus changes many times during the activity's life.
     */
    private boolean init = false;
    /**
     * Color resource ids for the boom sub-buttons; onWindowFocusChanged resolves them by index
     * into actual color values.
     */
    private int[] Colors = { //Menu Colors
            R.color.red,
            R.color.pink,
            R.color.blue,
            R.color.green,
            R.color.purple,
            R.color.black,
            R.color.blued };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("T.C. Resmi Gazete    Yardım");
        expListView = findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();
        // prepareListData must run before this line, otherwise the adapter would receive null
        // header and child collections.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        boomMenuButton = findViewById(R.id.boom);
        // Runs after the toolbar has been set as the support action bar, because the drawer toggle
        // built inside attaches to that same toolbar.
        initNavigationDrawer();
    }

    /**
     * Registers the drawer item handler first and looks up drawerLayout afterwards; the handler
     * reads the field only when an item is tapped, so the field is already set by then.
     */
    public void initNavigationDrawer() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Most items start another activity and leave this one on the back stack,
                        // so returning with back lands on the help screen again.
                        switch (menuItem.getItemId()) {
                            case R.id.aboutusnav:
                                Intent aboutusIntent = new Intent(HelpActivity.this, AboutusActivity.class);
                                startActivity(aboutusIntent);
                                break;
                            // These two items start nothing and only close the drawer, keeping the
                            // user on this screen.
                            case R.id.home:
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.hellpme:
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.bugunnav:
                                Intent mainIntent = new Intent(HelpActivity.this, MainActivity.class);
                                startActivity(mainIntent);
                                break;
                            // Unlike the other launching items, this one also closes the drawer
                            // before the user comes back here.
                            case R.id.ilanlarnav:
                                Intent ilanlarIntent = new Intent(HelpActivity.this, NewsActivity.class);
                                startActivity(ilanlarIntent);
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.sonmukkerrernav:
                                Intent mukerrerIntent = new Intent(HelpActivity.this, MukerrerActivity.class);
                                startActivity(mukerrerIntent);
                                break;
                            case R.id.arsivnav:
                                Intent archiveactivity = new Intent(HelpActivity.this, ArchiveActivity.class);
                                startActivity(archiveactivity);
                                break;

                            case R.id.webgorunumnav:
                                Intent webview = new Intent(HelpActivity.this, WebViewActivity.class);
                                startActivity(webview);
                                break;
                            case R.id.favorinav:
                                Intent favouriteIntent = new Intent(HelpActivity.this,  FavouriteActivity.class);
                                startActivity(favouriteIntent);
                                break;
                            case R.id.duyurunav:
                                Intent duyurular = new Intent(HelpActivity.this, DuyurularActivity.class);
                                startActivity(duyurular);
                                break;
                            case R.id.khklar:
                                Intent khk = new Intent(HelpActivity.this, KhklarActivity.class);
                                startActivity(khk);
                                break;
                            case R.id.cbk:
                                Intent cbk = new Intent(HelpActivity.this, CbkActivity.class);
                                startActivity(cbk);
                                break;
                        }
                        // Returning true for every item, matched or not, tells NavigationView to
                        // show the tapped item as selected.
                        return true;
                    }
                });

        drawerLayout = findViewById(R.id.drawer);
        // Both overrides only call super, so the toggle keeps its default hamburger-icon animation
        // between drawer_open and drawer_close states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };

        // Setting the actionbarToggle to drawer layout
        drawerLayout.addDrawerListener(toggle);

        // calling sync state is necessary or else your hamburger icon wont show up
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start-side drawer; only when it is already closed does the
        // activity finish normally.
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
        // Later focus changes return here at once, so the builder and click listener below are not
        // applied twice.
        if (init) return;
        init = true;
        //Boom Menu Button
        int[] drawablesResource = new int[] {
                R.drawable.sharebtn,
                R.drawable.sharebtn,
                R.drawable.sharebtn,
        };
        Drawable[] drawables = new Drawable[3];
        for (int i = 0; i < 3; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);
        // Each row holds a pressed color at index 0 and the normal color at index 1; the loop
        // fills rows 0 to 5 from Colors, e.g. row 2 gets blue as its normal color and the lighter
        // or darker pressed shade that Util derives from it.
        int[][] colors = new int[7][2];
        for (int i = 0; i < 6; i++) {
            colors[i][1] = ContextCompat.getColor(this, Colors[i]);
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }
        // Sub-buttons are indexed 0 to 5 in the order added here, and the click switch below
        // relies on that order, so reordering them means updating both places together.
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.home_icon), colors[0], "Bugün")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.mark), colors[0] , "Son Mükerrer")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.copy), colors[1] , "Arşiv")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.ilanlarboom), colors[2] , "İlanlar")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.internet_icon), colors[3] , "Web Görünümü")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.like), colors[4] , "Favoriler")
                .button(ButtonType.CIRCLE)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.CIRCLE_6_4)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.black))
                .subButtonsShadow(Util.getInstance().dp2px(2),  Util.getInstance().dp2px(2))
                .init(boomMenuButton);
        // buttonIndex is the position of the tapped sub-button in the builder chain, e.g. the
        // fifth one added, "Web Görünümü", arrives as 4 and opens WebViewActivity.
        boomMenuButton.setOnSubButtonClickListener(
                new BoomMenuButton.OnSubButtonClickListener() {
                    @Override
                    public void onClick(int buttonIndex) {
                        // Indices outside 0 to 5 match no case and are ignored.
                        switch(buttonIndex) {
                            case 0:
                                Intent main = new Intent(HelpActivity.this, MainActivity.class);
                                startActivity(main);
                                break;
                            case 1:
                                Intent sonmukerrer = new Intent(HelpActivity.this, MukerrerActivity.class);
                                startActivity(sonmukerrer);
                                break;
                            case 2:
                                Intent arsiv = new Intent(HelpActivity.this, ArchiveActivity.class);
                                startActivity(arsiv);
                                break;
                            case 3:
                                Intent ilan = new Intent(HelpActivity.this, NewsActivity.class);
                                startActivity(ilan);
                                break;
                            case 4:
                                Intent webview = new Intent(HelpActivity.this, WebViewActivity.class);
                                startActivity(webview);
                                break;
                            case 5:
                                Intent favori = new Intent(HelpActivity.this, FavouriteActivity.class);
                                startActivity(favori);
                                break;
                        }
                    }
                }
        );
    }
    /**
     * Rebuilds both collections from scratch, so calling it again replaces rather than appends the
     * help entries.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Adding header data
        listDataHeader.add("Ana Menu Nasıl Kullanılır?");
        listDataHeader.add("İkincil Menu Nasıl Kullanılır?");
        listDataHeader.add("Hangi Ekranlar Var?");
        listDataHeader.add("Kelime Arama Yapabilirmiyim?");
        listDataHeader.add("Dosyaları Nasıl İndirebilirim?");
        listDataHeader.add("Dosyaları Nasıl Paylaşabilirim?");
        listDataHeader.add("Favorilere Ekle Özelliği Nasıl Kullanılır?");
        listDataHeader.add("Resmi Gazetede Günler Arası Nasıl Gezinirim?");
        listDataHeader.add("Web Görünümü Nedir?");
        listDataHeader.add("Arşivi Nasıl Kullanırım?");
        listDataHeader.add("Sizi Nasıl Tavsiye Ederim?");
        // Adding child data
        List<String> h1 = new ArrayList<String>();
        h1.add("Ana menu sol üstte bulunan menu simgesine basarak yada sağa doğru ekran kaydırma hareketi ile menuye erişebilirsiniz. Buradan bir çok menuye erişim sağlayabilirsiniz.");
        List<String> h2 = new ArrayList<String>();
        h2.add("İkincil menu ekranda gördüğünüz yuvarlak butondur.Bu butonu kullanarak çok daha hızlı ekranlar arasında gezinebilirsiniz.");
        List<String> h3 = new ArrayList<String>();
        h3.add("Resmi Gazete'deki Bugün,Son Mükerrer, İlanlar, Arşiv, KHK'lar, Web Görünüm, Favoriler,Duyurular,Yardım ve Hakkımızda ekranı bulunmaktadır.");
        List<String> h5 = new ArrayList<String>();
        h5.add("Dosya indirme işlemi iki şekilde olur. Birincisi haberi açmadan haberin üstündeki menu iconu sonucu üstten açılan ekrandan pdf olarak indir butonunu kullanarak indirebilirsiniz. Bir diğer seçecek haberi açtıktan sonra üst kısımda bulunan indirme iconunu kullanarak indirme işlemini gerçelleştirebilirsiniz.");
        List<String> h6 = new ArrayList<String>();
        h6.add("Dosya paylaşma işlemi iki şekilde olur. Birincisi haberi açmadan haberin üstündeki menu iconu sonucu üstten açılan ekrandan paylaş butonunu kullanarak istediğiniz platformda paylaşabilirsiniz. Bir diğer seçecek haberi açtıktan sonra üst kısımda bulunan paylaş iconunu kullanarak paylaşma işlemini gerçelleştirebilirsiniz.");
        List<String> h7 = new ArrayList<String>();
        h7.add("Favoriolarak ekleme işlemini haberin üstündeki menu iconunu kullanarak açılan yarım ekrandan favori olarak ekle butonunu kullanarak gerçekleştirebilirsiniz.Favorilerinize Ana menu ve İkincil menuden ulaşabilirsiniz.");
        List<String> h8 = new ArrayList<String>();
        h8.add("Günler arası geçiş özelliği 2 ekranda bulunmaktadır. Bunlar Bugün ve Son Mükerrer  ekranıdır. Bu ekranlarda üst bölümde bulunan önceki gün ve sonraki gün butonlarıdır.Bu butonlar ile günler arası gezinmek mümkündür.");
        List<String> h9 = new ArrayList<String>();
        h9.add("Web Görünümü uygulama içinde Resmi Gazete nin sayfasını görüntülemenize yardımcı olur. Uygulamamızda destekleyemediğimiz kelime arama işlemini buradan gerçekleştirebilirsiniz");
        List<String> h10 = new ArrayList<String>();
        h10.add("Arşiv ekranını ana menü ve ikincil menüden ulaşmanız durumunda istediginiz bir tarihi seçerek görüntüleme yapabilirsiniz.");
        List<String> h11 = new ArrayList<String>();
        h11.add("Bizi Hakkımızda ekranındaki Bizi Tavsiye Et butonunu kullanarak sevdiklerine önerebilirsiniz. Bizlere Markette oy verirmeyi unutmayınız.");
        // Created last but paired with header index 3, the word-search question, because the puts
        // below link answers to headers by position, not by variable order.
        List<String> h4 = new ArrayList<String>();
        h4.add("Kelime Arama işlemi konusunda çalışmaktayız. En kısa zamanda devreye alacağız.Ancak Web Görünümü ekranını kullanarak kelime arama işlemini gerçekleştirebilirsiniz");
        // Each answer list is keyed by the header string fetched by index, so the header list must
        // already hold all eleven entries before these lookups.
        listDataChild.put(listDataHeader.get(0), h1);
        listDataChild.put(listDataHeader.get(1), h2);
        listDataChild.put(listDataHeader.get(2), h3);
        listDataChild.put(listDataHeader.get(3), h4);
        listDataChild.put(listDataHeader.get(4), h5);
        listDataChild.put(listDataHeader.get(5), h6);
        listDataChild.put(listDataHeader.get(6), h7);
        listDataChild.put(listDataHeader.get(7), h8);
        listDataChild.put(listDataHeader.get(8), h9);
        listDataChild.put(listDataHeader.get(9), h10);
        listDataChild.put(listDataHeader.get(10), h11);
    }

}
