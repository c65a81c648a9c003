/*
 * Sends login, SMS-code and password-reset requests with OkGo and reports outcomes to the
 * LoginContract.View given at construction. Each method first checks its inputs with
 * TextUtils.isEmpty; if one is missing, it toasts a prompt and returns before any request.
 * Otherwise it posts a form and, on success, calls the matching view method, also toasting the
 * server's info text for the code and reset calls. Every error response goes to the view's onError
 * after JsonCallback's own handling.
 */
package com.pririren.tgwy.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class LoginPresenter implements LoginContract.Presenter {
    Context context;
    LoginContract.View mView;

    public LoginPresenter(Context context, LoginContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void loginByAccount(String phone, String pwd) {
        // Checks run in order, so with both fields empty only the account prompt appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("password", pwd);
        OkGo.<LazyResponse<LoginBean>>post("https://school-api.example/Api/Index/login")
                .params(params)
                .execute(new JsonCallback<LazyResponse<LoginBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<LoginBean>> response) {
                        super.onSuccess(response);
                        // The LoginBean is passed on as received, and LoginActivity then reads its
                        // first school.
                        mView.loginSuccess(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<LoginBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * type is forwarded unchanged (ForgetLoginPwdActivity passes 2); only the phone is checked,
     * and only for emptiness.
     */
    @Override
    public void getMsgCode(String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Index/sendSmsCode")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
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

    /**
     * Inputs are checked phone, then code, then password, which differs from the parameter order,
     * and only the first empty one is toasted.
     */
    @Override
    public void resetLoginPwd(String phone, String pwd,String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", pwd);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Index/findPassword")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The view is told first, so ForgetLoginPwdActivity finishes while the
                        // info toast is shown.
                        mView.resetSuccess();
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
