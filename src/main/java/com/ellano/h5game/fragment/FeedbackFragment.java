/*
 * Lets the user send a feedback text and a contact detail to the server through HttpManager.
 * ButterKnife binds the views in findview and releases them in onDestroyView. A click on the
 * submit view runs feedback, which checks both inputs, adds the user id and app version when it
 * can get them, and sends the request. A successful reply clears the form and closes the hosting
 * activity.
 */
package com.ellano.h5game.fragment;

import android.text.TextUtils;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellano.h5game.upgrade.AppBaseMessage;
import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;

public class FeedbackFragment extends BaseFragment {


    @BindView(R.id.faceback_content)
    EditText facebackContent;
    @BindView(R.id.faceback_contact)
    EditText facebackContact;
    @BindView(R.id.faceback_handon)
    TextView facebackHandon;

    Unbinder unbinder;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faceback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        // The Unbinder is kept for onDestroyView, which releases these bindings and sets the view
        // fields back to null.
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
        // After this the view fields are null, and the reply callback in feedback checks for that
        // before touching them.
        unbinder.unbind();
    }

    @OnClick(R.id.faceback_handon)
    public void onViewClicked() {
        feedback();
    }

    private void feedback() {
        // Guests send an empty uid; only a logged-in user's id is attached.
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        String content = facebackContent.getText().toString();
        String contactway = facebackContact.getText().toString();
        //获取app版本号
        String appVersion = "";
        // If the package lookup fails, the version is sent as an empty string and the submission
        // still goes ahead.
        try {
            appVersion = new AppBaseMessage().getAppVersion();
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Both fields must be non-empty, but TextUtils.isEmpty only checks for null or zero
        // length, so text made only of spaces still passes.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(contactway)) {
            HttpManager.getInstance().getDatas_Feedback(uid, content, appVersion, contactway, new OnRequestListener<String>() {
                @Override
                public void onResponse(JsonDataInfo_T<String> entity) {
                    // The views are unbound once the user has left the screen.
                    if (facebackContent == null) {
                        return;
                    }
                    // Only code 0 counts as success; any other code leaves the form filled and
                    // shows no message.
                    if (entity.getCode() == 0) {
                        facebackContent.setText("");
                        facebackContact.setText("");
                        Toaster.show_Short("提交成功，感谢您的反馈");
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    // Shows errorMsg after a fixed prefix and keeps the input, so the user can
                    // submit again.
                    Toaster.show_Short("提交失败:" + errorMsg);
                }
            });
        } else {
            Toaster.show_Short("请正确填写反馈内容以及联系方式！");
        }
    }
}
