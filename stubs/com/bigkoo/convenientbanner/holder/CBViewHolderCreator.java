// Stand-in for ConvenientBanner 2.0's com.bigkoo.convenientbanner.holder.CBViewHolderCreator, written from this tree's
// callers: makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
