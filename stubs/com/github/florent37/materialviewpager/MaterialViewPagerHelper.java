// Stand-in for MaterialViewPager's helper, which links a list's scrolling to the pager header.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class MaterialViewPagerHelper {

    /** No pager header is on the screen, so there is nothing to link: this does nothing. */
    public static void registerRecyclerView(Context context, RecyclerView recyclerView) {
    }
}
