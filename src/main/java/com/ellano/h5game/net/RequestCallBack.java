/*
 * Base Retrofit callback that turns a BaseResponse into one of two outcomes for subclasses: the
 * data field re-serialized to a JSON string through onDataObtain, or a message and code through
 * onError. Transport failures and any exception while handling a response also end in onError,
 * with 2003 or 2001.
 */
package com.ellano.h5game.net;

import com.ellano.h5game.net.utils.GsonHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用的Call回调
 */
public abstract class RequestCallBack implements Callback<BaseResponse>{

    //服务器返回码
    private static final int RESPONSE_SUCC = 200;
    private static final int RESPONSE_SUCC_2 = 201;
    private static final int RESPONSE_FAIL = 400;

    private static final int ERR_UNKNOWN = 2001;//未知异常，例如NullPointException
    public  static final int ERR_GSON_CONVERT = 2002;//gson时解析异常
    private static final int ERR_RETROFIT = 2003;//http请求失败

    @Override // 请求的响应成功，表示http请求已经成功了，无论服务器的返回数据是什么
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        try{
            // body() is null for non-2xx HTTP responses, so the resulting exception lands in the
            // catch as ERR_UNKNOWN.
            BaseResponse bresponse = response.body();
            // Example: ret 200 with null data still reaches onDataObtain; ret 201 or 500 with data
            // does too, since only null data or ret 400 go to onError.
            if(RESPONSE_SUCC == bresponse.getRet()){

                String baseDatas = GsonHelper.object2JsonStr(bresponse.getData());
                onDataObtain(baseDatas);
            }else if(bresponse.getData() == null || RESPONSE_FAIL == bresponse.getRet()){//空数据或400 错误
                onError(bresponse.getMsg(), bresponse.getRet());
            }else{
                String baseDatas = GsonHelper.object2JsonStr(bresponse.getData());
                onDataObtain(baseDatas);
            }
        }catch (Exception e){
            if(null == e.getMessage()){
                onError("thread exiting with uncaught exception", ERR_UNKNOWN);
            }else{
                onError(e.getMessage(), ERR_UNKNOWN);
            }
        }
    }

    /**
     * 业务层返回的结果异常
     */
    protected abstract void onError(String msg, int ret);

    /**
     * 业务层返回的数据
     */
    protected abstract void onDataObtain(String data);

    protected abstract void onExtraInfo(Object extra);

    /**
     * http 请求失败
     */
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        onError(t.getMessage(), ERR_RETROFIT);
    }
}
