/*
 * Implements the sign presenter with three asynchronous OkGo POST requests. Each request builds
 * form parameters with the user token and school id from AccountUtils. On success it forwards the
 * parsed payload or a success signal to the view; on error it calls the view's onError. The only
 * state is the context and view passed to the constructor. Results arrive through callbacks, so
 * the calling methods return before any response.
 */
package com.pririren.tgwy.ui.sign;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.sign.bean.SharePosterBean;
import com.pririren.tgwy.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class MasterSignPresenter implements MasterSignContract.Presenter {
    Context context;
    MasterSignContract.View mView;

    /**
     * The view must be non-null, since every callback calls it.
     */
    public MasterSignPresenter(Context context, MasterSignContract.View view) {
        this.context = context;
        mView = view;
    }

    @Override
    public void getSchoolInfo() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        // The generic type tells JsonCallback to parse the body as a LazyResponse wrapping
        // SchoolInfoBean.
        OkGo.<LazyResponse<SchoolInfoBean>>post("https://shop.example/Api/School/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<SchoolInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<SchoolInfoBean>> response) {
                        // super runs first so JsonCallback's own success handling happens before
                        // the view is updated.
                        super.onSuccess(response);
                        // Only the wrapped data object is handed to the view; the wrapper's other
                        // fields are not used.
                        mView.showSchoolInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<SchoolInfoBean>> response) {
                        super.onError(response);
                        // BaseView's onError is the single failure path for all three requests.
                        mView.onError();
                    }
                });
    }

    @Override
    public void toSign(String lat, String lng) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("lat", lat);
        params.put("lng", lng);
        // The Void payload means success carries no data; reaching onSuccess is the sign-in
        // confirmation.
        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/Sign/masterSign")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // Called without inspecting the response body.
                        mView.signSuccess();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void signSharePoster() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        // Same token and school id fields as getSchoolInfo; the poster data goes to
        // showSignPoster.
        OkGo.<LazyResponse<SharePosterBean>>post("https://shop.example/Api/Sign/masterSharePoster")
                .params(params)
                .execute(new JsonCallback<LazyResponse<SharePosterBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<SharePosterBean>> response) {
                        super.onSuccess(response);
                        mView.showSignPoster(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<SharePosterBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
