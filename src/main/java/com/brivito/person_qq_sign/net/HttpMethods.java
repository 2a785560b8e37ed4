/*
 * Builds and holds one shared Retrofit setup. The private constructor configures an OkHttp builder
 * with a token-header interceptor and 30-second timeouts, builds Retrofit on BASE_URL with the
 * custom Gson converter and RxJava3 adapter, and creates HttpApi from it. changeBaseUrl later
 * replaces both retrofit and httpApi, reusing the same OkHttp builder.
 */
package com.brivito.person_qq_sign.net;

import com.brivito.person_qq_sign.common.util.HnPrefUtils;
import com.brivito.person_qq_sign.global.NetConstant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络 请求 唯一入口
 */
public class HttpMethods {

    /**
     * Read once in the constructor, so assigning it afterwards has no effect; use changeBaseUrl
     * instead. Retrofit rejects a base URL whose path lacks a trailing slash.
     */
    public static String BASE_URL = NetConstant.BASE_URL;

    public String TAG = "HttpMethods";
    private int RETRY_COUNT = 0;

    private HttpApi httpApi;

    /**
     * Kept as a field so changeBaseUrl builds its client with the same interceptor, timeouts and
     * retry setting.
     */
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

    private Retrofit retrofit;

    /**
     * 缓存目录名字
     */
    public static final String CACHE_NAME = "yourApkName";
    // 连接超时总时长(秒)
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    // 读取超时时间(秒)
    private static final int DEFAULT_READ_TIMEOUT = 30;
    // 发送超时时长(秒)
    private static final int DEFAULT_WRITE_TIMEOUT = 30;

    private HttpMethods() {
        //api 头部处理
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request build = request.newBuilder().method(request.method(), request.body())
                        .build();
                //这里  通过build.newBuilder().方法名 new新的header
                Request.Builder requestBuilder = build.newBuilder();
                //添加公共header kv
                requestBuilder.addHeader("token", HnPrefUtils.getString("TOKEN", ""));

                build = requestBuilder.build();

                //执行请求 返回请求结果
                return chain.proceed(build);
            }
        });

        // 时间 配置
        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);

        okHttpBuilder.retryOnConnectionFailure(true);
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();


        httpApi = retrofit.create(HttpApi.class);
    }

    /**
     * 在访问HttpMethods时创建单例;
     */
    private static class SingletonHolder {
        /**
         * The JVM runs this initializer once, on getInstance's first access, so construction is
         * lazy and happens only once.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void changeBaseUrl(String s) {
        // Uses the stock GsonConverterFactory, not the CustomGsonConverterFactory the constructor
        // installs.
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(s)
                .build();
        // An HttpApi fetched earlier keeps the old base URL, so fetch it again after switching.
        httpApi = retrofit.create(HttpApi.class);
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }
}
