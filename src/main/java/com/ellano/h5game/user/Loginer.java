/*
 * Runs the login, third-party login, registration and logout flows against the server and the
 * local cache. Each flow sends a request through HttpManager and handles the reply in an anonymous
 * OnRequestListener. Results are shown as a toast and announced on the default EventBus as
 * MessageEvent actions. Every successful login, including a cached one, goes through loginSuccess,
 * which first stores the user in UserManager and the cache and then posts
 * MSG_ACTION_LOGIN_SUCCESS. Logout likewise ends in logoutSuccess, and the methods are protected
 * and reached through UserManager.
 */
package com.ellano.h5game.user;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.UmengSocialManager;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.utils.ParameterDefiner;
import com.ellano.h5game.net.utils.ToolUtils;
import com.ellano.h5game.tool.Toaster;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Loginer {

    private static String TAG = Loginer.class.getSimpleName();

    /**
     * Restores the last logged-in user from the cache without contacting the server. With an empty
     * cache nothing is set and no event is posted.
     */
    protected void localLogin() {
        UserCache userCache = UserManager.getInstance().getUserCache();
        UserInfo userInfo = userCache.getUserCache();
        if(userInfo !=null) loginSuccess(userInfo);
    }

    protected void login(String userName, String passWord) {
        // The device's local IP address is sent along with the credentials.
        String hostIP = ToolUtils.getLocalIpAddress();
        HttpManager.getInstance().getDatas_Login(userName, passWord, hostIP, new OnRequestListener<UserInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UserInfo> entity) {
                    List<UserInfo> info = entity.getInfo();
                    // Only the first returned user is used. An empty list leaves the login state
                    // unchanged, but the server message below is still shown.
                    if (info.size() > 0) {
                        UserInfo userInfo = info.get(0);
                        loginSuccess(userInfo);
                    }
                Toaster.show_Short(entity.getMsg());
            }
            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
            }
        });
    }

    protected void authLogin(final String openid, String access_token, String nickname, String unionid, String avatar, final ParameterDefiner.AuthLoginType type) {
        HttpManager.getInstance().getDatas_AuthLogin(openid,access_token,nickname,unionid,avatar,type,new OnRequestListener<UserInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UserInfo> entity) {
                Toaster.show_Short(entity.getMsg());
                List<UserInfo> info = entity.getInfo();
                if(info.size()>0){
                    UserInfo userInfo = info.get(0);
                    // The login type is stored on the user so that logout later knows which
                    // platform grant to revoke.
                    userInfo.setAuthType(type);
                    loginSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
            }
        });
    }

    protected void register(final String phoneNum, final String psw, String verifyCode) {
        HttpManager.getInstance().getDatas_Register(phoneNum, psw, verifyCode, new OnRequestListener<UserInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UserInfo> entity) {
                int code = entity.getCode();
                // A code of 0 means the account was created, and the same phone number and
                // password are then used for a normal login. Once its reply arrives, that login
                // posts its own login success event after this register event.
                if (code == 0) {
                    UserInfo userInfo = entity.getInfo().get(0);
                    login(phoneNum, psw);
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_REGISTER_SUCCESS", userInfo));
                }else{
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_REGISTER_FAILURE", null));
                }
                Toaster.show_Short(entity.getMsg());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
                EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_REGISTER_FAILURE", null));
            }
        });
    }

    protected void logout(Activity context) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // A user with an auth type signed in through a third party, so that grant is revoked
            // first and the session is cleared only when the revoke completes; an error or cancel
            // leaves the user logged in. A user without an auth type is cleared straight away, and
            // with nobody logged in nothing happens.
            ParameterDefiner.AuthLoginType authType = userInfo.getAuthType();
            if(authType!=null){
                SHARE_MEDIA share_media=null;
                if(authType == ParameterDefiner.AuthLoginType.sina){
                    share_media = SHARE_MEDIA.SINA;
                }
                if(authType == ParameterDefiner.AuthLoginType.qq){
                    share_media = SHARE_MEDIA.QQ;
                }
                if(authType == ParameterDefiner.AuthLoginType.weixin){
                    share_media = SHARE_MEDIA.WEIXIN;
                }

                UmengSocialManager.getInstance().oAuthLogout(context, share_media, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        logoutSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }else{
                logoutSuccess();
            }
        }
    }

    private void loginSuccess(UserInfo userInfo){
        // State is updated before the event is posted, so subscribers that read UserManager
        // already see the new user.
        UserManager.getInstance().loginSuccess(userInfo);
        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_LOGIN_SUCCESS", userInfo);
        EventBus.getDefault().post(messageEvent);
    }

    private void logoutSuccess(){
        // Drops the in-memory user, the login flag and the cache, then posts
        // MSG_ACTION_LOGOUT_SUCCESS with no payload.
        UserManager.getInstance().logoutSuccess();
        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_LOGOUT_SUCCESS", null);
        EventBus.getDefault().post(messageEvent);
    }

}
