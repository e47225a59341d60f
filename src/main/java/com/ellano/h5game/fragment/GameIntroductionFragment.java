/*
 * Shows the introduction tab of a game detail screen by reading a GameInfo from the fragment
 * arguments, requesting that game's introduction through HttpManager and filling fixed slots of a
 * ButterKnife-bound layout from the first record of the reply. The response callback hands parts
 * of the record to helpers that each fill one section: the picture strip, the HTML description,
 * the open-server list, the featured games and the new-game recommendations. Whether the
 * open-server list or the new-game list is filled depends on GameInfo.isMobileGames. Taps reach
 * onViewClicked for the pictures, the description toggle and the group-join row, and reach
 * GameClickListener instances for game tiles. picUrls and expanded are state shared between the
 * filling code and the click handler.
 */
package com.ellano.h5game.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.ellano.h5game.user.UserManager;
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
 * Expects a GameInfo argument under extraKey. Every bound view field is usable only between
 * findview and onDestroyView.
 */
public class GameIntroductionFragment extends BaseFragment {

    /**
     * Argument key under which the creator of this fragment must store a Serializable GameInfo,
     * since initData casts the stored value without checking it.
     */
    public static final String extraKey = "GameIntroductionFragment.extra.key";
    /**
     * Returned by ButterKnife.bind in findview and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Three picture slots that showGamePics fills in list order. onViewClicked opens the gallery
     * at index 0, 1 or 2 for these slots.
     */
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
    @BindView(R.id.gameintroduction_game_desc_expand)
    ImageView gameintroductionGameDescExpand;
    @BindView(R.id.gameintroduction_selectgame_image1)
    ImageView gameintroductionSelectgameImage1;
    @BindView(R.id.gameintroduction_selectgame_titles1)
    TextView gameintroductionSelectgameTitles1;
    @BindView(R.id.gameintroduction_selectgame_layout1)
    LinearLayout gameintroductionSelectgameLayout1;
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
    /**
     * Container for the new-game section. It is made visible only when showNewGameRecommends
     * receives at least one entry.
     */
    @BindView(R.id.gameintroduction_seciton_newgamerecommend)
    LinearLayout gameintroductionSecitonNewgamerecommend;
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
     * Container for the featured-game section. It is made visible only when showSelectGames
     * receives at least one entry.
     */
    @BindView(R.id.gameintroduction_section_selectgame)
    LinearLayout gameintroductionSectionSelectgame;
    /**
     * Open-server rows 1 to 5 each have an icon, an area name and a time. Line view k is shown
     * together with row k+1 and separates the rows.
     */
    @BindView(R.id.gameintroduction_opengameservie_image1)
    ImageView gameintroductionOpengameservieImage1;
    @BindView(R.id.gameintroduction_opengameservie_name1)
    TextView gameintroductionOpengameservieName1;
    @BindView(R.id.gameintroduction_opengameservie_date1)
    TextView gameintroductionOpengameservieDate1;
    @BindView(R.id.gameintroduction_opengameservie_layout1)
    LinearLayout gameintroductionOpengameservieLayout1;
    @BindView(R.id.gameintroduction_opengameservie_line1)
    FrameLayout gameintroductionOpengameservieLine1;
    @BindView(R.id.gameintroduction_opengameservie_image2)
    ImageView gameintroductionOpengameservieImage2;
    @BindView(R.id.gameintroduction_opengameservie_name2)
    TextView gameintroductionOpengameservieName2;
    @BindView(R.id.gameintroduction_opengameservie_date2)
    TextView gameintroductionOpengameservieDate2;
    @BindView(R.id.gameintroduction_opengameservie_layout2)
    LinearLayout gameintroductionOpengameservieLayout2;
    @BindView(R.id.gameintroduction_opengameservie_line2)
    FrameLayout gameintroductionOpengameservieLine2;
    @BindView(R.id.gameintroduction_opengameservie_image3)
    ImageView gameintroductionOpengameservieImage3;
    @BindView(R.id.gameintroduction_opengameservie_name3)
    TextView gameintroductionOpengameservieName3;
    @BindView(R.id.gameintroduction_opengameservie_date3)
    TextView gameintroductionOpengameservieDate3;
    @BindView(R.id.gameintroduction_opengameservie_layout3)
    LinearLayout gameintroductionOpengameservieLayout3;
    @BindView(R.id.gameintroduction_opengameservie_line3)
    FrameLayout gameintroductionOpengameservieLine3;
    @BindView(R.id.gameintroduction_opengameservie_image4)
    ImageView gameintroductionOpengameservieImage4;
    @BindView(R.id.gameintroduction_opengameservie_name4)
    TextView gameintroductionOpengameservieName4;
    @BindView(R.id.gameintroduction_opengameservie_date4)
    TextView gameintroductionOpengameservieDate4;
    @BindView(R.id.gameintroduction_opengameservie_layout4)
    LinearLayout gameintroductionOpengameservieLayout4;
    @BindView(R.id.gameintroduction_opengameservie_line4)
    FrameLayout gameintroductionOpengameservieLine4;
    @BindView(R.id.gameintroduction_opengameservie_image5)
    ImageView gameintroductionOpengameservieImage5;
    @BindView(R.id.gameintroduction_opengameservie_name5)
    TextView gameintroductionOpengameservieName5;
    @BindView(R.id.gameintroduction_opengameservie_date5)
    TextView gameintroductionOpengameservieDate5;
    @BindView(R.id.gameintroduction_opengameservie_layout5)
    LinearLayout gameintroductionOpengameservieLayout5;
    /**
     * Container for the open-server section. It is made visible only when showOpenServers receives
     * at least one entry.
     */
    @BindView(R.id.gameintroduction_seciton_opengameservie)
    LinearLayout gameintroductionSecitonOpengameservie;
    /**
     * The group text and its surrounding layout are both routed to joinQqGroup by onViewClicked.
     */
    @BindView(R.id.gameintroduction_game_qqgroud)
    TextView gameintroductionGameQqgroud;
    @BindView(R.id.gameintroduction_game_joinqqgroud)
    TextView gameintroductionGameJoinqqgroud;
    @BindView(R.id.gameintroduction_game_joinqqgroud_layout)
    LinearLayout gameintroductionGameJoinqqgroudLayout;

    int dp15Px;
    Drawable expandIcon;//(伸展下拉展开按钮）
    Drawable collapseIcon;//（收起按钮）
    /**
     * False while collapsed. Each tap on the expand icon flips it, and the new value picks both
     * the height limit and the icon.
     */
    boolean expanded = false;
    /**
     * 图集
     */
    ArrayList<String> picUrls;
    /**
     * The game this tab describes. Its id is sent with the request, and isMobileGames picks which
     * sections get filled.
     */
    GameInfo gameInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gameintroduction;
    }

    @Override
    protected void initData() {
        // getArguments must be non-null and must hold a GameInfo under extraKey, otherwise this
        // line throws.
        gameInfo = (GameInfo) getArguments().getSerializable(extraKey);
        // getDimension returns the value already scaled to pixels, and the cast drops any
        // fraction.
        dp15Px = (int) getActivity().getResources().getDimension(R.dimen.dp15);
        // Both icons are loaded once here, and onViewClicked then swaps them on the expand button.
        expandIcon = getActivity().getResources().getDrawable(R.drawable.zhankai);
        collapseIcon = getActivity().getResources().getDrawable(R.drawable.shouqi);
    }

    @Override
    protected void findview(View parent) {
        // All bound fields and the click handler below depend on this binding. Nothing may touch a
        // view field before findview has run.
        unbinder = ButterKnife.bind(this, parent);
    }

    @Override
    protected void bindview() {

    }

    @Override
    protected void loadData() {
        // The request reads gameInfo, so initData must have run before loadData.
        requestIntroduction();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view bindings are released when the view is torn down, so the introduction callback
        // checks for a view before it touches a bound field.
        unbinder.unbind();
    }


    /**
     * The group text and the group layout share one branch each for joinQqGroup, so a tap on
     * either records the same statistic and opens the same group.
     */
    @OnClick({R.id.gameintroduction_game_desc_expand, R.id.gameintroduction_game_joinqqgroud, R.id.gameintroduction_pic_1, R.id.gameintroduction_pic_2, R.id.gameintroduction_pic_3, R.id.gameintroduction_game_joinqqgroud_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gameintroduction_pic_1:
                // picUrls stays null until a response has been shown, so picture taps before that
                // do nothing. After a response, the whole list goes to ImageActivity with the
                // tapped slot as the start index.
                if (picUrls != null) {
                    ImageActivity.start(getContext(), picUrls, 0);
                }
                break;
            case R.id.gameintroduction_pic_2:
                if (picUrls != null) {
                    ImageActivity.start(getContext(), picUrls, 1);
                }

                break;
            case R.id.gameintroduction_pic_3:
                if (picUrls != null) {
                    ImageActivity.start(getContext(), picUrls, 2);
                }

                break;
            case R.id.gameintroduction_game_desc_expand:
                expanded = !expanded;
                // Expanding lifts the limit to Integer.MAX_VALUE. Collapsing sets it to the
                // roughly three-line height from getDescriptionMaxHeight.
                gameintroductionGameDesc.setMaxHeight(expanded ? Integer.MAX_VALUE : getDescriptionMaxHeight());
                gameintroductionGameDescExpand.setImageDrawable(expanded ? collapseIcon : expandIcon);
                break;
            case R.id.gameintroduction_game_joinqqgroud_layout:
                joinQqGroup();
                break;
            case R.id.gameintroduction_game_joinqqgroud:
                joinQqGroup();
                break;
        }
    }

    /**
     * (展示游戏介绍图片）
     */
    private void showGamePics(List<GameDetailIntroductionInfo.GamePicBean> imageList) {
        // Each call builds a fresh list, so a later response replaces the gallery instead of
        // appending to it. Every URL is kept for the gallery, but only the first three are loaded
        // into slots. For a list of five pictures, the slots show three while ImageActivity can
        // still page through all five.
        picUrls = new ArrayList<>();
        int itemCount = imageList.size();
        for (int i = 0; i < itemCount; i++) {
            String picUrl = imageList.get(i).getUrl();
            picUrls.add(picUrl);
            if (i == 0) {
                ImageLoader.loadImage(getContext(), picUrl, gameintroductionPic1);
            }
            if (i == 1)
                ImageLoader.loadImage(getContext(), picUrl, gameintroductionPic2);
            if (i == 2)
                ImageLoader.loadImage(getContext(), picUrl, gameintroductionPic3);
        }

    }

    /**
     * (请求游戏介绍）
     */
    private void requestIntroduction() {
        // A visitor who is not logged in sends an empty uid.
        String uid = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUid() : "";
        // The listener is an anonymous inner class, so it holds this fragment and may fire after
        // the view is gone. The check below guards that case.
        HttpManager.getInstance().getDatas_GameIntroduction(uid, gameInfo.getGameid(), new OnRequestListener<GameDetailIntroductionInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailIntroductionInfo> result) {
                // A response that comes after the view was destroyed has nothing to fill.
                if (getView() == null) {
                    return;
                }
                // Only the first element of the response list is used. A null element or an empty
                // list skips every section.
                GameDetailIntroductionInfo game = result.getInfo().size() > 0 ? result.getInfo().get(0) : null;
                if (game != null) {
                    showGamePics(game.getGame_pic());
                    setDescription(game.getContent());
                    // Open servers are filled only for non-mobile games and new-game
                    // recommendations only for mobile games. Featured games are filled for both
                    // kinds.
                    if (!gameInfo.isMobileGames()) {
                        //——————————————————游戏开服数据————————————————————

                        showOpenServers(game.getOpen());
                    }

                    //—————————————展示精选游戏————————————————————
                    showSelectGames(game.getVery());
                    if (gameInfo.isMobileGames()) {
                        //————————————————最新游戏推荐——————————————————
                        showNewGameRecommends(game.getNows());
                    }
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // A failure is only logged, so every section keeps whatever state the layout gave
                // it.
                Log.e(TAG, "onFailure: " + error);
            }
        });
    }

    /**
     * （设置描述内容）
     */
    private void setDescription(String content) {
        // The content is HTML markup, rendered as MobileGameIntroductionFragment does.
        gameintroductionGameDesc.setText(Html.fromHtml(content));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private int getDescriptionMaxHeight() {
        // getLineSpacingExtra needs API 16, which is why the method carries the RequiresApi
        // annotation.
        float lineSpace = gameintroductionGameDesc.getLineSpacingExtra();
        // Three times the converted text size plus two gaps of extra line spacing approximates
        // three lines. For example, a converted size of 14 and a spacing of 4 give 14 * 3 + 4 * 2
        // = 50.
        return (int) (DisplayUtils.px2dp(gameintroductionGameDesc.getTextSize()) * 3 + lineSpace * 2);
    }

    /**
     * Up to five entries fill rows 1 to 5 in list order, and any later entries are ignored. An
     * empty list leaves the section as it was. Showing the section on the first entry keeps it
     * hidden when there are no servers.
     */
    private void showOpenServers(List<GameDetailIntroductionInfo.OpenBean> opengames) {
        for (int i = 0; i < opengames.size(); i++) {
            GameDetailIntroductionInfo.OpenBean openGame = opengames.get(i);
            if (i == 0) {
                gameintroductionSecitonOpengameservie.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieDate1.setText(openGame.getTime());
                gameintroductionOpengameservieName1.setText(openGame.getArea());
                gameintroductionOpengameservieLayout1.setVisibility(View.VISIBLE);
                // A time text that starts with 今日 marks a server opening that day. The row gets
                // the kaifu_ icon and orange #ff9a00 text for both name and time, while other rows
                // keep their layout styling.
                if (openGame.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage1.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName1.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate1.setTextColor(Color.parseColor("#ff9a00"));

                }
            }
            if (i == 1) {
                gameintroductionOpengameservieDate2.setText(openGame.getTime());
                gameintroductionOpengameservieName2.setText(openGame.getArea());
                gameintroductionOpengameservieLayout2.setVisibility(View.VISIBLE);
                // Divider 1 appears only once a second row exists, so a single row has no
                // separator after it.
                gameintroductionOpengameservieLine1.setVisibility(View.VISIBLE);
                if (openGame.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage2.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName2.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate2.setTextColor(Color.parseColor("#ff9a00"));

                }
            }
            if (i == 2) {
                gameintroductionOpengameservieDate3.setText(openGame.getTime());
                gameintroductionOpengameservieName3.setText(openGame.getArea());
                gameintroductionOpengameservieLayout3.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine2.setVisibility(View.VISIBLE);
                if (openGame.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage3.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName3.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate3.setTextColor(Color.parseColor("#ff9a00"));

                }
            }
            if (i == 3) {
                gameintroductionOpengameservieDate4.setText(openGame.getTime());
                gameintroductionOpengameservieName4.setText(openGame.getArea());
                gameintroductionOpengameservieLayout4.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine3.setVisibility(View.VISIBLE);
                if (openGame.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage4.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName4.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate4.setTextColor(Color.parseColor("#ff9a00"));

                }
            }
            if (i == 4) {
                gameintroductionOpengameservieDate5.setText(openGame.getTime());
                gameintroductionOpengameservieName5.setText(openGame.getArea());
                gameintroductionOpengameservieLayout5.setVisibility(View.VISIBLE);
                gameintroductionOpengameservieLine4.setVisibility(View.VISIBLE);
                if (openGame.getTime().startsWith("今日")) {
                    gameintroductionOpengameservieImage5.setImageResource(R.drawable.kaifu_);
                    gameintroductionOpengameservieName5.setTextColor(Color.parseColor("#ff9a00"));
                    gameintroductionOpengameservieDate5.setTextColor(Color.parseColor("#ff9a00"));

                }

            }
        }
    }

    /**
     * （精选游戏展示游戏）
     */
    private void showSelectGames(List<GameInfo> very) {
        for (int i = 0; i < very.size(); i++) {
            GameInfo gameInfo = very.get(i);
            if (i == 0) {
                gameintroductionSelectgameTitles1.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage1);
                gameintroductionSectionSelectgame.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout1.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout1.setOnClickListener(new GameClickListener(gameInfo, 1));

            }
            if (i == 1) {
                gameintroductionSelectgameTitles2.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage2);
                gameintroductionSelectgameLayout2.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout2.setOnClickListener(new GameClickListener(gameInfo, 1));
            }
            if (i == 2) {
                gameintroductionSelectgameTitles3.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage3);
                gameintroductionSelectgameLayout3.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout3.setOnClickListener(new GameClickListener(gameInfo, 1));
            }
            if (i == 3) {
                gameintroductionSelectgameTitles4.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionSelectgameImage4);
                gameintroductionSelectgameLayout4.setVisibility(View.VISIBLE);
                gameintroductionSelectgameLayout4.setOnClickListener(new GameClickListener(gameInfo, 1));
            }
        }
    }

    /**
     * (最新游戏展示游戏）
     */
    private void showNewGameRecommends(List<GameInfo> nows) {
        for (int i = 0; i < nows.size(); i++) {
            GameInfo gameInfo = nows.get(i);
            if (i == 0) {
                gameintroductionNewgamerecommendTitle1.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage1);
                gameintroductionSecitonNewgamerecommend.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout1.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout1.setOnClickListener(new GameClickListener(gameInfo, 0));

            }
            if (i == 1) {
                gameintroductionNewgamerecommendTitle2.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage2);
                gameintroductionNewgamerecommendLayout2.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout2.setOnClickListener(new GameClickListener(gameInfo, 0));
            }
            if (i == 2) {
                gameintroductionNewgamerecommendTitle3.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage3);
                gameintroductionNewgamerecommendLayout3.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout3.setOnClickListener(new GameClickListener(gameInfo, 0));
            }
            if (i == 3) {
                gameintroductionNewgamerecommendTitle4.setText(gameInfo.getTitle());
                ImageLoader.loadImage(getContext(), gameInfo.getThumb(), gameintroductionNewgamerecommendImage4);
                gameintroductionNewgamerecommendLayout4.setVisibility(View.VISIBLE);
                gameintroductionNewgamerecommendLayout4.setOnClickListener(new GameClickListener(gameInfo, 0));
            }
        }
    }

    /**
     * Binds one game tile to the game it shows. A tap first records a statistic chosen by type,
     * then opens that game's detail screen.
     */
    private class GameClickListener implements View.OnClickListener {
        GameInfo gameInfo;
        int type;//（0,代表最新游戏推荐；1，代表精选推荐）

        public GameClickListener(GameInfo gameInfo, int type) {
            this.gameInfo = gameInfo;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // A type other than 0 or 1 records nothing but still opens the detail screen.
            if (type == 0) {
                //（点击最新游戏推荐统计）
                AppOperationStatisticsUtil.getInstance().detail_game_new();
            }
            if (type == 1) {
                //（点击精选游戏统计）
                AppOperationStatisticsUtil.getInstance().detail_game_selected();
            }
            // getContext is read at tap time, so the tap relies on the fragment still being
            // attached.
            GameDetailInformationActivity.start(getContext(), gameInfo);
        }
    }

    /**
     * Records the join tap first, then passes the hosting activity and the group key to
     * UrlIntent.joinQQGroup.
     */
    private void joinQqGroup() {
        //（点击加群统计）
        AppOperationStatisticsUtil.getInstance().detail_game_joinqq();
        UrlIntent.joinQQGroup(getActivity(), "YOUR_QQ_GROUP_KEY");
    }
}
