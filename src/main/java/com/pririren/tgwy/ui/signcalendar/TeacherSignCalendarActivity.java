/*
 * Shows one teacher's attendance for a chosen sign rule on a month calendar and exports their sign
 * records to a spreadsheet. processLogic reads the teacher from the intent, sets today as the
 * selected date and asks the presenter for the rule list. showRules then makes the first rule
 * active and requests both the day's sign info and the month summary. Picking a day, or a rule
 * from the popup, re-requests both using the shared rule_id, year, month and signInfoDate fields.
 * Export asks for storage permission and then a date range before calling the presenter;
 * showImportInfos writes the file on a worker thread, and onEvent closes the progress dialog when
 * the success event arrives.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.sign.bean.TeaSignInfoBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.SignImportHelper;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CircleImageView;
import com.pririren.tgwy.widget.SelectTimeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherSignCalendarActivity extends BaseActivity
        implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener,
        CalendarView.OnYearChangeListener,
        TecherSignCalendarContract.View {

    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.teacher_avatar)
    CircleImageView teacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_filter_time)
    TextView tvFilterTime;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tv_today_sign_status)
    TextView tvTodaySignStatus;
    @BindView(R.id.icon_go_work)
    ImageView iconGoWork;
    @BindView(R.id.icon_leave_work)
    ImageView iconLeaveWork;
    @BindView(R.id.tv_signed_day_count)
    TextView tvSignedDayCount;
    @BindView(R.id.tv_not_sign_day_count)
    TextView tvNotSignDayCount;
    @BindView(R.id.tv_late_day_count)
    TextView tvLateDayCount;
    @BindView(R.id.tv_miss_sign_count)
    TextView tvMissSignCount;
    @BindView(R.id.btn_import_sign_chart)
    LinearLayout btnImportSignChart;
    @BindView(R.id.tvTitle)
    TextView titleView;
    /**
     * Backs the rule popup's adapter. showRules clears and refills this same list in place, so the
     * adapter created in initPopupWindow keeps seeing the current rules.
     */
    private List<SignRuleBean> signRuleBeanList = new ArrayList<>();
    private PopupWindow popupWindow;
    private SelectSignRuleAdapter signRuleAdapter;
    private String teacher_id;
    private TecherSignCalendarContract.Presenter presenter;
    /**
     * Rule currently shown. showRules sets it to the first rule and a popup click changes it;
     * every presenter request passes it.
     */
    private String rule_id;
    /**
     * Date of the selected calendar day, with month 1-based as CalendarView returns it. These
     * fields drive both the day query and the month summary.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_sign_calendar);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
    }

    /**
     * Today's date, fixed at start; showSignCalendar uses it to leave future days unmarked.
     */
    private int nowMonth;
    private int nowDay;
    private int nowYear;
    private String teacher_avatar;
    private String teacher_name;
    /**
     * Day key for getSignInfo, built as year-month-day without zero padding, so month 3 and day 5
     * give a key ending in -3-5.
     */
    private String signInfoDate;

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy so that onEvent receives the
        // export-finished message.
        EventBusUtils.register(this);
        setTitleAndClick("");
        teacher_id = getIntent().getStringExtra("teacher_id");
        teacher_avatar = getIntent().getStringExtra("teacher_avatar");
        teacher_name = getIntent().getStringExtra("teacher_name");
        XImage.headImage(teacherAvatar, teacher_avatar);
        tvTeacherName.setText(teacher_name);
        // The bounds must be set by hand because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, does not size the drawable itself.
        Drawable drawable = getResources().getDrawable(R.mipmap.sanj);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(null, null, drawable, null);
        titleView.setCompoundDrawablePadding(5);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarLongClickListener(this, false);
        initPopupWindow();
        // Start on today: the selected fields and the now* fields hold the same date until a day
        // is picked.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();

        nowYear = calendarView.getCurYear();
        nowMonth = calendarView.getCurMonth();
        nowDay = calendarView.getCurDay();
        signInfoDate = year + "-" + month + "-" + day;
        tvFilterTime.setText(year + "年" + month + "月");
        presenter = new TeacherSignCalendarPresenter(this, this);
        // Runs last because showRules reads rule_id's date inputs (signInfoDate, year, month)
        // set above.
        presenter.getSignRuleList(teacher_id);
    }


    /**
     * Builds a library Calendar that marks one day with a colored scheme and a short label.
     * showSignCalendar calls it twice per day: once to get the map key through toString and once
     * for the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    /**
     * A tap on the title opens the rule popup below the title bar; the import button starts the
     * export flow.
     */
    @OnClick({R.id.tvTitle, R.id.btn_import_sign_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                //筛选
                popupWindow.showAsDropDown(titleBarView, 0, 0);
                break;
            case R.id.btn_import_sign_chart:
                RxPermissions rxPermissions = new RxPermissions(this);
                // The time dialog is shown only if the storage request resolves to true; otherwise
                // a toast asks the user to enable the permission in settings.
                rxPermissions.request(storagePermissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            new SelectTimeDialog(TeacherSignCalendarActivity.this) {
                                @Override
                                public void showTime(String start_time, String end_time) {
                                    super.showTime(start_time, end_time);
                                    // Export uses the current rule_id with the range picked in the
                                    // dialog; the results come back through showImportInfos.
                                    presenter.importSignInfo(teacher_id, rule_id, start_time, end_time);
                                }
                            }.show();
                        } else {
                            ToastUtils.showShort("权限被禁止，请在设置中打开");
                        }
                    }
                });

                break;
        }
    }

    /**
     * Builds the rule popup once. It is a focusable window that can be dismissed by touching
     * outside it and has a translucent background.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_teach_type_layout, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.class_type_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        signRuleAdapter = new SelectSignRuleAdapter(signRuleBeanList);
        signRuleAdapter.bindToRecyclerView(recyclerView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        signRuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single rule checked: clear every flag, then check the tapped rule before
                // refreshing the list.
                for (int i = 0; i < signRuleBeanList.size(); i++) {
                    signRuleBeanList.get(i).setChecked(false);
                }
                signRuleBeanList.get(position).setChecked(true);
                rule_id = signRuleBeanList.get(position).getId();
                signRuleAdapter.notifyDataSetChanged();
                tvClassType.setText(signRuleBeanList.get(position).getName());
                titleView.setText(signRuleBeanList.get(position).getName() + "考勤月历");
                // Reloads with the new rule but the day already selected, so changing rules keeps
                // the calendar position.
                presenter.getSignInfo(rule_id, teacher_id, signInfoDate);
                presenter.getSignCalendar(rule_id, year, month, teacher_id);
                popupWindow.dismiss();

            }
        });


    }

    /**
     * The selected day becomes the new query date whether it was clicked or not. The month summary
     * is requested again even when only the day changed within the same month.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tvFilterTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        year = calendar.getYear();
        month = calendar.getMonth();
        day = calendar.getDay();

        signInfoDate = year + "-" + month + "-" + day;
        presenter.getSignInfo(rule_id, teacher_id, signInfoDate);
        presenter.getSignCalendar(rule_id, year, month, teacher_id);
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Fills the popup list from the presenter. A non-empty result makes the first rule active and
     * requests its data; an empty or null result resets the title and class label and requests no
     * sign data.
     */
    @Override
    public void showRules(List<SignRuleBean> signRuleBeans) {
        signRuleBeanList.clear();
        if (signRuleBeans != null && signRuleBeans.size() > 0) {
            signRuleBeanList.addAll(signRuleBeans);
            signRuleBeanList.get(0).setChecked(true);
            titleView.setText(signRuleBeanList.get(0).getName() + "考勤月历");
            tvClassType.setText(signRuleBeanList.get(0).getName());
            rule_id = signRuleBeanList.get(0).getId();
            presenter.getSignInfo(rule_id, teacher_id, signInfoDate);
            presenter.getSignCalendar(rule_id, year, month, teacher_id);
        } else {
            titleView.setText("考勤月历");
            tvClassType.setText("");
        }
    }

    @BindView(R.id.rll_title)
    LinearLayout titleBarView;
    @BindView(R.id.tv_default_time)
    TextView defaultTimeView;
    @BindView(R.id.tv_signed_time)
    TextView tvSignedTimeView;
    @BindView(R.id.tv_sign_out_time)
    TextView tvSignedOutTimeView;

    /**
     * Fills the day panel. If the sign-in or sign-out time equals the marker text 未签到 or 未签退, that
     * time is shown in red and its icon is swapped; any other value uses the normal text color. A
     * null bean leaves the panel unchanged.
     */
    @Override
    public void showSignInfo(TeaSignInfoBean teaSignInfoBean) {
        if (teaSignInfoBean != null) {
            if ("未签到".equals(teaSignInfoBean.getSign_in_time())) {
                tvSignedTimeView.setTextColor(getResources().getColor(R.color.color_red));
                iconGoWork.setImageResource(R.mipmap.shang_n);
            } else {
                tvSignedTimeView.setTextColor(getResources().getColor(R.color.color_text));
                iconGoWork.setImageResource(R.mipmap.shagn);
            }
            if ("未签退".equals(teaSignInfoBean.getSign_out_time())) {
                tvSignedOutTimeView.setTextColor(getResources().getColor(R.color.color_red));
                iconLeaveWork.setImageResource(R.mipmap.xia);
            } else {
                tvSignedOutTimeView.setTextColor(getResources().getColor(R.color.color_text));
                iconLeaveWork.setImageResource(R.mipmap.xia_s);
            }
            defaultTimeView.setText("默认班次" + teaSignInfoBean.getOn_time() + "-" + teaSignInfoBean.getOff_time());
            tvTodaySignStatus.setText(teaSignInfoBean.getSign_desc());
            tvSignedTimeView.setText("签到时间    " + teaSignInfoBean.getSign_in_time());
            tvSignedOutTimeView.setText("签退时间    " + teaSignInfoBean.getSign_out_time());
            tvSignTimeTipView.setText("(上班时间" + teaSignInfoBean.getOn_time() + ")");
            tvSignOutTimeTipView.setText("(下班时间" + teaSignInfoBean.getOff_time() + ")");
        }
    }

    @BindView(R.id.tv_sign_time_tip)
    TextView tvSignTimeTipView;
    @BindView(R.id.tv_sign_out_time_tip)
    TextView tvSignOutTimeTipView;

    /**
     * Shows the month totals and marks past and current days of the shown month with a colored
     * dot.
     */
    @Override
    public void showSignCalendar(TeaSignCalendar signCalendar) {
        if (signCalendar != null) {
            tvSignedDayCount.setText(signCalendar.getSign_in() + "天");
            tvNotSignDayCount.setText(signCalendar.getUn_sign_in() + "天");
            tvLateDayCount.setText(signCalendar.getSign_late() + "天");
            tvMissSignCount.setText(signCalendar.getUn_sign_out() + "次");
            if (signCalendar.getDetails() != null && signCalendar.getDetails().size() > 0) {
                Map<String, Calendar> map = new HashMap<>();
                // i starts at 1, so list entry i-1 is treated as day i of the month.
                for (int i = 1; i < signCalendar.getDetails().size() + 1; i++) {
                    // Stops at the first day after today. A later year or month ends the loop at
                    // once; within the current month it stops once i exceeds nowDay, so with
                    // nowDay 10 only days 1 to 10 are marked.
                    if (year > nowYear || (year == nowYear && (month > nowMonth || (month == nowMonth && i > nowDay)))) {
                        break;
                    } else {
                        TeaSignCalendar.DetailsBean detailsBean = signCalendar.getDetails().get(i - 1);
                        // sign_in 0 gives a yellow 未签 dot and 1 gives a green 签 dot; any other
                        // value leaves the day unmarked.
                        switch (detailsBean.getSign_in()) {
                            case 0:
                                //未签到：黄色小球
                                map.put(getSchemeCalendar(year, month, i, Color.parseColor("#FFD90E"), "未签").toString(),
                                        getSchemeCalendar(year, month, i, Color.parseColor("#FFD90E"), "未签"));
                                break;
                            case 1:
                                //已签到：绿色小球
                                map.put(getSchemeCalendar(year, month, i, Color.parseColor("#25C13F"), "签").toString(),
                                        getSchemeCalendar(year, month, i, Color.parseColor("#25C13F"), "签"));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Reached only when details exist. The map is keyed by each Calendar's string
                // form, giving one entry per marked day.
                calendarView.addSchemeDate(map);
                calendarView.update();
            }

        }
    }

    @Override
    public void showImportInfos(final List<TeaSignImportBean> teaSignImportBeans) {
        if (teaSignImportBeans != null && teaSignImportBeans.size() > 0) {
            TextView msgView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msgView.setText("导出中...");
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SignImportHelper.writeTeaSignInfoExcel(teaSignImportBeans, teacher_name + "签到日历");
                }
            }).start();

        } else {
            ToastUtils.showShort("还没有签到记录");
        }
    }

    /**
     * Read and write storage are requested together before export.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in processLogic.
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread so it can touch the dialog and show a toast. Only the import-success
     * code is handled, and its data is cast to String as the saved file path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage eventMessage) {
        int code = eventMessage.getCode();
        String savePath = (String) eventMessage.getData();
        if (code == Constants.IMPORT_LOCAL_INFO_SUCCESS) {
            progressDialog.dismiss();
            //文件生成路径：
            ToastUtils.showShort("保存路径：" + savePath);
        }
    }
}
