/*
 * A selection screen for sign-in rules tied to a teacher id taken from the launching intent.
 * Opening the screen starts a pull-to-refresh, which asks the presenter for the rule list. The
 * result fills a list that is shared with the adapter. Tapping a row's check area flips that
 * rule's checked flag. Confirming joins the checked rule ids into one comma-separated string for
 * the presenter. When the presenter reports success, the screen posts an event and closes.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.CheckSignRuleAdapter;
import com.pririren.tgwy.ui.infomanager.contract.SignRuleContract;
import com.pririren.tgwy.ui.infomanager.presenter.SignRulePresenter;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.FastClickUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CheckSignRuleActivity extends BaseActivity implements SignRuleContract.View, OnRefreshListener {


    @BindView(R.id.rule_recycle)
    RecyclerView ruleRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private SignRuleContract.Presenter presenter;
    /**
     * The same list object is given to the adapter and later handed back through setNewData.
     * Toggling a bean's checked flag here therefore changes what the adapter draws after
     * notifyDataSetChanged.
     */
    private List<SignRuleBean> signRuleBeanList = new ArrayList<>();
    private CheckSignRuleAdapter signRuleAdapter;
    /**
     * Rebuilt from scratch on each confirm tap, so ids from an earlier attempt never carry over.
     */
    private List<String> checkedId = new ArrayList<>();
    /**
     * Taken from the "teacher_id" intent extra. It is null if the extra was not supplied, and it
     * is passed as-is to both presenter calls.
     */
    private String teacher_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_sign_rule);
        // Binding here fills tvRight, ruleRecycle and smartRefresh, which processLogic then uses
        // directly.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("签到规则");
        tvRight.setText("确认");
        tvRight.setVisibility(View.VISIBLE);
        teacher_id = getIntent().getStringExtra("teacher_id");
        presenter = new SignRulePresenter(this, this);
        ruleRecycle.setLayoutManager(new LinearLayoutManager(this));
        signRuleAdapter = new CheckSignRuleAdapter(signRuleBeanList);
        // The adapter is attached before refreshing starts, so the first result has a RecyclerView
        // to render into.
        signRuleAdapter.bindToRecyclerView(ruleRecycle);
        smartRefresh.setOnRefreshListener(this);
        // autoRefresh makes the layout call onRefresh, which is what requests the rule list; no
        // other initial load exists.
        smartRefresh.autoRefresh();
        signRuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the ll_check child toggle a rule; other child ids fall through with
                // no effect.
                if (view.getId() == R.id.ll_check) {
                    if (signRuleBeanList.get(position).isChecked()) {
                        signRuleBeanList.get(position).setChecked(false);
                    } else {
                        signRuleBeanList.get(position).setChecked(true);
                    }
                    // A full-data refresh is used, so every row rebinds even though only one flag
                    // changed.
                    signRuleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showSignRuleList(List<SignRuleBean> signRuleBeans) {
        // The spinner is stopped first, so it stops whether the result has rules or not.
        smartRefresh.finishRefresh();
        // Old rules are removed before adding, so a refresh replaces the list instead of appending
        // duplicates.
        signRuleBeanList.clear();
        if (signRuleBeans !=null && signRuleBeans.size()>0) {
            signRuleBeanList.addAll(signRuleBeans);
            signRuleAdapter.setNewData(signRuleBeanList);
        } else {
            // A null or empty result still clears the rows, then shows the empty layout.
            signRuleAdapter.setNewData(signRuleBeanList);
            signRuleAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void delRuleSuccess() {

    }

    @Override
    public void addRuleSuccess() {
        // Other screens learn of the saved rules through this event code before this one closes.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CHECK_SIGN_RULE_SUCCESS));
        finish();
    }

    @Override
    public void addSignRuleSuccess() {

    }

    @Override
    public void delSignRuleSuccess() {

    }

    @Override
    public void showRuleDetail(SignRuleBean ruleBean) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // On failure the spinner stops but the current rows are left untouched.
        smartRefresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getSignRuleList(teacher_id);
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // A tap that FastClickUtils treats as a repeat is dropped before any work is done.
                if (FastClickUtils.isMultiClick()) {
                    return;
                }
                checkedId.clear();
                for (int i = 0; i < signRuleBeanList.size(); i++) {
                    if (signRuleBeanList.get(i).isChecked()) {
                        checkedId.add(signRuleBeanList.get(i).getId());
                    }
                }
                // Without a checked rule the presenter is never called; only a toast is shown.
                if (checkedId.size() == 0) {
                    ToastUtils.showShort("请选择签到规则");
                    return;
                }
                StringBuffer idBuffer = new StringBuffer();
                // Joins the ids with commas and no trailing separator. With checked ids "3", "7"
                // and "9", the loop appends "3," and "7," and then "9", giving "3,7,9". A single
                // id yields just "3".
                if (checkedId.size() == 1) {
                    idBuffer.append(checkedId.get(0));
                } else {
                    for (int i = 0; i < checkedId.size(); i++) {
                        if (i != checkedId.size() - 1) {
                            idBuffer.append(checkedId.get(i));
                            idBuffer.append(",");
                        } else {
                            idBuffer.append(checkedId.get(i));
                        }
                    }
                }
                String rule_ids = idBuffer.toString();
                // The result of this call arrives through addRuleSuccess, which closes the screen.
                presenter.teaAddRule(rule_ids, teacher_id);
                break;
            default:
                break;
        }
    }
}
