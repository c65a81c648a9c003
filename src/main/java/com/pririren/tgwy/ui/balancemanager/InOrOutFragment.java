/*
 * Shows one month's income, spending and balance totals with a list of detail rows, and lets the
 * user pick another month or open the add and detail screens. processLogic sets the year and month
 * from today's date, wires the adapter and presenter, then starts a refresh; each refresh calls
 * getBalanceInfo with the stored year and month, and showBalanceInfo, onEmpty or onError ends it.
 * Choosing a month in the picker, or an add or delete event over EventBus, starts the same
 * refresh. Only showBalanceInfo, onEmpty and onError act; the other view callbacks are empty here.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.balancemanager.adapter.ManagerAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InOrOutFragment extends BaseFragment implements BalanceContract.View, OnRefreshListener {
    @BindView(R.id.tv_filter_time)
    TextView filterTimeView;
    @BindView(R.id.tv_income_money)
    TextView tvIncomeMoney;
    @BindView(R.id.tv_out_money)
    TextView tvOutMoney;
    @BindView(R.id.tv_release_money)
    TextView tvReleaseMoney;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.manager_recycle)
    RecyclerView managerRecycle;

    Unbinder unbinder;
    private ManagerAdapter managerAdapter;
    private BalanceContract.Presenter presenter;

    /**
     * The list handed to the adapter at construction; showBalanceInfo clears and refills it and
     * passes it to setNewData again.
     */
    private List<BalanceManagerBean> balanceManagerBeanList = new ArrayList<>();
    private Intent intent;
    /**
     * mDate, year and month are always updated together and describe the chosen month; year and
     * month are the strings each refresh sends.
     */
    private Date mDate;
    private BalanceData mbalanceData;
    private String year;
    private String month;
    private TimePickerView timerView;//时间选择器

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_in_or_out, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        EventBusUtils.register(this);

        mDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so March gives 2 and the +1 makes the string "3", with no
        // leading zero, while the label below shows "03".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        filterTimeView.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月")));

        managerRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        managerAdapter = new ManagerAdapter(balanceManagerBeanList);
        managerAdapter.bindToRecyclerView(managerRecycle);
        presenter = new BalancePresenter(getActivity(), this);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh runs the listener's onRefresh, which sends the first request, so the
        // listener and the presenter must be set before this call.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Matches the register in processLogic, so no events reach this fragment after it is
        // destroyed.
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.tv_filter_time, R.id.btn_add_info, R.id.ll_out, R.id.ll_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_info://添加记录
                intent = new Intent(getContext(), BalanceEditActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_filter_time://日期选择
                KeyboardUtils.hideSoftInput(getActivity());
                // The picker opens on the month currently chosen, not on today.
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(mDate);
                timerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Recomputes year and month the same way processLogic does, so the label
                        // and the next request agree before the refresh starts.
                        mDate = date;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mDate);
                        year = String.valueOf(calendar.get(Calendar.YEAR));
                        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                        filterTimeView.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月")));
                        refreshLayout.autoRefresh();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.ll_income://收入详情
                intent = new Intent(getContext(), BalanceDetailListActivity.class);
                // A balance_type of 0 opens the income list and 1 the spending list.
                intent.putExtra("balance_type", 0);
                startActivity(intent);
                break;
            case R.id.ll_out://支出详情
                intent = new Intent(getContext(), BalanceDetailListActivity.class);
                intent.putExtra("balance_type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always uses the stored year and month, so anything that changes them must do so before a
        // refresh starts.
        presenter.getBalanceInfo(year, month);
    }

    @Override
    public void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans) {

    }

    @Override
    public void showBalanceInfo(BalanceData data) {
        // The refresh ends even when data is null, but then the labels and the list keep their
        // previous content.
        refreshLayout.finishRefresh();
        if (data != null) {
            mbalanceData = data;
            //返回数据
            tvIncomeMoney.setText(mbalanceData.getIncome());
            tvOutMoney.setText(mbalanceData.getPay());
            tvReleaseMoney.setText(mbalanceData.getBalance());
            // Clearing before refilling keeps the rows of an earlier month from remaining when the
            // new month has fewer of them.
            balanceManagerBeanList.clear();

            if (data.getDetails() != null && data.getDetails().size() > 0) {
                balanceManagerBeanList.addAll(data.getDetails());
                managerAdapter.setNewData(balanceManagerBeanList);
            } else {
                // With no detail rows the adapter gets the empty list and shows empty_view in its
                // place.
                managerAdapter.setNewData(balanceManagerBeanList);
                managerAdapter.setEmptyView(R.layout.empty_view);
            }

        }
    }

    // balance added, deleted or edited elsewhere
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage eventMessage) {
        // All three event codes lead to the same refresh of the chosen month; any other code is
        // ignored.
        int code = eventMessage.getCode();
        if (code == EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS) {
            refreshLayout.autoRefresh();
        } else if (code == EventBusUtils.EventCode.EVENT_ADD_OUT_SUCCESS) {
            refreshLayout.autoRefresh();
        } else if (code == EventBusUtils.EventCode.EVENT_DEL_BALANCE_SUCCESS) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showBalanceDetails(BalanceItemBean itemBean) {

    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> typeBeans) {

    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void showBalanceDetail(BalanceEditBean editBean) {

    }

    @Override
    public void showDetailList(List<BalanceDetailBean> balanceDetailBeans) {

    }

    @Override
    public void showReleaseCountDes(String des) {

    }

    @Override
    public void onEmpty() {
        // Ends the spinner without touching the shown figures, so the last loaded month stays
        // visible.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError() {
        // Ends the spinner the same way as onEmpty, leaving the figures from the last successful
        // load on screen.
        refreshLayout.finishRefresh();
    }

}
