/*
 * Lists the sign-in rules, with delete, view and edit actions on each row and a button to add a
 * rule. A pull to refresh, or autoRefresh, calls onRefresh, which asks the presenter for the list;
 * the presenter answers with showSignRuleList or onError, and both stop the refresh spinner.
 * Deleting stores the row index, calls the presenter, and removes that row in delSignRuleSuccess.
 * The screen listens on the event bus from processLogic until onDestroy, and
 * EVENT_ADD_SIGN_RULE_SUCCESS triggers a fresh load.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.contract.SignRuleContract;
import com.pririren.tgwy.ui.infomanager.presenter.SignRulePresenter;
import com.pririren.tgwy.ui.mine.set.adapter.SignRuleAdapter;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.util.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 签到规则列表
 */

public class SignRuleActivity extends BaseActivity implements SignRuleContract.View, OnRefreshListener {

    @BindView(R.id.rule_recycle)
    RecyclerView ruleRecycle;
    @BindView(R.id.btn_add_info)
    ImageView btnAddInfo;
    @BindView(R.id.smart_view)
    SmartRefreshLayout smartView;

    /**
     * Shared with the adapter through setNewData, so removing or refilling it changes what is
     * drawn.
     */
    private List<SignRuleBean> signRuleBeanList = new ArrayList<>();
    private SignRuleAdapter ruleAdapter;
    /**
     * Reused for each navigation; detail and edit set sign_rule_id, while add sends no extra.
     */
    private Intent intent;
    private SignRuleContract.Presenter presenter;
    /**
     * Row index picked for deletion. It must still point at the same row when delSignRuleSuccess
     * removes it.
     */
    private int delWhichRule;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_rule);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so add or edit screens can trigger a
        // reload while this screen exists.
        EventBusUtils.register(this);
        setTitleAndClick("签到规则");
        presenter = new SignRulePresenter(this,this);
        ruleRecycle.setLayoutManager(new LinearLayoutManager(this));
        ruleAdapter = new SignRuleAdapter(signRuleBeanList);
        ruleAdapter.bindToRecyclerView(ruleRecycle);
        smartView.setOnRefreshListener(this);
        // Shows the refresh header and fires onRefresh, which makes the first load.
        smartView.autoRefresh();
        ruleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_del:
                        AlertDialog.Builder builder = new AlertDialog.Builder(SignRuleActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("确定删除该签到规则？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The position is read from the click only when the user confirms,
                                // and the id sent is the one at that index right now.
                                delWhichRule = position;
                                presenter.delSignRule(signRuleBeanList.get(delWhichRule).getId());
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                        break;
                    case R.id.btn_detail:
                        intent = new Intent(SignRuleActivity.this,SignRuleDetailActivity.class);
                        intent.putExtra("sign_rule_id",signRuleBeanList.get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.btn_edit:
                        // Editing reuses the add screen, and the sign_rule_id extra tells that
                        // screen which rule to load.
                        intent = new Intent(SignRuleActivity.this,AddSignRuleActivity.class);
                        intent.putExtra("sign_rule_id",signRuleBeanList.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_add_info)
    public void onViewClicked(View view) {
        intent = new Intent(this,AddSignRuleActivity.class);
        startActivity(intent);
    }

    /**
     * The spinner is stopped first, so it stops even when the result is empty.
     */
    @Override
    public void showSignRuleList(List<SignRuleBean> signRuleBeans) {
        smartView.finishRefresh();

        // Cleared before the null check, so a null or empty answer empties the rows instead of
        // keeping stale ones.
        signRuleBeanList.clear();
        if (signRuleBeans!=null&&signRuleBeans.size()>0){
            signRuleBeanList.addAll(signRuleBeans);
        }
        ruleAdapter.setNewData(signRuleBeanList);


        // After a delete removes the last row, delSignRuleSuccess does not reach this branch.
        if (signRuleBeanList.size()==0){
            ruleAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showRuleDetail(SignRuleBean ruleBean) {

    }

    @Override
    public void delRuleSuccess() {

    }

    @Override
    public void addRuleSuccess() {

    }

    /**
     * Removes by index; for example, if delWhichRule is 2 in a list of 5, the third row is dropped
     * and the later rows move up one.
     */
    @Override
    public void delSignRuleSuccess() {
        signRuleBeanList.remove(delWhichRule);
        ruleAdapter.setNewData(signRuleBeanList);
    }

    @Override
    public void addSignRuleSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * Only stops the spinner; the rows shown before the failed load stay.
     */
    @Override
    public void onError() {
        smartView.finishRefresh();
    }

    /**
     * The null argument is passed through to the presenter unchanged for every refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getSignRuleList(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread, so autoRefresh can touch the views; other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        int code = message.getCode();
        switch (code) {
            case EventBusUtils.EventCode.EVENT_ADD_SIGN_RULE_SUCCESS:
                //刷新
                smartView.autoRefresh();
                break;
        }
    }
}
