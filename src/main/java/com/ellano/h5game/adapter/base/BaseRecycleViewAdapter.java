/*
 * Base list adapter that gives every subclass one shared empty view with three states: a loading
 * spinner, a retry text and a no-data text. The constructor builds an EmptyViewManager, which
 * inflates the empty layout and hands it to the adapter. After that, subclasses only pick a state
 * through onLoading, onError or onNoData, and can change the two texts or the no-data picture.
 * Each state method makes one of the three child views visible and hides the other two.
 */
package com.ellano.h5game.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;

public abstract class BaseRecycleViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Used by EmptyViewManager to inflate the layout and load drawables, so it must be set before
     * initEmptyView runs.
     */
    public Context context;
    View mEmptyView;
    EmptyViewManager emptyViewManager;
    public BaseRecycleViewAdapter(Context context,int layoutId) {
       super(layoutId);
       this.context = context;
       // Must come after the context assignment, because the manager's constructor inflates from
       // context.
       initEmptyView();
    }

    private void initEmptyView() {
           emptyViewManager = new EmptyViewManager();

    }


    /**
     * loading状态
     */
    public void onLoading() {
        emptyViewManager.onLoading();
    }

    /**
     * 出错状态
     */
    public void onError() {
        emptyViewManager.onError();
    }

    /**
     * 无数据状态
     */
    public void onNoData() {
        emptyViewManager.onNoData();
    }

    /**
     * 设置无数据状态提示文本
     * @param nodataText
     */
    public void onNoDataText(String nodataText) {
        emptyViewManager.setNodataText(nodataText);
    }

    /**
     * 设置无数据状态默认图
     * @param drawableRes
     */
    public void setNodataPic(int drawableRes){
        emptyViewManager.setNodataPic(drawableRes);
    }

    /**
     * 设置重新刷新提示文本
     * @param errorText
     */
    public void onErrorText(String errorText){
        emptyViewManager.setRefryText(errorText);
    }


    /**
     * Not static: it reads the outer context, writes the outer mEmptyView and registers the view
     * on the enclosing adapter.
     */
    class EmptyViewManager {


        TextView refry, nodata;
        ProgressBar loading;

        public EmptyViewManager() {
            // Inflated with no parent; the library adapter shows this view in place of the items
            // while its data is empty.
            mEmptyView = LayoutInflater.from(context).inflate(R.layout.item_recycleview_emptyview, null);
            BaseRecycleViewAdapter.this.setEmptyView(mEmptyView);
            loading = (ProgressBar) mEmptyView.findViewById(R.id.recycle_empty_progressbar);
            refry = (TextView) mEmptyView.findViewById(R.id.recycle_empty_refry);
            nodata = (TextView) mEmptyView.findViewById(R.id.recycle_empty_nodata);
        }


        /**
         * 设置无数据提示内容
         * @param nodataText
         */
        public void setNodataText(String nodataText) {
            nodata.setText(nodataText);
        }


        /**
         * 设置错误提示
         * @param refryText
         */
        public void setRefryText(String refryText) {
            refry.setText(refryText);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void setNodataPic(int drawableRes) {
            Drawable drawable=context.getResources().getDrawable(drawableRes);
            // Puts the picture above the no-data text, with the start and end sides following the
            // layout direction.
            nodata.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
        }

        /**
         * 显示加载状态
         */
        private void onLoading() {
            refry.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }

        /**
         * 加载失败状态
         */
        private void onError() {
            refry.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }

        /**
         * 无数据状态
         */
        private void onNoData() {
            nodata.setVisibility(View.VISIBLE);
            refry.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }
}
