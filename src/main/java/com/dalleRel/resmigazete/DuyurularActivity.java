package com.dalleRel.resmigazete;

/**
 * The gazette site's announcements page in an in-app WebView.
 */
public class DuyurularActivity extends WebViewActivity {
    public static final String DUYURULAR_URL = "http://www.resmigazete.gov.tr/duyurular.htm";

    @Override
    protected String getScreenTitle() {
        return "Duyurular";
    }

    @Override
    protected String getAddress() {
        return DUYURULAR_URL;
    }
}
