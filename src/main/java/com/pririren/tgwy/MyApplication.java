package com.pririren.tgwy;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sets up what the screens use: MMKV and OkGo. When the system property {@value #BACKEND_PROPERTY}
 * holds a base URL (e.g. http://127.0.0.1:8080), every request goes there instead, keeping its
 * path and query.
 */
public class MyApplication extends Application {
    public static final String BACKEND_PROPERTY = "tgwy.backend";
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                return chain.proceed(redirect(chain.request()));
            }
        }).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }

    /**
     * The request with scheme, host and port of the backend setting, if one is set.
     */
    public static Request redirect(Request request) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl base = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (base == null) return request;
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).build();
    }
}
