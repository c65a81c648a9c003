/*
 * Sends the teacher sign-rule, sign-info, sign-in and sign-out requests through OkGo and reports
 * each outcome to the view. Every method builds form parameters that start with the account token
 * and school id from AccountUtils, then posts them to its own endpoint. Each JsonCallback runs the
 * base handler first and then forwards the decoded data, or a bare success signal, to mView, or
 * calls mView.onError on failure. The calls are asynchronous, so the view hears back only when the
 * callback fires.
 */
package com.pririren.tgwy.ui.sign;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.sign.bean.TeaSignInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TeaSignPresenter implements TeaSignContract.Presenter {
    /**
     * Both fields are set once in the constructor and captured by every anonymous callback below.
     */
    TeaSignContract.View mView;
    Context context;

    public TeaSignPresenter(Context context, TeaSignContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getSignRuleList(String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("user_id", user_id);
        // The type argument tells JsonCallback to decode the body as a LazyResponse wrapping a
        // list of rules.
        OkGo.<LazyResponse<List<SignRuleBean>>>post("https://api.campus-app.example/Api/Sign/teacherSignRule")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<SignRuleBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<SignRuleBean>>> response) {
                        // The base callback's own success handling runs before the view is
                        // updated, here and in every other callback.
                        super.onSuccess(response);
                        // The list is passed on unchanged, with no null or empty check here, so
                        // the view must cope with whatever the server decoded.
                        mView.showRules(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SignRuleBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getTeaSignInfo(String sign_rule_id, String user_id, String date) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("user_id", user_id);
        // date is sent as the caller formats it, with no parsing or validation here.
        params.put("date", date);
        OkGo.<LazyResponse<TeaSignInfoBean>>post("https://api.campus-app.example/Api/Sign/teacherSignInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<TeaSignInfoBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<TeaSignInfoBean>> response) {
                        super.onSuccess(response);
                        mView.showSignInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<TeaSignInfoBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void teaSignIn(String sign_rule_id, String lat, String lng) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("lat", lat);
        // Both coordinates travel as strings exactly as the caller supplies them, with no range
        // check.
        params.put("lng", lng);
        // Void means success carries no payload; only the firing of onSuccess matters to the view.
        OkGo.<LazyResponse<Void>>post("https://api.campus-app.example/Api/Sign/teacherSignIn")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.signInSuccess();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        // The body or its info message may be missing on failure, so any exception
                        // from building the toast is caught and printed, and mView.onError below
                        // still runs.
                        try {
                            ToastUtils.showShort(response.body().getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.onError();
                    }
                });
    }

    @Override
    public void teaSignOut(String sign_rule_id, String lat, String lng) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("lat", lat);
        params.put("lng", lng);
        // Same parameters as sign-in, posted to the sign-out endpoint.
        OkGo.<LazyResponse<Void>>post("https://api.campus-app.example/Api/Sign/teacherSignOut")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.signOutSuccess();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        // Unlike sign-in, a sign-out failure shows no server message; the view
                        // only receives onError.
                        mView.onError();
                    }
                });
    }
}
