/*
 * A form to change the password, with old, new and confirm fields. Each field's text turns black
 * when it has text and grey when it is empty. The confirm button hands the three raw strings to
 * UserManager.modifyPassword without checking them here. The screen closes only when a
 * modify-password-success message event arrives.
 */
package com.ellano.h5game.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ellano.h5game.user.UserManager;

public class ModifyPasswordFragment extends BaseFragment {
    @BindView(R.id.editpsw_phone_psw_old)
    EditText editpswPhonePswOld;
    @BindView(R.id.editpsw_phone_psw_new)
    EditText editpswPhonePswNew;
    @BindView(R.id.editpsw_phone_psw_comfir)
    EditText editpswPhonePswComfir;
    @BindView(R.id.editpsw_comfir)
    TextView editpswComfir;
    /**
     * Set in findview and released in onDestroyView, which nulls the bound fields.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editpassword;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        unbinder= ButterKnife.bind(this,view);
    }

    @Override
    protected void bindview() {
        // All three fields share one watcher, so typing in any of them recolours all three.
        editpswPhonePswOld.addTextChangedListener(textWatcher);
        editpswPhonePswNew.addTextChangedListener(textWatcher);
        editpswPhonePswComfir.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Built as a field initializer, so it already exists when bindview attaches it; it reads the
     * bound EditText fields, which must still be bound when text changes.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths are recomputed for all three fields on every change, whichever field fired.
            // For example, old = "ab", new empty, confirm = "x" gives black, grey, black.
            int length_old = editpswPhonePswOld.getText().length();
            int length_new = editpswPhonePswNew.getText().length();
            int length_comfir = editpswPhonePswComfir.getText().length();
            if (length_old > 0) {
                editpswPhonePswOld.setTextColor(Color.parseColor("#000000"));
            } else {
                editpswPhonePswOld.setTextColor(Color.parseColor("#999999"));
            }
            if (length_new > 0) {
                editpswPhonePswNew.setTextColor(Color.parseColor("#000000"));
            } else {
                editpswPhonePswNew.setTextColor(Color.parseColor("#999999"));
            }
            if (length_comfir > 0) {
                editpswPhonePswComfir.setTextColor(Color.parseColor("#000000"));
            } else {
                editpswPhonePswComfir.setTextColor(Color.parseColor("#999999"));
            }

        }
    };


    @OnClick(R.id.editpsw_comfir)
    public void onViewClicked() {
        // The strings are read as typed, so empty fields are passed as empty strings.
        String psw_old = editpswPhonePswOld.getText().toString();
        String psw_new = editpswPhonePswNew.getText().toString();
        String psw_comfir = editpswPhonePswComfir.getText().toString();
        UserManager.getInstance().modifyPassword(psw_old, psw_new, psw_comfir);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only success closes the screen; any other outcome leaves the form open with its text in
        // place.
        if (event.getAction().equals("MSG_ACTION_MODIFY_PASSWORD_SUCCESS")) {
            getActivity().finish();
        }
    }
}
