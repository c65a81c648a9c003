/*
 * Manages attendance sign-in rules for the current school over HTTP: listing rules, loading one
 * rule's detail, saving a rule after local field checks, deleting a rule, and adding or removing a
 * teacher on a rule. Each method assembles token and school_id from AccountUtils plus its own
 * fields and posts them asynchronously through OkGo. Results reach the caller only through
 * SignRuleContract.View, which has a distinct success callback per operation and one shared
 * onError. Every JsonCallback is built with the stored context and true, except the one in
 * getSignRuleList, which uses the no-argument constructor.
 */
package com.pririren.tgwy.ui.infomanager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pririren.tgwy.net.JsonCallback;
import com.pririren.tgwy.net.LazyResponse;
import com.pririren.tgwy.ui.infomanager.contract.SignRuleContract;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description: 签到规则
 */

public class SignRulePresenter implements SignRuleContract.Presenter {

    /**
     * Handed to the JsonCallback of each request except getSignRuleList.
     */
    Context context;

    /**
     * Receives all results; callbacks arrive after the triggering method has already returned.
     */
    SignRuleContract.View mView;

    public SignRulePresenter(Context context, SignRuleContract.View mView) {
        this.context = context;
        this.mView = mView;

    }

    /**
     * A non-empty user_id is added as an extra parameter; a null or empty one is omitted, so only
     * token and school_id are sent. The decoded list goes straight to showSignRuleList.
     */
    @Override
    public void getSignRuleList(String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        if (!TextUtils.isEmpty(user_id))
            params.put("user_id", user_id);

        OkGo.<LazyResponse<List<SignRuleBean>>>post("https://school-api.example/Api/SignRule/listsAll")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<SignRuleBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<SignRuleBean>>> response) {
                        super.onSuccess(response);
                        mView.showSignRuleList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SignRuleBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    /**
     * teaDelRule and teaAddRule send the same four parameters and differ only in the endpoint
     * (delTeacher or addTeacher) and the success callback; neither checks its arguments before
     * posting.
     */
    @Override
    public void teaDelRule(String sign_rule_id, String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("user_id", user_id);

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SignRule/delTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // delRuleSuccess runs before the server's info message is toasted.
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
     * Counterpart of teaDelRule posting to addTeacher; on success it calls addRuleSuccess and then
     * toasts the server's info message.
     */
    @Override
    public void teaAddRule(String sign_rule_id, String user_id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("sign_rule_id", sign_rule_id);
        params.put("user_id", user_id);

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SignRule/addTeacher")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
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

    /**
     * Checks the bean's fields in a fixed order (name, on_time, off_time, address) and stops at
     * the first empty one with its own toast. For example, a bean missing both name and address
     * shows only the name prompt, and no request is sent. The view is not called when a check
     * fails.
     */
    @Override
    public void addSignRule(SignRuleBean ruleBean) {
        if (TextUtils.isEmpty(ruleBean.getName())) {
            ToastUtils.showShort("请输入签到规则名称");
            return;
        }
        if (TextUtils.isEmpty(ruleBean.getOn_time())){
            ToastUtils.showShort("请选择签到规则上班时间");
            return;
        }
        if (TextUtils.isEmpty(ruleBean.getOff_time())){
            ToastUtils.showShort("请选择签到规则下班时间");
            return;
        }
        if (TextUtils.isEmpty(ruleBean.getAddress())){
            ToastUtils.showShort("请选择签到地点");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        // The same edit endpoint serves beans with and without an id; a null or empty id is left
        // out rather than sent blank.
        if (!TextUtils.isEmpty(ruleBean.getId()))
            params.put("id", ruleBean.getId());
        params.put("name", ruleBean.getName());
        params.put("on_time", ruleBean.getOn_time());
        params.put("off_time", ruleBean.getOff_time());
        params.put("address", ruleBean.getAddress());
        // lng and lat are never checked, unlike the four fields above, and are put exactly as the
        // bean returns them.
        params.put("lng", ruleBean.getLng());
        params.put("lat", ruleBean.getLat());

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SignRule/edit")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // Only the info text is read from the Void-typed body; the view is
                        // notified before the toast.
                        mView.addSignRuleSuccess();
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
     * Sends the rule id with token and school_id; the id is not checked for emptiness, and success
     * triggers delSignRuleSuccess and then the info toast.
     */
    @Override
    public void delSignRule(String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("id", id);

        OkGo.<LazyResponse<Void>>post("https://school-api.example/Api/SignRule/del")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.delSignRuleSuccess();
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
     * The response is typed as a single SignRuleBean rather than a list; its data goes to
     * showRuleDetail unchanged, and success shows no toast.
     */
    @Override
    public void getSignRuleDetail(String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("school_id", AccountUtils.getSchoolId());
        params.put("id", id);

        OkGo.<LazyResponse<SignRuleBean>>post("https://school-api.example/Api/SignRule/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<SignRuleBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<SignRuleBean>> response) {
                        super.onSuccess(response);
                        mView.showRuleDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<SignRuleBean>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });

    }
}
