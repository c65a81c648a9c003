/*
 * Turns each HTTP body into the callback's declared type with one shared Gson. A backend envelope
 * whose status is not success is thrown as an exception, and onError then shows its message. When
 * the optional loading dialog is used, onStart creates and shows it and onFinish dismisses and
 * clears it, so the two calls bracket each request.
 */
package com.pririren.tgwy.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pririren.tgwy.R;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body into the LazyResponse type its anonymous subclass names. A status other than
 * success goes to onError, which shows the backend's info. With (context, true) a loading dialog
 * shows while the request runs.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private Context context;
    private boolean showLoading;
    private Dialog loading;

    public JsonCallback() {
    }

    public JsonCallback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart(PostRequest<T> request) {
        // No dialog is made with the no-argument constructor, where context is null, or for an
        // activity that is finishing.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new Dialog(context);
            loading.setContentView(R.layout.dialog_loading);
            loading.setCancelable(false);
            loading.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Needs the runtime class to extend JsonCallback directly with a concrete type argument,
        // as new JsonCallback<LazyResponse<X>>(){} does.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = GSON.fromJson(response.body().charStream(), type);
        // A body with no status key parses to 0, which is not SUCCESS (1), so it is thrown as
        // well.
        if (body instanceof LazyResponse && ((LazyResponse) body).getStatus() != LazyResponse.SUCCESS) {
            throw new IllegalStateException(((LazyResponse) body).getInfo());
        }
        return body;
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) ToastUtils.showShort(e instanceof IllegalStateException ? e.getMessage() : "网络连接失败");
    }

    @Override
    public void onFinish() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        // Cleared so that a reused callback starts without the old dialog.
        loading = null;
    }
}
