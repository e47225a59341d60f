/*
 * Binds gift-pack rows for the in-game gift dialog and carries out the claim itself. convert first
 * resets the claim button to its default "claim" look and action, then changes it by state. State
 * 1 becomes a copy button, state 2 a disabled "ended" button, and state 3 only changes the label.
 * A claim goes through receiveGift. When no user is logged in, it opens the login dialog instead.
 * When logged in, it sends the request and passes the result to handler, which shows either the
 * success dialog or the already-claimed dialog. A successful claim is also broadcast on EventBus.
 */
package com.ellano.h5game.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.GiftDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftDialogAdapter extends BaseRecycleViewAdapter<GiftInfo> {


    public GiftDialogAdapter(Context context) {
        super(context, R.layout.item_giftdialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftInfo item) {
        // The bar takes the percentage truncated to an int, while the label keeps the full value.
        helper.setText(R.id.item_giftdialog_title, item.getPrename())
                .setProgress(R.id.item_giftdialog_progressbar, Double.valueOf(item.getPercentage()).intValue())
                .setText(R.id.item_giftdialog_precent, item.getPercentage() + "%");


        final TextView des = (TextView) helper.getConvertView().findViewById(R.id.item_giftdialog_des);
        // The code must be non-null, because equals is called on it. The exact string "-1.0" means
        // there is no card number, so the gift's content text is shown instead of the red
        // card-number HTML.
        final String code = item.getCode();
        String codeHtml = "卡号：<font color='#FF0000'>" + code + "</font>";
        String description = item.getContent();
        if (code.equals("-1.0")) {
            des.setText(description);
        } else {
            des.setText(Html.fromHtml(codeHtml));
        }

        // 默认领取

        helper.setBackgroundRes(R.id.item_giftdialog_get, R.drawable.shape_gift_getbtn_bg);
        helper.setTextColor(R.id.item_giftdialog_get, Color.parseColor("#5bba22"));
        helper.getConvertView().findViewById(R.id.item_giftdialog_get).setEnabled(true);
        helper.setOnClickListener(R.id.item_giftdialog_get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveGift(item);
                // 领取礼包
            }
        });
        helper.setVisible(R.id.item_giftdialog_progressbar, true);
        helper.setVisible(R.id.item_giftdialog_precent, true);
        helper.setVisible(R.id.item_giftdialog_floatlayout, false);

        // For a claimed gift, the button copies the captured code to the clipboard. The progress
        // bar and percentage are swapped for the float layout, which is registered for the list's
        // child-click listener.
        if (item.getState() == 1) {
            helper.setText(R.id.item_giftdialog_get, "复制");
            helper.setBackgroundRes(R.id.item_giftdialog_get, R.drawable.shape_gift_copy);
            helper.setTextColor(R.id.item_giftdialog_get, Color.parseColor("#ffffff"));
            helper.setOnClickListener(R.id.item_giftdialog_get, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(code);
                    Toaster.show_Short("复制成功！");
                }
            });
            helper.setVisible(R.id.item_giftdialog_progressbar, false);
            helper.setVisible(R.id.item_giftdialog_precent, false);
            helper.setVisible(R.id.item_giftdialog_floatlayout, true);
            helper.addOnClickListener(R.id.item_giftdialog_floatlayout);

        } else if (item.getState() == 2) {
            helper.setText(R.id.item_giftdialog_get, "结束");
            helper.setBackgroundRes(R.id.item_giftdialog_get, R.drawable.shape_gift_out);
            helper.setTextColor(R.id.item_giftdialog_get, Color.parseColor("#ffffff"));
            // Disabled only in state 2; the defaults above enable it again for a recycled row.
            helper.getConvertView().findViewById(R.id.item_giftdialog_get).setEnabled(false);
        } else if(item.getState() == 3){
            helper.setText(R.id.item_giftdialog_get, "淘号");
        }
        else{
            helper.setText(R.id.item_giftdialog_get, "领取");
        }

        // Tapping anywhere else on the row opens the gift detail screen for this gift.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailActivity.lunche(mContext,item);
            }

        });
    }

    /**
     * When logged in, posts a claim with the user id, the gift id and the current state as a
     * string (state 0 sends "0"). The response toast always shows the server message. A non-empty
     * info list counts as success, and its first entry's code is stored back into the item. A null
     * or empty list leads to the already-claimed dialog. A failure only shows a toast. When logged
     * out, the login dialog opens. This requires context to be a ContextWrapper whose base context
     * is an Activity; otherwise the casts throw ClassCastException.
     */
    private void receiveGift(final GiftInfo item) {
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            final String gid = item.getId();
            final String type = item.getState()+"";
            HttpManager.getInstance().getDatas_ReceiveGift(uid, gid, type, new OnRequestListener<GiftReceiveSuccessInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> jsonDataInfo) {
                    Toaster.show_Short(jsonDataInfo.getMsg());
                    List<GiftReceiveSuccessInfo> jsonDataList = jsonDataInfo.getInfo();
                    if(jsonDataList != null && jsonDataList.size() > 0){
                        GiftReceiveSuccessInfo data = jsonDataList.get(0);
                        item.setCode(data.getCode());
                        // The dialogs are shown through handler, so they run on the Looper thread
                        // that created the adapter, whatever thread delivers the callback.
                        Message msg = new Message();
                        msg.obj = item;
                        msg.what = 0;
                        handler.sendMessage(msg);
                        // The event carries the server's success entry, not the updated GiftInfo.
                        MessageEvent evet = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS",data);
                        EventBus.getDefault().post(evet);
                    }else{
                        Message msg = new Message();
                        msg.obj = item;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(String msg, int failCode) {
                    Toaster.show_Short(msg);
                }
            });
        } else {
            LoginDialog loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, context);
            // The context is the gift list dialog's theme wrapper around the playing activity.
            loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener((Activity) ((ContextWrapper) context).getBaseContext()));
            loginDialog.show();

        }

    }

    /**
     * A Handler made with no arguments is bound to the Looper of the thread that builds the
     * adapter. what 0 shows the success dialog for the gift, which now holds its new code. Any
     * other value shows the already-claimed dialog.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                GiftInfo giftInfo = (GiftInfo) msg.obj;
                GiftSuccessDialogImp successDialog = (GiftSuccessDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.领取成功, mContext);
                successDialog.show(giftInfo);
            }else{
                DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取,mContext).show();
            }


        }
    };
}
