/*
 * Sends phone-related requests for the current user through HttpManager: binding a phone,
 * verifying the old phone, changing the phone and requesting a verify code. Each reply's message
 * is shown as a toast, and its outcome is posted as a MessageEvent on the default EventBus.
 * UserManager listens for the bind and change success events to store the new number. The methods
 * are static and keep no state.
 */
package com.ellano.h5game.user;

import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.StringUtils;
import com.ellano.h5game.tool.Toaster;

import org.greenrobot.eventbus.EventBus;

public class UserUtils {

    /**
     * The phone is final so the callbacks can pass it as the event payload on both success and
     * failure.
     */
    public static void bindPhone(final String phone, String uid, String code) {
        HttpManager.getInstance().getDatas_BindPhone(phone, uid, code, new OnRequestListener<String>() {

            @Override
            public void onResponse(JsonDataInfo_T<String> entity) {
                Toaster.show_Short(entity.getMsg());
                // Code 0 means the server accepted the binding. The success event carries the
                // phone so UserManager can update and cache it.
                if (entity.getCode() == 0) {
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_BIND_PHONE_SUCCESS", phone));
                } else {
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_BIND_PHONE_FAILURE", phone));
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
                EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_BIND_PHONE_FAILURE", phone));
            }
        });
    }

    public static void verfiOldPhoneNum(String oldPhone, String uid, String code) {
        HttpManager.getInstance().getDatas_verfiOldPhone(oldPhone, uid, code, new OnRequestListener<String>() {

            @Override
            public void onResponse(JsonDataInfo_T<String> entity) {
                Toaster.show_Short(entity.getMsg());
                // A non-zero code only shows the message and posts no event, while a failed
                // request posts the failure event.
                if (entity.getCode() == 0) {
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_VERFI_OLDPHONE_SUCCESS", null));
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
                EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_VERFI_OLDPHONE_FAILURE", null));
            }
        });
    }

    public static void modifyPhone(final String phone, String uid, String code) {
        HttpManager.getInstance().getDatas_ModifyPhone(phone, uid, code, new OnRequestListener<String>() {
            @Override
            public void onResponse(JsonDataInfo_T<String> entity) {
                Toaster.show_Short(entity.getMsg());
                // Only success is posted, with the new phone as payload; any failure just shows a
                // toast.
                if (entity.getCode() == 0) {
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_MODIFY_PHONE_SUCCESS", phone));
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
            }
        });
    }

    public static void getVerifyCode(String phoneNum) {
        //输入正确的手机号码
        // An invalid number never reaches the server and posts no failure event.
        if (!StringUtils.isMobileNum(phoneNum)) {
            Toaster.show_Short("请输入正确的手机号码！");
            return;
        }
        // A reply with code 0 posts the success event. Any other code, or a failed request, posts
        // the failure event.
        HttpManager.getInstance().getDatas_VerifyCode(phoneNum, new OnRequestListener<UserInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UserInfo> entity) {
                Toaster.show_Short(entity.getMsg());
                if(entity.getCode() == 0){
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_VERFICODE_SUCCESS", null));
                }else{
                    EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_VERFICODE_FAILURE", null));
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Toaster.show_Short(errorMsg);
                EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_VERFICODE_FAILURE", null));
            }
        });
    }
}
