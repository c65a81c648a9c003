/*
 * Collects one income entry for a student's balance and submits it through
 * BalanceContract.Presenter, which answers through the View callbacks this fragment implements.
 * processLogic sets up the money filter, the horizontal type list (filled by showBalanceTypeList)
 * and two check boxes that switch courseType between 0 (none), 1 (by end date) and 2 (by course
 * hours); each box needs a student and a class chosen first. Type taps, date pickers and
 * onActivityResult write into the shared balanceEditBean as the user goes, and the save click adds
 * the rest and sends it. editSuccess posts an event and closes the host activity.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.balancemanager.adapter.BalanceTypeAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.ui.infomanager.CourseListActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.CashierInputFilter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.FastClickUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 余额对象增加收入
 */
public class IncomeEditFragment extends BaseFragment implements BalanceContract.View {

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
     * Returned by ButterKnife.bind in getLayout; onDestroyView releases it, and a second unbind on
     * the same binding throws.
     */
    Unbinder unbinder;
    /**
     * The adapter's backing list: showBalanceTypeList refills it in place and the item listener
     * flips flags on its elements, so it must stay the same instance.
     */
    private List<BalanceTypeBean> balanceTypeBeanList = new ArrayList<>();
    private BalanceTypeAdapter balanceTypeAdapter;
    private BalanceContract.Presenter presenter;
    /**
     * Start values for the two date pickers, set to now in processLogic and replaced by each
     * accepted pick, so reopening a picker shows the last choice.
     */
    private Date addDate;
    private Date courseEndDate;
    /**
     * Rebuilt on every date click; only the latest picker is kept.
     */
    private TimePickerView timerView;
    private Intent intent;

    /**
     * Request body built up piece by piece: type taps, pickers and activity results fill it during
     * editing, and the save click adds type, money and note before handing it to the presenter; it
     * is never reset here.
     */
    private BalanceEditBean balanceEditBean = new BalanceEditBean();
    /**
     * 1 means the time box is on and an end date is sent, 2 means the hour box is on and a course
     * hour count is sent; only the two check-box listeners change it, and the save handler chooses
     * fields by it.
     */
    private int courseType = 0;//默认是0其他

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_income_edit, null);
        // Fills every @BindView field and the @OnClick routing from this view in one step.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        //金额输入框的输入过滤
        InputFilter[] filters = {new CashierInputFilter()};
        etInputMoney.setFilters(filters);
        incomeTypeRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        balanceTypeAdapter = new BalanceTypeAdapter(balanceTypeBeanList);
        balanceTypeAdapter.bindToRecyclerView(incomeTypeRecycle);
        // Every network call below goes through this presenter, and its results come back through
        // the callbacks of this fragment.
        presenter = new BalancePresenter(getContext(), this);
        //0是收入
        presenter.getBalanceTypeList(0);
        tvRecordPerson.setText(AccountUtils.getUser().getNickname());

        addDate = new Date();
        courseEndDate = new Date();

        // Single choice: every flag is cleared, the tapped row is marked and the list redrawn. For
        // example, tapping position 2 of 4 leaves only index 2 checked and copies its type_desc
        // and id into the bean; with no tap, the bean carries no fee type.
        balanceTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < balanceTypeBeanList.size(); i++) {
                    balanceTypeBeanList.get(i).setChcked(false);
                }
                balanceTypeBeanList.get(position).setChcked(true);
                balanceTypeAdapter.setNewData(balanceTypeBeanList);

                balanceEditBean.setType_desc(balanceTypeBeanList.get(position).getType_desc());
                balanceEditBean.setFee_type_id(balanceTypeBeanList.get(position).getId());
            }
        });


        timeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The hour count and the remaining-hours text belong to mode 2, so they are
                    // cleared and hidden when switching to the time mode.
                    etCourseCountView.setText("");
                    releaseCourseCount.setVisibility(View.GONE);
                    // Unchecking the other box calls its listener with false, which only drops its
                    // mode, so this cannot loop.
                    keshiCheckBox.setChecked(false);
                    //1.先判断是否选择了学生
                    if (TextUtils.isEmpty(balanceEditBean.getStudent_id())) {
                        // This uncheck calls the listener again with false; courseType is 0 at
                        // that point, so nothing else changes.
                        timeCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择学员");
                        return;
                    }
                    //2.先判断是否选择了课程班级
                    if (TextUtils.isEmpty(balanceEditBean.getSchool_class_id())) {
                        timeCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择课程班级");
                        return;
                    }
                    // Set only after both checks pass, so a refused check leaves the mode at 0.
                    courseType = 1;
                } else if (courseType == 1) {
                    // Unchecked by hand or by the other box: the mode is dropped with it.
                    courseType = 0;
                }
            }
        });

        keshiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Keeps the two modes exclusive; the time listener only drops its mode on the
                    // false call.
                    timeCheckBox.setChecked(false);
                    //1.先判断是否选择了学生
                    if (TextUtils.isEmpty(balanceEditBean.getStudent_id())) {
                        keshiCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择学员");
                        return;
                    }
                    //2.先判断是否选择了课程班级

                    if (TextUtils.isEmpty(tvCourseClass.getText().toString())) {
                        keshiCheckBox.setChecked(false);
                        ToastUtils.showShort("请先选择课程班级");
                        return;
                    }
                    //课时类型
                    courseType = 2;
                    //相关操作
                    presenter.getReleaseCount(balanceEditBean.getSchool_class_id(), balanceEditBean.getStudent_id());
                } else if (courseType == 2) {
                    courseType = 0;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so no view may be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans) {

    }

    @Override
    public void showBalanceInfo(BalanceData data) {

    }

    @Override
    public void showBalanceDetails(BalanceItemBean itemBean) {

    }

    //编辑成功
    @Override
    public void editSuccess() {
        // Broadcasts the success event through EventBusUtils before closing the host activity.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS));
        getActivity().finish();
    }


    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> typeBeans) {
        // Cleared before the null/empty check, so an empty or null reply leaves the backing list
        // empty; the adapter is only told when items came back.
        balanceTypeBeanList.clear();
        if (typeBeans != null && typeBeans.size() > 0) {
            balanceTypeBeanList.addAll(typeBeans);
            balanceTypeAdapter.setNewData(balanceTypeBeanList);
        }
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
        // Shown here on each answer; checking the time box hides it again.
        releaseCourseCount.setVisibility(View.VISIBLE);
        releaseCourseCount.setText(des);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * One handler for the five clickable views, dispatched by id; the save button also passes
     * through FastClickUtils below.
     */
    @OnClick({R.id.add_time, R.id.tv_user, R.id.tv_course_class, R.id.tv_course_end_time, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_time:
                KeyboardUtils.hideSoftInput(getActivity());
                // The picker opens on the last accepted add date, or on now at first.
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(addDate);
                timerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //判断如果大于当前现在的时间，无法选择
                        if (TimeUtils.date2Millis(date) > System.currentTimeMillis()) {
                            ToastUtils.showShort("添加日期不能大于当前日期");
                            return;
                        }
                        addDate = date;
                        // The same yyyy/MM/dd string goes into the bean and onto the label.
                        String incomeDate = TimeUtils.date2String(addDate, new SimpleDateFormat("yyyy/MM/dd"));
                        balanceEditBean.setDate(incomeDate);
                        addTimeView.setText(incomeDate);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.tv_user:
                intent = new Intent(getContext(), SelectSingleStuActivity.class);
                startActivityForResult(intent, Constants.CHOOSE_STU_REQUEST_CODE);
                break;
            case R.id.tv_course_class:
                intent = new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("title", "选择课程");
                startActivityForResult(intent, Constants.ADD_STU_COURSE_REQUEST_CODE);
                break;
            case R.id.tv_course_end_time:
                //选择课程截止日期
                KeyboardUtils.hideSoftInput(getActivity());
                Calendar nowDate = Calendar.getInstance();
                nowDate.setTime(courseEndDate);
                timerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Any date is taken here; the formatted value is written straight into the
                        // bean, so it stays there even if the mode changes later.
                        courseEndDate = date;
                        String endDate = TimeUtils.date2String(courseEndDate, new SimpleDateFormat("yyyy/MM/dd"));
                        balanceEditBean.setEnd_course_date(endDate);
                        tvCourseEndTime.setText(endDate);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(nowDate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.btn_save:
                // Taps that FastClickUtils counts as repeats are dropped, so one save does not
                // send twice.
                if (FastClickUtils.isMultiClick()) {
                    return;
                }
                //增加收入提交
                if (courseType == 1 && TextUtils.isEmpty(tvCourseEndTime.getText().toString())) {
                    ToastUtils.showShort("请选择课程截止日期");
                    return;
                } else if (courseType == 2 && TextUtils.isEmpty(etCourseCountView.getText().toString())) {
                    ToastUtils.showShort("请填写剩余课时数");
                    return;
                }

                // Blanks the other mode's field so only one is sent: with courseType 2 and "10"
                // typed, course_hour is "10" and end_course_date is "". In mode 0 both keep
                // whatever was written before, such as an end date from the picker.
                switch (courseType) {
                    case 1:
                        balanceEditBean.setCourse_hour("");
                        balanceEditBean.setEnd_course_date(tvCourseEndTime.getText().toString());
                        break;
                    case 2:
                        balanceEditBean.setEnd_course_date("");
                        balanceEditBean.setCourse_hour(etCourseCountView.getText().toString());
                        break;
                    default:
                        break;
                }
                //0是增加余额
                balanceEditBean.setType(0);
                // Money is taken as typed, already limited by the CashierInputFilter set in
                // processLogic.
                balanceEditBean.setMoney(etInputMoney.getText().toString());
                balanceEditBean.setNote(etOtherRequire.getText().toString());
                presenter.editBalanceInfo(balanceEditBean);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked; a cancelled pick usually returns null data, which both
        // branches skip.
        switch (requestCode) {
            case Constants.ADD_STU_COURSE_REQUEST_CODE:
                //课程list数据返回
                if (data != null) {
                    String course_name = data.getStringExtra("course_name");
                    String class_name = data.getStringExtra("class_name");
                    String class_id = data.getStringExtra("class_id");
                    // Only the class id goes into the bean; course and class names are just shown
                    // together, joined by four spaces.
                    balanceEditBean.setSchool_class_id(class_id);
                    tvCourseClass.setText(course_name + "    " + class_name);
                    //网络请求剩余次数
                    if (keshiCheckBox.isChecked()) {
                        //当按照课时来添加的情况
                        presenter.getReleaseCount(balanceEditBean.getSchool_class_id(), balanceEditBean.getStudent_id());
                    }
                }
                break;
            case Constants.CHOOSE_STU_REQUEST_CODE:
                //选择单个学员
                if (data != null) {
                    String stu_id = data.getStringExtra("stu_id");
                    String stu_name = data.getStringExtra("stu_name");
                    // The id goes into the bean; the name is only displayed.
                    balanceEditBean.setStudent_id(stu_id);
                    tvUser.setText(stu_name);
                    //网络请求剩余次数
                    if (keshiCheckBox.isChecked()) {
                        presenter.getReleaseCount(balanceEditBean.getSchool_class_id(), balanceEditBean.getStudent_id());
                    }
                }
                break;
        }

    }
}
