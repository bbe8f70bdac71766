// Stand-in for the boom menu library's Util: the colour and size helpers the sub-button setup
// uses.
package com.nightonke.boommenu;

import android.content.res.Resources;
import android.graphics.Color;

public class Util {

    private static final Util INSTANCE = new Util();

    public static Util getInstance() {
        return INSTANCE;
    }

    /** Returns the colour with its red, green and blue scaled to 80%, alpha kept. */
    public int getPressedColor(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
                Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }

    /** Converts dp to whole pixels with the system display density. */
    public int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
