/*
 * Sends the campus form and the SMS code request as OkGo POSTs and reports the outcome to the
 * view. Each method copies its values into fresh HttpParams and posts them to its endpoint. On
 * success it calls the matching view callback and toasts the server's info text; on error it calls
 * mView.onError. CreateAccount and addSchool send the same bean fields, and addSchool adds the
 * stored user token.
 */
package com.pririren.tgwy.ui.createaccount;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * Holds no per-request state. Each call builds its own params and callback.
 */
public class CreateAccountPresenter implements CreateAccountContract.Presenter {

    /**
     * context goes to every JsonCallback, and mView receives the results.
     */
    Context context;
    CreateAccountContract.View mView;

    public CreateAccountPresenter(Context context, CreateAccountContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void CreateAccount(CreateAccountBean accountBean) {
        HttpParams params = new HttpParams();
        params.put("name", accountBean.getName());
        params.put("nickname", accountBean.getNickname());
        params.put("mobile", accountBean.getMobile());
        params.put("code", accountBean.getCode());
        params.put("area", accountBean.getArea());
        params.put("address", accountBean.getAddress());
        params.put("lng", accountBean.getLng());
        params.put("lat", accountBean.getLat());
        params.put("near_school", accountBean.getNear_school());
        params.put("email", accountBean.getEmail());
        params.put("avatar", accountBean.getAvatar());
        OkGo.<LazyResponse<Void>>post("https://api.example/Api/Index/createSchool").params(params).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                // super.onSuccess runs first, then the view closes the screen and the server's
                // message is shown.
                super.onSuccess(response);
                mView.createSuccess();
                ToastUtils.showShort(response.body().getInfo());
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                mView.onError();
            }
        });
    }

    @Override
    public void getMsgCode(String mobile, int type) {
        // An empty number is rejected locally with a toast, and no request is made.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        // type is passed through unchanged from the caller.
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://api.example/Api/Index/sendSmsCode").params(params).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // The countdown starts only after the server accepts the request.
                mView.getMsgSuccess();
                ToastUtils.showShort(response.body().getInfo());
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                mView.onError();
            }
        });
    }

    @Override
    public void addSchool(CreateAccountBean accountBean) {
        HttpParams params = new HttpParams();
        // The token is read from AccountUtils at send time. The activity calls this method only
        // when that token is non-empty.
        params.put("token", AccountUtils.getUserToken());
        params.put("name", accountBean.getName());
        params.put("nickname", accountBean.getNickname());
        params.put("mobile", accountBean.getMobile());
        params.put("code", accountBean.getCode());
        params.put("area", accountBean.getArea());
        params.put("address", accountBean.getAddress());
        params.put("lng", accountBean.getLng());
        params.put("lat", accountBean.getLat());
        params.put("near_school", accountBean.getNear_school());
        params.put("email", accountBean.getEmail());
        params.put("avatar", accountBean.getAvatar());
        OkGo.<LazyResponse<Void>>post("https://api.example/Api/School/add").params(params).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // Shares createSuccess with CreateAccount, so the screen handles both outcomes the
                // same way.
                mView.createSuccess();
                ToastUtils.showShort(response.body().getInfo());
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                mView.onError();
            }
        });
    }

}
