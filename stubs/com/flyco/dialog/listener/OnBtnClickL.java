// Stand-in for FlycoDialog's com.flyco.dialog.listener.OnBtnClickL, written from this tree's callers: a dialog
// button's click.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
