/*
 * One Retrofit endpoint carries every command: ParameterDefiner builds the field map, and
 * GsonHelper.callEntities enqueues the returned Call.
 */
package com.ellano.h5game.net.httpinterface;

import com.ellano.h5game.net.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 所有请求都以表单POST到baseUrl，命令由参数决定
 */
public interface IBaseHttpService {

    @FormUrlEncoded
    @POST(".")
    Call<BaseResponse> requestBaseUrl(@FieldMap Map<String, String> body);
}
