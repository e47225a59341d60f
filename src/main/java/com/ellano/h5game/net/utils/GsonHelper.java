/*
 * Turns a queued Retrofit call into typed results: callEntities enqueues the call, parses the data
 * string into a JsonDataInfo_T of the given class and hands it to the listener. The other two
 * helpers convert objects to and from JSON directly.
 */
package com.ellano.h5game.net.utils;

import com.ellano.h5game.net.BaseResponse;
import com.ellano.h5game.net.RequestCallBack;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;

/**
 * Gson解析，把服务器返回的data转成实体再回调
 */
public class GsonHelper {

    public static <T> void callEntities(Call<BaseResponse> call, final Class<T> cls, final OnRequestListener<T> listener) {
        call.enqueue(new RequestCallBack() {
            @Override
            protected void onError(String msg, int ret) {
                listener.onFailure(msg, ret);
            }

            @Override
            protected void onDataObtain(String data) {
                JsonDataInfo_T<T> entity;
                try {
                    // getParameterized builds JsonDataInfo_T<cls> at runtime, so info holds cls
                    // objects instead of Gson's generic maps; any parse exception goes to
                    // onFailure with ERR_GSON_CONVERT.
                    entity = new Gson().fromJson(data, TypeToken.getParameterized(JsonDataInfo_T.class, cls).getType());
                } catch (Exception e) {
                    listener.onFailure(e.getMessage(), RequestCallBack.ERR_GSON_CONVERT);
                    return;
                }
                // This call sits outside the try, so an exception thrown by the listener is not
                // reported as a parse failure.
                listener.onResponse(entity);
            }

            @Override
            protected void onExtraInfo(Object extra) {
            }
        });
    }

    public static String object2JsonStr(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Returns null on any parse exception.
     */
    public static <T> T convertEntity(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
