/*
 * Shows one student's balance records for a chosen year and month in a pull-to-refresh list. The
 * student id arrives through the arguments bundle built by newInstance. Year and month start at
 * the current date and change through a year-month picker. Every load goes through the refresh
 * layout: autoRefresh calls onRefresh, which asks the presenter for records, and the reply lands
 * in showStuHistoryBalances or onError, both of which end the refresh. The other view callbacks do
 * nothing here.
 */
package com.pririren.tgwy.ui.infomanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.pririren.tgwy.ui.balancemanager.BalanceContract;
import com.pririren.tgwy.ui.balancemanager.BalancePresenter;
import com.pririren.tgwy.ui.balancemanager.adapter.ManagerAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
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

/**
 * @Description 学生的历史结余记录
 */
public class StuHistoryBalanceFragment extends BaseFragment implements BalanceContract.View, OnRefreshListener {

    /**
     * Released in onDestroyView so the bound views are not held past the view's life.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_filter_time)
    TextView filterTimeView;
    @BindView(R.id.manager_recycle)
    RecyclerView managerRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The selected month as a Date; it sets the picker's starting position each time the picker
     * opens.
     */
    private Date mDate;
    private TimePickerView timerView;
    /**
     * Year and month are kept as strings for the presenter; the month is 1-based and not
     * zero-padded, so March gives "3".
     */
    private String year; //年份
    private String month; //月份

    private BalanceContract.Presenter presenter;
    private ManagerAdapter managerAdapter;
    private List<BalanceManagerBean> balanceManagerBeanList = new ArrayList<BalanceManagerBean>();

    private String stu_id; //学生id

    /**
     * Use this factory so stu_id is stored in the arguments that processLogic reads back.
     */
    public static StuHistoryBalanceFragment newInstance(String stu_id) {
        Bundle args = new Bundle();
        args.putString("stu_id", stu_id);
        StuHistoryBalanceFragment fragment = new StuHistoryBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_stu_history_balance, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {

        mDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months run 0 to 11, hence the +1: January gives 0 + 1 = "1".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        // The label pads the month to two digits, while the request string does not.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String time = TimeUtils.date2String(mDate, sdf);
        filterTimeView.setText(time);

        presenter = new BalancePresenter(getActivity(), this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, stu_id stays null and is passed as is to the adapter and to each
            // request.
            stu_id = bundle.getString("stu_id");
        }

        managerRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        managerAdapter = new ManagerAdapter(balanceManagerBeanList);
        managerAdapter.setStudentId(stu_id); //设置学生的id
        managerAdapter.bindToRecyclerView(managerRecycle);
        smartRefresh.setOnRefreshListener(this);
        // Starts the first load: the refresh animation triggers onRefresh.
        smartRefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans) {
        smartRefresh.finishRefresh();
        // Cleared before the reply is checked, so an empty or null result removes the previous
        // month's rows and shows the empty view.
        balanceManagerBeanList.clear();
        if (balanceManagerBeans != null && balanceManagerBeans.size() > 0) {
            balanceManagerBeanList.addAll(balanceManagerBeans);
            managerAdapter.setNewData(balanceManagerBeanList);
        } else {
            managerAdapter.setNewData(balanceManagerBeanList);
            managerAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showBalanceInfo(BalanceData balanceInfo) {

    }

    @Override
    public void showBalanceDetails(BalanceItemBean balanceDetails) {

    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> balanceTypeBeans) {

    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void showBalanceDetail(BalanceEditBean balanceDetail) {

    }

    @Override
    public void showDetailList(List<BalanceDetailBean> balanceDetailBeans) {

    }

    @Override
    public void showReleaseCountDes(String des) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Ends only the spinner; the rows from the last successful load stay.
        smartRefresh.finishRefresh();
    }

    @OnClick(R.id.tv_filter_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_time: //筛选时间
                KeyboardUtils.hideSoftInput(getActivity());
                // Positions the picker on the currently selected month rather than today.
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(mDate);
                timerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mDate = date;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mDate);
                        year = String.valueOf(calendar.get(Calendar.YEAR));
                        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                        Log.e("+++++年月", year + "年" + month);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                        String time = TimeUtils.date2String(mDate, sdf);
                        filterTimeView.setText(time);
                        // Reloads for the new month through onRefresh.
                        smartRefresh.autoRefresh();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                        .setLabel("年", "月", "", "", "", "")//年月标签
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                        .setContentTextSize(20)//滚轮文字大小
                        .setDate(currentdate)//当前选中的时间
                        .setDecorView(null).build();

                timerView.show();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reads year and month at call time, so a month picked just before autoRefresh is the one
        // requested.
        presenter.getStuHistoryBalances(year, month, stu_id);
    }
}
