/*
 * Shows the introduction page for one game passed in through the fragment arguments. A single
 * network request fetches the introduction info, and only its first record fills the page:
 * screenshots, an HTML description, open-server rows and recommended games. The layout has a fixed
 * number of slots for each list, which are filled by index, so entries beyond the last slot are
 * ignored. gameInfo must be read from the arguments before the request is sent, and picUrls stays
 * null until a response arrives, which the picture click cases rely on. Recommendation rows and
 * the join-group views record a statistics event before opening another screen.
 */
package com.ellano.h5game.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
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
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.tbswebview.depart.UrlIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情介绍页,包含图片,简介,开服信息和游戏推荐
 */
public class MobileGameIntroductionFragment extends BaseFragment {
    /**
     * Key under which callers put the Serializable GameInfo into the fragment arguments. initData
     * reads it without a null check, so a missing bundle fails there, and a missing entry fails
     * once requestGameDetail asks for the game id.
     */
    public static final String GAME_INFO_EXTRA_KEY = "GameIntroductionFragment.extra.key";
    @BindView(R.id.gameintroduction_pic_1)
    ImageView gameintroductionPic1;
    @BindView(R.id.gameintroduction_pic_2)
    ImageView gameintroductionPic2;
    @BindView(R.id.gameintroduction_pic_3)
    ImageView gameintroductionPic3;
    @BindView(R.id.gameintroduction_pic_layout)
    LinearLayout gameintroductionPicLayout;
    @BindView(R.id.gameintroduction_game_desc)
    TextView gameintroductionGameDesc;
    @BindView(R.id.gameintroduction_game_qqgroud)
    TextView gameintroductionGameQqgroud;
    @BindView(R.id.gameintroduction_game_joinqqgroud)
    TextView gameintroductionGameJoinqqgroud;
    @BindView(R.id.gameintroduction_game_desc_expand)
    ImageView gameintroductionGameDescExpand;
    @BindView(R.id.gameintroduction_seciton_opengameservie)
    LinearLayout gameintroductionSecitonOpengameservie;
    @BindView(R.id.gameintroduction_opengameservie_image1)
    ImageView gameintroductionOpengameservieImage1;
    @BindView(R.id.gameintroduction_opengameservie_name1)
    TextView gameintroductionOpengameservieName1;
    @BindView(R.id.gameintroduction_opengameservie_date1)
    TextView gameintroductionOpengameservieDate1;
    @BindView(R.id.gameintroduction_opengameservie_layout1)
    LinearLayout gameintroductionOpengameservieLayout1;
    @BindView(R.id.gameintroduction_opengameservie_image2)
    ImageView gameintroductionOpengameservieImage2;
    @BindView(R.id.gameintroduction_opengameservie_name2)
    TextView gameintroductionOpengameservieName2;
    @BindView(R.id.gameintroduction_opengameservie_date2)
    TextView gameintroductionOpengameservieDate2;
    @BindView(R.id.gameintroduction_opengameservie_layout2)
    LinearLayout gameintroductionOpengameservieLayout2;
    @BindView(R.id.gameintroduction_opengameservie_line1)
    FrameLayout gameintroductionOpengameservieLine1;
    @BindView(R.id.gameintroduction_opengameservie_image3)
    ImageView gameintroductionOpengameservieImage3;
    @BindView(R.id.gameintroduction_opengameservie_name3)
    TextView gameintroductionOpengameservieName3;
    @BindView(R.id.gameintroduction_opengameservie_date3)
    TextView gameintroductionOpengameservieDate3;
    @BindView(R.id.gameintroduction_opengameservie_layout3)
    LinearLayout gameintroductionOpengameservieLayout3;
    @BindView(R.id.gameintroduction_opengameservie_line2)
    FrameLayout gameintroductionOpengameservieLine2;
    @BindView(R.id.gameintroduction_opengameservie_image4)
    ImageView gameintroductionOpengameservieImage4;
    @BindView(R.id.gameintroduction_opengameservie_name4)
    TextView gameintroductionOpengameservieName4;
    @BindView(R.id.gameintroduction_opengameservie_date4)
    TextView gameintroductionOpengameservieDate4;
    @BindView(R.id.gameintroduction_opengameservie_layout4)
    LinearLayout gameintroductionOpengameservieLayout4;
    @BindView(R.id.gameintroduction_opengameservie_line3)
    FrameLayout gameintroductionOpengameservieLine3;
    @BindView(R.id.gameintroduction_opengameservie_image5)
    ImageView gameintroductionOpengameservieImage5;
    @BindView(R.id.gameintroduction_opengameservie_name5)
    TextView gameintroductionOpengameservieName5;
    @BindView(R.id.gameintroduction_opengameservie_date5)
    TextView gameintroductionOpengameservieDate5;
    @BindView(R.id.gameintroduction_opengameservie_layout5)
    LinearLayout gameintroductionOpengameservieLayout5;
    @BindView(R.id.gameintroduction_opengameservie_line4)
    FrameLayout gameintroductionOpengameservieLine4;
    @BindView(R.id.gameintroduction_section_selectgame)
    LinearLayout gameintroductionSectionSelectgame;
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
    @BindView(R.id.gameintroduction_seciton_newgamerecommend)
    LinearLayout gameintroductionSecitonNewgamerecommend;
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
    @BindView(R.id.gameintroduction_game_joinqqgroud_layout)
    LinearLayout gameintroductionGameJoinqqgroudLayout;
    /**
     * The game this page describes. isMobileGames on it decides whether the open-server section or
     * the new-game section is filled.
     */
    GameInfo gameInfo;
    /**
     * Every screenshot URL from the last response, in server order, handed to the image viewer. It
     * is null until a response is shown, which the picture click cases check.
     */
    ArrayList<String> picUrls;
    /**
     * Whether the description currently has no height limit. It starts false and each click on the
     * expand icon flips it.
     */
    boolean expanded = false;
    Unbinder unbinder;
    int dp15Px;
    /**
     * Both icons are loaded once in initData and swapped on each toggle: expandIcon while the text
     * is limited, collapseIcon while it is fully shown.
     */
    Drawable expandIcon;
    Drawable collapseIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gameintroduction;
    }

    @Override
    protected void initData() {
        // The arguments must be set before this runs; a null bundle throws on the next line.
        Bundle bundle = getArguments();
        gameInfo = (GameInfo) bundle.getSerializable(GAME_INFO_EXTRA_KEY);

        // getDimension returns pixels as a float, and the cast truncates any fraction.
        dp15Px = (int) getActivity().getResources().getDimension(R.dimen.dp15);
        expandIcon = getActivity().getResources().getDrawable(R.drawable.zhankai);
        collapseIcon = getActivity().getResources().getDrawable(R.drawable.shouqi);
    }

    @Override
    protected void findview(View view) {
        // The returned Unbinder is kept so onDestroyView can release every view bound here.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {

    }

    @Override
    protected void loadData() {
        // requestGameDetail reads gameInfo, so initData must have run before this.
        requestGameDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings made in findview are released here. Any view field touched after this
        // point no longer refers to a live view, so a late network response returns early.
        unbinder.unbind();
    }

    /**
     * One handler serves all six clickable ids. The picture cases open the viewer at that
     * picture's position, and both join-group views lead to the same action.
     */
    @OnClick({R.id.gameintroduction_game_desc_expand, R.id.gameintroduction_game_joinqqgroud, R.id.gameintroduction_pic_1,
            R.id.gameintroduction_pic_2, R.id.gameintroduction_pic_3, R.id.gameintroduction_game_joinqqgroud_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gameintroduction_pic_1:
                // Before the first response picUrls is null, so a tap does nothing instead of
                // opening the viewer with no list.
                if (null != picUrls) {
                    ImageActivity.start(getContext(), picUrls, 0);
                }
                break;
            case R.id.gameintroduction_pic_2:
                if (null != picUrls) {
                    ImageActivity.start(getContext(), picUrls, 1);
                }
                break;
            case R.id.gameintroduction_pic_3:
                if (null != picUrls) {
                    ImageActivity.start(getContext(), picUrls, 2);
                }
                break;
            case R.id.gameintroduction_game_desc_expand:
                // Example from the start state: the first click sets expanded to true and lifts
                // the limit with Integer.MAX_VALUE. The second click limits the text again to
                // getDescriptionHeight() and shows the expand icon.
                expanded = !expanded;
                gameintroductionGameDesc.setMaxHeight(expanded ? Integer.MAX_VALUE : getDescriptionHeight());
                gameintroductionGameDescExpand.setImageDrawable(expanded ? collapseIcon : expandIcon);
                break;
            case R.id.gameintroduction_game_joinqqgroud_layout:
                onJoinQqGroup();
                break;
            case R.id.gameintroduction_game_joinqqgroud:
                onJoinQqGroup();
                break;
        }
    }

    private void showGamePics(List<GameDetailIntroductionInfo.GamePicBean> gamePic) {
        // A new list is made on each call, so a later response replaces the URLs rather than
        // appending to them.
        picUrls = new ArrayList<>();
        int size = gamePic.size();
        for (int i = 0; i < size; i++) {
            String url = gamePic.get(i).getUrl();
            picUrls.add(url);
            // Only the first three URLs are drawn into the three image views. The rest are still
            // kept in picUrls so the viewer can page to them.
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

    private void requestGameDetail() {
        // The request sends an empty string and the game id. The listener fills views only while
        // the fragment still has a view.
        HttpManager.getInstance().getDatas_GameIntroduction("", gameInfo.getGameid(), new OnRequestListener<GameDetailIntroductionInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailIntroductionInfo> response) {
                // A response that comes after the view was destroyed has nothing to fill.
                if (getView() == null) {
                    return;
                }
                // Only the first element of the returned info list is used; a null first element
                // or an empty list leaves every section in its layout default state.
                GameDetailIntroductionInfo detailInfo = response.getInfo().size() > 0 ? response.getInfo().get(0) : null;
                if (detailInfo != null) {
                    showGamePics(detailInfo.getGame_pic());
                    showDescription(detailInfo.getContent());
                    // This check and the one below are exact opposites, so a game gets either the
                    // open-server section or the new-game section, never both. The select-games
                    // section is filled in both cases.
                    if (!gameInfo.isMobileGames()) {
                        showOpenServers(detailInfo.getOpen());
                    }
                    showSelectGames(detailInfo.getVery());
                    if (gameInfo.isMobileGames()) {
                        showNewGameRecommend(detailInfo.getNows());
                    }
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // A failure is only logged. Every section keeps its layout default, and nothing
                // retries the request.
                Log.e(TAG, "onFailure: " + msg);
            }
        });
    }

    private void showDescription(String content) {
        // The content is parsed as HTML, so markup in the server text becomes styled spans rather
        // than literal tags.
        gameintroductionGameDesc.setText(Html.fromHtml(content));
    }

    /**
     * getLineSpacingExtra exists only from this API level, hence the annotation on the method that
     * calls it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private int getDescriptionHeight() {
        // getTextSize is in pixels and is converted with DisplayUtils.px2dp before the height is
        // derived.
        float textSize = gameintroductionGameDesc.getTextSize();
        int textSizeDp = DisplayUtils.px2dp(textSize);
        float extraSpace = gameintroductionGameDesc.getLineSpacingExtra();
        // The height covers three text sizes plus the spacing between two line gaps. Example: a
        // converted size of 14 with an extra spacing of 4 gives 14*3 + 4*2 = 50.
        float totle = textSizeDp * 3 + extraSpace * 2;
        return (int) totle;
    }

    /**
     * 显示开服信息
     */
    private void showOpenServers(List<GameDetailIntroductionInfo.OpenBean> open) {
        // Fills up to five rows; entries past index 4 match no branch and are skipped. The section
        // container is made visible only at index 0, so an empty list leaves it as the layout has
        // it.
        for (int i = 0; i < open.size(); i++) {
            GameDetailIntroductionInfo.OpenBean openBean = open.get(i);
            if (i == 0) {
                gameintroductionSecitonOpengameservie.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieDate1.setText(openBean.getTime());
                gameintroductionOpengameservieName1.setText(openBean.getArea());
                gameintroductionOpengameservieLayout1.setVisibility(View.VISIBLE);
                // A row whose time text begins with "今日" gets the kaifu_ icon and an orange name
                // and date. Other rows keep the icon and colours from the layout.
                if (openBean.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage1.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName1.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate1.setTextColor(Color.parseColor("#ff9a00"));
                }
            }

            if (i == 1) {
                gameintroductionOpengameservieDate2.setText(openBean.getTime());
                gameintroductionOpengameservieName2.setText(openBean.getArea());
                gameintroductionOpengameservieLayout2.setVisibility(View.VISIBLE);
                // For rows two to five, the line view numbered one lower is shown with the row. A
                // single row therefore shows no line.
                gameintroductionOpengameservieLine1.setVisibility(View.VISIBLE);
                if (openBean.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage2.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName2.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate2.setTextColor(Color.parseColor("#ff9a00"));
                }
            }

            if (i == 2) {
                gameintroductionOpengameservieDate3.setText(openBean.getTime());
                gameintroductionOpengameservieName3.setText(openBean.getArea());
                gameintroductionOpengameservieLayout3.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine2.setVisibility(View.VISIBLE);
                if (openBean.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage3.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName3.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate3.setTextColor(Color.parseColor("#ff9a00"));
                }
            }

            if (i == 3) {
                gameintroductionOpengameservieDate4.setText(openBean.getTime());
                gameintroductionOpengameservieName4.setText(openBean.getArea());
                gameintroductionOpengameservieLayout4.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine3.setVisibility(View.VISIBLE);
                if (openBean.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage4.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName4.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate4.setTextColor(Color.parseColor("#ff9a00"));
                }
            }

            if (i == 4) {
                gameintroductionOpengameservieDate5.setText(openBean.getTime());
                gameintroductionOpengameservieName5.setText(openBean.getArea());
                gameintroductionOpengameservieLayout5.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine4.setVisibility(View.VISIBLE);
                if (openBean.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage5.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName5.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate5.setTextColor(Color.parseColor("#ff9a00"));
                }
            }

        }
    }

    /**
     * 显示精选推荐
     */
    private void showSelectGames(List<GameInfo> very) {
        // Fills up to four selected-game slots; later entries are ignored. The section becomes
        // visible only when a first entry exists. Each slot's listener carries type 1 so its click
        // records the selected-game event.
        for (int i = 0; i < very.size(); i++) {
            // This local shadows the field gameInfo. The field keeps the page's own game, while
            // this is the recommended one bound to the slot.
            GameInfo gameInfo = very.get(i);
            if (i == 0) {
                gameintroductionSelectgameTitles1.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage1);
                gameintroductionSectionSelectgame.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout1.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout1.setOnClickListener(new GameItemClickListener(gameInfo,1));
            }

            if (i == 1) {
                gameintroductionSelectgameTitles2.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage2);
                gameintroductionSelectgameLayout2.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout2.setOnClickListener(new GameItemClickListener(gameInfo,1));
            }

            if (i == 2) {
                gameintroductionSelectgameTitles3.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage3);
                gameintroductionSelectgameLayout3.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout3.setOnClickListener(new GameItemClickListener(gameInfo,1));
            }

            if (i == 3) {
                gameintroductionSelectgameTitles4.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage4);
                gameintroductionSelectgameLayout4.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout4.setOnClickListener(new GameItemClickListener(gameInfo,1));
            }
        }
    }

    /**
     * 显示新游推荐
     */
    private void showNewGameRecommend(List<GameInfo> nows) {
        // Same slot filling as showSelectGames, but for the new-game section. Listeners carry type
        // 0 so clicks record the new-game event.
        for (int i = 0; i < nows.size(); i++) {
            GameInfo gameInfo = nows.get(i);
            if (i == 0) {
                gameintroductionNewgamerecommendTitle1.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage1);
                gameintroductionSecitonNewgamerecommend.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout1.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout1.setOnClickListener(new GameItemClickListener(gameInfo,0));
            }

            if (i == 1) {
                gameintroductionNewgamerecommendTitle2.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage2);
                gameintroductionNewgamerecommendLayout2.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout2.setOnClickListener(new GameItemClickListener(gameInfo,0));
            }

            if (i == 2) {
                gameintroductionNewgamerecommendTitle3.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage3);
                gameintroductionNewgamerecommendLayout3.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout3.setOnClickListener(new GameItemClickListener(gameInfo,0));
            }

            if (i == 3) {
                gameintroductionNewgamerecommendTitle4.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage4);
                gameintroductionNewgamerecommendLayout4.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout4.setOnClickListener(new GameItemClickListener(gameInfo,0));
            }
        }
    }

    /**
     * The statistics event is recorded before the group-join request, so it is counted whether or
     * not joining succeeds.
     */
    private void onJoinQqGroup() {
        //统计
        AppOperationStatisticsUtil.getInstance().detail_game_joinqq();
        UrlIntent.joinQQGroup(getActivity(),"YOUR_QQ_GROUP_KEY");
    }

    /**
     * Click listener for one recommendation slot. It keeps the GameInfo bound at fill time, so a
     * click opens that game even if the lists are refilled later.
     */
    private class GameItemClickListener implements View.OnClickListener {
        GameInfo game;
        int recommendType;// 0 表示新游推荐  1: 表示精选

        public GameItemClickListener(GameInfo game, int recommendType) {
            this.game = game;
            this.recommendType = recommendType;
        }

        @Override
        public void onClick(View view) {
            // Types 0 and 1 each record their own event. Any other value records nothing but still
            // opens the detail screen.
            if (recommendType == 0) {
                //统计
                AppOperationStatisticsUtil.getInstance().detail_game_new();
            }

            if(recommendType == 1){
                //统计
                AppOperationStatisticsUtil.getInstance().detail_game_selected();
            }
            // The detail screen is started with the clicked game, not the game shown on this page.
            GameDetailInformationActivity.start(getContext(), game);
        }
    }
}
