/*
 * Builds the form field maps for every server command. Each public method calls define with the
 * command name and alternating key/value arguments. The result is the kind of map
 * IBaseHttpService.requestBaseUrl takes, where commands are told apart only by the define field.
 * Each call returns a new HashMap that the caller owns.
 */
package com.ellano.h5game.net.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有网络请求的参数定义，字段 define 指明请求的命令（即方法名），其余为命令的参数
 * 注意：参数值不能为null（retrofit的FieldMap不接受null），null时传""
 */
public class ParameterDefiner {
    /**
     * Form key that holds the command name; define puts it first, so a caller key with the same
     * name would replace the command.
     */
    public static final String DEFINE = "define";

    /**
     * Login kinds for defineAuthLogin; define sends the result of String.valueOf, which is the
     * constant's name, for example type=weixin.
     */
    public enum AuthLoginType {
        weixin, qq, sina
    }

    /**
     * keyValues alternate key and value, and both go through String.valueOf, so ints become
     * decimal text. The loop stops when no value follows, so an odd trailing key is dropped, and a
     * repeated key keeps its last value. Example: define("defineRank", "pageNum", 2) gives
     * {define=defineRank, pageNum=2}. The HashMap keeps no argument order.
     */
    private static Map<String, String> define(String define, Object... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put(DEFINE, define);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Because of this step, every method here accepts null arguments; for example,
            // definePostMobileComment with a null commentId sends commentId with an empty value.
            params.put(String.valueOf(keyValues[i]), value == null ? "" : String.valueOf(value));
        }
        return params;
    }

    /*****************************************************************
     * 首页
     **************************************************************/
    public static Map<String, String> defineSearchkeyWords() {
        // A command with no arguments: the map holds only the define entry.
        return define("defineSearchkeyWords");
    }

    /**
     * Paging values are sent as decimal strings; nothing here checks that they are positive.
     */
    public static Map<String, String> defineRecentPlay(String uid, int pageNum, int pageSize) {
        return define("defineRecentPlay", "uid", uid, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static Map<String, String> defineSelected(String uid) {
        return define("defineSelected", "uid", uid);
    }

    /**
     * Only the page number is sent, with no uid, unlike defineGift.
     */
    public static Map<String, String> defineRank(int pageNum) {
        return define("defineRank", "pageNum", pageNum);
    }

    public static Map<String, String> defineGift(String uid, int pageNum) {
        return define("defineGift", "uid", uid, "pageNum", pageNum);
    }

    public static Map<String, String> defineGiftDetail(String uid, String giftId) {
        return define("defineGiftDetail", "uid", uid, "giftId", giftId);
    }

    public static Map<String, String> defineGame(int pageNum) {
        return define("defineGame", "pageNum", pageNum);
    }

    /**
     * The int is sent as text, so 12 becomes "12".
     */
    public static Map<String, String> defineAppUpgrade(int versionCode) {
        return define("defineAppUpgrade", "versionCode", versionCode);
    }

    public static Map<String, String> defineClassify() {
        return define("defineClassify");
    }

    /*****************************************************************
     * 用户相关
     **************************************************************/
    public static Map<String, String> defineMyGift(String uid, int pagerNum) {
        // The parameter pagerNum is sent under the key pageNum, like the other paged commands.
        return define("defineMyGift", "uid", uid, "pageNum", pagerNum);
    }

    public static Map<String, String> defineRelaGift(String giftId, String gameid, String uid, int pageNum, int pagesize) {
        // The lowercase parameter pagesize goes out under the key pageSize.
        return define("defineRelaGift", "giftId", giftId, "gameid", gameid, "uid", uid, "pageNum", pageNum, "pageSize", pagesize);
    }

    //openid 为礼包id
    public static Map<String, String> defineReceiveGift(String uid, String openid, String state) {
        // state is a string here and is sent as given; the state in GiftReceiveSuccessInfo is also
        // a string.
        return define("defineReceiveGift", "uid", uid, "openid", openid, "state", state);
    }

    public static Map<String, String> defineMyMessage(String uid) {
        return define("defineMyMessage", "uid", uid);
    }

    public static Map<String, String> defineGameClassify_Hot(String gameType, int pagenum) {
        // pagenum is sent under the key pageNum, and gameType is sent as given.
        return define("defineGameClassify_Hot", "gameType", gameType, "pageNum", pagenum);
    }

    public static Map<String, String> defineGameClassify_New(String gameType, int pagenum) {
        return define("defineGameClassify_New", "gameType", gameType, "pageNum", pagenum);
    }

    public static Map<String, String> defineAbout() {
        return define("defineAbout");
    }

    public static Map<String, String> defineFeedback(String uid, String content, String appversion, String contactway) {
        // Four fields; none of them is trimmed or length-checked here, and null ones go out empty.
        return define("defineFeedback", "uid", uid, "content", content, "appversion", appversion, "contactway", contactway);
    }

    /*****************************************************************
     * 搜索，type：1 游戏，2 礼包
     **************************************************************/
    public static Map<String, String> defineHotSearch() {
        return define("defineHotSearch");
    }

    public static Map<String, String> defineSearchResult(String key, String uid, String type, int pagenum) {
        // The search text key is sent untrimmed, and pagenum goes out under the key pageNum.
        return define("defineSearchResult", "key", key, "uid", uid, "type", type, "pageNum", pagenum);
    }

    /*****************************************************************
     * 登录，注册，修改密码，找回密码，验证码，绑定手机号
     **************************************************************/
    public static Map<String, String> defineLogin(String userName, String passWord, String ip) {
        // All three values are passed through unchanged as strings.
        return define("defineLogin", "userName", userName, "passWord", passWord, "ip", ip);
    }

    public static Map<String, String> defineAuthLogin(String openid, String access_token, String nickname, String unionid, String avatar, AuthLoginType type) {
        // type is the enum, which define turns into its constant name, so AuthLoginType.qq gives
        // type=qq; a null type gives type with an empty value.
        return define("defineAuthLogin", "openid", openid, "access_token", access_token, "nickname", nickname,
                "unionid", unionid, "avatar", avatar, "type", type);
    }

    public static Map<String, String> defineRegister(String phone, String password, String code) {
        return define("defineRegister", "phone", phone, "password", password, "code", code);
    }

    //username 为用户uid
    public static Map<String, String> defineModifyPsw(String username, String oldPassword, String password, String passwordConfirm) {
        // passwordConfirm is sent alongside password without being compared to it here.
        return define("defineModifyPsw", "username", username, "oldPassword", oldPassword, "password", password, "passwordConfirm", passwordConfirm);
    }

    public static Map<String, String> defineLostPsw(String phone, String password, String passwordConfirm, String verifyCode) {
        return define("defineLostPsw", "phone", phone, "password", password, "passwordConfirm", passwordConfirm, "verifyCode", verifyCode);
    }

    /**
     * The parameter phoneNum is sent under the key phone.
     */
    public static Map<String, String> defineVerifyCode(String phoneNum) {
        return define("defineVerifyCode", "phone", phoneNum);
    }

    public static Map<String, String> defineBindPhone(String phone, String uid, String verifyCode) {
        return define("defineBindPhone", "phone", phone, "uid", uid, "verifyCode", verifyCode);
    }

    public static Map<String, String> defineVerfiOldPhone(String oldphone, String uid, String verifyCode) {
        // oldphone is sent under the same key phone as in defineBindPhone, so only the command
        // name tells the two apart.
        return define("defineVerfiOldPhone", "phone", oldphone, "uid", uid, "verifyCode", verifyCode);
    }

    /*****************************************************************
     * 游戏详情：评论，点赞，发表评论或回复（commentId 为空时是新评论）
     **************************************************************/
    public static Map<String, String> defineMobileComments(String gameid) {
        // The mobile and offline comment commands send only gameid; the online one also sends uid.
        return define("defineMobileComments", "gameid", gameid);
    }

    public static Map<String, String> defineOfflineComments(String gameid) {
        return define("defineOfflineComments", "gameid", gameid);
    }

    public static Map<String, String> defineOnlineComments(String uid, String gameid) {
        return define("defineOnlineComments", "uid", uid, "gameid", gameid);
    }

    public static Map<String, String> defineLikeComment(String gameid, String commentId) {
        // Sends no uid, only the game id and the comment id.
        return define("defineLikeComment", "gameid", gameid, "commentId", commentId);
    }

    public static Map<String, String> definePostMobileComment(String uid, String gameid, String commentId, String content) {
        // The three post commands send the same four fields and differ only in the define name.
        return define("definePostMobileComment", "uid", uid, "gameid", gameid, "commentId", commentId, "content", content);
    }

    public static Map<String, String> definePostOfflineComment(String uid, String gameid, String commentId, String content) {
        return define("definePostOfflineComment", "uid", uid, "gameid", gameid, "commentId", commentId, "content", content);
    }

    public static Map<String, String> definePostOnlineComment(String uid, String gameid, String commentId, String content) {
        return define("definePostOnlineComment", "uid", uid, "gameid", gameid, "commentId", commentId, "content", content);
    }

    /*****************************************************************
     * 游戏详情：介绍，资讯，礼包；单机游戏；资讯列表
     **************************************************************/
    public static Map<String, String> defineGameIntroduction(String uid, String gameid) {
        // The introduction, news and gift commands share the same uid and gameid fields.
        return define("defineGameIntroduction", "uid", uid, "gameid", gameid);
    }

    public static Map<String, String> defineGameNews(String uid, String gameid) {
        return define("defineGameNews", "uid", uid, "gameid", gameid);
    }

    public static Map<String, String> defineGameGifts(String uid, String gameid) {
        return define("defineGameGifts", "uid", uid, "gameid", gameid);
    }

    //type：1 或 2
    public static Map<String, String> defineOffLineGames(String type, int pageNum) {
        // pageNum is sent as text, and type is passed through as given.
        return define("defineOffLineGames", "type", type, "pageNum", pageNum);
    }

    public static Map<String, String> defineNewsList(String typeid, int pageNum) {
        // typeid is sent as given, with the page number as text.
        return define("defineNewsList", "typeid", typeid, "pageNum", pageNum);
    }
}
