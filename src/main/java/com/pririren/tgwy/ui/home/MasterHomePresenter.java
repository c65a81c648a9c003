/*
 * Fetches the master home data, the banner list and the notice count, and sets a default school,
 * each by one OkGo POST that carries the user's token. JsonCallback parses each reply into a
 * LazyResponse, and onSuccess hands its data to the matching method of the stored view. On failure
 * every request calls the view's onError, so the view cannot tell which request failed. The four
 * methods share no state beyond the view, so they can be called in any order and their replies may
 * arrive in any order.
 */
package com.pririren.tgwy.ui.home;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.home.bean.BannerBean;
import com.pririren.tgwy.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MasterHomePresenter implements MasterHomeContract.Presenter {
    /**
     * Receives every result and error from the callbacks, however long the request takes.
     */
    MasterHomeContract.View mView;
    Context context;

    public MasterHomePresenter(Context context, MasterHomeContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getMasterHomeInfo() {
        HttpParams httpParams = new HttpParams();
        // The token and school id are read from AccountUtils at the moment of the call, so a
        // request made after switching school carries the new id.
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<MasterHomeBean>>post("https://api.example/Api/User/masterHome")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<MasterHomeBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<MasterHomeBean>> response) {
                        // The parent's handler runs first, then the view gets the result.
                        super.onSuccess(response);
                        // getData is passed on unchanged, with no check here, so
                        // showMasterHomeInfo must deal with whatever the reply carried.
                        mView.showMasterHomeInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<MasterHomeBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void setDefualtSchool(String school_id, String user_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", school_id);
        httpParams.put("user_id", AccountUtils.getUserId());
        // The reply carries no data that the code uses; success only triggers setDefaultSuccess.
        OkGo.<LazyResponse<Void>>post("https://api.example/Api/School/setDefault")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.setDefaultSuccess();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getBannerList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<List<BannerBean>>>post("https://api.example/Api/Index/poster")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<BannerBean>>> response) {
                        super.onSuccess(response);
                        mView.showBannerList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<BannerBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getNoticeCount() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<Integer>>post("https://api.example/Api/User/hasSysMes")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Integer>> response) {
                        super.onSuccess(response);
                        // The Integer payload is unboxed into showNoticeDot's int parameter.
                        mView.showNoticeDot(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<Integer>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
