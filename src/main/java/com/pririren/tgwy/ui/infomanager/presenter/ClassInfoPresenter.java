/*
 * Implements class management against a remote school API. Each method builds form parameters that
 * start with the account token and usually include the school id, then POSTs them with OkGo. In
 * the asynchronous callback it hands the parsed data or a success signal to the View, after the
 * JsonCallback base handler has run. Failures call the View's onError. Only editClassInfo checks
 * its input: it shows a toast and sends nothing when the course or the name is empty. Successful
 * edit, delete, add-student and remove calls also toast the server's info message.
 */
package com.pririren.tgwy.ui.infomanager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.contract.ClassInfoContract;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Stores only the view and the context it is given. Every request reads the token and school id
 * from AccountUtils at call time, so after a change of account the next call uses the new values.
 */
public class ClassInfoPresenter implements ClassInfoContract.Presenter {
    ClassInfoContract.View mView;
    /**
     * Used only by the callbacks built with the context-and-flag constructor: edit, detail and the
     * three membership calls. The list fetches and the delete call use the no-argument callback.
     */
    Context context;

    public ClassInfoPresenter(Context context, ClassInfoContract.View view) {
        this.context = context;
        mView = view;
    }

    @Override
    public void getClassInfoList(String course_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("course_id", course_id);
        // The body is parsed into a LazyResponse that wraps a list of ClassInfoBean, and its data
        // goes straight to the view.
        OkGo.<LazyResponse<List<ClassInfoBean>>>post("https://school-api.example/Api/SchoolClass/listsAll")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ClassInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ClassInfoBean>>> response) {
                        // The JsonCallback base handler runs before the view sees the data, and
                        // every callback in this class follows that order.
                        super.onSuccess(response);
                        mView.showClassInfoList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ClassInfoBean>>> response) {
                        super.onError(response);
                        // Errors reach the view only as a bare onError call, carrying no detail
                        // from the response.
                        mView.onError();
                    }
                });
    }

    @Override
    public void editClassInfo(String course_id, String name, String avatar, String id) {
        // The checks run course first, then name. With both empty, only the course prompt appears.
        // For example, course_id "" with name "A" shows the course toast and returns without
        // sending a request.
        if (TextUtils.isEmpty(course_id)) {
            ToastUtils.showShort("请选择课程");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入班级名称");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        // Optional keys are added only when non-empty, since TextUtils.isEmpty treats null and ""
        // alike. With avatar and id both null, the request carries only token, school_id, name and
        // course_id.
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        params.put("name", name);
        params.put("course_id", course_id);
        // The id follows the same rule as the avatar: a null id and an empty id produce the same
        // request, with no id key at all.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        OkGo.<LazyResponse<String>>post("https://school-api.example/Api/SchoolClass/edit")
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        // The view gets the returned string data first, and only then is the
                        // server's info message toasted.
                        mView.editClassInfoSuccess(response.body().getData());
                        ToastUtils.showShort(response.body().getInfo());
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getClssInfoDetail(String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("id", id);
        OkGo.<LazyResponse<ClassInfoBean>>post("https://school-api.example/Api/SchoolClass/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<ClassInfoBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ClassInfoBean>> response) {
                        super.onSuccess(response);
                        mView.showClassInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<ClassInfoBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void deletClassInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("id", id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SchoolClass/del")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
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

    @Override
    public void addSudent(String school_class_id, String student_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", school_class_id);
        params.put("student_id", student_id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SchoolClass/addStudent")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.addStuSucess();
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
    public void deleteStudent(String school_class_id, String student_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", school_class_id);
        params.put("student_id", student_id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SchoolClass/delStudent")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.deleteStuSuccess();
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
    public void deleteTeacher(String school_class_id, String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", school_class_id);
        params.put("user_id", user_id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SchoolClass/delTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.deleteTeaSuccess();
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
