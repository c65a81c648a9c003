/*
 * Sends the school-management requests (listing, detail, default selection, editing, deletion,
 * master assignment and staff listing) and reports each outcome to a SchoolInfoContract.View. Each
 * method starts its HttpParams with the user token from AccountUtils, posts them with OkGo, and on
 * success passes parsed data or a success signal to the view. After each write request it also
 * toasts the server's info text. On error the view's onError follows the callback's own handling.
 * Where a school id is sent, it comes from the arguments or the bean, not from AccountUtils. Only
 * operateMaster and getTeacherList build their JsonCallback with the context and true; the rest
 * use the no-argument constructor.
 */
package com.pririren.tgwy.ui.mine.set.presenter;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.mine.set.contract.SchoolInfoContract;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolInfoPresenter implements SchoolInfoContract.Presenter{
    /**
     * Used only by the two callbacks built with context and true.
     */
    Context context;
    /**
     * Receives every result and is called from the reply callbacks without a null check.
     */
    SchoolInfoContract.View mView;
    public SchoolInfoPresenter(Context context, SchoolInfoContract.View mView){
        this.context = context;
        this.mView = mView;
    }
    /**
     * Fetches one page of the school list; p goes out unchanged, and no school id is sent.
     */
    @Override
    public void getSchoolList(int p) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("p",p);
        OkGo.<LazyResponse<List<SchoolInfoBean>>>post("https://school-app.example/Api/School/lists")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<SchoolInfoBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<SchoolInfoBean>>> response) {
                        super.onSuccess(response);
                        mView.showSchoolList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SchoolInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });

    }

    /**
     * Marks school_id as the default, then calls setDefaultSuccess before toasting the server's
     * info message.
     */
    @Override
    public void setDefualtSchool(String school_id, String user_id) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id",school_id);
        // the logged-in user's id is sent, not the user_id argument
        params.put("user_id",AccountUtils.getUserId());
        OkGo.<LazyResponse<Void>>post("https://school-app.example/Api/School/setDefault")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.setDefaultSuccess();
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
     * Fetches one school by id and passes the parsed SchoolInfoBean straight to showSchoolDetail.
     */
    @Override
    public void getSchoolDetail(String school_id) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id",school_id);
        OkGo.<LazyResponse<SchoolInfoBean>>post("https://school-app.example/Api/School/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<SchoolInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<SchoolInfoBean>> response) {
                        super.onSuccess(response);
                        mView.showSchoolDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<SchoolInfoBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Deletes the given school. The view learns of success only through deleteSuccess and must
     * refresh its own list.
     */
    @Override
    public void deleteSchool(String school_id) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id",school_id);
        OkGo.<LazyResponse<Void>>post("https://school-app.example/Api/School/delete")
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

    /**
     * Sends the edited school fields. The school is identified by bean.getId() under id rather
     * than by a school_id parameter.
     */
    @Override
    public void updateSchoolInfo(SchoolInfoBean bean) {
        // bean must not be null, since all its getters run while the parameters are built, before
        // any request is sent.
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("name",bean.getName());
        params.put("area",bean.getArea());
        params.put("address",bean.getAddress());
        params.put("lng",bean.getLng());
        params.put("lat",bean.getLat());
        params.put("near_school",bean.getNear_school());
        params.put("email",bean.getEmail());
        params.put("avatar",bean.getAvatar());
        params.put("id",bean.getId());
        OkGo.<LazyResponse<Void>>post("https://school-app.example/Api/School/edit")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.updateSuccess();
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
     * Posts school_id, user_id and role to the schoolmaster endpoint; role is sent unchanged, and
     * operateSuccess is called before the server's info toast.
     */
    @Override
    public void operateMaster(String school_id, String user_id, int role) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id",school_id);
        params.put("user_id",user_id);
        params.put("role",role);
        OkGo.<LazyResponse<Void>>post("https://school-app.example/Api/School/schoolmaster")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.operateSuccess();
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
     * Fetches the users of one school for a role. The argument order is role first and then
     * school_id, the reverse of operateMaster, which takes school_id before role.
     */
    @Override
    public void getTeacherList(int role,String school_id) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The school id travels under the name id here, while the other requests in this class
        // call it school_id, so the two names must not be swapped when editing.
        params.put("id",school_id);
        params.put("role",role);
        OkGo.<LazyResponse<List<TeacherInfoBean>>>post("https://school-app.example/Api/School/schoolUser")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherInfoBean>>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherInfoBean>>> response) {
                        super.onSuccess(response);
                        // The parsed list is handed over as it arrives, in one call per reply.
                        mView.showTeacherList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherInfoBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
