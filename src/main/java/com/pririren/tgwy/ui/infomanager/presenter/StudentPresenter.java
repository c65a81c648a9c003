/*
 * Manages student records for the current school, and students' membership in school classes, over
 * HTTP. getAllStudents lists students, optionally for one class; addStudentInfo saves a student's
 * profile; getStuInfo loads one student. deleteStu posts to School/delStudent, while deleteCourse
 * and classAddStudents post class and student ids to the SchoolClass delStudent and addStudent
 * endpoints. Every method posts token-based form parameters through OkGo with a JsonCallback built
 * from the stored context and true, and reports back only through StudentContract.View callbacks,
 * with onError shared by all failures.
 */
package com.pririren.tgwy.ui.infomanager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.StudentContract;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description: 学生管理
 */

public class StudentPresenter implements StudentContract.Presenter {

    /**
     * Handed to every JsonCallback in this class.
     */
    Context context;

    /**
     * Receives every result asynchronously; no method returns data directly.
     */
    StudentContract.View mView;


    public StudentPresenter(Context context, StudentContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * A non-empty school_class_id is sent and added to the request; a null or empty one is
     * omitted, leaving only token and school_id. The decoded list goes to showStudentList
     * unchanged.
     */
    @Override
    public void getAllStudents(String school_class_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        if (!TextUtils.isEmpty(school_class_id))
            params.put("school_class_id", school_class_id);

        OkGo.<LazyResponse<List<StudentInfoBean>>>post("https://school-api.example/Api/Student/listsAll")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<StudentInfoBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<StudentInfoBean>>> response) {
                        super.onSuccess(response);
                        mView.showStudentList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<StudentInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });

    }

    /**
     * Nothing is validated here: name, parent_mobile, relation, school, grade, stu_class, birthday
     * and sex are put exactly as the bean returns them. Only avatar and id are skipped when null
     * or empty, and school_id has a fallback.
     */
    @Override
    public void addStudentInfo(StudentInfoBean studentInfoBean) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The bean's own school_id is used when present. A null or empty one falls back to the
        // signed-in account's school, so a bean with school_id "" is sent with
        // AccountUtils.getSchoolId() instead.
        if (TextUtils.isEmpty(studentInfoBean.getSchool_id()))
            params.put("school_id", AccountUtils.getSchoolId());
        else
            params.put("school_id", studentInfoBean.getSchool_id());
        params.put("name", studentInfoBean.getName());
        params.put("parent_mobile", studentInfoBean.getParent_mobile());
        params.put("relation", studentInfoBean.getRelation());
        params.put("school", studentInfoBean.getSchool());
        params.put("grade", studentInfoBean.getGrade());
        params.put("stu_class", studentInfoBean.getStu_class());
        params.put("birthday", studentInfoBean.getBirthday());
        params.put("sex", studentInfoBean.getSex());
        if (!TextUtils.isEmpty(studentInfoBean.getAvatar()))
            params.put("avatar", studentInfoBean.getAvatar());
        if (!TextUtils.isEmpty(studentInfoBean.getId()))
            params.put("id", studentInfoBean.getId());

        // The response data is a String, which is passed to addStuSuccess before the server's info
        // message is toasted.
        OkGo.<LazyResponse<String>>post("https://school-api.example/Api/Student/edit")
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        mView.addStuSuccess(response.body().getData());
                        ToastUtils.showShort(response.body().getInfo());
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Looks up one student with only token and id, sending no school_id; the decoded bean goes to
     * showStuInfo, and no toast is shown.
     */
    @Override
    public void getStuInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("id", id);

        OkGo.<LazyResponse<StudentInfoBean>>post("https://school-api.example/Api/Student/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<StudentInfoBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<StudentInfoBean>> response) {
                        super.onSuccess(response);
                        mView.showStuInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<StudentInfoBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Posts school_id, school_class_id and student_id to SchoolClass/delStudent. Success calls
     * deleteSuccess with no server message and no toast, unlike deleteStu.
     */
    @Override
    public void deleteCourse(String school_class_id, String student_id) {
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
                        mView.deleteSuccess();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Sends no class id, only school_id and student_id, to School/delStudent; success calls
     * deleteStuSuccess and then toasts the server's info message.
     */
    @Override
    public void deleteStu(String student_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("student_id", student_id);

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/School/delStudent")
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

    /**
     * Sends the same four parameters as deleteCourse, but to SchoolClass/addStudent. student_id is
     * a single String passed through unchanged, and success calls addStudentsSuccess before the
     * info toast.
     */
    @Override
    public void classAddStudents(String school_class_id, String student_id) {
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
                        mView.addStudentsSuccess();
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
