/*
 * Sends the reminder requests through OkGo and passes the parsed results to a RemindContract.View.
 * Every request posts the user token and school id from AccountUtils, plus fields specific to that
 * request, and is answered asynchronously through a JsonCallback. On success the view gets the
 * data or info from the LazyResponse body; on failure it gets onError. The presenter holds no
 * state beyond the context and view it was built with.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.balancemanager.bean.RemindDotBean;
import com.pririren.tgwy.ui.balancemanager.bean.RemindInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RemindPresenter implements RemindContract.Presenter {
    /**
     * Stored, but no method here reads it.
     */
    Context context;
    RemindContract.View mView;


    public RemindPresenter(Context context, RemindContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getRemindDotInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<RemindDotBean>>post("https://service.example/Api/Fee/expireRemind").params(httpParams).execute(new JsonCallback<LazyResponse<RemindDotBean>>() {
            @Override
            public void onSuccess(Response<LazyResponse<RemindDotBean>> response) {
                super.onSuccess(response);
                // The data may be null; RemindFragment.showDotInfo checks for that.
                mView.showDotInfo(response.body().getData());
            }

            @Override
            public void onError(Response<LazyResponse<RemindDotBean>> response) {
                super.onError(response);
                mView.onError();
            }
        });
    }

    @Override
    public void getRemindList(int type, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        // Page number the list endpoints expect as p.
        httpParams.put("p", page);
        // The type picks the endpoint. Any type other than 0 or 1 sends nothing and calls no view
        // method, so a refresh started for it would never finish.
        if (type == 0) {//已到期
            OkGo.<LazyResponse<List<RemindInfoBean>>>post("https://service.example/Api/Fee/remind").params(httpParams).execute(new JsonCallback<LazyResponse<List<RemindInfoBean>>>() {
                @Override
                public void onSuccess(Response<LazyResponse<List<RemindInfoBean>>> response) {
                    super.onSuccess(response);
                    // Null data reaches showRemindList, which treats it as empty: page 1 is
                    // cleared, and a later page adds nothing.
                    mView.showRemindList(response.body().getData());
                }

                @Override
                public void onError(Response<LazyResponse<List<RemindInfoBean>>> response) {
                    super.onError(response);
                    mView.onError();
                }
            });
        } else if (type == 1) {
            OkGo.<LazyResponse<List<RemindInfoBean>>>post("https://service.example/Api/Fee/remindHour").params(httpParams).execute(new JsonCallback<LazyResponse<List<RemindInfoBean>>>() {
                @Override
                public void onSuccess(Response<LazyResponse<List<RemindInfoBean>>> response) {
                    super.onSuccess(response);
                    mView.showRemindList(response.body().getData());
                }

                @Override
                public void onError(Response<LazyResponse<List<RemindInfoBean>>> response) {
                    super.onError(response);
                    mView.onError();
                }
            });
        }

    }

    @Override
    public void sendRemind(String id, int type) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("id", id);
        // The page type is sent along with the row id.
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://service.example/Api/Fee/sendRemind").params(params).execute(new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // The row is marked first, then the server's info text is shown as a toast.
                mView.sendSuccess();
                ToastUtils.showShort(response.body().getInfo());
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
                // In RemindInfoFragment, onError only stops the refresh animations, so the row
                // keeps its earlier notice state.
                mView.onError();
            }
        });


    }
}
