/*
 * Resets a password by phone number. One button asks UserManager to send a verification code and
 * starts a 60-step countdown on that button. Another sends the phone number, the code and both
 * password entries to UserManager. Results come back through onMessageEvent, which closes the
 * activity on success and stops the countdown on a code or reset failure. The countdown uses a
 * Timer whose task only posts to handler, and handler updates the button text.
 */
package com.ellano.h5game.fragment;

import android.os.Handler;
import android.os.Message;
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

public class LostPasswordFragment extends BaseFragment {


    @BindView(R.id.lostpsw_account_edit)
    EditText lostpswAccountEdit;
    @BindView(R.id.lostpsw_verf_edit)
    EditText lostpswVerfEdit;
    @BindView(R.id.lostpsw_getverf)
    TextView lostpswGetverf;
    @BindView(R.id.lostpsw_psw_edit)
    EditText lostpswPswEdit;
    @BindView(R.id.lostpsw_pswcomfir_edit)
    EditText lostpswPswcomfirEdit;
    @BindView(R.id.lostpsw_comfirbtn)
    TextView lostpswComfirbtn;
    Unbinder unbinder;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lostpassword;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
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
        // stopTimer writes to lostpswGetverf, so it must run before unbind sets that field to
        // null.
        unbinder.unbind();
    }

    @OnClick({R.id.lostpsw_getverf, R.id.lostpsw_comfirbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lostpsw_getverf:
                //获取验证码
                getVerifyCode();
                break;
            case R.id.lostpsw_comfirbtn:
                //忘记密码
                lostPsw();
                break;
        }
    }

    private void getVerifyCode() {
        String phoneNum = lostpswAccountEdit.getText().toString();
        // An invalid number only shows a toast: no request is made and the countdown does not
        // start.
        if(!StringUtils.isMobileNum(phoneNum)){
            Toaster.show_Short("请输入正确的手机号码！");
        }else {
            UserManager.getInstance().getVerifyCode(phoneNum);
            //获取验证码后，开启60秒倒计时
            starttimer();
        }
    }

    private void lostPsw() {
        String phoneNum = lostpswAccountEdit.getText().toString();
        String verifyCode = lostpswVerfEdit.getText().toString();
        String psw = lostpswPswEdit.getText().toString();
        String psw_comfir = lostpswPswcomfirEdit.getText().toString();
        // The argument order differs from the form: phone, password, confirmation, then code; no
        // field is checked here.
        UserManager.getInstance().LostPassword(phoneNum,psw,psw_comfir,verifyCode);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if(action.equals("MSG_ACTION_FIND_PASSWORD_SUCCESS")){
            getActivity().finish();
        }
        // Either failure action ends the countdown, which turns the code button back on right
        // away.
        if(action.equals("MSG_ACTION_VERFICODE_FAILURE")||action.equals("MSG_ACTION_FIND_PASSWORD_FAILURE")){
            stopTimer();
        }
    }


    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left; set to 60 at each start and counted down by handler.
     */
    int count = 60;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks still queued after the views are unbound are ignored.
            if(lostpswGetverf!=null){
                count--;
                // The first tick, about 10 ms after the start, shows 59s; the 60th shows 0s, and
                // then stopTimer restores the label, so one countdown lasts about a minute.
                lostpswGetverf.setText(count+"s");
                if(count==0){
                    stopTimer();
                }
            }

        }
    };
    //开启倒计时,每秒更新一次按钮文字
    private void starttimer() {
        count = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so it only posts a message and
                // leaves every view change to handler.
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask,10,1000);
        // With the button disabled, a second timer cannot be started while one is running.
        lostpswGetverf.setEnabled(false);
    }

    private void stopTimer(){
        // Timer and task are set and cleared together, so repeated calls do nothing, and the label
        // is reset only when a countdown was running.
        if(timerTask!=null&&timer!=null){
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
            lostpswGetverf.setText("获取验证码");
            lostpswGetverf.setEnabled(true);
        }
    }

}
