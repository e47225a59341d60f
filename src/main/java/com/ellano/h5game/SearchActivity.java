/*
 * Runs keyword searches. Pressing Enter in the edit box, or a do-search message event, adds the
 * word to a history set in shared preferences. The container's fragment is then replaced by a
 * result fragment that receives the word under "hot_key"; before any search the container holds
 * the searching fragment. The edit box shows a clear icon on the right only while it holds text,
 * and a touch on that icon empties it. A word handed in through the launch intent is put in the
 * box but not searched.
 */
package com.ellano.h5game;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.fragment.SearchResultFragment;
import com.ellano.h5game.fragment.SearchingFragment;
import com.ellano.h5game.tool.Toaster;

import java.util.HashSet;
import java.util.Set;

public class SearchActivity
        extends BaseActivity
        implements View.OnKeyListener, TextWatcher {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_dismiss)
    TextView searchDismiss;
    /**
     * Shown in the fragment container when the screen opens.
     */
    SearchingFragment searchingFragment;
    SearchResultFragment searchResultFragment;
    /**
     * The left search icon is always set; the right clear icon is added only while the box has
     * text.
     */
    Drawable drawable_left, drawable_right;
    /**
     * Optional word from the launch intent's "searchword" extra; null when absent.
     */
    String searchword;
    /**
     * Preference key of the saved search-history set.
     */
    public static final String HISTORY_KEY = "HISTORY_KEY";

    @Override
    public void initData() {
        searchword = getIntent().getStringExtra("searchword");
        searchingFragment = new SearchingFragment();
        drawable_left = getResources().getDrawable(R.drawable.daohang_sousuo);
        drawable_right = getResources().getDrawable(R.drawable.sousuo_xiaochu);
    }

    @Override
    public boolean isSetTranslucentStatus() {
        return true;
    }

    @Override
    public String setTintColor() {
        return "#f2f2f2";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {

        searchEdit.setOnKeyListener(this);
        // Added before the handed-in word is set, so afterTextChanged shows the clear icon for it.
        searchEdit.addTextChangedListener(this);
        if (!TextUtils.isEmpty(searchword)) {
            searchEdit.setText(searchword);
        }

        // The searching fragment fills the container until the first search replaces it.
        loadFragment(searchingFragment);
        // A touch on the right-hand clear icon empties the input
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean Consume = false;
                // Index 2 of getCompoundDrawables is the right-hand drawable, which is null while
                // the box is empty.
                Drawable drawableRight = searchEdit.getCompoundDrawables()[2];
                if ( drawableRight != null && event.getAction() == MotionEvent.ACTION_DOWN ) {
                    // The hit area is the drawable's width measured inward from the right padding
                    // edge.
                    // Only a touch on the icon is consumed; one elsewhere goes on to the edit box.
                    if ( event.getX() > searchEdit.getWidth() - searchEdit.getPaddingRight() - drawableRight.getIntrinsicWidth() ) {
                        searchEdit.setText("");
                        Consume = true;
                    }
                }
                return Consume;
            }
        });
    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.search_dismiss)
    public void onViewClicked() {

        finish();
    }

    /**
     * The field is cleared first, so an empty key leaves it null, shows a toast, and keeps the
     * current fragment.
     */
    private void doSearch(String searchkey) {

        searchResultFragment = null;

        if (!TextUtils.isEmpty(searchkey)) {
            cacheHistory(searchkey);
            searchResultFragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("hot_key", searchkey);
            searchResultFragment.setArguments(bundle);
            loadFragment(searchResultFragment);
        } else {

            Toaster.show_Short("请输入关键字");
        }
    }

    private void cacheHistory(String history) {
        SharedPreferences sp = H5GameApplication.getApplication().getSharedPreferences("H5GameSp", MODE_PRIVATE);
        // Copied into a new set because the set returned by getStringSet must not be changed in
        // place. A repeated word collapses into one entry, and no order is kept.
        Set<String> historys = new HashSet<String>(sp.getStringSet(HISTORY_KEY, new HashSet<String>()));
        historys.add(history);
        // commit writes synchronously on the calling thread.
        sp.edit().putStringSet(HISTORY_KEY, historys).commit();
    }

    private void loadFragment(Fragment fragment) {

        // replace removes whatever fragment the container holds; the transaction is not added to
        // the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_fragment_container, fragment).commit();
    }

    /**
     * Only Enter key-down runs a search; other keys, and Enter key-up, pass through unconsumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean consume = false;
        if ((KeyEvent.KEYCODE_ENTER == keyCode)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            String searchkey = searchEdit.getText().toString();
            // An empty box falls back to the hint text as the search word.
            if (TextUtils.isEmpty(searchkey)) {
                searchkey = searchEdit.getHint().toString();
            }
            doSearch(searchkey);
            consume = true;
        }
        return consume;
    }

    @Override
    public void onMessageEvent(MessageEvent message_event) {
        super.onMessageEvent(message_event);
        final String action = message_event.getAction();
        switch (action) {
            case "MSG_ACTION_DO_SEARCH":
                // The extra is cast to String. Setting the text also runs afterTextChanged, so the
                // clear icon follows the new word.
                final String searchkey = (String) message_event.getAction_extra_msg();
                searchEdit.setText(searchkey);
                doSearch(searchkey);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The relative drawable setter needs API 17; its start and end slots follow the layout
     * direction.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void afterTextChanged(Editable s) {
        // Zero length shows only the search icon; any text adds the clear icon at the end.
        int length = s.length();
        if (length <= 0) {
            searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable_left, null, null, null);
        } else {
            searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable_left, null, drawable_right, null);
        }
    }
}
