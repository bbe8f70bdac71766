package com.dalleRel.resmigazete;

/**
 * Shows the document given in the "Link" extra (a favourite or a decree) in an in-app WebView.
 */
public class FavoriWebActivity extends WebViewActivity {
    @Override
    protected String getScreenTitle() {
        return "T.C. Resmi Gazete";
    }

    @Override
    protected String getAddress() {
        return getIntent().getStringExtra("Link");
    }
}
