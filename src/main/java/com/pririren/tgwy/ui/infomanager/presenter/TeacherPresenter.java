/*
 * Handles teacher management by building an OkGo HttpParams form for each call and posting it,
 * then reporting back to the TeacherContract.View given at construction. Every form starts with
 * the user token from AccountUtils, and most also take the school id from there. On success, the
 * LazyResponse data or a plain signal goes to the matching view method, and all but the list and
 * detail calls also toast the server's info text. Every error callback runs the base JsonCallback
 * handling and then calls the view's onError. No state is kept besides the context and view, so
 * calls are independent and their answers arrive asynchronously.
 */
package com.pririren.tgwy.ui.infomanager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeacherPresenter implements TeacherContract.Presenter {

    /**
     * Handed to JsonCallback by every request except teaDelRule; mView receives every result.
     */
    Context context;
    TeacherContract.View mView;

    public TeacherPresenter(Context context, TeacherContract.View view) {
        this.context = context;
        this.mView = view;
    }

    /**
     * Lists the teachers of the logged-in school, whose id is sent as "id" rather than
     * "school_id". role, school_class_id and sign_rule_id are added only when non-empty, so null
     * or "" leaves that filter out. For example, role "2" with null class and rule sends only
     * token, id and role.
     */
    @Override
    public void getAllTeachers(String role,String school_class_id,String sign_rule_id) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("id",AccountUtils.getSchoolId());
        if(!TextUtils.isEmpty(role))
            params.put("role",role);
        if(!TextUtils.isEmpty(school_class_id))
            params.put("school_class_id",school_class_id);
        if(!TextUtils.isEmpty(sign_rule_id))
            params.put("sign_rule_id",sign_rule_id);
        OkGo.<LazyResponse<List<TeacherInfoBean>>>post("https://school-api.example/Api/School/schoolUser")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherInfoBean>>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherInfoBean>>> response) {
                        super.onSuccess(response);
                        // The list from getData() is passed to the view as received; no filtering
                        // or sorting happens here.
                        mView.showTeacherList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * One request serves both new and edited teachers. An empty bean id takes the school from
     * AccountUtils, while a non-empty id keeps the bean's own school_id.
     */
    @Override
    public void addTeacherInfo(TeacherInfoBean bean) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        if(TextUtils.isEmpty(bean.getId())){
            params.put("school_id", AccountUtils.getSchoolId());
        }else{
            params.put("school_id", bean.getSchool_id());
        }

        // These nine fields are put as the bean holds them, with no emptiness checks, unlike
        // avatar and id below.
        params.put("nickname", bean.getUser_show_name());
        params.put("mobile", bean.getMobile());
        params.put("sex", bean.getSex());
        params.put("education", bean.getEducation());
        params.put("marriage", bean.getMarriage());
        params.put("birthday", bean.getBirthday());
        params.put("graduate_school", bean.getGraduate_school());
        params.put("add_time", bean.getAdd_time());
        params.put("role", bean.getRole());
        if(!TextUtils.isEmpty(bean.getAvatar()))
            params.put("avatar", bean.getAvatar());
        // The "id" parameter comes from getUser_id(), not getId(), and is sent only when
        // non-empty.
        if(!TextUtils.isEmpty(bean.getUser_id()))
            params.put("id", bean.getUser_id());
        OkGo.<LazyResponse<String>>post("https://school-api.example/Api/User/editTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        // The String data reaches the view before the info message is toasted.
                        mView.addTeacherSuccess(response.body().getData());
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
     * Fetches one teacher of the logged-in school; user_id is sent without any emptiness check.
     */
    @Override
    public void getTeacherInfo(String user_id) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("user_id", user_id);
        OkGo.<LazyResponse<TeacherInfoBean>>post("https://school-api.example/Api/User/getTeacherInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<TeacherInfoBean>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<TeacherInfoBean>> response) {
                        super.onSuccess(response);
                        mView.showTeacherInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<TeacherInfoBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Removes the user from the logged-in school. The response body carries no data, so only its
     * info text is used, after the view is told.
     */
    @Override
    public void deleteTeacher(String user_id) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("user_id", user_id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/School/delTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.deleteTeacherSuccess();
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
     * All ids go in one string under "user_id", passed on without splitting or checking.
     */
    @Override
    public void classAddTeachers(String class_id, String user_ids) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", class_id);
        params.put("user_id", user_ids);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SchoolClass/addTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.addTeachersSuccess();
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
     * Detaches a user from a sign rule. Unlike the other requests, its JsonCallback is built with
     * the no-argument constructor, so no context or flag is passed.
     */
    @Override
    public void teaDelRule(String sign_rule_id, String user_id) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("user_id", user_id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SignRule/delTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.delRuleSuccess();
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
     * Mirrors teaDelRule with the same four fields, but builds its callback with the context and
     * flag like the other requests, and calls addRuleSuccess on success.
     */
    @Override
    public void teaAddRule(String sign_rule_id, String user_id) {
        HttpParams params=new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("user_id", user_id);
        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SignRule/addTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.addRuleSuccess();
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
