/*
 * Dialog that shows an update's HTML description and drives downloading and installing the APK.
 * The single button first starts a download through ApkDownload. Progress and completion come back
 * from the download thread and are posted as Messages to handler, which updates the bar and
 * percentage on the main thread. When the download finishes, handler hides the progress area and
 * relabels the button to install. On completion the installer also launches at once; currentFile
 * keeps the APK so a later tap can launch it again.
 */
package com.ellano.h5game.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.ellano.h5game.R;
import com.ellano.h5game.net.bean.UpgradeInfo;

import java.io.File;

public class UpgradeDialog extends BaseAlertDialog<UpgradeDialog> implements View.OnClickListener {
    TextView dialogUpgradeContent;
    Button dialogUpgradeYesBtb;
    LinearLayout dialogUpgradeBtnlayout;
    ProgressBar dialogUpgradeProgressBar;
    LinearLayout dialogUpgradeDownloadinglayout;
    TextView precentTxt;
    boolean isForceUpdate;

    final String TAG = "UpgradeDialog";
    UpgradeInfo upgradeInfo;
    File currentFile;//apk文件
    /**
     * arg1 picks the case: 0 means arg2 holds a percentage, and any other value means the download
     * finished. With no Looper given, the handler binds to the thread that builds the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 0) {
                /**
                 * 正常更新
                 */
                if (!isShowing()) {
                    return;
                }
                dialogUpgradeProgressBar.setProgress(msg.arg2);
                precentTxt.setText(msg.arg2 + "%");
            } else {
                /**
                 * 更新完成
                 */
                dialogUpgradeDownloadinglayout.setVisibility(View.GONE);
                dialogUpgradeBtnlayout.setVisibility(View.VISIBLE);
                dialogUpgradeYesBtb.setText("安装");
            }
        }
    };

    /**
     * With isForce, outside taps do not close the dialog and onKeyDown swallows the back key;
     * otherwise the base behaviour is kept.
     */
    public UpgradeDialog(Context context, UpgradeInfo upgradeInfo, boolean isForce) {
        super(context);
        this.upgradeInfo = upgradeInfo;
        this.isForceUpdate = isForce;
        if (isForce) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isForceUpdate) {
            // Returning true consumes back, so a forced update cannot be dismissed that way.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View onCreateView() {
        // Sets the width to 85% of the screen; the views are found here, so setUiBeforShow and
        // onClick depend on onCreateView having run first.
        widthScale(0.85f);
        View inflaterView = View.inflate(mContext, R.layout.dialog_upgrade, null);
        dialogUpgradeContent = inflaterView.findViewById(R.id.dialog_upgrade_content);
        dialogUpgradeYesBtb = inflaterView.findViewById(R.id.dialog_upgrade_yes_btb);
        dialogUpgradeBtnlayout = inflaterView.findViewById(R.id.dialog_upgrade_btnlayout);
        dialogUpgradeProgressBar = inflaterView.findViewById(R.id.dialog_upgrade_progressBar);
        dialogUpgradeDownloadinglayout = inflaterView.findViewById(R.id.dialog_upgrade_downloadinglayout);
        precentTxt = inflaterView.findViewById(R.id.dialog_upgrade_text);
        dialogUpgradeYesBtb.setOnClickListener(this);
        // A maximum of 100 matches the whole-number percentage that onLoading sends in arg2.
        dialogUpgradeProgressBar.setMax(100);
        return inflaterView;
    }

    /**
     * 下载APK
     */
    private void dowanloadAPK() {
        // Swaps the button row for the progress area before downloading, so the button cannot be
        // tapped again while the download runs.
        dialogUpgradeDownloadinglayout.setVisibility(View.VISIBLE);
        dialogUpgradeBtnlayout.setVisibility(View.GONE);
        ApkDownload.getInstance().download(upgradeInfo.getApk(), new FiledownloadListener() {
            @Override
            public void onStart() {
            }

            /**
             *
             * @param loadlength 当前下载长度
             * @param totalLength 文件总长度
             */
            @Override
            public void onLoading(int loadlength, int totalLength) {
                Message message = new Message();
                // Without a content length (-1) the bar stays at 0.
                float percent = totalLength > 0 ? loadlength * 100f / totalLength : 0;
                message.arg1 = 0;
                // Example: 3,000,000 of 12,000,000 bytes gives 25.0, sent as 25; the cast
                // truncates, so 99.9 shows as 99.
                message.arg2 = (int) percent;
                handler.sendMessage(message);
            }

            @Override
            public void onCompelet(File file) {
                // This runs on the download thread: setupApk starts the installer right away, and
                // the message tells handler to switch the button to install for a repeat attempt.
                currentFile = file;
                setupApk(file);
                Message m = new Message();
                m.arg1 = 1;
                handler.sendMessage(m);
            }

            @Override
            public void onError(int errorCode, String erroeMsg) {
                /**
                 * 下载失败
                 */
                UpgradeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // Html.fromHtml renders the server's description markup as styled text.
        dialogUpgradeContent.setText(Html.fromHtml(upgradeInfo.getDescription()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_upgrade_yes_btb:
                // The button text doubles as state: once handler sets it to install, taps install
                // currentFile instead of downloading again.
                if (dialogUpgradeYesBtb.getText().toString().equals("安装")) {
                    //调用安装
                    setupApk(currentFile);
                } else {
                    dowanloadAPK();
                }
                break;
            default:
                break;
        }
    }

    //7.0 适配
    private void setupApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
// 判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, a file Uri in an intent is rejected, so a content Uri from the
            // FileProvider is used and the installer is granted read access.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match the FileProvider declared for this app, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(mContext, "com.ellano.h5game.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent); // 安装程序;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
