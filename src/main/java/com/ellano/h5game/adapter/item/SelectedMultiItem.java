/*
 * One row of the recommendation page in a multi-type list. The type code returned by getItemType
 * chooses the row layout, and spanSize tells the grid how many cells the row takes. Each
 * constructor stores the type and span and then puts its payload into the field that matches that
 * type. Fields belonging to other types stay null, so readers should use the getter that matches
 * getItemType.
 */
package com.ellano.h5game.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellano.h5game.adapter.entity.SectionInfo;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.BannerInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;

import java.util.List;

/**
 * 推荐页,多样式条目
 */
public class SelectedMultiItem implements MultiItemEntity {

    //最近游戏
    public static final int ITEM_SELECTED_RECENTLYPLAY  = 38;
    //人气游戏
    public static final int ITEM_SELECTED_POPULARGAME   = 49;
    //热之礼包
    public static final int ITEM_SELECTED_HOTGIFT       = 50;
    //最新游戏
    public static final int ITEM_SELECTED_NEWGAME       = 61;
    //推荐页banner
    public static final int ITEM_SELECTED_BANNER        = 16;
    //推荐页活动
    public static final int ITEM_SELECTED_ACTION        = 27;
    //赛选栏
    public static final int ITEM_SELECTED_SECTIONTITLE        = 72;


    /**
     * Span values for callers to pass in: a span of 4 makes a row take four grid cells, and a span
     * of 1 takes one cell.
     */
    public static final int GAME_HOT_SPAN_SIZE = 4;
    public static final int ANTHOER_SIZE = 1;
    /**
     * 类型
     */
    private int itemType;
    /**
     * 占用格
     */
    private int spanSize;

    /**
     * 最近下载  list<gameinfo>
     */
    private List<GameInfo> recentlyPlay;

    /**
     * 人气游戏
     */
    private GameInfo popularGame;

    /**
     * 热之礼包
     */
    private List<GiftInfo> hotGift;

    /**
     * 最新游戏
     */
    private GameInfo newGame;

    /**
     * 分页栏信息
     */
    private SectionInfo sectionInfo;



    /**
     * 新游推荐 其他实例
     * @param type
     * @param spanSize
     */
    public SelectedMultiItem(int type,int spanSize,GameInfo gameInfo){
        this.itemType = type;
        this.spanSize = spanSize;
        // Only the popular-game and new-game types keep the GameInfo; for any other type both
        // fields stay null and only the type and span are stored.
        switch(type){
            case ITEM_SELECTED_POPULARGAME:
                   this.popularGame = gameInfo;
                break;
            case ITEM_SELECTED_NEWGAME:
                this.newGame = gameInfo;
                break;
        }

    }

    /**
     * 带list的实例
     * @param type
     * @param spanSize
     * @param datas
     */
    public SelectedMultiItem(int type,int spanSize,List datas){
        this.itemType = type;
        this.spanSize = spanSize;
        if (type == ITEM_SELECTED_HOTGIFT){
            this.hotGift = datas;
        }
        if (type == ITEM_SELECTED_RECENTLYPLAY){
            this.recentlyPlay = datas;
        }
        if (type == ITEM_SELECTED_BANNER){
            this.bannerInfos = datas;
        }
        if (type == ITEM_SELECTED_ACTION){
            this.activInfos = datas;
        }
    }

    /**
     * Stores the SectionInfo whatever type code is passed in.
     */
    public SelectedMultiItem(int type,int spanSize,SectionInfo info){
        this.itemType = type;
        this.spanSize = spanSize;
        this.sectionInfo = info;
    }



    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public List<GameInfo> getRecentlyPlay() {
        return recentlyPlay;
    }

    public void setRecentlyPlay(List<GameInfo> recentlyPlay) {
        this.recentlyPlay = recentlyPlay;
    }

    public GameInfo getPopularGame() {
        return popularGame;
    }

    public void setPopularGame(GameInfo popularGame) {
        this.popularGame = popularGame;
    }

    public List<GiftInfo> getHotGift() {
        return hotGift;
    }

    public void setHotGift(List<GiftInfo> hotGift) {
        this.hotGift = hotGift;
    }

    public GameInfo getNewGame() {
        return newGame;
    }

    public void setNewGame(GameInfo newGame) {
        this.newGame = newGame;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(SectionInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }



    /**
     * Filled only by the list constructor, for the banner and action types.
     */
    private List<BannerInfo> bannerInfos;
    private List<ActivInfo> activInfos;

    public List<BannerInfo> getBannerInfos() {
        return bannerInfos;
    }

    public void setBannerInfos(List<BannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public List<ActivInfo> getActivInfos() {
        return activInfos;
    }

    public void setActivInfos(List<ActivInfo> activInfos) {
        this.activInfos = activInfos;
    }

    @Override
    public String toString() {
        return "SelectedMultiItem{" +
                "itemType=" + itemType +
                ", spanSize=" + spanSize +
                ", recentlyPlay=" + recentlyPlay +
                ", popularGame=" + popularGame +
                ", hotGift=" + hotGift +
                ", newGame=" + newGame +
                ", sectionInfo=" + sectionInfo +
                '}';
    }
}
