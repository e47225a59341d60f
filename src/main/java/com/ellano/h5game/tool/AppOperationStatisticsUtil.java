/*
 * Reports UI click events to analytics. Each public method builds a one-entry map from an area to
 * an action. It sends the map through statisticBase to MobclickAgent.onEvent, under an event id
 * for the page: user_center, a detail_* id, home or game. The home and game helpers only fix that
 * id before delegating, so every path ends in the same onEvent call with the application context
 * from H5GameApplication. Callers reach the methods through the single instance returned by
 * getInstance.
 */
package com.ellano.h5game.tool;

import com.umeng.analytics.MobclickAgent;
import com.ellano.h5game.H5GameApplication;

import java.util.HashMap;
import java.util.Map;

public class AppOperationStatisticsUtil {
    ///////////////////单例////////////////////////////////
    private static AppOperationStatisticsUtil instance;
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AppOperationStatisticsUtil getInstance(){
        if(instance==null)
            instance=new AppOperationStatisticsUtil();
        return instance;
    }
    //////////////////////用户中心页面/////////////////////////
    public void user_center_userpic() {
        statisticBase("user_center",getParaMap("",""));
    }

    public void user_center_gift() {
        statisticBase("user_center",getParaMap("我的礼包区域", "我的礼包点击"));
    }

    public void user_center_mymessage() {
        statisticBase("user_center",getParaMap("我的消息区域", "我的消息点击"));
    }

    public void user_center_qqservice() {
        statisticBase("user_center",getParaMap("",""));
    }

    public void user_center_accountsafe() {
        statisticBase("user_center",getParaMap("",""));
    }

    public void user_center_modifpsw() {
        statisticBase("user_center",getParaMap("",""));
    }

    public void user_center_setting() {
        statisticBase("user_center",getParaMap("",""));
    }
    ////////////////////详情页面/////////////////////////
    public void detail_message_entrygame() {
        statisticBase("detail_message",getParaMap("",""));
    }

    public void detail_gift_entrygame() {
        statisticBase("detail_giftpackage",getParaMap("",""));
    }

    public void detail_game_share() {
        statisticBase("detail_game",getParaMap("",""));
    }

    public void detail_game_joinqq() {
        statisticBase("detail_game",getParaMap("",""));
    }

    public void detail_game_selected() {
        statisticBase("detail_game",getParaMap("",""));
    }

    public void detail_game_new() {
        statisticBase("detail_game",getParaMap("",""));
    }

    public void detail_game_entry() {
        statisticBase("detail_game",getParaMap("",""));
    }
    //////////////////主页面/////////////////////////////

    public void home_hotGame() {
        // All home events share the id home, so only the map's key and value tell them apart in
        // the report.
        statisticBase_home(getParaMap("人气游戏区域","人气游戏点击"));
    }

    public void home_hotGiftPackage(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_newstGame(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_recentPlay() {
        statisticBase_home(getParaMap("最近玩过区域","最近玩过点击"));
    }
    public void home_activity(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_banner(){
        statisticBase_home(getParaMap("",""));
    }

    public void home_tab_selected(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_tab_gift(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_tab_newest(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_tab_rank(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_tab_classify(){
        statisticBase_home(getParaMap("",""));
    }

    public void home_userpic(){
        statisticBase_home(getParaMap("",""));
    }
    public void home_search(){
        statisticBase_home(getParaMap("",""));
    }
    //////////////////游戏页面(悬浮球菜单)/////////////////////////////
    public void game_floatview(){
        // Floating-ball and menu events all report under id game; the map key names the area and
        // the value names the button.
        statisticBase_game(getParaMap("悬浮球区域","悬浮球点击"));
    }
    public void game_menu_refresh(){
        statisticBase_game(getParaMap("菜单区域","刷新点击"));
    }
    public void game_menu_todesk(){
        statisticBase_game(getParaMap("菜单区域","发送到桌面点击"));
    }
    public void game_menu_exit(){
        statisticBase_game(getParaMap("菜单区域","退出点击"));
    }
    public void game_menu_share(){
        statisticBase_game(getParaMap("菜单区域","分享点击"));
    }
    public void game_menu_gift(){
        statisticBase_game(getParaMap("菜单区域","礼包点击"));
    }
    ///////////////////统计基础函数//////////////////////
    private void statisticBase_game(Map<String,String> m){
        statisticBase("game",m);
    }
    private void statisticBase_home(Map<String,String> m){
        statisticBase("home",m);
    }
    /**
     * Every tracking method ends here, so changing the reporting call or adding shared parameters
     * only needs this method.
     */
    private void statisticBase(String id,Map<String,String> m){
        MobclickAgent.onEvent(H5GameApplication.getApplication(),id, m);
    }
    private Map<String,String> getParaMap(String key,String values){
        // A fresh map per event holds exactly one entry, so entries from different calls never
        // mix.
        Map<String,String> m=new HashMap<String,String>();
        m.put(key,values);
        return m;
    }
}
