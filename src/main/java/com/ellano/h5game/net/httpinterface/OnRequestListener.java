/*
 * GsonHelper.callEntities reports a request through these: either the parsed envelope, or a
 * message and a code.
 */
package com.ellano.h5game.net.httpinterface;

import com.ellano.h5game.net.bean.JsonDataInfo_T;

/**
 * 网络请求结果回调
 */
public interface OnRequestListener<T> {

    void onResponse(JsonDataInfo_T<T> entity);

    void onFailure(String errorMsg, int errCode);
}
