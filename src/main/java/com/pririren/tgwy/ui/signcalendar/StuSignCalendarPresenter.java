/*
 * Issues the three sign-calendar HTTP requests and hands each parsed result to the contract's
 * View. Every request posts form parameters that start with the current user token and school id
 * from AccountUtils, then adds its own parameters. Each call is asynchronous and independent:
 * success forwards the body's data to the matching show method, and an error calls mView.onError.
 * No state is shared between calls beyond the context and view stored at construction.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.content.Context;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StuSignCalendarPresenter implements StuSignCalendarContract.Presenter {


    /**
     * Passed to every JsonCallback the presenter creates.
     */
    Context context;
    /**
     * The View is held for the presenter's lifetime. Callbacks use it without any null or
     * lifecycle check.
     */
    StuSignCalendarContract.View mView;

    public StuSignCalendarPresenter(Context context, StuSignCalendarContract.View view) {

        this.context = context;

        this.mView = view;
    }

    @Override
    public void getSignClassInfoList(String student_id) {

        // The token and school id are read fresh on each call, so a changed login is picked up on
        // the next request.
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("student_id", student_id);


        // The generic type on post fixes what the response body is parsed into. Here that is a
        // LazyResponse wrapping a list of ClassInfoBean.
        OkGo.<LazyResponse<List<ClassInfoBean>>>post("https://tgwy.example/Api/Sign/studentClasses")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ClassInfoBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<ClassInfoBean>>> response) {
                        // The base callback's own success handling runs first. The data is then
                        // forwarded as-is, which may include a null list if the server returns
                        // none.
                        super.onSuccess(response);

                        mView.showClassList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ClassInfoBean>>> response) {
                        super.onError(response);
                        // The error path only notifies the View, so nothing is sent to
                        // showClassList when the request fails.
                        mView.onError();
                    }
                });
    }

    @Override
    public void getSignInfo(String school_class_id, int year, int month, String student_id) {

        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("school_class_id", school_class_id);
        // year and month go out as numbers. For example, March 2024 is sent as year=2024 and
        // month=3 if the caller passes those values.
        params.put("year", year);
        params.put("month", month);
        params.put("student_id", student_id);

        OkGo.<LazyResponse<StuSignCalendarBean>>post("https://tgwy.example/Api/Sign/studentSignMonth")
                .params(params)
                .execute(new JsonCallback<LazyResponse<StuSignCalendarBean>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<StuSignCalendarBean>> response) {
                        super.onSuccess(response);
                        // Whatever LazyResponse.getData returns, including null, is passed
                        // straight to showStuCalendarInfo.
                        mView.showStuCalendarInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<StuSignCalendarBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void getStuSignImportInfos(String student_id, String school_class_id, String start_date, String end_date) {


        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("student_id", student_id);
        params.put("school_class_id", school_class_id);
        // start_date and end_date are forwarded exactly as received, so the caller must use the
        // format the endpoint expects.
        params.put("start_date", start_date);
        params.put("end_date", end_date);

        OkGo.<LazyResponse<List<StuSignImportBean>>>post("https://tgwy.example/Api/Sign/signRecordExportStudent")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<StuSignImportBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<StuSignImportBean>>> response) {
                        super.onSuccess(response);
                        // The list of import records goes directly to showSignInfos without
                        // filtering or sorting.
                        mView.showSignInfos(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<StuSignImportBean>>> response) {
                        super.onError(response);
                        mView.onError();

                    }
                });
    }
}
