// Stand-in for BaseRecyclerViewAdapterHelper 2.9's com.chad.library.adapter.base.entity.MultiItemEntity, written from
// this tree's callers: a row of a BaseMultiItemQuickAdapter names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
