/*
 * Provides a bottom-anchored dialog that shares a game as a web link to one of four social
 * platforms through the Umeng share wrapper. show(GameInfo) displays the dialog and stores the
 * game. Each button click builds a UMWeb from the game's URL, title, thumbnail and description,
 * hands it to UmengSocialManager for the chosen platform, then closes the dialog. Share outcomes
 * show a toast. Success and failure are also posted as events on the default EventBus.
 */
package com.ellano.h5game.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belterel.umengsocial.UmengSocialManager;
import com.ellano.h5game.R;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.tool.Toaster;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {

    @BindView(R.id.dialog_share_wechat)
    ImageView dialogShareWechat;
    @BindView(R.id.dialog_share_circle)
    ImageView dialogShareCircle;
    @BindView(R.id.dialog_share_qq)
    ImageView dialogShareQq;
    @BindView(R.id.dialog_share_webo)
    ImageView dialogShareWebo;
    @BindView(R.id.dialog_share_dismiss)
    TextView dialogShareDismiss;
    /**
     * Kept as an Activity because the share calls take it.
     */
    Activity context;

    public ShareDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.95f);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_share, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    GameInfo gameInfo;

    /**
     * gameInfo is set only here, so the dialog must be opened through this method for the click
     * handler to have a game to read.
     */
    public void show(GameInfo gameInfo) {
        super.show();
        this.gameInfo = gameInfo;
    }

    @Override
    public void setUiBeforShow() {
    }

    @OnClick({R.id.dialog_share_wechat, R.id.dialog_share_circle, R.id.dialog_share_qq,
            R.id.dialog_share_webo, R.id.dialog_share_dismiss})
    public void onViewClicked(View view) {
        // The share content is built on every click, including the dismiss button, so gameInfo
        // must be non-null for any button.
        UMImage image = new UMImage(getContext(), gameInfo.getThumb());

        UMWeb web = new UMWeb(gameInfo.getGame_url());
        web.setTitle(gameInfo.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(gameInfo.getDescription());//描述
        // Each share button picks its platform, and every branch closes the dialog after handing
        // off the share.
        switch (view.getId()) {
            case R.id.dialog_share_wechat:
                UmengSocialManager.getInstance().shareUMWeb(context, SHARE_MEDIA.WEIXIN, web, umShareListener);
                dismiss();
                break;
            case R.id.dialog_share_circle:
                UmengSocialManager.getInstance().shareUMWeb(context, SHARE_MEDIA.WEIXIN_CIRCLE, web, umShareListener);
                dismiss();
                break;
            case R.id.dialog_share_qq:
                UmengSocialManager.getInstance().shareUMWeb(context, SHARE_MEDIA.QQ, web, umShareListener);
                dismiss();
                break;
            case R.id.dialog_share_webo:
                UmengSocialManager.getInstance().shareUMWeb(context, SHARE_MEDIA.SINA, web, umShareListener);
                dismiss();
                break;
            case R.id.dialog_share_dismiss:
                dismiss();
                break;
        }
    }

    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // On success, a toast is shown and a success event is posted on the EventBus.
        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Toaster.show_Short("分享成功");
            EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_SHARE_SUCCESS",null));
        }

        // On failure, the toast includes the error message and a failure event is posted.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toaster.show_Short("分享失败：" + throwable.getMessage());
            EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_SHARE_FAILURE",null));
        }

        // A cancelled share shows a toast but posts no event.
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toaster.show_Short("分享取消");
        }
    };
}
