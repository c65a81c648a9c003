/*
 * Sends the sign screen's three requests with OkGo and hands each answer to the view. Every
 * request posts the cached user token and school id plus its own parameters. On success the
 * callback passes the response body's data (or, for a sign, its info text) to the view; on failure
 * it calls the view's onError. Calls return at once and the answers arrive later through the view,
 * so a caller that needs a class id from the first answer must wait for showCourseClassList before
 * asking for students.
 */
package com.pririren.tgwy.ui.sign;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.sign.bean.SignDataBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.util.List;

/**
 * Loads the classes of a course and the students of a class for signing or commenting, and posts a
 * student's sign-in or sign-out.
 */
public class StuSignPresenter implements StuSignContract.Presenter {
    StuSignContract.View mView;
    Context context;

    public StuSignPresenter(Context context, StuSignContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getCourseClassList(String courseId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("course_id", courseId);
        OkGo.<LazyResponse<List<TeacherCourseClassBean>>>post("https://service.example/Api/User/getCourseClass")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherCourseClassBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherCourseClassBean>>> response) {
                        // super runs first so that JsonCallback's own success handling happens
                        // before the view is updated; the other callbacks keep the same order.
                        super.onSuccess(response);
                        // getData may be null; the activity's showCourseClassList treats null like
                        // an empty list.
                        mView.showCourseClassList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherCourseClassBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * signType 0 lists the students not signed in today, 1 those signed in today, and 2 every
     * student with whether they have a comment today.
     */
    @Override
    public void getSignStudents(String classId, int signType) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", classId);
        // The answer carries no type, so the view has to remember which type it asked for; the
        // activity keeps this in its loadingType field.
        params.put("type", signType);
        OkGo.<LazyResponse<SignDataBean>>post("https://api.campus-app.example/Api/Sign/classStudents")
                .params(params)
                .execute(new JsonCallback<LazyResponse<SignDataBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<SignDataBean>> response) {
                        super.onSuccess(response);
                        mView.showSignStuList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<SignDataBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * type 0 signs the student in today, 1 signs them out.
     */
    @Override
    public void stuSign(String classId, String studentId, int type) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", classId);
        params.put("student_id", studentId);
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://api.campus-app.example/Api/Sign/studentSign")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The server's info text is toasted before the view is told, so the
                        // message shows while the view reloads its lists.
                        ToastUtils.showShort(response.body().getInfo());
                        mView.signSuccess();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
