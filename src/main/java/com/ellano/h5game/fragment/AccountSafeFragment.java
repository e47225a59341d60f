/*
 * Screen that shows whether the current user has a bound phone, with one button that opens either
 * the bind-phone page or the change-phone page. bindview reads the stored user's phone.
 * onMessageEvent refreshes the screen after a bind or change succeeds. Both paths go through
 * displayUiWithPhoneNum, which sets the texts and the isBinding flag that the button checks.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.tool.StringUtils;
import com.ellano.h5game.user.UserManager;

public class AccountSafeFragment extends BaseFragment {


    @BindView(R.id.mine_account_safe_image)
    ImageView mineAccountSafeImage;
    @BindView(R.id.mine_account_safe_tv1)
    TextView mineAccountSafeTv1;
    @BindView(R.id.mine_account_safe_tv2)
    TextView mineAccountSafeTv2;
    @BindView(R.id.mine_account_safe_bind)
    TextView mineAccountSafeBind;
    Unbinder unbinder;

    /**
     * True only after displayUiWithPhoneNum has accepted a number; it decides which page the
     * button opens.
     */
    boolean isBinding = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accountsafe;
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
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        displayUiWithPhoneNum(userInfo.getPhone());
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.mine_account_safe_bind)
    public void onViewClicked() {
        Bundle bundle = null;
        if(isBinding){
            // 已绑定：进入更换手机页
            bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_MODIFPHONE);
        }else{
            // 未绑定：进入绑定手机页
            bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_BINDPHONE);
        }
        FragmentContainerActivity.lunche(getActivity(),bundle);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // The payload is cast to String, so whoever sends these two actions must attach the new
        // number as a String; all other actions are ignored here.
        if(action.equals(MessageEvent.MSG_ACTION_BIND_PHONE_SUCCESS)||action.equals(MessageEvent.MSG_ACTION_MODIFY_PHONE_SUCCESS)){
              String phoneNum = (String)event.getAction_extra_msg();
                displayUiWithPhoneNum(phoneNum);
        }
    }

    /**
     * 根据是否存在phonenum进行不同的ui显示
     * @param phoneNum
     */
    private void displayUiWithPhoneNum(String phoneNum) {
        // A number that is empty, or that StringUtils.isMobileNum rejects, is shown as not bound.
        if(TextUtils.isEmpty(phoneNum)||!StringUtils.isMobileNum(phoneNum)){
            mineAccountSafeImage.setImageResource(R.drawable.zhanghaoanquan);
            mineAccountSafeTv1.setText("您还没有绑定手机");
            mineAccountSafeTv2.setText("绑定手机有助于你找回密码，以及账号安全");
            mineAccountSafeBind.setText("绑定手机");
            isBinding = false;
        }else{
            mineAccountSafeImage.setImageResource(R.drawable.yibangding);
            mineAccountSafeTv1.setText("已绑定手机");

            // Masks positions 3 to 6, e.g. 13812345678 becomes 138****5678; numbers of six
            // characters or fewer leave the old text unchanged.
            if(!TextUtils.isEmpty(phoneNum)&&phoneNum.length()>6){
                StringBuilder sb = new StringBuilder();
                for(int i = 0;i<phoneNum.length();i++) {
                    char c = phoneNum.charAt(i);
                    if(i>=3&&i<=6)
                            sb.append('*');
                    else
                            sb.append(c);
                }
                mineAccountSafeTv2.setText(sb.toString());
            }

            // The button now opens the change-phone page, because isBinding becomes true.
            mineAccountSafeBind.setText("修改手机");
            isBinding = true;
        }
    }
}
