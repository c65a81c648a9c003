/*
 * Implements the comment features against the school API. Each method builds form parameters
 * starting with the account token, POSTs them with OkGo, and forwards the parsed data or a success
 * signal to the View from the asynchronous callback, after the JsonCallback base handler has run.
 * No method checks its input locally, and every failure ends in the View's onError. The doubt,
 * praise and save calls also toast the server's info message on success.
 */
package com.pririren.tgwy.ui.infomanager.presenter;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;
import com.pririren.tgwy.ui.infomanager.contract.CommentContract;
import com.pririren.tgwy.ui.mine.comment.CommentBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommentPresenter implements CommentContract.Presenter {
    CommentContract.View mView;
    Context context;

    public CommentPresenter(Context context, CommentContract.View view) {
        this.context = context;
        mView = view;
    }

    @Override
    public void getCommentList(String student_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("student_id", student_id);
        OkGo.<LazyResponse<List<CommentBean>>>post("https://school-api.example/Api/Comment/getStudentHistory")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CommentBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CommentBean>>> response) {
                        super.onSuccess(response);
                        mView.showCommentList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CommentBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }


    @Override
    public void addOrCancelQuestion(String comment_id, String type) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("comment_id", comment_id);
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Comment/doubt")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.addQuestionSuccess();
                        // The toast shows the server's info text and follows the view
                        // notification.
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
    public void addOrCancelPraise(String comment_id, String type) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("comment_id", comment_id);
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Comment/like")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.addPraiseSuccess();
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
    public void addOrEditComment(CommentBean commentBean) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("student_id", commentBean.getStudent_id());
        params.put("school_class_id", commentBean.getSchool_class_id());
        params.put("tags", commentBean.getTags());
        params.put("chinese", commentBean.getChinese());
        params.put("math", commentBean.getMath());
        params.put("english", commentBean.getEnglish());
        params.put("habit", commentBean.getHabit());
        params.put("content", commentBean.getContent());
        params.put("photos", commentBean.getPhotos());
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Comment/edit")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.addPraiseSuccess();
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
    public void getCommentTags() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<List<String>>>post("https://school-api.example/Api/Comment/getTags")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<String>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<String>>> response) {
                        super.onSuccess(response);
                        mView.showTags(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<String>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getCommentModels() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<List<CommentModleBean>>>post("https://school-api.example/Api/Comment/getTmplList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CommentModleBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CommentModleBean>>> response) {
                        super.onSuccess(response);
                        mView.showCommnetModles(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CommentModleBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getBestCommentList(int is_good, int page) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("is_good",is_good);
        params.put("p", page);
        OkGo.<LazyResponse<List<CommentBean>>>post("https://school-api.example/Api/Comment/getList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CommentBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CommentBean>>> response) {
                        super.onSuccess(response);
                        // Only the current page's list is passed on, because the presenter keeps
                        // no earlier pages.
                        mView.showBestCommentList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CommentBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });

    }

}
