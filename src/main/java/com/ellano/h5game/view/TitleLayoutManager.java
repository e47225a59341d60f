/*
 * Wraps a title bar view. The constructor looks up its back button, title and subtitle children by
 * id, and the setters change their text, click handlers and visibility. The view passed in must
 * contain those ids, since the setters use the looked-up children without null checks.
 */
package com.ellano.h5game.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellano.h5game.R;

/**
 *  标题城管理类
 */

public class TitleLayoutManager {

    View rootView;
    View mBack;
    TextView mTitle;
    TextView subTitle;
    Context context;

    public TitleLayoutManager(Context context, View view) {
        this.context = context;
        initView(view);
    }

    private void initView(View view) {
        rootView = view;
        mBack = view.findViewById(R.id.commondtitle_back);
        mTitle = (TextView) view.findViewById(R.id.commondtitle_title);
        subTitle = (TextView) view.findViewById(R.id.commondtitle_subtitle);
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public TextView getTitleView(){
        return mTitle;
    }

    public void setBackClick(View.OnClickListener onClickListener) {
        mBack.setOnClickListener(onClickListener);
    }

    public void setSubTitleClick(View.OnClickListener listener) {
        subTitle.setOnClickListener(listener);
    }

    /**
     * Hiding uses GONE, so the subtitle gives up its space in the layout instead of leaving a gap.
     */
    public void setSubTitleVisible(boolean isVisible){
        if (isVisible) {
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setVisibility(View.GONE);
        }
    }

    public void setSubTitleText(String title){
        subTitle.setText(title);
    }

    /**
     * Shows or hides the whole bar, again using GONE so the bar's space is freed.
     */
    public void setVisible(boolean isVisible){
        if (isVisible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
