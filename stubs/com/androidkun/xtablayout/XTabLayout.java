// Stand-in for XTabLayout's com.androidkun.xtablayout.XTabLayout, written from this tree's callers: the design
// library's TabLayout, so XTabLayout.Tab is its Tab and setupWithViewPager, getTabAt and Tab.setText are its own.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
