/*
 * Shows one day's balance records of either the income or the expense kind, fetched through
 * BalancePresenter and filtered locally by a search box. processLogic reads the kind, fee type,
 * date and student from the intent, splits the date into year, month and day, and starts a
 * refresh. Every refresh (a pull, autoRefresh, a picked date or a delete/add event on the bus)
 * goes through onRefresh, which asks the presenter for that day's list; showDetailList stores the
 * result in userBlanceBeanList. Search text builds filterBlanceBeanList from the records whose
 * description contains it, and isfilter records which of the two lists the adapter is showing.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.balancemanager.adapter.UserBalanceAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.util.EventBusUtils;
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

public class UserBalanceListActivity extends BaseActivity implements BalanceContract.View, OnRefreshListener {

    private int type = 0; //0收入，1支出
    @BindView(R.id.et_stu_name)
    EditText etStuName;
    @BindView(R.id.ll_filter_time)
    LinearLayout llFilterTime;
    @BindView(R.id.user_balance_recycle)
    RecyclerView userBalanceRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Intent extras: feeTypeId and stu_id are passed unchanged to every list request, while
     * showDate and weekDay only label the filter row when the screen opens.
     */
    private String feeTypeId, showDate, date, weekDay;
    @BindView(R.id.tv_filter_time)
    TextView tvFilterTime;
    private List<BalanceDetailBean> userBlanceBeanList = new ArrayList<>();
    private List<BalanceDetailBean> filterBlanceBeanList = new ArrayList<>();
    private UserBalanceAdapter adapter;

    private BalanceContract.Presenter presenter;
    /**
     * The currently selected day; year, month and day are its string parts and are the values sent
     * with each request, so all of them must be updated whenever mDate changes.
     */
    private Date mDate;
    private String year, month, day;
    private TimePickerView timerView;
    /**
     * True while the adapter shows filterBlanceBeanList, so a clicked position is read from the
     * filtered list instead of the full one.
     */
    private boolean isfilter = false;
    /**
     * The last search text, kept so that a reload can reapply the same filter to the new data.
     */
    private String filterContent;
    private String stu_id;

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_user_balance_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so onEvent can reload the list after
        // records change on other screens.
        EventBusUtils.register(this);
        type = getIntent().getIntExtra("type", 0);
        feeTypeId = getIntent().getStringExtra("fee_type_id");

        showDate = getIntent().getStringExtra("show_date");
        date = getIntent().getStringExtra("date");
        weekDay = getIntent().getStringExtra("week_day");
        stu_id = getIntent().getStringExtra("stu_id");
        presenter = new BalancePresenter(this, this);


        // The date extra must be in yyyy-MM-dd form; it is split through Calendar because the
        // request takes year, month and day as separate strings.
        mDate = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so March comes back as 2 and is sent as "3".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        tvFilterTime.setText(showDate + "    " + weekDay);

        // A type other than 0 or 1 leaves the title and hint unset.
        switch (type) {
            case 0:
                setTitleAndClick("收入列表");
                etStuName.setHint("搜索学生名称");
                break;
            case 1:
                setTitleAndClick("支出列表");
                etStuName.setHint("搜索教师名称");
                break;
        }
        userBalanceRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserBalanceAdapter(userBlanceBeanList);
        adapter.bindToRecyclerView(userBalanceRecycle);
        // The position indexes the list the adapter currently shows, so the id must come from the
        // filtered list while a search is active.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String record_id = "";
                if (isfilter) {
                    record_id = filterBlanceBeanList.get(position).getId();
                } else {
                    record_id = userBlanceBeanList.get(position).getId();
                }
                Intent intent = new Intent(UserBalanceListActivity.this, BalanceDetailActivity.class);
                intent.putExtra("record_id", record_id);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        // Triggers onRefresh for the first load; the list stays empty until showDetailList runs.
        smartRefreshLayout.autoRefresh();
        etStuName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter is rebuilt on every keystroke over the full list, using a
                // case-sensitive substring match on the description; clearing the box switches the
                // adapter back to the full list.
                filterContent = s.toString();
                if (!TextUtils.isEmpty(filterContent)) {
                    isfilter = true;
                    filterBlanceBeanList.clear();
                    for (BalanceDetailBean detailBean : userBlanceBeanList) {
                        if (detailBean.getDesc().contains(filterContent)) {
                            filterBlanceBeanList.add(detailBean);
                        }
                    }
                    adapter.setNewData(filterBlanceBeanList);

                } else {
                    isfilter = false;
                    adapter.setNewData(userBlanceBeanList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.ll_filter_time})
    public void onViewClicked() {

        // The picker opens on the day that is currently loaded, not on today.
        Calendar currentdate = Calendar.getInstance();
        currentdate.setTime(mDate);
        timerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate = date;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mDate);
                year = String.valueOf(calendar.get(Calendar.YEAR));
                month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday maps to index 0
                // of weekName and Saturday to index 6.
                int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                String[] weekName = {"日", "一", "二", "三", "四", "五", "六"};

                tvFilterTime.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("MM月dd日")) + "    " + "星期" + weekName[weekday - 1]);
                // Reloads through onRefresh, which now sends the newly picked year, month and day.
                smartRefreshLayout.autoRefresh();
            }
        })
                .setType(new boolean[]{false, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(currentdate)
                .setDecorView(null)
                .build();
        timerView.show();
    }

    /**
     * This screen does not use this callback or the other empty ones below; they exist only
     * because BalanceContract.View declares them.
     */
    @Override
    public void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans) {

    }

    @Override
    public void showBalanceInfo(BalanceData data) {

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
        // The spinner is stopped first, so it ends even when the result is empty.
        smartRefreshLayout.finishRefresh();
        userBlanceBeanList.clear();
        if (balanceDetailBeans != null && balanceDetailBeans.size() > 0) {
            userBlanceBeanList.addAll(balanceDetailBeans);
        }

        // Reapplies the active search, so a reload that happens while text is entered still shows
        // only the matching records.
        if (!TextUtils.isEmpty(filterContent)) {
            isfilter = true;
            filterBlanceBeanList.clear();
            for (BalanceDetailBean detailBean : userBlanceBeanList) {
                if (detailBean.getDesc().contains(filterContent)) {
                    filterBlanceBeanList.add(detailBean);
                }
            }
            adapter.setNewData(filterBlanceBeanList);

        } else {
            isfilter = false;
            adapter.setNewData(userBlanceBeanList);
        }
        // The empty view is set only when the fetched list is empty, not when a search matches
        // nothing.
        if (balanceDetailBeans == null || balanceDetailBeans.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showReleaseCountDes(String des) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Only stops the spinner; the records shown before the failure stay in place.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reads the year, month and day fields, so a date picked in onViewClicked takes effect on
        // this request.
        presenter.getBalanceDetailList(feeTypeId, year, month, day, stu_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        // Deleting or adding a record elsewhere reloads this list; other event codes are ignored.
        int code = message.getCode();
        switch (code) {
            case EventBusUtils.EventCode.EVENT_DEL_BALANCE_SUCCESS:
            case EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS:
                smartRefreshLayout.autoRefresh();
                break;
        }
    }
}
