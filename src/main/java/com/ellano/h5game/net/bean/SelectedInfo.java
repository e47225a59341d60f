/*
 * Groups several home lists in one response: three GameInfo lists, hot gifts, slides and
 * activities. Each list is filled from its own JSON key, so any one of them may be null while the
 * others are present, and each needs its own check before use.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class SelectedInfo {
    private List<GameInfo> recentlyPlay;
    private List<GameInfo> newGame;
    private List<GameInfo> popularGame;
    private List<GiftInfo> hotGift;
    private List<BannerInfo> slideList;
    private List<ActivInfo> activity;

    public List<GameInfo> getRecentlyPlay() {
        return recentlyPlay;
    }

    public List<GameInfo> getNewGame() {
        return newGame;
    }

    public List<GameInfo> getPopularGame() {
        return popularGame;
    }

    public List<GiftInfo> getHotGift() {
        return hotGift;
    }

    public List<BannerInfo> getSlideList() {
        return slideList;
    }

    public List<ActivInfo> getActivity() {
        return activity;
    }

}
