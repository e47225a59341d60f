/*
 * Holds the single app-wide user session and is the entry point for login, registration, password
 * and phone changes. Requests are delegated to Loginer, PasswordEditer and UserUtils, which report
 * back by posting MessageEvents. Loginer also calls loginSuccess and logoutSuccess directly to set
 * the current user, the login flag and the cache together. The instance subscribes itself to the
 * default EventBus when built, so successful phone bind and change events update the stored phone
 * number.
 */
package com.ellano.h5game.user;

import android.app.Activity;
import android.text.TextUtils;

import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.utils.ParameterDefiner;
import com.ellano.h5game.tool.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManager {

    private static UserManager um;
    UserInfo userInfo;
    boolean isLogin;
    Loginer loginer;
    PasswordEditer passwordEditer;
    UserCache userCache;
    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static UserManager getInstance(){
        if(um==null) {
            um = new UserManager();
        }
        return um;
    }

    private UserManager(){
        // Registering here means the manager receives events from its first use until destory is
        // called.
        create();
        loginer = new Loginer();
        passwordEditer = new PasswordEditer();
        userCache = new UserCache();
    }

    public void doLogin(String userName, String password) {
        loginer.login(userName, password);
    }

    public void doAuthLogin(String openid, String access_token, String nickname, String unionid, String avatar, ParameterDefiner.AuthLoginType type){
        loginer.authLogin(openid, access_token,nickname,unionid,avatar,type);
    }

    public void doLocalLogin(){
        loginer.localLogin();
    }

    public void doRegister(String phoneNum, String psw, String verifyCode) {
        loginer.register(phoneNum, psw, verifyCode);
    }

    public void LostPassword(String phone, String password, String passwordConfirm, String verifyCode) {
        passwordEditer.lostPsw( phone,  password,  passwordConfirm,  verifyCode);
    }


    public void modifyPassword(String oldPassword, String password, String passwordConfirm) {
        passwordEditer.modifyPsw( oldPassword,  password,  passwordConfirm);
    }

    public void bindPhone(String phone,String code) {
        // Without a logged-in user the call does nothing and shows no message.
        if(userInfo!=null) {
            String uid = userInfo.getUid();
            UserUtils.bindPhone(phone, uid, code);
        }
    }

    public void modifyPhone(String phone, String verifyCode) {

        if(TextUtils.isEmpty(phone)){
            Toaster.show_Short("请填写手机号码");
            return;
        }
        if(TextUtils.isEmpty(verifyCode)){
            Toaster.show_Short("请填写验证码");
            return;
        }

        // Empty input is rejected with a toast, but a missing user returns silently.
        if(userInfo!=null){
            String uid = userInfo.getUid();
            UserUtils.modifyPhone(phone, uid, verifyCode);
        }
    }

    public void verifOldPhone(String oldPhoneNum, String verfiCode) {
        // With nobody logged in the uid is null, and the not-logged-in toast below shows.
        UserInfo currentUser = getUserInfo();
        String uid = currentUser == null ? null : currentUser.getUid();

        if(TextUtils.isEmpty(oldPhoneNum)){
            Toaster.show_Short("请填写手机号码");
            return;
        }

        if(TextUtils.isEmpty(verfiCode)){
            Toaster.show_Short("请填写验证码");
            return;
        }
        if(uid==null||TextUtils.isEmpty(uid)){
            Toaster.show_Short("您还未登录！");
            return;
        }
        UserUtils.verfiOldPhoneNum(oldPhoneNum, uid, verfiCode);
    }

    public void getVerifyCode(String phoneNum) {
        UserUtils.getVerifyCode(phoneNum);
    }

    public void doLogout(Activity activity) {
        loginer.logout(activity);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserCache getUserCache() {
        return userCache;
    }

    /**
     * Runs on the main thread. The extra message of the two phone events is the phone number
     * string posted by UserUtils, so it can be cast and stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        String action = event.getAction();
        if(action.equals("MSG_ACTION_LOGIN_SUCCESS")){

        }else if(action.equals("MSG_ACTION_LOGOUT_SUCCESS")){

        }else if(action.equals("MSG_ACTION_BIND_PHONE_SUCCESS")){
            String phonenum = (String) event.getAction_extra_msg();
            updataPhoneNum(phonenum);
        }else if(action.equals("MSG_ACTION_MODIFY_PHONE_SUCCESS")){
            String phonenum = (String) event.getAction_extra_msg();
            updataPhoneNum(phonenum);
        }
    }

    protected void loginSuccess(UserInfo userInfo){
        setUserInfo(userInfo);
        setLogin(true);
        // Caching the user lets doLocalLogin restore it on the next start.
        userCache.setUserCache(userInfo);
    }

    protected void logoutSuccess(){
        setUserInfo(null);
        setLogin(false);
        userCache.removeUserCache();
    }

    private void updataPhoneNum(String phoneNum){
        UserInfo userInfo = getUserInfo();
        // Changes the current user object in place and writes it back to the cache so the new
        // number survives a restart. This needs a logged-in user.
        userInfo.setPhone(phoneNum);
        userCache.setUserCache(userInfo);
    }

    private void create(){
        EventBus.getDefault().register(this);
    }

    /**
     * After this the manager no longer receives phone update events, and getInstance does not
     * register it again.
     */
    public void destory() {
        EventBus.getDefault().unregister(this);
    }


}
