/*
 * Exposes each server action as one method that builds a parameter map, sends it through the
 * single requestBaseUrl service method and hands the resulting call to GsonHelper.callEntities
 * with the class the listener is declared for. The lazily created singleton owns the Retrofit
 * instance and the service proxy. The base URL is therefore read once, from the h5game.api.url
 * system property or its fixed fallback, when getInstance first runs. Every public method repeats
 * the same two steps and returns nothing, so any result has to come back through the listener
 * passed in.
 */
package com.ellano.h5game.net;

import com.ellano.h5game.net.bean.About;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.ClassifyInfo;
import com.ellano.h5game.net.bean.GameCommentInfo;
import com.ellano.h5game.net.bean.GameDetailIntroductionInfo;
import com.ellano.h5game.net.bean.GameDetailSpecailCommentInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GameSpecailGiftPackageInfo;
import com.ellano.h5game.net.bean.GameSpecailInformationInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.SearchHotKeyInfo;
import com.ellano.h5game.net.bean.SearchWordInfo;
import com.ellano.h5game.net.bean.SelectedInfo;
import com.ellano.h5game.net.bean.UpgradeInfo;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.IBaseHttpService;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.utils.GsonHelper;
import com.ellano.h5game.net.utils.ParameterDefiner;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 网络请求总接口，定义了所有网络请求接口
 * 注意：所有的网络请求接口都不要被覆写
 */
public class HttpManager {
    /**
     * Set on the first getInstance call and never replaced, so the client and base URL chosen then
     * serve every later request.
     */
    private static HttpManager instance;
    private static String TAG = HttpManager.class.getSimpleName();
    /**
     * Kept from the ClientAgent; the request methods only use the service proxy below.
     */
    Retrofit mRetrofit;
    /**
     * Retrofit proxy for IBaseHttpService; every request method in this class goes through its
     * requestBaseUrl.
     */
    IBaseHttpService mIHttpService;

    /**
     * Returns the shared instance, building it, and with it the HTTP client, on the first call.
     */
    public static HttpManager getInstance(){
        if(instance == null){
            instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager(){
        // With the property unset, the fixed default URL is used; whichever value wins must end
        // with a slash or Retrofit's builder throws.
        ClientAgent mClientAgent = new ClientAgent(System.getProperty("h5game.api.url", "https://api.gameportal.example/"));
        mRetrofit = mClientAgent.getRetrofit();
        // Creates the dynamic proxy that turns IBaseHttpService method calls into HTTP calls on
        // the configured OkHttp client.
        mIHttpService = mRetrofit.create(IBaseHttpService.class);
    }

    /**
     * HttpMnager对象中，所有与服务器交互的方法，都是调用此方法，
     */
    private Call<BaseResponse> getCommondCall(Map<String, String> body){
        // The map is the only thing that differs between requests built here. The returned Call
        // has not been sent yet.
        return mIHttpService.requestBaseUrl(body);
    }

    /*****************************************************************
     * 首页
     **************************************************************/
    public void getDatas_SearchWords(OnRequestListener<SearchWordInfo> listener){
        // Pattern shared by every method below: ParameterDefiner supplies the map for one action,
        // and the unsent call goes to GsonHelper.callEntities with the class matching the
        // listener's type, here SearchWordInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineSearchkeyWords());
        GsonHelper.callEntities(commondCall,SearchWordInfo.class,listener);
    }
    /**
     * uid, pageNum and pageSize pass straight into the map; nothing here checks ranges, so a zero
     * or negative page reaches the server as given.
     */
    public void getDatas_RecentPlay(String uid,int pageNum,int pageSize,OnRequestListener<GameInfo> listener){
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineRecentPlay(uid,pageNum,pageSize));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }
    public void getDatas_Selected(String uid,OnRequestListener<SelectedInfo> listener){
        // Only the uid is sent; the result class is SelectedInfo, not the GameInfo used by the
        // list endpoints.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineSelected(uid));
        GsonHelper.callEntities(commondCall,SelectedInfo.class,listener);
    }

    /*****************************************************************
     * 游戏排行
     **************************************************************/
    public void getDatas_Rank(int pageNum,OnRequestListener listener){
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineRank(pageNum));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }

    /*****************************************************************
     * 礼包推荐
     **************************************************************/
    public void getDatas_Gift(String uid, int pageNum,OnRequestListener<GiftInfo>  listener){
        // Sends uid with the page number; no page size is passed, unlike getDatas_RecentPlay.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGift(uid,pageNum));
        GsonHelper.callEntities(commondCall,GiftInfo.class,listener);
    }
    public void getDatas_GiftDetail(String uid,String giftId, OnRequestListener<GiftInfo>  listener){
        // A single gift detail maps to the same GiftInfo class as the gift list above.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGiftDetail(uid,giftId));
        GsonHelper.callEntities(commondCall,GiftInfo.class,listener);
    }

    /*****************************************************************
     * 游戏分类，单个游戏分类
     **************************************************************/
    public void getDatas_Game(int pageNum,OnRequestListener<GameInfo> listener){
        // Takes only a page number, with no uid or page size.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGame(pageNum));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }

    /*****************************************************************
     * 检测更新
     **************************************************************/
    public void getDatas_Upgrade(int versionCode,OnRequestListener<UpgradeInfo> listener){
        // The caller's versionCode is the only parameter; the answer is mapped to UpgradeInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineAppUpgrade(versionCode));
        GsonHelper.callEntities(commondCall,UpgradeInfo.class,listener);
    }

    /*****************************************************************
     * 游戏分类
     **************************************************************/
    public void getDatas_Classify(OnRequestListener<ClassifyInfo> listener){
        // Sends no caller arguments at all; everything comes from defineClassify.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineClassify());
        GsonHelper.callEntities(commondCall,ClassifyInfo.class,listener);
    }

    /*****************************************************************
     * 用户相关接口
     **************************************************************/
    //用户礼包
    public void getDatas_MyGift(String uid,int pagerNum, OnRequestListener<GiftInfo> listener){
        // pagerNum is forwarded as the page number for this user's gifts.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineMyGift(uid,pagerNum));
        GsonHelper.callEntities(commondCall,GiftInfo.class,listener);
    }

    //该游戏的礼包
    public void getDatas_RelaGift(String giftId,String gameid, String uid,int pageNum,int  pagesize, OnRequestListener<GiftInfo> listener){
        // Five arguments go to defineRelaGift in this exact order, so swapping giftId and gameid,
        // both Strings, compiles silently.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineRelaGift(giftId,gameid,uid,pageNum,pagesize));
        GsonHelper.callEntities(commondCall,GiftInfo.class,listener);
    }

    //领取礼包
    public void getDatas_ReceiveGift(String uid,String openid, String state, OnRequestListener<GiftReceiveSuccessInfo> listener){
        // openid and state are passed through untouched; the success answer maps to
        // GiftReceiveSuccessInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineReceiveGift(uid,openid,state));
        GsonHelper.callEntities(commondCall,GiftReceiveSuccessInfo.class,listener);
    }

    //我的消息
    public void getDatas_MyMessage(String uid, OnRequestListener<ActivInfo> listener){
        // Messages map to ActivInfo, the same class getDatas_NewsList uses.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineMyMessage(uid));
        GsonHelper.callEntities(commondCall,ActivInfo.class,listener);
    }

    /*****************************************************************
     * 游戏分类的热门和最新游戏接口
     **************************************************************/
    //游戏分类的热门游戏
    public void getDatas_Classify_Hot(String gameType,int pagenum, OnRequestListener<GameInfo> listener){
        // Differs from getDatas_Classify_New only in the ParameterDefiner method, so the two share
        // arguments and result class.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGameClassify_Hot(gameType,pagenum));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }

    //游戏分类的最新游戏
    public void getDatas_Classify_New(String gameType,int pagenum, OnRequestListener<GameInfo> listener){
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGameClassify_New(gameType,pagenum));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }

    /*****************************************************************
     * 关于
     **************************************************************/
    public void getDatas_About(OnRequestListener<About> listener){
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineAbout());
        // Takes no arguments; the result maps to About.
        GsonHelper.callEntities(commondCall,About.class,listener);
    }

    /*****************************************************************
     * 我的=》意见反馈
     **************************************************************/
    public void getDatas_Feedback(String uid, String content,String appversion, String contactway, OnRequestListener<String> listener){
        // String.class is passed, so the listener receives the result as a String rather than a
        // bean.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineFeedback(uid,content,appversion,contactway));
        GsonHelper.callEntities(commondCall,String.class,listener);
    }

    /*****************************************************************
     * 搜索
     **************************************************************/
    //首页热门搜索关键词
    public void getDatas_HotSearchKey( OnRequestListener<SearchHotKeyInfo> listener){
        // Uses defineHotSearch, a different map from the one getDatas_SearchWords sends.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineHotSearch());
        GsonHelper.callEntities(commondCall,SearchHotKeyInfo.class,listener);
    }

    //游戏版块的常规搜索结果
    public void getDatas_Search_Game(String key, String uid,int pagenum, OnRequestListener<GameInfo> listener){
        // The literal "1" here and "2" in getDatas_Search_Gift are the only differences in the
        // request between the two searches; the result classes differ too.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineSearchResult(key,uid,"1",pagenum));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }

    //礼包版块的常规搜索结果
    public void getDatas_Search_Gift(String key, String uid,int pagenum, OnRequestListener<GiftInfo> listener){
        // Same map as game search except the literal "2", with results mapped to GiftInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineSearchResult(key,uid,"2",pagenum));
        GsonHelper.callEntities(commondCall,GiftInfo.class,listener);
    }

    /*****************************************************************
     *  登录，注册，修改账号，找回密码，获取验证码，绑定手机号
     **************************************************************/
    //登录。
    public void getDatas_Login(String userName, String passWord, String ip, OnRequestListener<UserInfo> listener){
        // The caller supplies the ip string itself; nothing here looks it up.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineLogin(userName,passWord,ip));
        GsonHelper.callEntities(commondCall,UserInfo.class,listener);
    }

    //授权登录
    public void getDatas_AuthLogin(String openid, String access_token, String nickname,String unionid,String avatar, ParameterDefiner.AuthLoginType type, OnRequestListener<UserInfo> listener){
        // All five strings plus the type go to defineAuthLogin in this order; the result maps to
        // UserInfo as with password login.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineAuthLogin(openid,access_token,nickname,unionid,avatar,type));
        GsonHelper.callEntities(commondCall,UserInfo.class,listener);
    }

    //注册
    public void getDatas_Register(String phone, String password,String code, OnRequestListener<UserInfo> listener){
        // Registration answers with the same UserInfo class as login.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineRegister(phone,password,code));
        GsonHelper.callEntities(commondCall,UserInfo.class,listener);
    }

    //修改密码
    public void getDatas_ModifyPassword(String username, String oldPassword, String password,String passwordConfirm, OnRequestListener<UserInfo> listener){
        // Both the new password and its confirmation are sent; no comparison between them is made
        // here.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineModifyPsw(username,oldPassword,password,passwordConfirm));
        GsonHelper.callEntities(commondCall,UserInfo.class,listener);
    }

    //找回密码
    public void getDatas_LostPassword(String phone, String password,String passwordConfirm,String verifyCode, OnRequestListener<UserInfo> listener){
        // As with modify, password and passwordConfirm are forwarded without being compared.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineLostPsw(phone,password,passwordConfirm,verifyCode));
        GsonHelper.callEntities(commondCall,UserInfo.class,listener);
    }

    //获取手机验证码
    public void getDatas_VerifyCode(String phoneNum, OnRequestListener<UserInfo> listener){
        // The phone number is the only parameter; the result class is UserInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineVerifyCode(phoneNum));
        GsonHelper.callEntities(commondCall,UserInfo.class,listener);
    }

    //绑定手机号码
    public void getDatas_BindPhone(String phone, String uid, String verifyCode, OnRequestListener <String> listener){
        // The result is taken as a String, as with the other phone methods.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineBindPhone(phone,uid,verifyCode));
        GsonHelper.callEntities(commondCall,String.class,listener);
    }

    //修改手机号码
    public void getDatas_ModifyPhone(String phone, String uid, String verifyCode, OnRequestListener <String> listener){
        // Builds its map with defineBindPhone, the same as getDatas_BindPhone, so both methods
        // send identical requests for identical arguments.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineBindPhone(phone,uid,verifyCode));
        GsonHelper.callEntities(commondCall,String.class,listener);
    }

    //修改手机号码：验证原手机号码
    public void getDatas_verfiOldPhone(String oldphone, String uid, String verifyCode, OnRequestListener <String> listener){
        // Uses its own defineVerfiOldPhone map, with the old number in the phone position.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineVerfiOldPhone(oldphone,uid,verifyCode));
        GsonHelper.callEntities(commondCall,String.class,listener);
    }

    /*****************************************************************
     * 游戏详情：评论，点赞，发表评论或回复
     **************************************************************/
    //手游评论
    public void getDatas_MobileComments(String gameid, OnRequestListener<GameDetailSpecailCommentInfo> listener){
        // Mobile and offline comment lists take only gameid; the H5 list below also sends uid.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineMobileComments(gameid));
        GsonHelper.callEntities(commondCall,GameDetailSpecailCommentInfo.class,listener);
    }

    //单机游戏评论
    public void getDatas_OfflineComments(String gameid, OnRequestListener<GameDetailSpecailCommentInfo> listener){
        // Same arguments and result class as getDatas_MobileComments; only the ParameterDefiner
        // method differs.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineOfflineComments(gameid));
        GsonHelper.callEntities(commondCall,GameDetailSpecailCommentInfo.class,listener);
    }

    //H5游戏评论
    public void getDatas_OnlineComments(String uid, String gameid, OnRequestListener<GameDetailSpecailCommentInfo> listener){
        // Only this comment list sends a uid along with the gameid.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineOnlineComments(uid,gameid));
        GsonHelper.callEntities(commondCall,GameDetailSpecailCommentInfo.class,listener);
    }

    //点赞
    public void getDatas_LikeComment(String gameid, String commentId, OnRequestListener<GameCommentInfo> listener){
        // No uid is sent, only the game and comment ids.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineLikeComment(gameid,commentId));
        GsonHelper.callEntities(commondCall,GameCommentInfo.class,listener);
    }

    //发表手游评论或回复
    public void getDatas_PostMobileComment(String uid, String gameid, String commentId, String content, OnRequestListener<GameCommentInfo> listener){
        // The three posting methods take the same four arguments and result class; only the
        // ParameterDefiner method differs between them.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.definePostMobileComment(uid,gameid,commentId,content));
        GsonHelper.callEntities(commondCall,GameCommentInfo.class,listener);
    }

    //发表单机游戏评论或回复
    public void getDatas_PostOfflineComment(String uid, String gameid, String commentId, String content, OnRequestListener<GameCommentInfo> listener){
        // Same arguments as the mobile version, routed through definePostOfflineComment.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.definePostOfflineComment(uid,gameid,commentId,content));
        GsonHelper.callEntities(commondCall,GameCommentInfo.class,listener);
    }

    //发表H5游戏评论或回复
    public void getDatas_PostOnlineComment(String uid, String gameid, String commentId, String content, OnRequestListener<GameCommentInfo> listener){
        // Same arguments again, routed through definePostOnlineComment.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.definePostOnlineComment(uid,gameid,commentId,content));
        GsonHelper.callEntities(commondCall,GameCommentInfo.class,listener);
    }

    /*****************************************************************
     * 游戏详情：介绍，资讯，礼包；单机游戏；资讯列表
     **************************************************************/
    public void getDatas_GameIntroduction(String uid, String gameid, OnRequestListener<GameDetailIntroductionInfo> listener){
        // Introduction, news and gifts each send uid and gameid and differ in the ParameterDefiner
        // method and result class.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGameIntroduction(uid,gameid));
        GsonHelper.callEntities(commondCall,GameDetailIntroductionInfo.class,listener);
    }

    public void getDatas_GameNews(String uid, String gameid, OnRequestListener<GameSpecailInformationInfo> listener){
        // The news tab maps to GameSpecailInformationInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGameNews(uid,gameid));
        GsonHelper.callEntities(commondCall,GameSpecailInformationInfo.class,listener);
    }

    public void getDatas_GameGifts(String uid, String gameid, OnRequestListener<GameSpecailGiftPackageInfo> listener){
        // The gift tab maps to GameSpecailGiftPackageInfo, not the GiftInfo used by the gift
        // lists.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineGameGifts(uid,gameid));
        GsonHelper.callEntities(commondCall,GameSpecailGiftPackageInfo.class,listener);
    }

    public void getDatas_OffLineGames(String type, int pageNum, OnRequestListener<GameInfo> listener){
        // type is a String forwarded as is; pages are requested by number only.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineOffLineGames(type,pageNum));
        GsonHelper.callEntities(commondCall,GameInfo.class,listener);
    }

    public void getDatas_NewsList(String typeid, int pageNum, OnRequestListener<ActivInfo> listener){
        // typeid picks the news list and pageNum the page; entries map to ActivInfo.
        Call<BaseResponse> commondCall = getCommondCall(ParameterDefiner.defineNewsList(typeid,pageNum));
        GsonHelper.callEntities(commondCall,ActivInfo.class,listener);
    }
}
