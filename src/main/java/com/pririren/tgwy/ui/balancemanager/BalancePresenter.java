/*
 * Sends the balance feature's requests to the fee API and routes each reply back to a
 * BalanceContract.View. Every method builds form parameters that start with the current user's
 * token and school id from AccountUtils, posts them with OkGo, and on success hands the reply's
 * data to one matching view callback, while any failure calls the view's onError. The calls are
 * asynchronous, so results reach the view after the method has returned. Only editBalanceInfo
 * checks its input first, and it shows a toast instead of sending when a required field is blank.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class BalancePresenter implements BalanceContract.Presenter {
    BalanceContract.View mView;
    Context context;

    /**
     * The context is used only to build the callback of the edit request; every result goes to the
     * view.
     */
    public BalancePresenter(Context context, BalanceContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getStuHistoryBalances(String year, String month, String student_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        httpParams.put("year", year);
        httpParams.put("month", month);
        httpParams.put("student_id", student_id);

        OkGo.<LazyResponse<List<BalanceManagerBean>>>post("https://api.example/Api/Fee/studentFee")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<BalanceManagerBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<List<BalanceManagerBean>>> response) {
                        super.onSuccess(response);
                        mView.showStuHistoryBalances(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<List<BalanceManagerBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getBalanceInfo(String year, String month) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        httpParams.put("year", year);
        httpParams.put("month", month);

        OkGo.<LazyResponse<BalanceData>>post("https://api.example/Api/Fee/feeSum")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<BalanceData>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<BalanceData>> response) {
                        super.onSuccess(response);
                        mView.showBalanceInfo(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<BalanceData>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getBalanceDetails(String type, String year, String month, String day) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        httpParams.put("type", type);
        if (!TextUtils.isEmpty(year)) {
            httpParams.put("year", year);
        }
        if (!TextUtils.isEmpty(month)) {
            httpParams.put("month", month);
        }
        if (!TextUtils.isEmpty(day)) {
            httpParams.put("day", day);
        }

        OkGo.<LazyResponse<BalanceItemBean>>post("https://api.example/Api/Fee/feeDetails")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<BalanceItemBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<BalanceItemBean>> response) {
                        super.onSuccess(response);
                        mView.showBalanceDetails(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<BalanceItemBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void editBalanceInfo(BalanceEditBean editBean) {
        if (TextUtils.isEmpty(editBean.getFee_type_id())) {
            ToastUtils.showShort("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(editBean.getDate())) {
            ToastUtils.showShort("请选择日期");
            return;
        }
        // Type 0 needs a student id and type 1 a user id; any other type value skips both of these
        // checks.
        if (editBean.getType() == 0 && TextUtils.isEmpty(editBean.getStudent_id())) {
            ToastUtils.showShort("请选择学员");
            return;
        }
        if (editBean.getType() == 1 && TextUtils.isEmpty(editBean.getUser_id())) {
            ToastUtils.showShort("请选择老师");
            return;
        }
        if (TextUtils.isEmpty(editBean.getMoney())) {
            ToastUtils.showShort("请输入金额");
            return;
        }

        // Optional fields are added only when non-empty, while money, date, type, type_desc and
        // fee_type_id are always sent; type_desc is never checked, so it goes out even when blank.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        if (!TextUtils.isEmpty(editBean.getStudent_id())) {
            httpParams.put("student_id", editBean.getStudent_id());
        }
        if (!TextUtils.isEmpty(editBean.getUser_id()))
            httpParams.put("user_id", editBean.getUser_id());

        httpParams.put("money", editBean.getMoney());
        httpParams.put("date", editBean.getDate());
        httpParams.put("type", editBean.getType());
        httpParams.put("type_desc", editBean.getType_desc());
        httpParams.put("fee_type_id", editBean.getFee_type_id());
        if (!TextUtils.isEmpty(editBean.getSchool_class_id())) {
            httpParams.put("school_class_id", editBean.getSchool_class_id());
        }
        if (!TextUtils.isEmpty(editBean.getEnd_course_date())) {
            httpParams.put("end_course_date", editBean.getEnd_course_date());
        }
        if (!TextUtils.isEmpty(editBean.getCourse_hour())) {
            httpParams.put("course_hour", editBean.getCourse_hour());
        }
        if (!TextUtils.isEmpty(editBean.getNote())) {
            httpParams.put("note", editBean.getNote());
        }
        if (!TextUtils.isEmpty(editBean.getId())) {
            httpParams.put("id", editBean.getId());
        }

        OkGo.<LazyResponse<Void>>post("https://api.example/Api/Fee/edit")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The view is told of success first, then the server's info text is shown
                        // as a toast.
                        mView.editSuccess();
                        ToastUtils.showShort(response.body().getInfo());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getBalanceTypeList(int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        httpParams.put("type", type);

        OkGo.<LazyResponse<List<BalanceTypeBean>>>post("https://api.example/Api/Fee/feeType")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<BalanceTypeBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<List<BalanceTypeBean>>> response) {
                        super.onSuccess(response);
                        mView.showBalanceTypeList(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<List<BalanceTypeBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void deleteBalance(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        httpParams.put("id", id);

        OkGo.<LazyResponse<Void>>post("https://api.example/Api/Fee/del")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.delSuccess();
                        ToastUtils.showShort(response.body().getInfo());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getBalanceDetail(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        httpParams.put("school_id", AccountUtils.getSchoolId());
        httpParams.put("id", id);

        OkGo.<LazyResponse<BalanceEditBean>>post("https://api.example/Api/Fee/getInfo")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<BalanceEditBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<BalanceEditBean>> response) {
                        super.onSuccess(response);
                        mView.showBalanceDetail(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<BalanceEditBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }


    @Override
    public void getBalanceDetailList(String fee_type_id, String year,
                                     String month, String day, String stu_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("fee_type_id", fee_type_id);
        if (!TextUtils.isEmpty(stu_id)) {
            params.put("student_id", stu_id);
        }
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);

        OkGo.<LazyResponse<List<BalanceDetailBean>>>post("https://api.example/Api/Fee/feeTypeDetails")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<BalanceDetailBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<List<BalanceDetailBean>>> response) {
                        super.onSuccess(response);
                        mView.showDetailList(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<List<BalanceDetailBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getReleaseCount(String school_class_id, String student_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", school_class_id);
        params.put("student_id", student_id);

        OkGo.<LazyResponse<String>>post("https://api.example/Api/Fee/getCourseHour")
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        mView.showReleaseCountDes(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<String>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
