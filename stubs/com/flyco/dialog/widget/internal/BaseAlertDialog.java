// Stand-in for FlycoDialog's com.flyco.dialog.widget.internal.BaseAlertDialog, written from this tree's callers: a
// centred BaseDialog holding an alert's title switch, content and two button listeners. setUiBeforShow puts them on
// whichever of the title, content and button views the subclass made; a button without a listener dismisses.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvBtnLeft;
    protected TextView mTvBtnRight;
    private boolean mIsTitleShow = true;
    private String mContent;
    private OnBtnClickL mOnBtnLeftClickL;
    private OnBtnClickL mOnBtnRightClickL;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    /** The first listener is the left button's, the second the right one's. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mOnBtnLeftClickL = onBtnClickLs.length > 0 ? onBtnClickLs[0] : null;
        mOnBtnRightClickL = onBtnClickLs.length > 1 ? onBtnClickLs[1] : null;
    }

    @Override
    public void setUiBeforShow() {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        }
        if (mTvContent != null) {
            mTvContent.setText(mContent);
        }
        if (mTvBtnLeft != null) {
            mTvBtnLeft.setOnClickListener(new ButtonClick(mOnBtnLeftClickL));
        }
        if (mTvBtnRight != null) {
            mTvBtnRight.setOnClickListener(new ButtonClick(mOnBtnRightClickL));
        }
    }

    private class ButtonClick implements View.OnClickListener {
        private final OnBtnClickL listener;

        ButtonClick(OnBtnClickL listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBtnClick();
            } else {
                dismiss();
            }
        }
    }
}
