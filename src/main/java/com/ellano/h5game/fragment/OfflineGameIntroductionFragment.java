/*
 * Shows the introduction page for one game passed in the arguments as a Serializable GameInfo.
 * loadData calls loadDetail, which fetches the detail and hands each part to its own method: up to
 * three screenshots, a description, up to five open-server rows, up to four selected games and up
 * to four new-game recommendations. Each of these methods sets a fixed view slot by list index and
 * makes a section or row VISIBLE only for entries that exist. Clicks are routed through
 * onViewClicked: screenshots open ImageActivity with the picUrls list that showPictures stores,
 * and the description toggles between three lines and full length. Game slots open
 * GameDetailInformationActivity through GameClickListener, and the join actions go to joinQqGroup.
 */
package com.ellano.h5game.fragment;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellano.h5game.GameDetailInformationActivity;
import com.ellano.h5game.ImageActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.bean.GameDetailIntroductionInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.tbswebview.depart.UrlIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏图鉴界面
 */
public class OfflineGameIntroductionFragment extends BaseFragment {
    /**
     * Argument key for the GameInfo. initData casts the value, and loadDetail reads its game id,
     * so the argument must be present before loadData runs.
     */
    public static final String EXTRA_KEY = "offlineGameIntroductionFragment.extra.key";

    /**
     * First of three screenshot slots that showPictures fills by index. Tapping slot 1, 2 or 3
     * opens the gallery at index 0, 1 or 2.
     */
    @BindView(R.id.gameintroduction_pic_1)
    ImageView gameintroductionPic1;

    @BindView(R.id.gameintroduction_pic_2)
    ImageView gameintroductionPic2;

    @BindView(R.id.gameintroduction_game_desc)
    TextView gameintroductionGameDesc;

    @BindView(R.id.gameintroduction_section_selectgame)
    LinearLayout gameintroductionSectionSelectgame;

    @BindView(R.id.gameintroduction_pic_3)
    ImageView gameintroductionPic3;

    /**
     * Open-server rows 1 to 5 each have a date text, a name text and a layout. showOpenServers
     * fills them for response entries 0 to 4 and makes the layout visible.
     */
    @BindView(R.id.gameintroduction_opengameservie_date1)
    TextView gameintroductionOpengameservieDate1;

    @BindView(R.id.gameintroduction_opengameservie_name1)
    TextView gameintroductionOpengameservieName1;
    @BindView(R.id.gameintroduction_opengameservie_layout1)
    LinearLayout gameintroductionOpengameservieLayout1;


    @BindView(R.id.gameintroduction_opengameservie_date2)
    TextView gameintroductionOpengameservieDate2;

    @BindView(R.id.gameintroduction_opengameservie_name2)
    TextView gameintroductionOpengameservieName2;
    @BindView(R.id.gameintroduction_opengameservie_layout2)
    LinearLayout gameintroductionOpengameservieLayout2;

    @BindView(R.id.gameintroduction_opengameservie_date3)
    TextView gameintroductionOpengameservieDate3;

    @BindView(R.id.gameintroduction_opengameservie_name3)
    TextView gameintroductionOpengameservieName3;
    @BindView(R.id.gameintroduction_opengameservie_layout3)
    LinearLayout gameintroductionOpengameservieLayout3;

    @BindView(R.id.gameintroduction_opengameservie_date4)
    TextView gameintroductionOpengameservieDate4;

    @BindView(R.id.gameintroduction_opengameservie_name4)
    TextView gameintroductionOpengameservieName4;
    @BindView(R.id.gameintroduction_opengameservie_layout4)
    LinearLayout gameintroductionOpengameservieLayout4;

    @BindView(R.id.gameintroduction_opengameservie_date5)
    TextView gameintroductionOpengameservieDate5;

    @BindView(R.id.gameintroduction_opengameservie_name5)
    TextView gameintroductionOpengameservieName5;
    @BindView(R.id.gameintroduction_opengameservie_layout5)
    LinearLayout gameintroductionOpengameservieLayout5;
    @BindView(R.id.gameintroduction_seciton_opengameservie)
    LinearLayout gameintroductionSecitonOpengameservie;
    @BindView(R.id.gameintroduction_opengameservie_line1)
    FrameLayout gameintroductionOpengameservieLine1;
    @BindView(R.id.gameintroduction_opengameservie_line2)
    FrameLayout gameintroductionOpengameservieLine2;
    @BindView(R.id.gameintroduction_opengameservie_line3)
    FrameLayout gameintroductionOpengameservieLine3;
    @BindView(R.id.gameintroduction_opengameservie_line4)
    FrameLayout gameintroductionOpengameservieLine4;


    @BindView(R.id.gameintroduction_pic_layout)
    LinearLayout gameintroductionPicLayout;
    /**
     * Four new-game recommendation slots, filled by showNewGames with thumbnails rounded by
     * cornerRadius.
     */
    @BindView(R.id.gameintroduction_newgamerecommend_image1)
    ImageView gameintroductionNewgamerecommendImage1;

    @BindView(R.id.gameintroduction_newgamerecommend_title1)
    TextView gameintroductionNewgamerecommendTitle1;
    @BindView(R.id.gameintroduction_newgamerecommend_layout1)
    LinearLayout gameintroductionNewgamerecommendLayout1;

    @BindView(R.id.gameintroduction_newgamerecommend_image2)
    ImageView gameintroductionNewgamerecommendImage2;
    @BindView(R.id.gameintroduction_newgamerecommend_title2)
    TextView gameintroductionNewgamerecommendTitle2;
    @BindView(R.id.gameintroduction_newgamerecommend_layout2)
    LinearLayout gameintroductionNewgamerecommendLayout2;

    @BindView(R.id.gameintroduction_newgamerecommend_image3)
    ImageView gameintroductionNewgamerecommendImage3;
    @BindView(R.id.gameintroduction_newgamerecommend_title3)
    TextView gameintroductionNewgamerecommendTitle3;
    @BindView(R.id.gameintroduction_newgamerecommend_layout3)
    LinearLayout gameintroductionNewgamerecommendLayout3;

    @BindView(R.id.gameintroduction_newgamerecommend_image4)
    ImageView gameintroductionNewgamerecommendImage4;
    @BindView(R.id.gameintroduction_newgamerecommend_title4)
    TextView gameintroductionNewgamerecommendTitle4;
    @BindView(R.id.gameintroduction_newgamerecommend_layout4)
    LinearLayout gameintroductionNewgamerecommendLayout4;

    @BindView(R.id.gameintroduction_seciton_newgamerecommend)
    LinearLayout gameintroductionSecitonNewgamerecommend;

    @BindView(R.id.gameintroduction_game_qqgroud)
    TextView gameintroductionGameQqgroud;
    @BindView(R.id.gameintroduction_game_joinqqgroud)
    TextView gameintroductionGameJoinqqgroud;
    @BindView(R.id.gameintroduction_game_desc_expand)
    ImageView gameintroductionGameDescExpand;
    @BindView(R.id.gameintroduction_game_joinqqgroud_layout)
    LinearLayout gameintroductionGameJoinqqgroudLayout;
    Unbinder unbinder;

    /**
     * Four selected-game slots, filled by showSelectGames with unrounded thumbnails.
     */
    @BindView(R.id.gameintroduction_selectgame_image1)
    ImageView gameintroductionSelectgameImage1;
    @BindView(R.id.gameintroduction_selectgame_titles1)
    TextView gameintroductionSelectgameTitles1;
    @BindView(R.id.gameintroduction_selectgame_layout1)
    LinearLayout gameintroductionSelectgameLayout1;
    @BindView(R.id.gameintroduction_selectgame_image2)
    ImageView gameintroductionSelectgameImage2;

    @BindView(R.id.gameintroduction_selectgame_titles2)
    TextView gameintroductionSelectgameTitles2;
    @BindView(R.id.gameintroduction_selectgame_layout2)
    LinearLayout gameintroductionSelectgameLayout2;

    @BindView(R.id.gameintroduction_selectgame_image3)
    ImageView gameintroductionSelectgameImage3;
    @BindView(R.id.gameintroduction_selectgame_titles3)
    TextView gameintroductionSelectgameTitles3;
    @BindView(R.id.gameintroduction_selectgame_layout3)
    LinearLayout gameintroductionSelectgameLayout3;
    @BindView(R.id.gameintroduction_selectgame_image4)
    ImageView gameintroductionSelectgameImage4;
    @BindView(R.id.gameintroduction_selectgame_titles4)
    TextView gameintroductionSelectgameTitles4;
    @BindView(R.id.gameintroduction_selectgame_layout4)
    LinearLayout gameintroductionSelectgameLayout4;
    /**
     * Read from the arguments in initData. Its game id is the value in the detail request that
     * changes from game to game.
     */
    GameInfo gameInfo;
    /**
     * False means the description is limited to three lines and shows expandDrawable. Each tap on
     * the expand icon flips it.
     */
    boolean expanded = false;
    Drawable expandDrawable;
    Drawable collapseDrawable;


    /**
     * Stays null until a response arrives, which is why every picture click checks it first.
     * showPictures then fills it with the URL of every response picture, including any beyond the
     * three image slots.
     */
    ArrayList<String> picUrls;

    /**
     * cornerRadius is the pixel rounding passed to ImageLoader.loadRoundedImage for the new-game
     * thumbnails.
     */
    int padding, cornerRadius;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gameintroduction;
    }

    @Override
    protected void initData() {
        gameInfo = (GameInfo) getArguments().getSerializable(EXTRA_KEY);
        // getDimension returns pixels as a float, and the int cast drops the fraction, so a size
        // of 22.5 becomes 22.
        padding = (int)getActivity().getResources().getDimension(R.dimen.dp15);
        // Both icons are loaded once here and then swapped on the expand view at each toggle,
        // without reloading.
        expandDrawable = getActivity().getResources().getDrawable(R.drawable.zhankai);
        collapseDrawable = getActivity().getResources().getDrawable(R.drawable.shouqi);
        cornerRadius = (int)getResources().getDimension(R.dimen.offlinegame_radius_size);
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
        loadDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views can no longer be used, so loadDetail's callback checks
        // getView before filling anything.
        unbinder.unbind();
    }

    @OnClick({R.id.gameintroduction_game_desc_expand, R.id.gameintroduction_game_joinqqgroud, R.id.gameintroduction_pic_1,
            R.id.gameintroduction_pic_2, R.id.gameintroduction_pic_3})
    public void onViewClicked(View view) {
        // One handler serves the three screenshots, the expand icon and the join text, and it
        // tells them apart by view id.
        switch (view.getId()) {
            case R.id.gameintroduction_pic_1:
                // Each screenshot case opens ImageActivity with the whole URL list and that slot's
                // index. A tap before any response arrives does nothing.
                if (picUrls != null && picUrls.size() > 0){
                    ImageActivity.start(getContext(), picUrls, 0);
                }
                break;
            case R.id.gameintroduction_pic_2:
                if (picUrls != null && picUrls.size() > 0){
                    ImageActivity.start(getContext(), picUrls, 1);
                }
                break;
            case R.id.gameintroduction_pic_3:
                if (picUrls != null && picUrls.size() > 0){
                    ImageActivity.start(getContext(), picUrls, 2);
                }
                break;
            case R.id.gameintroduction_game_desc_expand:
                // Expanded removes the line limit by using Integer.MAX_VALUE, and collapsed goes
                // back to three lines. The icon shows collapseDrawable while expanded and
                // expandDrawable otherwise.
                expanded = !expanded;
                gameintroductionGameDesc.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
                gameintroductionGameDescExpand.setImageDrawable(expanded ? collapseDrawable : expandDrawable);
                break;

            case R.id.gameintroduction_game_joinqqgroud:
                joinQqGroup();
                break;
        }
    }


    private void showPictures(List<GameDetailIntroductionInfo.GamePicBean> gamePic) {
        // A new list is built on each call, so a later response replaces the earlier URLs. Only
        // indexes 0 to 2 are loaded into the image views; later URLs reach only the gallery list.
        picUrls = new ArrayList<>();
        int size = gamePic.size();
        for (int i = 0; i < size; i++) {
            String url = gamePic.get(i).getUrl();
            picUrls.add(url);
            if (i == 0) {
                ImageLoader.loadImage(getContext(), url, gameintroductionPic1);
            }
            if (i == 1) {
                ImageLoader.loadImage(getContext(), url, gameintroductionPic2);
            }
            if (i == 2) {
                ImageLoader.loadImage(getContext(), url, gameintroductionPic3);
            }
        }
    }

    private void loadDetail() {
        // The callback fills the sections in a fixed order: pictures, description, open servers,
        // selected games, then new games.
        HttpManager.getInstance().getDatas_GameIntroduction("", gameInfo.getGameid(), new OnRequestListener<GameDetailIntroductionInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailIntroductionInfo> jsonDataInfo_t) {
                // A response that comes after the view was destroyed has nothing to fill.
                if (getView() == null) {
                    return;
                }
                List<GameDetailIntroductionInfo> allInfo = jsonDataInfo_t.getInfo();
                // Only the first element of the response list is shown; an empty list shows nothing.
                GameDetailIntroductionInfo info = allInfo.size() > 0 ? allInfo.get(0) : null;
                if (info != null) {
                    //load pictures
                    showPictures(info.getGame_pic());
                    //load desc
                    setDescription(info.getContent());
                    //show open servers
                    showOpenServers(info.getOpen());
                    //show select games
                    showSelectGames(info.getVery());
                    //show newgames
                    showNewGames(info.getNows());
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // A failure is only logged, so every section stays as the layout defines it and no
                // retry is made.
                Log.e(TAG, "onFailure: " + error );
            }
        });
    }

    private void setDescription(String str){
        gameintroductionGameDesc.setText(str);
    }

    private void showOpenServers(List<GameDetailIntroductionInfo.OpenBean> open) {
        for (int i = 0, len = open.size(); i < len; i++){
            GameDetailIntroductionInfo.OpenBean bean = open.get(i);
            if (i == 0){
                gameintroductionSecitonOpengameservie.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieDate1.setText(bean.getTime());
                gameintroductionOpengameservieName1.setText(bean.getArea());
                gameintroductionOpengameservieLayout1.setVisibility(View.VISIBLE);
            }
            if (i == 1){
                gameintroductionOpengameservieDate2.setText(bean.getTime());
                gameintroductionOpengameservieName2.setText(bean.getArea());
                gameintroductionOpengameservieLayout2.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine1.setVisibility(View.VISIBLE);
            }
            if (i == 2){
                gameintroductionOpengameservieDate3.setText(bean.getTime());
                gameintroductionOpengameservieName3.setText(bean.getArea());
                gameintroductionOpengameservieLayout3.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine2.setVisibility(View.VISIBLE);
            }
            if (i == 3){
                gameintroductionOpengameservieDate4.setText(bean.getTime());
                gameintroductionOpengameservieName4.setText(bean.getArea());
                gameintroductionOpengameservieLayout4.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine3.setVisibility(View.VISIBLE);
            }
            if (i == 4){
                gameintroductionOpengameservieDate5.setText(bean.getTime());
                gameintroductionOpengameservieName5.setText(bean.getArea());
                gameintroductionOpengameservieLayout5.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Index 0 also reveals the section, and indexes above 3 are ignored. Each filled slot gets its
     * own GameClickListener holding that slot's GameInfo, so a tap opens the game that was shown
     * there.
     */
    private void showSelectGames(List<GameInfo> games) {
        for (int i = 0, len = games.size(); i < len; i++){
            GameInfo info = games.get(i);
            if (i == 0){
                gameintroductionSelectgameTitles1.setText(info.getTitle());
                ImageLoader.loadImage(getContext(), info.getThumb(), gameintroductionSelectgameImage1);
                gameintroductionSectionSelectgame.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout1.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout1.setOnClickListener(new GameClickListener(info));
            }
            if (i == 1){
                gameintroductionSelectgameTitles2.setText(info.getTitle());
                ImageLoader.loadImage(getContext(), info.getThumb(), gameintroductionSelectgameImage2);
                gameintroductionSelectgameLayout2.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout2.setOnClickListener(new GameClickListener(info));
            }
            if (i == 2){
                gameintroductionSelectgameTitles3.setText(info.getTitle());
                ImageLoader.loadImage(getContext(), info.getThumb(), gameintroductionSelectgameImage3);
                gameintroductionSelectgameLayout3.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout3.setOnClickListener(new GameClickListener(info));
            }
            if (i == 3){
                gameintroductionSelectgameTitles4.setText(info.getTitle());
                ImageLoader.loadImage(getContext(), info.getThumb(), gameintroductionSelectgameImage4);
                gameintroductionSelectgameLayout4.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout4.setOnClickListener(new GameClickListener(info));
            }
        }
    }


    /**
     * Follows the same slot pattern as showSelectGames, but loads each thumbnail rounded by
     * cornerRadius and reveals the new-game section on index 0.
     */
    private void showNewGames(List<GameInfo> games) {
        for (int i = 0, len = games.size(); i < len; i++){
            GameInfo info = games.get(i);
            if (i == 0){
                gameintroductionNewgamerecommendTitle1.setText(info.getTitle());
                ImageLoader.loadRoundedImage(getContext(), info.getThumb(), cornerRadius, gameintroductionNewgamerecommendImage1);
                gameintroductionSecitonNewgamerecommend.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout1.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout1.setOnClickListener(new GameClickListener(info));
            }
            if (i == 1){
                gameintroductionNewgamerecommendTitle2.setText(info.getTitle());
                ImageLoader.loadRoundedImage(getContext(), info.getThumb(), cornerRadius, gameintroductionNewgamerecommendImage2);
                gameintroductionNewgamerecommendLayout2.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout2.setOnClickListener(new GameClickListener(info));
            }
            if (i == 2){
                gameintroductionNewgamerecommendTitle3.setText(info.getTitle());
                ImageLoader.loadRoundedImage(getContext(), info.getThumb(), cornerRadius, gameintroductionNewgamerecommendImage3);
                gameintroductionNewgamerecommendLayout3.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout3.setOnClickListener(new GameClickListener(info));
            }
            if (i == 3){
                gameintroductionNewgamerecommendTitle4.setText(info.getTitle());
                ImageLoader.loadRoundedImage(getContext(), info.getThumb(), cornerRadius, gameintroductionNewgamerecommendImage4);
                gameintroductionNewgamerecommendLayout4.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout4.setOnClickListener(new GameClickListener(info));
            }
        }
    }

    /**
     * The whole join layout is bound here, while the join text view is handled in the multi-id
     * onViewClicked. Both lead to joinQqGroup.
     */
    @OnClick(R.id.gameintroduction_game_joinqqgroud_layout)
    public void onViewClicked() {
        joinQqGroup();
    }

    private void joinQqGroup(){
        // The key string is passed to UrlIntent.joinQQGroup unchanged.
        UrlIntent.joinQQGroup(getActivity(), "abwOLCbGgXT5JVutTgBxIAq_yI7vnRgL");
    }

    /**
     * Holds the GameInfo of one slot from the moment it is filled. Tapping the slot starts
     * GameDetailInformationActivity with that game, using the fragment's context.
     */
    private class GameClickListener implements View.OnClickListener{
        GameInfo game;
        public GameClickListener(GameInfo info){
            this.game = info;
        }
        @Override
        public void onClick(View v) {
            GameDetailInformationActivity.start(getContext(), game);
        }
    }
}
