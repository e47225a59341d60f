/*
 * Lets the user bind a phone number or change the bound one, with the mode taken from an int
 * argument read in initData. In bind mode, confirm checks the new number and code and calls
 * UserManager.bindPhone. In modify mode, the first confirm verifies the old number with its code.
 * The old-phone success event then swaps the screen to new-number entry, and the next confirm
 * calls modifyPhone. Asking for a code starts a 60-second countdown on the code button, driven by
 * a Timer that posts to a Handler. Failure events and onDestroyView stop that countdown, and the
 * bind or modify success events finish the host activity.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.tool.StringUtils;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneFragment extends BaseFragment {

    /**
     * Argument key for the mode, and the two mode values compared against fragment_type
     * throughout.
     */
    public static String FRAGMENT_TYPE_KEY = "FRAGMENT_TYPE_KEY";
    public static int FRAGMENT_TYPE_BIND_PHONE = 1901;
    public static int FRAGMENT_TYPE_MODIFY_PHONE = 1911;
    /**
     * Stays -1 until initData runs. A value matching neither mode leaves the layout defaults in
     * bindview and makes confirm do nothing.
     */
    private int fragment_type = -1;

    @BindView(R.id.bindphone_verfi_edit)
    EditText bindphoneVerfiEdit;
    @BindView(R.id.bindphone_verfi)
    TextView bindphoneVerfi;
    @BindView(R.id.bindphone_comfir)
    TextView bindphoneComfir;
    @BindView(R.id.bindphone_old_phone)
    TextView bindphoneOldPhone;
    @BindView(R.id.bindphone_new_phone)
    EditText bindphoneNewPhone;
    Unbinder unbinder;
    /**
     * The user's current number in modify mode. It is the number a code is requested for and
     * verified against before the old-phone step passes.
     */
    String oldPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bindphone;
    }

    /**
     * Set only by the old-phone success event. From then on, getVerifyCode requests codes for the
     * typed new number instead of oldPhone.
     */
    boolean isVerfiOldPhoneSuccess = false;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, which matches neither mode.
        fragment_type = bundle.getInt(FRAGMENT_TYPE_KEY);
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        bindphoneVerfi.setEnabled(true);
        if(fragment_type==FRAGMENT_TYPE_BIND_PHONE){
            bindphoneOldPhone.setVisibility(View.GONE);
            bindphoneNewPhone.setVisibility(View.VISIBLE);
        }

        if(fragment_type==FRAGMENT_TYPE_MODIFY_PHONE){
            bindphoneComfir.setText("下一步");
            bindphoneOldPhone.setVisibility(View.VISIBLE);
            bindphoneNewPhone.setVisibility(View.GONE);
            // If the stored phone is null, the label keeps its layout text, and a later code
            // request shows the empty-number toast.
            oldPhone = UserManager.getInstance().getUserInfo().getPhone();
            if(oldPhone!=null){
                bindphoneOldPhone.setText(defineText(oldPhone));
            }
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A running countdown ends with the screen.
        stopTimer();
        // Runs after stopTimer, because stopTimer writes to bindphoneVerfi and unbind nulls that
        // field.
        unbinder.unbind();
    }

    /**
     * Picks the number to send: the new-number field in bind mode, and oldPhone in modify mode
     * until the old phone is verified. The countdown starts as soon as the request is sent, before
     * any reply arrives.
     */
    private void getVerifyCode() {
        String phoneNum = "";
        if(fragment_type==FRAGMENT_TYPE_BIND_PHONE){
            phoneNum = bindphoneNewPhone.getText().toString();
        }
        if(fragment_type==FRAGMENT_TYPE_MODIFY_PHONE){
            if(isVerfiOldPhoneSuccess){
                phoneNum = bindphoneNewPhone.getText().toString();
            }else{
                phoneNum = oldPhone;
            }
        }

        if (TextUtils.isEmpty(phoneNum)) {
            Toaster.show_Short("请填写手机号码");
        } else if (!StringUtils.isMobileNum(phoneNum)) {
            Toaster.show_Short("请填写正确的手机号码");
        } else {
            UserManager.getInstance().getVerifyCode(phoneNum);
            timer();

        }
    }

    private void bindPhone() {
        String phone = bindphoneNewPhone.getText().toString();
        String verfi = bindphoneVerfiEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toaster.show_Short("请填写手机号码");
        } else if (!StringUtils.isMobileNum(phone)) {
            Toaster.show_Short("请填写正确的手机号码");
        } else if (TextUtils.isEmpty(verfi)) {
            Toaster.show_Short("请填写验证码");
        } else if (verfi.length() < 4) {
            Toaster.show_Short("验证码为四位数字");
        } else {
            UserManager.getInstance().bindPhone(phone, verfi);
        }
    }

    private void modifyPhone() {
        String phone = bindphoneNewPhone.getText().toString();
        String verfi = bindphoneVerfiEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toaster.show_Short("请填写手机号码");
        } else if (!StringUtils.isMobileNum(phone)) {
            Toaster.show_Short("请填写正确的手机号码");
        } else if (TextUtils.isEmpty(verfi)) {
            Toaster.show_Short("请填写验证码");
        } else if (verfi.length() < 4) {
            Toaster.show_Short("验证码为四位数字");
        } else {
            UserManager.getInstance().modifyPhone(phone, verfi);
        }
    }

    /**
     * No local check is made here, so an empty code is passed straight to UserManager.
     */
    private void verfiOldPhone(){
        String verfi = bindphoneVerfiEdit.getText().toString();
        UserManager.getInstance().verifOldPhone(oldPhone,verfi);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("MSG_ACTION_BIND_PHONE_SUCCESS")) {
            getActivity().finish();
        }
        if (action.equals("MSG_ACTION_MODIFY_PHONE_SUCCESS")) {
            getActivity().finish();
        }
        if (action.equals("MSG_ACTION_BIND_PHONE_FAILURE")) {
            stopTimer();
        }
        // Moves modify mode to its second step. It clears the code, stops the countdown so a code
        // can be requested at once for the new number, and flips the label to GONE, which
        // onViewClicked reads to choose modifyPhone.
        if (action.equals("MSG_ACTION_VERFI_OLDPHONE_SUCCESS")) {
            bindphoneOldPhone.setVisibility(View.GONE);
            bindphoneNewPhone.setVisibility(View.VISIBLE);
            bindphoneNewPhone.requestFocus();
            bindphoneVerfiEdit.setText("");
            bindphoneNewPhone.setHint("请输入新手机号码");
            bindphoneComfir.setText("确定");
            stopTimer();
            isVerfiOldPhoneSuccess = true;
        }
        if (action.equals("MSG_ACTION_VERFI_OLDPHONE_FAILURE")) {
            stopTimer();
        }



        if (action.equals("MSG_ACTION_VERFICODE_FAILURE")) {
            stopTimer();
        }
        // A successful code request changes nothing, so the countdown keeps running.
        if (action.equals("MSG_ACTION_VERFICODE_SUCCESS")) {
        }
    }

    @OnClick({R.id.bindphone_verfi, R.id.bindphone_comfir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindphone_verfi:
                getVerifyCode();
                break;
            case R.id.bindphone_comfir:
                if(fragment_type==FRAGMENT_TYPE_BIND_PHONE){
                    bindPhone();
                }
                if(fragment_type==FRAGMENT_TYPE_MODIFY_PHONE){
                    // The label's visibility records which modify step is active.
                    int visibility = bindphoneOldPhone.getVisibility();
                    if(visibility==View.VISIBLE){
                        verfiOldPhone();
                    }else{
                        modifyPhone();
                    }

                }

                break;
        }
    }

    /**
     * Seconds left in the countdown, reset to 60 by timer().
     */
    int count = 60;
    Timer timer;
    TimerTask timerTask;
    /**
     * Timer ticks arrive on a background thread and are posted here so the button is updated on
     * the Handler's thread. The null check drops ticks after unbind. Starting at 60, the first
     * tick shows "59s", and the sixtieth shows "0s" and then stopTimer restores the label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(bindphoneVerfi==null){
                return;
            }
            count--;
            bindphoneVerfi.setText(count + "s");
            if (count == 0) {
                stopTimer();
            }

        }
    };

    private void timer() {
        count = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // The first tick comes after 10 ms, then one every 1000 ms.
        timer.schedule(timerTask, 10, 1000);
        // Disabling the button keeps a second countdown from being started while this one runs.
        bindphoneVerfi.setEnabled(false);
    }


    /**
     * Returns early when no countdown is active, so failure events and onDestroyView can call it
     * repeatedly.
     */
    private void stopTimer() {
        if (timerTask == null) {
            return;
        }
        if (timer == null) {
            return;
        }
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
        timer = null;
        bindphoneVerfi.setText("获取验证码");
        bindphoneVerfi.setEnabled(true);
    }

    /**
     * Replaces the characters at indices 3 through 6 with '*', so "13812345678" becomes
     * "138****5678". A string shorter than 4 characters is returned unchanged.
     */
    private String defineText(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i < 3 || i > 6) {
                sb.append(c);
            } else {
                sb.append('*');
            }
        }
        return sb.toString();
    }
}
