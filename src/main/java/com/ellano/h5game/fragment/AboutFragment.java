/*
 * Screen that shows the installed app version and the site, weixin and gift-group details fetched
 * from the server. Its rows let the user check for a new version, open the site and join the
 * group. findview binds the views with ButterKnife, and those views must be bound before bindview
 * or the request callback writes to them. bindview shows the installed version and stores its
 * code, and loadData requests the about details. The version check compares the server's version
 * code with the stored code, then either reports that the app is current or opens an upgrade
 * dialog.
 */
package com.ellano.h5game.fragment;

import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellano.h5game.upgrade.AppBaseMessage;
import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.About;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.UpgradeInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.upgrade.UpgradeDialog;
import com.ellano.h5game.upgrade.Upgrader;
import com.ellano.tbswebview.depart.UrlIntent;

import java.util.List;

public class AboutFragment extends BaseFragment {


    @BindView(R.id.about_checkversion_values)
    TextView aboutCheckversionValues;
    @BindView(R.id.about_checkversion)
    LinearLayout aboutCheckversion;
    @BindView(R.id.about_webhome_values)
    TextView aboutWebhomeValues;
    @BindView(R.id.about_webhome)
    LinearLayout aboutWebhome;
    @BindView(R.id.about_wechat_values)
    TextView aboutWechatValues;
    @BindView(R.id.about_wechat)
    LinearLayout aboutWechat;
    @BindView(R.id.about_giftgroup_values)
    TextView aboutGiftgroupValues;
    @BindView(R.id.about_giftgroup)
    LinearLayout aboutGiftgroup;

    /**
     * Kept so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    /**
     * The installed version code, read in bindview; a returned version code no higher than it is
     * reported as the newest version.
     */
    int appVersionCode;
    /**
     * Null until the about request succeeds; while it is null, tapping the site or group rows does
     * nothing.
     */
    About about = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    protected void bindview() {
        String appVersion = "";
        // Both calls share one try. If the package lookup throws, the shown text stays empty and
        // appVersionCode stays 0, and with 0 any positive server version counts as newer.
        try {
            appVersion = new AppBaseMessage().getAppVersion();
            appVersionCode = new AppBaseMessage().getAppVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
        }
        aboutCheckversionValues.setText("当前版本："+appVersion);
    }

    @Override
    protected void loadData() {

        HttpManager.getInstance().getDatas_About(new OnRequestListener<About>() {
            @Override
            public void onResponse(JsonDataInfo_T<About> entity) {
                // Only the first entry of the returned list is used; it is kept in about for the
                // click handler.
                about = entity.getInfo().get(0);
                aboutWechatValues.setText(about.getWeixin());
                aboutGiftgroupValues.setText(about.getAcgroup());
                aboutWebhomeValues.setText(about.getWebsite());
            }
            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.about_checkversion, R.id.about_webhome, R.id.about_wechat, R.id.about_giftgroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_checkversion:
                checkVersion();
                break;
            case R.id.about_webhome:
                if(about != null){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://"+about.getWebsite());
                    intent.setData(content_url);
                    getActivity().startActivity(intent);
                }
                break;
            // Tapping the weixin row has no action.
            case R.id.about_wechat:
                break;
            case R.id.about_giftgroup:
                if(about != null){
                   UrlIntent.joinQQGroup(getActivity(),"YOUR_QQ_GROUP_KEY");

                }
                break;
        }
    }

    /**
     * 检查版本信息
     */
    private void checkVersion() {

        Upgrader.getInstance().isUpgrade(getActivity(),false,new OnRequestListener<UpgradeInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UpgradeInfo> entity) {
                int code = entity.getCode();
                List<UpgradeInfo> info = entity.getInfo();
                // Needs a code of 0 and a non-empty info list; otherwise the server's message is
                // shown as a toast.
                if (code==0&&info!=null&&info.size()>0){
                    UpgradeInfo upgradeInfo = info.get(0);
                    // The server sends the version code as a string, which is parsed here. For
                    // example, with the installed code at 12, a server value of 12 shows the
                    // up-to-date toast and a value of 13 opens the dialog.
                    int versioncode = Integer.valueOf(upgradeInfo.getVersioncode());
                    if (appVersionCode>=versioncode){
                        Toaster.show_Short("当前为最新版本");
                    }else{
                        Toaster.show_Short("发现新版本!");
                        // If showing the dialog throws, the error is swallowed and only the toast
                        // remains.
                        try{
                            //弹出更新提示框
                            UpgradeDialog upgradeDialog = new UpgradeDialog(getActivity(), upgradeInfo,false);
                             upgradeDialog.show();
                        }catch(Exception e){

                        }

                  }
                }else{
                    Toaster.show_Short(entity.getMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short("获取版本信息失败:"+errorMsg);
            }
        });
    }
}
