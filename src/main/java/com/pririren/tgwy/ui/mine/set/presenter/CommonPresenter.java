/*
 * Sends the system-message, message-count, teaching-info, feedback and message-deletion requests
 * and reports each result to a CommonContract.View. Every method builds HttpParams with the
 * current user's token and school id from AccountUtils, posts them with OkGo, and handles the
 * reply in a JsonCallback built with the stored context and true. On success the parsed data or a
 * success signal goes to the view, and the two write requests also toast the server's info text.
 * On error the view's onError runs after the callback's own handling. The only state is the
 * context and view given to the constructor, so no request depends on another having run first.
 */
package com.pririren.tgwy.ui.mine.set.presenter;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;
import com.pririren.tgwy.ui.mine.set.bean.NoticeCountBean;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;
import com.pririren.tgwy.ui.mine.set.contract.CommonContract;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommonPresenter implements CommonContract.Presenter{
    /**
     * Passed to every JsonCallback together with true; the presenter uses it for nothing else.
     */
    Context context;
    /**
     * Receives every result, with no null check, so it has to stay usable until any pending reply
     * has arrived.
     */
    CommonContract.View mView;
    public CommonPresenter(Context context, CommonContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * Posts the feedback text for the current user and school; text is sent as given, with no
     * check for null or empty.
     */
    @Override
    public void addAdvice(String text) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("content",text);
        OkGo.<LazyResponse<Void>>post("https://school-app.example/Api/User/feedback")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        // The base callback's handling runs before the view is told, on success
                        // and on error alike.
                        super.onSuccess(response);
                        mView.addSuccess();
                        // The toast shows the server's info message, read from the response body
                        // after addSuccess has returned.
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
     * Fetches the teaching-info list for the current school and passes the data list to
     * showTeachInfoList without filtering or copying it.
     */
    @Override
    public void getTeachInfoList() {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<List<TeachListBean>>>post("https://school-app.example/Api/Index/tutorial")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeachListBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeachListBean>>> response) {
                        super.onSuccess(response);
                        mView.showTeachInfoList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeachListBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Fetches one page of system messages. The view receives each page on its own, so joining
     * pages is the view's job.
     */
    @Override
    public void getNoticeList(int p) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("p",p);
        OkGo.<LazyResponse<List<NoticeBean>>>post("https://school-app.example/Api/User/sysMes")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<NoticeBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<NoticeBean>>> response) {
                        super.onSuccess(response);
                        mView.showNoticeList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<NoticeBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Fetches the message counts as one NoticeCountBean and hands it to the view without reading
     * any of its fields.
     */
    @Override
    public void getNoticeCount() {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<NoticeCountBean>>post("https://school-app.example/Api/User/sysMesNum")
                .params(params)
                .execute(new JsonCallback<LazyResponse<NoticeCountBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<NoticeCountBean>> response) {
                        super.onSuccess(response);
                        mView.showNoticeCount(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<NoticeCountBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Deletes the message with the given id for the current user and school. deleteSuccess fires
     * before the server's info toast, and no fresh list is requested, so the view must drop the
     * item or reload on its own.
     */
    @Override
    public void delNotice(int id) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("id",id);
        OkGo.<LazyResponse<Void>>post("https://school-app.example/Api/User/delSysMes")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.deleteSuccess();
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
