package com.dalleRel.resmigazete;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The gazette site in an in-app WebView, where words can be searched. FavoriWebActivity and
 * DuyurularActivity are the same screen with their own title and address.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String SITE_URL = "http://www.resmigazete.gov.tr";
    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getScreenTitle());
        wb = findViewById(R.id.webview);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setBuiltInZoomControls(true);
        // Links open inside this WebView instead of an outside browser.
        wb.setWebViewClient(new WebViewClient());
        wb.loadUrl(getAddress());
    }

    protected String getScreenTitle() {
        return "Web Görünümü";
    }

    protected String getAddress() {
        return SITE_URL;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only at its first page.
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
