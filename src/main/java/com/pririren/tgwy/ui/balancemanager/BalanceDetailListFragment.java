/*
 * Shows the income or expenditure total and item list for one year, month or day, and lets the
 * user pick a different period. newInstance stores the kind (balcanceType 0 or 1) and the
 * granularity (balcanceDateType 1 year, 2 month, 3 day) as arguments. processLogic reads them,
 * fills year, month and day from today, sets the labels and starts a refresh. Each refresh calls
 * presenter.getBalanceDetails with those strings, and showBalanceDetails or onError stops the
 * spinner. A date chosen in the picker rewrites the strings and labels, then refreshes again.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.graphics.Color;
import android.os.Bundle;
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
import com.pririren.tgwy.ui.balancemanager.adapter.BalanceAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BalanceDetailListFragment extends BaseFragment implements BalanceContract.View, OnRefreshListener {

    @BindView(R.id.tv_balance_type_name)
    TextView tvBalanceTypeName;
    @BindView(R.id.tv_balance_sum)
    TextView tvBalanceSum;
    @BindView(R.id.tv_filter_time)
    TextView tvFilterTime;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_date_money)
    TextView tvDateMoney;
    @BindView(R.id.balance_recycle)
    RecyclerView balanceRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Built in processLogic before autoRefresh is called, because onRefresh dereferences it.
     */
    private BalanceContract.Presenter presenter;
    private static final String BALANCE_TYPE = "BALANCE_TYPE";
    private static final String BALANCE_DATE_TYPE = "BALANCE_DATE_TYPE";
    /**
     * 0 selects the income labels and 1 the expenditure labels; it is sent to the presenter as a
     * string, e.g. "1". Any other value leaves the labels unset.
     */
    private int balcanceType;
    /**
     * 1 = year, 2 = month, 3 = day; it decides which parts of the query are filled, the label
     * format, and the picker columns.
     */
    private int balcanceDateType;
    private BalanceAdapter balanceAdapter;
    /**
     * The adapter is given this same list, and showBalanceDetails clears and refills it in place
     * rather than replacing it.
     */
    private List<BalanceBean> balanceBeanList = new ArrayList<>();
    /**
     * Picker column switches, set once in processLogic from balcanceDateType and read each time
     * the picker is built.
     */
    private boolean isShowYear;
    private boolean isShowMonth;
    private boolean isShowDay;
    /**
     * Query parts as unpadded numbers in strings, e.g. March gives month "3". A part that is not
     * used is null until the first pick, and "" after it.
     */
    private String year, month, day;
    private TimePickerView timerView;
    /**
     * The currently selected period; the picker opens on it and the query strings are derived from
     * it.
     */
    private Date mDate;

    /**
     * The two ints are read back only in processLogic. Without arguments both default to 0, which
     * gives the income label and no period, so year, month and day stay null.
     */
    public static BalanceDetailListFragment newInstance(int balanceType, int dateType) {
        BalanceDetailListFragment fragment = new BalanceDetailListFragment();
        Bundle args = new Bundle();
        args.putInt(BALANCE_TYPE, balanceType);
        args.putInt(BALANCE_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_balance_detail, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        balanceRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        balanceAdapter = new BalanceAdapter(balanceBeanList);
        balanceAdapter.bindToRecyclerView(balanceRecycle);
        if (getArguments() != null) {
            balcanceType = getArguments().getInt(BALANCE_TYPE);
            balcanceDateType = getArguments().getInt(BALANCE_DATE_TYPE);
        }

        mDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);

        switch (balcanceType) {
            case 0:
                tvBalanceTypeName.setText("总收入");
                break;
            case 1:
                tvBalanceTypeName.setText("总支出");
                break;
        }
        // Only the parts matching the granularity are set, and both date labels use the same
        // pattern. Type 2 sets year and month and leaves day null.
        switch (balcanceDateType) {
            case 1:
                year = String.valueOf(calendar.get(Calendar.YEAR));
                isShowYear = true;
                isShowMonth = false;
                isShowDay = false;
                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年")));
                tvSelectDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年")));
                break;
            case 2:
                year = String.valueOf(calendar.get(Calendar.YEAR));  //set year
                // Calendar.MONTH counts from 0, so March is 2 and becomes "3" here, while the
                // label's MM pattern shows "03".
                month = String.valueOf(calendar.get(Calendar.MONTH) + 1);   //set month
                isShowYear = true;
                isShowMonth = true;
                isShowDay = false;
                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月")));
                tvSelectDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月")));
                break;
            case 3:
                year = String.valueOf(calendar.get(Calendar.YEAR));  //set year
                month = String.valueOf(calendar.get(Calendar.MONTH) + 1);   //set month
                day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                isShowYear = true;
                isShowMonth = true;
                isShowDay = true;
                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日")));
                tvSelectDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日")));
                break;
        }

        // 业务请求
        presenter = new BalancePresenter(getContext(), this);
        // The listener must be set before autoRefresh so that the first automatic refresh reaches
        // onRefresh and loads data.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so this must run once per getLayout bind.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_filter_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_time:
                // The picker opens on the last chosen date, not on today.
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(mDate);
                // Columns follow the isShow flags and hour, minute and second are always off; all
                // unit labels are blank and the picker is shown with a null decor view.
                timerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mDate = date;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mDate);
                        switch (balcanceDateType) {
                            case 1:
                                year = String.valueOf(calendar.get(Calendar.YEAR));
                                // A pick for a coarser granularity clears the unused parts to ""
                                // so that no stale month or day is sent.
                                month = "";
                                day = "";
                                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年")));
                                tvSelectDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年")));
                                break;
                            case 2:
                                year = String.valueOf(calendar.get(Calendar.YEAR));  //set year
                                month = String.valueOf(calendar.get(Calendar.MONTH) + 1);   //set month
                                day = "";
                                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月")));
                                tvSelectDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月")));
                                break;
                            case 3:
                                year = String.valueOf(calendar.get(Calendar.YEAR));  //set year
                                month = String.valueOf(calendar.get(Calendar.MONTH) + 1);   //set month
                                day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日")));
                                tvSelectDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日")));
                                break;
                        }
                        // The refresh reaches onRefresh, which queries again with the strings just
                        // set.
                        refreshLayout.autoRefresh();
                    }
                }).setType(new boolean[]{isShowYear, isShowMonth, isShowDay, false, false, false}).setLabel("", "", "", "", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
        }
    }

    /**
     * Of the contract callbacks, only showBalanceDetails and onError do anything in this screen;
     * the rest are empty.
     */
    @Override
    public void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans) {
    }

    @Override
    public void showDetailList(List<BalanceDetailBean> balanceDetailBeans) {

    }

    @Override
    public void showReleaseCountDes(String des) {

    }

    @Override
    public void showBalanceInfo(BalanceData balanceData) {

    }

    @Override
    public void showBalanceDetails(BalanceItemBean itemBean) {
        // The spinner stops before the null check, so a null result still ends the refresh but
        // keeps the old sum, labels and list.
        refreshLayout.finishRefresh();
        if (itemBean != null) {
            tvBalanceSum.setText(itemBean.getTotal_money());
            // The period line repeats the total with an income or expenditure prefix; other type
            // values leave it unchanged.
            switch (balcanceType) {
                case 0:
                    tvDateMoney.setText("总收入：" + itemBean.getTotal_money());
                    break;
                case 1:
                    tvDateMoney.setText("总支出：" + itemBean.getTotal_money());
                    break;
            }
            // The shared list is cleared first so old rows vanish even when the new list is empty.
            // The empty view is attached only when the result list is null or has no items.
            balanceBeanList.clear();
            if (itemBean.getList() != null && itemBean.getList().size() > 0) {
                balanceBeanList.addAll(itemBean.getList());
                balanceAdapter.setNewData(balanceBeanList);
            } else {
                balanceAdapter.setNewData(balanceBeanList);
                balanceAdapter.setEmptyView(R.layout.empty_view);
            }
        }
    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> balanceTypeBeans) {

    }

    @Override
    public void showBalanceDetail(BalanceEditBean balanceDetail) {

    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Only the spinner is stopped; the labels and list keep their previous contents.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Example: expenditure by month in March sends ("1", the year, "3", null) on the first
        // load.
        presenter.getBalanceDetails(String.valueOf(balcanceType), year, month, day);
    }
}
