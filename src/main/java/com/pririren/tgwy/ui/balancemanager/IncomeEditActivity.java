/*
 * Lets the user edit one existing income record: the id from the launching intent goes to the
 * presenter, and the returned BalanceEditBean becomes the one mutable record that every view
 * writes into. Loading the record fills the form, checks the matching course-period box and
 * requests the fee types, whose click handler marks one type and copies it into the record. The
 * time and count boxes keep courseType in step, while the date pickers and the student and class
 * screens update the record. Save copies the typed fields into the record before the presenter
 * sends it, and success posts an event and closes the screen.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.pririren.tgwy.ui.balancemanager.adapter.BalanceTypeAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.ui.infomanager.CourseListActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IncomeEditActivity extends BaseActivity implements BalanceContract.View {

    @BindView(R.id.income_type_recycle)
    RecyclerView incomeTypeRecycle;
    @BindView(R.id.add_time)
    TextView addTimeView;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.tv_course_class)
    TextView tvCourseClass;
    @BindView(R.id.tv_course_end_time)
    TextView tvCourseEndTime;
    @BindView(R.id.et_other_require)
    EditText etOtherRequire;
    @BindView(R.id.tv_record_person)
    TextView tvRecordPerson;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.check_box_time)
    CheckBox timeCheckBox;
    @BindView(R.id.check_box_keshi)
    CheckBox keshiCheckBox;
    @BindView(R.id.et_course_count)
    EditText etCourseCountView;
    @BindView(R.id.tv_release_course_count)
    TextView releaseCourseCount;

    /**
     * Shared by reference with the adapter: showBalanceTypeList refills it in place and the click
     * handler flips the checked flags in it, so both work on one list.
     */
    private List<BalanceTypeBean> balanceTypeBeanList = new ArrayList<>();
    /**
     * Null until showBalanceDetail runs; the handlers that touch it either check for null or can
     * only run once it is set.
     */
    private BalanceEditBean balanceEditBean;
    private BalanceTypeAdapter balanceTypeAdapter;
    /**
     * Start of the income-date picker: set to the current time in processLogic and replaced by
     * each pick, never by the loaded record's date.
     */
    private Date addDate;
    /**
     * Start of the course end-date picker, kept the same way as addDate.
     */
    private Date courseEndDate;
    /**
     * Holds the last picker built; each click on a date field builds a new one.
     */
    private TimePickerView timerView;
    private BalanceContract.Presenter presenter;
    private Intent intent;
    private String balanceId;
    /**
     * Starts at 0 when neither mode is chosen. On save, 0 leaves both the end date and the hours
     * as they were loaded.
     */
    //课程周期类型，时间类型为1；课时类型为2
    private int courseType = 0;//默认都未选择


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_income_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("收入编辑");
        // Null if the launcher put no such extra; the value goes to the presenter unchanged.
        balanceId = getIntent().getStringExtra("balance_id");

        // Horizontal row of fee types; bindToRecyclerView attaches the adapter to this list.
        incomeTypeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        balanceTypeAdapter = new BalanceTypeAdapter(balanceTypeBeanList);
        balanceTypeAdapter.bindToRecyclerView(incomeTypeRecycle);

        presenter = new BalancePresenter(this, this);
        //获取用户名
        tvRecordPerson.setText(AccountUtils.getUser().getNickname());
        // Both pickers open on today until the user picks a date.
        addDate = new Date();
        courseEndDate = new Date();

        balanceTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared before the tapped one is set, then the
                // whole list is handed back to the adapter so the old and new rows redraw.
                for (int i = 0; i < balanceTypeBeanList.size(); i++) {
                    balanceTypeBeanList.get(i).setChcked(false);
                }
                balanceTypeBeanList.get(position).setChcked(true);
                balanceTypeAdapter.setNewData(balanceTypeBeanList);
                // The record keeps both the label and the id of the chosen type; the id is what
                // showBalanceTypeList matches on.
                balanceEditBean.setType_desc(balanceTypeBeanList.get(position).getType_desc());
                balanceEditBean.setFee_type_id(balanceTypeBeanList.get(position).getId());
            }
        });
        // The reply lands in showBalanceDetail, which starts the rest of the loading.
        presenter.getBalanceDetail(balanceId);

        // The time and count boxes exclude each other. Each listener acts on checking only once the
        // record has loaded; unchecking just drops its own mode, so unchecking the other box here
        // does not bounce back. The view is switched over first, and only then is the box undone
        // if no student or class has been chosen.
        timeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && balanceEditBean != null) {
                    // The count field is cleared and the end-date text is refilled from the
                    // record, so switching modes shows the record's value rather than the other
                    // mode's input.
                    etCourseCountView.setText("");
                    tvCourseEndTime.setText(balanceEditBean.getEnd_course_date());
                    //隐藏已购课时数
                    releaseCourseCount.setVisibility(View.GONE);
                    // If count mode was on, unchecking it here resets courseType to 0 through the
                    // other listener, before this one sets 1 below.
                    keshiCheckBox.setChecked(false);
                    // Worked case: with a class but no student, the box ends unchecked and
                    // courseType is 0, yet the count field has already been cleared and the other
                    // box unchecked.
                    if (TextUtils.isEmpty(balanceEditBean.getStudent_id())) {
                        timeCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择学员");
                        return;
                    }
                    if (TextUtils.isEmpty(balanceEditBean.getSchool_class_id())) {
                        timeCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择课程班级");
                        return;
                    }
                    courseType = 1;

                } else if (!isChecked && courseType == 1) {
                    // Unchecked by hand or by the other box: the mode is dropped with it.
                    courseType = 0;
                }
            }
        });
        keshiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && balanceEditBean != null) {
                    tvCourseEndTime.setText("");
                    // Shows the record's stored hour count, which save reads back from this field
                    // in count mode.
                    etCourseCountView.setText(balanceEditBean.getCourse_hour());
                    timeCheckBox.setChecked(false);
                    if (TextUtils.isEmpty(balanceEditBean.getStudent_id())) {
                        keshiCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择学员");
                        return;
                    }
                    if (TextUtils.isEmpty(balanceEditBean.getSchool_class_id())) {
                        keshiCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择课程班级");
                        return;
                    }
                    courseType = 2;
                    // The count of hours already bought depends on both ids, so it is fetched only
                    // after both checks pass; the text arrives in showReleaseCountDes.
                    presenter.getReleaseCount(balanceEditBean.getSchool_class_id(), balanceEditBean.getStudent_id());
                } else if (!isChecked && courseType == 2) {
                    courseType = 0;
                }
            }
        });

    }

    /**
     * Not used by this screen: only showBalanceDetail, showBalanceTypeList, showReleaseCountDes
     * and editSuccess act on presenter results.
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
        // The event is posted before finish, so its subscribers hear of the change while this
        // screen closes.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS));
        finish();
    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> typeBeans) {
        // The list is cleared even for a null or empty reply, but the adapter is handed new data
        // only when there are types.
        balanceTypeBeanList.clear();
        if (typeBeans != null && typeBeans.size() > 0) {
            balanceTypeBeanList.addAll(typeBeans);
            for (int i = 0; i < balanceTypeBeanList.size(); i++) {
                // balanceEditBean is set here because this list is requested only from
                // showBalanceDetail, after the record is stored. TextUtils.equals treats two nulls
                // as equal, so a record with no fee_type_id would check a type with no id.
                if (TextUtils.equals(balanceEditBean.getFee_type_id(), balanceTypeBeanList.get(i).getId())) {
                    balanceTypeBeanList.get(i).setChcked(true);
                }
            }
            //绑定数据
            balanceTypeAdapter.setNewData(balanceTypeBeanList);
        }
    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void showBalanceDetail(BalanceEditBean editBean) {
        // Must be assigned before the boxes are checked below, because their listeners read
        // balanceEditBean. The type list is only requested for a record, which keeps the
        // item-click handler from running before the record exists.
        balanceEditBean = editBean;

        if (balanceEditBean != null) {
            presenter.getBalanceTypeList(0);
            // Worked case: a record with course_hour "12" and an empty end date ends in count mode
            // with courseType 2; one with both filled passes through count mode, then the time box
            // unchecks it and leaves courseType 1. A null course_hour is also not "0".
            if (!"0".equals(balanceEditBean.getCourse_hour())) {
                // courseType is set before the box is checked so that if the listener undoes the
                // check for want of a student or class, its false branch sees this value and
                // resets it to 0.
                courseType = 2;
                keshiCheckBox.setChecked(true);
                etCourseCountView.setText(balanceEditBean.getCourse_hour());
            }
            if (!TextUtils.isEmpty(balanceEditBean.getEnd_course_date())) {
                courseType = 1;
                timeCheckBox.setChecked(true);
                tvCourseEndTime.setText(balanceEditBean.getEnd_course_date());
            }
            // Money and note are read back from these fields on save, while student, class and
            // dates change in the record only through their pickers.
            addTimeView.setText(balanceEditBean.getDate());
            tvUser.setText(balanceEditBean.getStudent_name());
            etInputMoney.setText(balanceEditBean.getMoney());
            // Four spaces separate course and class names, matching the text written after a class
            // is picked.
            tvCourseClass.setText(balanceEditBean.getCourse_name() + "    " + balanceEditBean.getSchool_class_name());
            etOtherRequire.setText(balanceEditBean.getNote());
        }
    }

    @Override
    public void showDetailList(List<BalanceDetailBean> balanceDetailBeans) {

    }

    @Override
    public void showReleaseCountDes(String des) {
        //课时的购买数量添加一个提示
        releaseCourseCount.setVisibility(View.VISIBLE);
        // Stays visible until the time box is checked, which hides it again.
        releaseCourseCount.setText(des);
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.add_time, R.id.tv_user, R.id.tv_course_class, R.id.tv_course_end_time, R.id.btn_save})
    public void onViewClicked(View view) {
        // Every click is ignored until the record has loaded, because each branch writes into it.
        if (balanceEditBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_time:
                KeyboardUtils.hideSoftInput(this);

                // The picker opens on the last chosen income date, or today before any pick.
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(addDate);
                //时间选择器
                timerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        addDate = date;
                        // Stored as four-digit year, two-digit month and two-digit day joined by
                        // slashes, the same text shown on screen.
                        String incomeDate = TimeUtils.date2String(addDate, new SimpleDateFormat("yyyy/MM/dd"));
                        balanceEditBean.setDate(incomeDate);
                        addTimeView.setText(incomeDate);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(true) //是否只显示中间选中项的label文字   false是每项item全部都带有label
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.tv_user:
                // The choice comes back through onActivityResult under CHOOSE_STU_REQUEST_CODE.
                intent = new Intent(this, SelectSingleStuActivity.class);
                startActivityForResult(intent, Constants.CHOOSE_STU_REQUEST_CODE);
                break;
            case R.id.tv_course_class:
                // The chosen course and class come back through onActivityResult under
                // ADD_STU_COURSE_REQUEST_CODE.
                intent = new Intent(this, CourseListActivity.class);
                intent.putExtra("title", "选择课程");
                startActivityForResult(intent, Constants.ADD_STU_COURSE_REQUEST_CODE);
                break;
            case R.id.tv_course_end_time:
                KeyboardUtils.hideSoftInput(this);

                Calendar nowDate = Calendar.getInstance();
                // Opens on the last chosen end date, or today before any pick.
                nowDate.setTime(courseEndDate);
                //时间选择器
                timerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        courseEndDate = date;
                        String endDate = TimeUtils.date2String(courseEndDate, new SimpleDateFormat("yyyy/MM/dd"));
                        // Written to the record at once, even outside time mode; save overwrites
                        // it in time mode and clears it in count mode.
                        balanceEditBean.setEnd_course_date(endDate);
                        tvCourseEndTime.setText(endDate);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(true) //是否只显示中间选中项的label文字   false是每项item全部都带有label
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(nowDate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.btn_save:
                // The type is set to 0 on every save from this screen.
                balanceEditBean.setType(0);
                balanceEditBean.setMoney(etInputMoney.getText().toString());
                balanceEditBean.setNote(etOtherRequire.getText().toString());

                // Worked case: in count mode with 8 typed, end_course_date becomes "" and
                // course_hour "8"; in time mode course_hour becomes "" and the end date is the
                // shown text.
                switch (courseType) {
                    //课程周期类型，时间类型为1；课时类型为2
                    case 1:
                        balanceEditBean.setCourse_hour("");
                        balanceEditBean.setEnd_course_date(tvCourseEndTime.getText().toString());
                        break;
                    case 2:
                        balanceEditBean.setEnd_course_date("");
                        balanceEditBean.setCourse_hour(etCourseCountView.getText().toString());
                        break;
                }

                // A successful reply arrives in editSuccess; onError and onEmpty do nothing on
                // this screen.
                presenter.editBalanceInfo(balanceEditBean);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the record loads are dropped. resultCode is not read, so any
        // returned intent is applied, while a null intent changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (balanceEditBean == null) {
            return;
        }
        if (requestCode == Constants.ADD_STU_COURSE_REQUEST_CODE) {
            if (data != null) {
                String course_name = data.getStringExtra("course_name");
                String class_name = data.getStringExtra("class_name");
                String class_id = data.getStringExtra("class_id");
                // Only the class id goes into the record; the course and class names are shown but
                // not stored.
                balanceEditBean.setSchool_class_id(class_id);
                tvCourseClass.setText(course_name + "    " + class_name);

                // In count mode a new class changes the bought-hour count, so it is asked for
                // again; the box state is checked here, not courseType.
                if (keshiCheckBox.isChecked()) {
                    //请求已购课时
                    presenter.getReleaseCount(balanceEditBean.getSchool_class_id(), balanceEditBean.getStudent_id());
                }

            }
        } else if (requestCode == Constants.CHOOSE_STU_REQUEST_CODE) {
            if (data != null) {
                String stu_id = data.getStringExtra("stu_id");
                String stu_name = data.getStringExtra("stu_name");
                // Only the student id goes into the record; the name is only shown.
                balanceEditBean.setStudent_id(stu_id);
                tvUser.setText(stu_name);

                if (keshiCheckBox.isChecked()) {
                    //请求已购课时
                    presenter.getReleaseCount(balanceEditBean.getSchool_class_id(), balanceEditBean.getStudent_id());
                }
            }
        }
    }
}
