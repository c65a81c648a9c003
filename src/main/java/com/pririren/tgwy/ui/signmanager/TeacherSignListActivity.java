/*
 * Shows the sign-in records under one teacher sign-in rule for a date, with a date picker and a
 * search on the teacher's display name. The extras give the date string, the title and the rule
 * id; autoRefresh leads to onRefresh, which asks the presenter for that rule and date, and the
 * reply arrives in showTeaSignDetails. The full reply is kept in teacherSignInfoBeanList and the
 * name matches in filterList, with the adapter pointed at one of them. Instead of a flag, a reload
 * checks the search box text itself to decide whether to filter the fresh rows again.
 */
package com.pririren.tgwy.ui.signmanager;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.signmanager.adapter.ManagerTypeAdapter;
import com.pririren.tgwy.ui.signmanager.bean.StuClassSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.StudentSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeaRuleSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeacherSignInfoBean;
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
 * Function: 老师签到具体信息
 */
public class TeacherSignListActivity extends BaseActivity implements SignManagerContract.View, OnRefreshListener {
    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.tv_filter_time)
    TextView tvFilterTime;
    /**
     * Date the picker opens on, first parsed from the passed string and then replaced by each
     * pick.
     */
    private Date mDate;
    private TimePickerView timerView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    private ManagerTypeAdapter managerTypeAdapter;
    /**
     * Rule id from TeaSignMangerFragment; it stays fixed for the life of the screen.
     */
    private String rule_id;

    private SignManagerContract.Presenter presenter;
    private String time;
    private String title;
    /**
     * Full server result; searching never changes it, so an empty box shows all rows again without
     * a reload.
     */
    private List<TeacherSignInfoBean> teacherSignInfoBeanList = new ArrayList<>();
    /**
     * Rows whose display name contains the typed text, rebuilt on each keystroke and after each
     * reload.
     */
    private List<TeacherSignInfoBean> filterList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_sign_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        time = getIntent().getStringExtra("time");
        tvFilterTime.setText(time);
        // Parsed with the same year-month-day pattern that onTimeSelect writes, so the picker
        // opens on the day the list was opened for.
        mDate = TimeUtils.string2Date(time, new SimpleDateFormat("yyyy年MM月dd日"));
        title = getIntent().getStringExtra("title");
        rule_id = getIntent().getStringExtra("rule_id");
        setTitleAndClick(title);
        imgright.setImageResource(R.mipmap.ri);
        imgright.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        managerTypeAdapter = new ManagerTypeAdapter(teacherSignInfoBeanList);
        managerTypeAdapter.bindToRecyclerView(recyclerView);
        presenter = new SignManagerPresenter(this, this);
        smartRefresh.setOnRefreshListener(this);
        // Runs after the presenter is assigned, because onRefresh uses it.
        smartRefresh.autoRefresh();
        etTeacherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                // The match is case-sensitive and on display names: with "ab" and "bc", typing "b"
                // keeps both and typing "c" keeps only the second.
                if (!TextUtils.isEmpty(s.toString())) {
                    filterList.clear();
                    for (int i = 0; i < teacherSignInfoBeanList.size(); i++) {
                        if (teacherSignInfoBeanList.get(i).getUser_show_name().contains(s.toString())) {

                            filterList.add(teacherSignInfoBeanList.get(i));
                        }
                    }
                    managerTypeAdapter.setNewData(filterList);
                } else {
                    // Clearing the box points the adapter back at the full list.
                    managerTypeAdapter.setNewData(teacherSignInfoBeanList);
                }
            }

            @Override
            public void afterTextChanged( Editable s ) {
            }
        });
    }

    @OnClick(R.id.imgright)
    public void onViewClicked() {
        // Hides the search keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        //时间选择器
        Calendar currentdate = Calendar.getInstance();
        // The picker starts on the date currently shown.
        currentdate.setTime(mDate);
        timerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect( Date date, View v ) {//选中事件回调
                mDate = date;
                // The new date is formatted into the string the presenter receives and the label
                // shows, then autoRefresh loads it.
                time = TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日"));
                tvFilterTime.setText(time);
                smartRefresh.autoRefresh();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(currentdate)
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
        timerView.show();
    }

    @Override
    public void showStuSignList( List<StuClassSignInfoBean> stuClassSignInfoBeans ) {

    }

    @Override
    public void showTeaSignList( List<TeaRuleSignInfoBean> teaRuleSignInfoBeans ) {

    }

    @Override
    public void showStuSignDeails( List<StudentSignInfoBean> studentSignInfoBeans ) {

    }

    @Override
    public void showTeaSignDetails( List<TeacherSignInfoBean> teacherSignInfoBeans ) {
        // The refresh header closes before the rows are handled, so it closes on every reply.
        smartRefresh.finishRefresh();
        teacherSignInfoBeanList.clear();
        if (teacherSignInfoBeans != null && teacherSignInfoBeans.size() > 0) {
            teacherSignInfoBeanList.addAll(teacherSignInfoBeans);
            // Pointing the adapter at the full list also undoes any earlier switch to filterList.
            managerTypeAdapter.setNewData(teacherSignInfoBeanList);
        } else {
            // An empty result clears the rows, so the empty view shows.
            managerTypeAdapter.setNewData(teacherSignInfoBeanList);
            managerTypeAdapter.setEmptyView(R.layout.empty_view);
        }
        if (!TextUtils.isEmpty(etTeacherName.getText())) {
            // The typed name still filters the new list.
            filterList.clear();
            for (int i = 0; i < teacherSignInfoBeanList.size(); i++) {
                // Uses the box's current text, since this runs from a server reply rather than
                // from the watcher.
                if (teacherSignInfoBeanList.get(i).getUser_show_name().contains(etTeacherName.getText().toString())) {
                    filterList.add(teacherSignInfoBeanList.get(i));
                }
            }
            managerTypeAdapter.setNewData(filterList);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void onRefresh( RefreshLayout refreshlayout ) {
        // Sends the current, possibly re-picked, date together with the fixed rule id.
        presenter.getTeaSignInfo(time, rule_id);
    }
}
