/*
 * Fetches a teacher's sign-in data from the server for the calendar screen and hands each result
 * to the bound view. Each of the four methods builds a POST form that always carries the account
 * token and school id from AccountUtils, adds its own fields, and runs the request through OkGo
 * with a JsonCallback. On success the unwrapped data from the LazyResponse body goes to the
 * matching show method of the view; on failure the view's onError is called. The presenter keeps
 * no state between calls beyond the context and view given to its constructor.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.sign.bean.TeaSignInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeacherSignCalendarPresenter implements TecherSignCalendarContract.Presenter {

    /**
     * Handed to every JsonCallback this presenter creates, together with a true flag.
     */
    Context context;
    /**
     * The single view that receives every result and error; it is set once in the constructor and
     * never replaced.
     */
    TecherSignCalendarContract.View mView;

    public TeacherSignCalendarPresenter(Context context, TecherSignCalendarContract.View mView) {
        this.context = context;
        this.mView = mView;
    }


    /**
     * Loads the sign rules that apply to a teacher; the result goes to showRules.
     */
    @Override
    public void getSignRuleList(String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        // The user_id field is sent only when it is non-null and non-empty, so an empty argument
        // asks for the rules without naming a user.
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id", user_id);
        }
        OkGo.<LazyResponse<List<SignRuleBean>>>post("https://api.example/Api/Sign/teacherSignRule")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<SignRuleBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<SignRuleBean>>> response) {
                        // The base callback runs before the view sees the data, so any handling it
                        // does comes first.
                        super.onSuccess(response);
                        // Only the data part of the LazyResponse envelope reaches the view.
                        mView.showRules(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SignRuleBean>>> response) {
                        super.onError(response);
                        // The view gets no details of the failure; it only learns that the request
                        // failed.
                        mView.onError();
                    }
                });
    }

    /**
     * Loads one day's sign-in details for a teacher under one rule; unlike getSignRuleList,
     * user_id is sent even when empty.
     */
    @Override
    public void getSignInfo(String sign_rule_id, String user_id, String date) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("user_id", user_id);
        params.put("date", date);
        OkGo.<LazyResponse<TeaSignInfoBean>>post("https://api.example/Api/Sign/teacherSignInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<TeaSignInfoBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<TeaSignInfoBean>> response) {
                        super.onSuccess(response);
                        mView.showSignInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<TeaSignInfoBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Loads a month of sign-in records for one rule and user; year and month go as separate
     * integer fields rather than one date string.
     */
    @Override
    public void getSignCalendar(final String sign_rule_id, int year, int month, String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("year", year);
        params.put("month", month);
        params.put("user_id", user_id);
        OkGo.<LazyResponse<TeaSignCalendar>>post("https://api.example/Api/Sign/teacherSignMonth")
                .params(params)
                .execute(new JsonCallback<LazyResponse<TeaSignCalendar>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<TeaSignCalendar>> response) {
                        super.onSuccess(response);
                        // The TeaSignCalendar from the response goes to showSignCalendar.
                        mView.showSignCalendar(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<TeaSignCalendar>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * Posts a user, a rule and a start and end date, and passes the returned list of
     * TeaSignImportBean to showImportInfos.
     */
    @Override
    public void importSignInfo(String user_id, String sign_rule_id, String start_date, String end_date) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("user_id", user_id);
        params.put("sign_rule_id", sign_rule_id);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        OkGo.<LazyResponse<List<TeaSignImportBean>>>post("https://api.example/Api/Sign/signRecordExportUser")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeaSignImportBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeaSignImportBean>>> response) {
                        super.onSuccess(response);
                        mView.showImportInfos(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeaSignImportBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
