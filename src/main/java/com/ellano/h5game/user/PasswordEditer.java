/*
 * Validates password change and password recovery input on the client and sends it to the server
 * through HttpManager. Each failed check shows a toast and returns before any request is made. The
 * server reply is shown as a toast and, depending on its code, announced as a MessageEvent on the
 * default EventBus. modifyPsw reads the current user's uid from UserManager, so it needs a
 * logged-in user.
 */
package com.ellano.h5game.user;

import android.text.TextUtils;

import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.StringUtils;
import com.ellano.h5game.tool.Toaster;

import org.greenrobot.eventbus.EventBus;

public class PasswordEditer {
    private final String TAG = PasswordEditer.class.getSimpleName();

    public PasswordEditer(){

    }

    /**
     * 修改密码
     * @param oldPassword
     * @param password
     * @param passwordConfirm
     */
    public void modifyPsw(String oldPassword, String password, String passwordConfirm) {
        // Checks run in this order: uid present, old password 6 to 16 characters, new password 6
        // to 16 characters, confirmation equal to the new password, new password different from
        // the old one. For example, old "abc123" with new and confirmation "abc123" passes every
        // check up to the last and is rejected there.
        String uid = UserManager.getInstance().getUserInfo().getUid();
        if (TextUtils.isEmpty(uid)) {
            Toaster.show_Short("无效的用户名");
            return;
        }

        if (TextUtils.isEmpty(oldPassword)) {
            Toaster.show_Short("请输入旧密码");
            return;
        } else if (oldPassword.length() < 6 || oldPassword.length() > 16) {
            Toaster.show_Short("旧密码错误");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toaster.show_Short("请输入新密码");
            return;
        } else if (password.length() < 6 || password.length() > 16) {
            Toaster.show_Short("密码不得少于6位");
            return;
        }

        if (!password.equals(passwordConfirm)) {
            Toaster.show_Short("两次密码输入不一致");
            return;
        }

        if (oldPassword.equals(password)) {
            Toaster.show_Short("新密码不能与旧密码相同");
            return;
        }

        HttpManager.getInstance().getDatas_ModifyPassword(uid, oldPassword, password, passwordConfirm, new OnRequestListener<UserInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UserInfo> entity) {
                Toaster.show_Short(entity.getMsg());
                int code = entity.getCode();
                // Only code 0 posts the success event. Any other code or a failed request shows
                // the message and posts nothing.
                if(code == 0)
                {
                    MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_MODIFY_PASSWORD_SUCCESS", null);
                    EventBus.getDefault().post(messageEvent);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
            }
        });
    }

    /**
     * 找回密码
     * @param phone
     * @param password
     * @param passwordConfirm
     * @param verifyCode
     */
    protected void lostPsw(String phone, String password, String passwordConfirm, String verifyCode) {
        //输入正确的手机号码
        if (!StringUtils.isMobileNum(phone)) {
            Toaster.show_Short("请输入正确的手机号码！");
            return;
        }
        // The verify code is not checked here and is sent as given, leaving the server to decide
        // whether it is valid.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 16) {
            Toaster.show_Short("请输入正确的密码!(6-16位字母或数字)");
            return;
        }
        if (!password.equals(passwordConfirm)) {
            Toaster.show_Short("两次密码不一致!");
            return;
        }
        HttpManager.getInstance().getDatas_LostPassword(phone, password, passwordConfirm, verifyCode, new OnRequestListener<UserInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UserInfo> entity) {
                Toaster.show_Short(entity.getMsg());
                // Unlike modifyPsw, recovery posts a failure event both for a non-zero code and
                // for a failed request, so listeners hear an outcome once a request is sent.
                if(entity.getCode()== 0){
                    MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_FIND_PASSWORD_SUCCESS", null);
                    EventBus.getDefault().post(messageEvent);
                }else{
                    MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_FIND_PASSWORD_FAILURE", null);
                    EventBus.getDefault().post(messageEvent);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
                MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_FIND_PASSWORD_FAILURE", null);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

}
