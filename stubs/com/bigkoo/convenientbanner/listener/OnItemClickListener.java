// Stand-in for ConvenientBanner 2.0's com.bigkoo.convenientbanner.listener.OnItemClickListener, written from this
// tree's callers: a tap on a banner page, with the page's position in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
