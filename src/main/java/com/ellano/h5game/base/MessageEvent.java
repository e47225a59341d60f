/*
 * Event object that pairs an action string with an optional payload. A receiver such as
 * onMessageEvent compares the action against these constants and casts the payload to the type
 * that action uses. Each constant's text is the same as its own name. getMessageEvent builds a
 * complete event in one call.
 */
package com.ellano.h5game.base;

public class MessageEvent {
    /**
     * Receivers compare actions by string content with equals, so no two constants may share text;
     * repeating each name as its value keeps them distinct.
     */
    public static final String MSG_ACTION_TORECYCLEVIEWACTIVITY = "MSG_ACTION_TORECYCLEVIEWACTIVITY";
    public static final String MSG_ACTION_PAGERCURRENTITEM      = "MSG_ACTION_PAGERCURRENTITEM";
    public static final String MSG_ACTION_DO_SEARCH             = "MSG_ACTION_DO_SEARCH";

    public static final String MSG_ACTION_LOGIN_SUCCESS     = "MSG_ACTION_LOGIN_SUCCESS";
    public static final String MSG_ACTION_LOGOUT_SUCCESS    = "MSG_ACTION_LOGOUT_SUCCESS";

    public static final String MSG_ACTION_REGISTER_FAILURE          = "MSG_ACTION_REGISTER_FAILURE";
    public static final String MSG_ACTION_REGISTER_SUCCESS          = "MSG_ACTION_REGISTER_SUCCESS";
    public static final String MSG_ACTION_REGISTER_START            = "MSG_ACTION_REGISTER_START";
    public static final String MSG_ACTION_REGISTER_CANCLE           = "MSG_ACTION_REGISTER_CANCLE";

    public static final String MSG_ACTION_SHARE_SUCCESS             = "MSG_ACTION_SHARE_SUCCESS";
    public static final String MSG_ACTION_SHARE_FAILURE             = "MSG_ACTION_SHARE_FAILURE";

    public static final String MSG_ACTION_GIFT_RECEIVE_SUCCESS                = "MSG_ACTION_GIFT_RECEIVE_SUCCESS";//领取礼包回调成功

    public static final String MSG_ACTION_FIND_PASSWORD_SUCCESS             = "MSG_ACTION_FIND_PASSWORD_SUCCESS";//找回密码回调成功
    public static final String MSG_ACTION_FIND_PASSWORD_FAILURE             = "MSG_ACTION_FIND_PASSWORD_FAILURE";//找回密码回调失败

    public static final String MSG_ACTION_BIND_PHONE_SUCCESS                = "MSG_ACTION_BIND_PHONE_SUCCESS";//绑定手机回调成功
    public static final String MSG_ACTION_BIND_PHONE_FAILURE                = "MSG_ACTION_BIND_PHONE_FAILURE";//绑定手机回调失败

    public static final String MSG_ACTION_MODIFY_PHONE_SUCCESS              = "MSG_ACTION_MODIFY_PHONE_SUCCESS";//更换手机回调成功

    public static final String MSG_ACTION_VERFICODE_SUCCESS                = "MSG_ACTION_VERFICODE_SUCCESS";//验证码获取回调成功
    public static final String MSG_ACTION_VERFICODE_FAILURE                = "MSG_ACTION_VERFICODE_FAILURE";//验证码获取回调失败

    public static final String MSG_ACTION_VERFI_OLDPHONE_SUCCESS               = "MSG_ACTION_VERFI_OLDPHONE_SUCCESS";//验证原手机号码回调成功
    public static final String MSG_ACTION_VERFI_OLDPHONE_FAILURE               = "MSG_ACTION_VERFI_OLDPHONE_FAILURE";//验证原手机号码回调失败

    public static final String MSG_ACTION_MODIFY_PASSWORD_SUCCESS              = "MSG_ACTION_MODIFY_PASSWORD_SUCCESS";//修改密码回调成功








    /**
     * Null until it is set, and receivers call equals on it, so every event sent should have an
     * action.
     */
    String action;

    /**
     * The payload's type depends on the action. For example, AccountSafeFragment casts it to a
     * String phone number for the bind-phone and modify-phone success actions.
     */
    Object action_extra_msg;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getAction_extra_msg() {
        return action_extra_msg;
    }

    public void setAction_extra_msg(Object action_extra_msg) {
        this.action_extra_msg = action_extra_msg;
    }

    /**
     * Sets both fields in one call; pass null as the payload when the action has none.
     */
    public static MessageEvent getMessageEvent(String action,Object action_extra_msg){
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setAction(action);
        messageEvent.setAction_extra_msg(action_extra_msg);
        return messageEvent;
    }
}
