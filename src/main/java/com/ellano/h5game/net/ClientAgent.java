/*
 * Builds one Retrofit instance for a given base URL on an OkHttp client that logs each request
 * through LoggingInterceptor and gives up on connect, write or read after 10 seconds.
 */
package com.ellano.h5game.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientAgent {

    Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    public ClientAgent(String baseUrl) {
        init(baseUrl);
    }

    private void init(String baseUrl) {
        //如果需要设置拦截器，
        mOkHttpClient = new OkHttpClient.Builder().
                addInterceptor(new LoggingInterceptor()).//addInterceptor.添加拦截器
                connectTimeout(10, TimeUnit.SECONDS).//默认值10s
                writeTimeout(10, TimeUnit.SECONDS).
                readTimeout(10, TimeUnit.SECONDS).
                build();

        // The Gson converter lets Retrofit map JSON bodies to objects; Retrofit rejects a base URL
        // that does not end with a slash.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
