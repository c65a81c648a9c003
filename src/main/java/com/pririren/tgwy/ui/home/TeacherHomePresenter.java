/*
 * Sends the home screen's network requests and hands each parsed result back to the view. Every
 * method follows one path: build form parameters with the saved token, post them with OkGo, let a
 * JsonCallback parse the body into a LazyResponse wrapper, then pass its data to the matching view
 * callback on success or call the view's onError on failure. Nothing is cached here; the view
 * decides what to do with each result. The view reference is held for the presenter's whole
 * lifetime, so a reply can reach a fragment whose views are gone, which is why the fragment checks
 * its views for null.
 */
package com.pririren.tgwy.ui.home;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.home.bean.TeacherCourseBean;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeacherHomePresenter implements TeacherHomeContract.Presenter {
    Context context;
    TeacherHomeContract.View mView;

    public TeacherHomePresenter(Context context, TeacherHomeContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getCourseList() {
        HttpParams params = new HttpParams();
        // The course list is scoped to the school currently saved in the account cache, so it
        // follows whichever school was last chosen.
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<List<TeacherCourseBean>>>post("https://service.example/Api/User/getCourse").params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherCourseBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherCourseBean>>> response) {
                        // The base callback runs first, then the view gets the list, which may be
                        // null or empty; showCourseList skips both.
                        super.onSuccess(response);
                        mView.showCourseList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherCourseBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getCourseClassList(String course_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        // Narrows the class list to one course in the current school.
        params.put("course_id", course_id);
        OkGo.<LazyResponse<List<TeacherCourseClassBean>>>post("https://service.example/Api/User/getCourseClass").params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherCourseClassBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherCourseClassBean>>> response) {
                        super.onSuccess(response);
                        mView.showCourseClassList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherCourseClassBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void setDefualtSchool(String school_id, String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", school_id);
        // The user id sent is read from the account cache, and the school id is the one passed in.
        params.put("user_id", AccountUtils.getUserId());
        OkGo.<LazyResponse<Void>>post("https://service.example/Api/School/setDefault").params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.setDefaultSuccess();
                        // Shows the server's info message from the wrapper as a short toast after
                        // the view is told.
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
    public void getNoticeCount() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        OkGo.<LazyResponse<Integer>>post("https://service.example/Api/User/hasSysMes").params(params)
                .execute(new JsonCallback<LazyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Integer>> response) {
                        super.onSuccess(response);
                        // The integer is forwarded unchanged; showNoticeDot treats 0 as hide and 1
                        // as show.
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
