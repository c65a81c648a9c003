/*
 * Loads daily sign-in summaries and details for students and teachers, and passes each result to
 * the bound view. Each method builds a POST form that starts with the account token and school id
 * from AccountUtils and adds the date and any id it was given. OkGo sends the form, and a
 * JsonCallback created with its no-argument constructor handles the reply, unlike the teacher
 * calendar presenter, which passes a context and a flag. On success the view receives the data
 * unwrapped from the LazyResponse body; on error it receives onError with no details. No state is
 * kept besides the context and view.
 */
package com.pririren.tgwy.ui.signmanager;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.signmanager.bean.StuClassSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.StudentSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeaRuleSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeacherSignInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SignManagerPresenter implements SignManagerContract.Presenter {

    /**
     * Stored but not passed to any callback in this class.
     */
    Context context;
    SignManagerContract.View mView;

    public SignManagerPresenter(Context context, SignManagerContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getStudentSignList(String date) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("date", date);
        // The date string is sent as given, so its format is set by the caller.
        OkGo.<LazyResponse<List<StuClassSignInfoBean>>>post("https://api.example/Api/Sign/studentManageList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<StuClassSignInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<StuClassSignInfoBean>>> response) {
                        // The base callback handles the response before the view is updated.
                        super.onSuccess(response);
                        mView.showStuSignList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<StuClassSignInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getTeacherSignList(String date) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("date", date);
        OkGo.<LazyResponse<List<TeaRuleSignInfoBean>>>post("https://api.example/Api/Sign/teacherManageList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeaRuleSignInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeaRuleSignInfoBean>>> response) {
                        super.onSuccess(response);
                        mView.showTeaSignList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeaRuleSignInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getStuSignInfo(String date, String school_class_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("date", date);
        params.put("school_class_id", school_class_id);
        OkGo.<LazyResponse<List<StudentSignInfoBean>>>post("https://api.example/Api/Sign/studentManageInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<StudentSignInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<StudentSignInfoBean>>> response) {
                        super.onSuccess(response);
                        // The detail list goes to showStuSignDeails, spelled that way in the
                        // contract.
                        mView.showStuSignDeails(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<StudentSignInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getTeaSignInfo(String date, String sign_rule_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("date", date);
        params.put("sign_rule_id", sign_rule_id);
        OkGo.<LazyResponse<List<TeacherSignInfoBean>>>post("https://api.example/Api/Sign/teacherManageInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherSignInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherSignInfoBean>>> response) {
                        super.onSuccess(response);
                        mView.showTeaSignDetails(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherSignInfoBean>>> response) {
                        super.onError(response);
                        // As in the other methods, failures only notify the view and nothing is
                        // retried.
                        mView.onError();
                    }
                });
    }
}
