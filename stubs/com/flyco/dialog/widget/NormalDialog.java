// Stand-in for FlycoDialog's com.flyco.dialog.widget.NormalDialog, written from this tree's callers: an alert with a
// title ("温馨提示"), the content and two buttons, "取消" on the left and "确定" on the right, on a white rounded card.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * Unlike FlycoDialog's NormalDialog, which can show one, two or three buttons including a middle
 * one, this stub always builds just the left and right buttons, with its texts, colours and sizes
 * fixed here.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * density);
        root.setBackground(background);

        mTvTitle = newText("温馨提示", 18, Color.parseColor("#333333"), padding);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mTvTitle);
        mTvContent = newText("", 15, Color.parseColor("#666666"), padding);
        root.addView(mTvContent);

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#dddddd"));
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        LinearLayout buttons = new LinearLayout(mContext);
        mTvBtnLeft = newText("取消", 15, Color.parseColor("#666666"), padding);
        mTvBtnRight = newText("确定", 15, Color.parseColor("#ff9a00"), padding);
        buttons.addView(mTvBtnLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mTvBtnRight, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private TextView newText(String text, int sizeSp, int color, int padding) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
