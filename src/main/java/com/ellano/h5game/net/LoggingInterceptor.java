/*
 * Logs each outgoing request at info level as its URL plus parameters that ToolUtils._parseParams
 * reads from a copy of the body written into an Okio buffer; bodiless requests get a warning and
 * only the URL, and every request proceeds unchanged.
 */
package com.ellano.h5game.net;

import android.util.Log;

import com.ellano.h5game.net.utils.ToolUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    public LoggingInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Buffer requestBuffer = new Buffer();
        if(request.body()!=null){
            request.body().writeTo(requestBuffer);
        } else {
            Log.w("intercept", "request.body() == null");
        }
        Log.i("intercept", request.url() + (request.body()!=null? "" + ToolUtils._parseParams(request.body(), requestBuffer): ""));
        return chain.proceed(request);
    }
}
