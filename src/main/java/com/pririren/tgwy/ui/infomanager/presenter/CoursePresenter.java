/*
 * Manages a school's courses over HTTP: getCourseList fetches all courses for the signed-in
 * account's school, editCouse saves one course by name with an optional id, and deleteCourse
 * removes one by id. Each method builds form parameters that start with the account token from
 * AccountUtils and posts them through OkGo. Results come back only through the CourseContract.View
 * passed to the constructor, from the network callbacks after the request finishes rather than
 * within the calling method. Every failure path ends in the same mView.onError, which takes no
 * argument naming the failed request.
 */
package com.pririren.tgwy.ui.infomanager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.contract.CourseContract;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description:  课程管理
 */

public class CoursePresenter implements CourseContract.Presenter {

    Context context;

    /**
     * Receives every outcome of the three requests; each success has its own callback, while all
     * failures share onError.
     */
    CourseContract.View mView;

    public CoursePresenter(Context context, CourseContract.View mView) {
        this.context = context;
        this.mView = mView;
    }


    /**
     * Sends token and school_id, then passes the decoded list to showCourseList exactly as
     * returned in the response data.
     */
    @Override
    public void getCourseList() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());

        OkGo.<LazyResponse<List<CourseItemBean>>>post("https://school-api.example/Api/Course/listsAll")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CourseItemBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CourseItemBean>>> response) {
                        super.onSuccess(response);
                        mView.showCourseList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CourseItemBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * One edit endpoint serves requests with and without an id; a null or empty id is left out of
     * the parameters rather than sent blank.
     */
    @Override
    public void editCouse(String name, String id) {
        // An empty or null name shows a prompt toast and returns before any request, so the view
        // gets neither editSuccess nor onError in that case.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入课程名称");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("name", name);
        if (!TextUtils.isEmpty(id))
            params.put("id", id);

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Course/edit")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The view is told of success first, and then the server's info message is
                        // shown as a toast.
                        mView.editSuccess();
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
     * Sends only token and id, with no school_id, unlike the other two requests; the id is not
     * checked before posting, and success shows no toast.
     */
    @Override
    public void deleteCourse(String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("id", id);

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/Course/del")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.delSuccess();

                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
