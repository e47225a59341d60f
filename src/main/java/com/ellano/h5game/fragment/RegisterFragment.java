/*
 * Registration form with a phone field, a verification-code field and a password field. Requesting
 * a code starts a 60-second countdown on the code button. A Timer thread posts one message per
 * second to the Handler, which updates the label and stops the countdown at zero. regist checks
 * the fields in order before calling UserManager.doRegister. Results come back as MessageEvent
 * actions: failures end the countdown, and a successful registration finishes the host activity.
 */
package com.ellano.h5game.fragment;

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

public class RegisterFragment extends BaseFragment {


    @BindView(R.id.register_account_edit)
    EditText registerAccountEdit;
    @BindView(R.id.register_verf_edit)
    EditText registerVerfEdit;
    @BindView(R.id.register_getverf)
    TextView registerGetverf;
    @BindView(R.id.register_psw_edit)
    EditText registerPswEdit;
    @BindView(R.id.register_registerbtn)
    TextView registerRegisterbtn;

    Unbinder unbinder;


    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left in the countdown. starttimer resets it to 60.
     */
    int count = 60;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fields are nulled once the views are unbound, so a tick that arrives after that
            // changes nothing.
            if (registerGetverf != null) {
                // The first tick shows 59s. The sixtieth shows 0s, then stopTimer replaces the
                // label.
                count--;
                registerGetverf.setText(count + "s");
                if (count == 0) {
                    stopTimer();
                }
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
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

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A running countdown ends with the screen.
        stopTimer();
        // stopTimer runs first because it still writes to registerGetverf, which unbind clears.
        unbinder.unbind();
    }

    @OnClick({R.id.register_getverf, R.id.register_registerbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_getverf:
                getVerifyCode();
                break;
            case R.id.register_registerbtn:
                regist();
                break;
        }
    }

    private void getVerifyCode(){
        String phoneNum = registerAccountEdit.getText().toString();
        boolean mobileNum = StringUtils.isMobileNum(phoneNum);
        if (!mobileNum) {
            Toaster.show_Short("请输入正确的手机号码！");
        } else {
            // The countdown starts before the request. A MSG_ACTION_VERFICODE_FAILURE event stops
            // it again.
            starttimer();
            UserManager.getInstance().getVerifyCode(phoneNum);
        }
    }

    private void regist() {
        String phoneNum = registerAccountEdit.getText().toString();
        String verifyCode = registerVerfEdit.getText().toString();
        String psw = registerPswEdit.getText().toString();
        boolean mobileNum = StringUtils.isMobileNum(phoneNum);
        // Checks run in order: phone, then code, then password. Only the first problem found is
        // shown.
        if(!TextUtils.isEmpty(phoneNum)&&mobileNum){
            if(TextUtils.isEmpty(verifyCode)){
                Toaster.show_Short("验证码不能为空！");
                return;
            }
            // The length must be 6 to 16 inclusive. A 5-character password is rejected and a
            // 16-character one is accepted.
            if(TextUtils.isEmpty(psw)||psw.length()<6||psw.length()>16){
                Toaster.show_Short("请输入正确密码!(6-16位字母或数字)");
                return;
            }
            UserManager.getInstance().doRegister(phoneNum,psw,verifyCode);

        }else{
            Toaster.show_Short("请输入正确的手机号码！");
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if(action.equals("MSG_ACTION_VERFICODE_FAILURE")||action.equals("MSG_ACTION_REGISTER_FAILURE")){
            // Either failure stops the countdown, so a new code can be requested at once.
            stopTimer();
        }

        if(action.equals("MSG_ACTION_REGISTER_SUCCESS")){
            getActivity().finish();
        }
    }


    private void starttimer() {
        count = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // Ticks every 1000 ms after a 10 ms delay. The button is disabled while the countdown
        // runs, so a second timer is not started from it.
        timer.schedule(timerTask, 10, 1000);
        registerGetverf.setEnabled(false);
    }

    private void stopTimer() {
        // With no countdown running there is nothing to undo, so repeated calls return here.
        if (timerTask == null || timer == null) {
            return;
        }
        timerTask.cancel();
        timer.cancel();
        // Nulling the fields makes the early return above catch later calls.
        timerTask = null;
        timer = null;
        registerGetverf.setText("获取验证码");
        registerGetverf.setEnabled(true);
    }

}
