/*
 * Shows one student's monthly attendance calendar for a chosen class and exports their records to
 * a spreadsheet. processLogic reads the student's avatar, name and id from the intent, wires the
 * calendar and class popup, and asks the presenter for the student's classes. showClassList
 * selects the first class and requests sign info, and showStuCalendarInfo then fills the counts,
 * the selected day's status and the colored day marks. Choosing a date or a class requests that
 * month again. The export flow asks for storage permission, then a time range, fetches the
 * records, writes them on a background thread, and ends in onEvent.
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
import com.pririren.tgwy.ui.infomanager.adapter.SelectClassTypeAdapter;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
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

public class StuSignCalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnYearChangeListener, View.OnClickListener, StuSignCalendarContract.View {

    @BindView(R.id.tvTitle)
    TextView titleView;
    @BindView(R.id.stu_avatar)
    CircleImageView stuAvatar;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.tv_signed_day_count)
    TextView tvSignedCountView;
    @BindView(R.id.tv_not_sign_day_count)
    TextView tvUnSignedCountView;
    @BindView(R.id.tv_today_sign_status)
    TextView todaySignStatusView;
    @BindView(R.id.tv_filter_time)
    TextView tvFilterTime;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.rll_title)
    LinearLayout titleBarView;

    private String stuAvatarimg;
    private String stuName;
    private String studentId;
    /**
     * year, month and day are the selected date, while the now fields hold today's date from the
     * first load; together they decide which days get marks.
     */
    private int year, nowYear;
    private int month, nowMonth;
    private int day, nowDay;
    /**
     * The class whose records are shown; it stays null until showClassList or a popup choice sets
     * it, and every request passes it as it is.
     */
    private String school_class_id;
    private StuSignCalendarContract.Presenter presenter;
    private PopupWindow popupWindow;
    /**
     * This same list instance is handed to the popup adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<ClassInfoBean> classInfoBeanList = new ArrayList<>();
    private SelectClassTypeAdapter classTypeAdapter;
    /**
     * Per-day records of the last loaded month, where index 0 is day 1.
     */
    private List<StuSignCalendarBean.DetailsBean> signDetails;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stu_sign_calendar);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("");
        EventBusUtils.register(this);
        stuAvatarimg = getIntent().getStringExtra("stu_avatar");
        stuName = getIntent().getStringExtra("stu_name");
        studentId = getIntent().getStringExtra("stu_id");
        XImage.headImage(stuAvatar, stuAvatarimg);
        tvStuName.setText(stuName);
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds, which would otherwise leave the icon with zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.sanj);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(null, null, drawable, null);
        titleView.setCompoundDrawablePadding(5);

        /*setting*/
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarLongClickListener(this, false);
        initPopupWindow();
        presenter = new StuSignCalendarPresenter(this, this);
        presenter.getSignClassInfoList(studentId);
        year = calendarView.getCurYear();
        nowYear = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        nowMonth = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        nowDay = calendarView.getCurDay();
        tvFilterTime.setText(year + "年" + month + "月");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onClick(View v) {

    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_teach_type_layout, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.class_type_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        classTypeAdapter = new SelectClassTypeAdapter(classInfoBeanList);
        classTypeAdapter.bindToRecyclerView(recyclerView);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        // 0x33000000 is black at about 20% alpha; a background also lets the popup be dismissed by
        // outside touches on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        classTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is unchecked, then the tapped one is checked, and
                // the full redraw updates all rows.
                for (int i = 0; i < classInfoBeanList.size(); i++) {
                    classInfoBeanList.get(i).setIschecked(false);
                }
                classInfoBeanList.get(position).setIschecked(true);
                classTypeAdapter.notifyDataSetChanged();
                tvClassType.setText(classInfoBeanList.get(position).getName());
                titleView.setText(classInfoBeanList.get(position).getName() + "考勤月历");
                school_class_id = classInfoBeanList.get(position).getId();
                // Reloads the currently shown month for the newly chosen class.
                presenter.getSignInfo(school_class_id, year, month, studentId);
                popupWindow.dismiss();
            }
        });
    }


    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // These are stored because showStuCalendarInfo and the class popup reuse them for later
        // requests and for the status lookup.
        year = calendar.getYear();
        month = calendar.getMonth();
        day = calendar.getDay();
        // Uses details that are already loaded, when they reach the day. If the new date is in
        // another month, showStuCalendarInfo sets the text again once that month arrives.
        if (signDetails != null && signDetails.size() >= day) {
            // The index is day - 1, so day 1 reads element 0.
            switch (signDetails.get(day - 1).getSign_in()) {
                case 0:
                    todaySignStatusView.setText("今日未签到");
                    break;
                case 1:
                    todaySignStatusView.setText("今日已签到");
                    break;
            }
        }
        tvFilterTime.setText(year + "年" + month + "月");
        // Every selection triggers a fetch, even one inside the month already loaded.
        presenter.getSignInfo(school_class_id, year, month, studentId);
    }

    @Override
    public void onYearChange(int year) {

    }

    @OnClick({R.id.tvTitle, R.id.btn_import_sign_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                // The popup opens directly below the title bar, with no offset.
                popupWindow.showAsDropDown(titleBarView, 0, 0);
                break;
            case R.id.btn_import_sign_chart:
                //权限判断
                RxPermissions rxPermissions = new RxPermissions(this);
                // The request emits true only when both storage permissions are granted.
                rxPermissions.request(storagePermissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    //选择时间
                                    SelectTimeDialog dialog = new SelectTimeDialog(StuSignCalendarActivity.this) {
                                        @Override
                                        public void showTime(String start_time, String end_time) {
                                            super.showTime(start_time, end_time);
                                            // The dialog's start and end strings are passed on
                                            // unchanged, together with the current class.
                                            presenter.getStuSignImportInfos(studentId, school_class_id, start_time, end_time);
                                        }
                                    };
                                    dialog.show();

                                } else {
                                    ToastUtils.showShort("权限被禁止，请在设置中打开");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Both callbacks do nothing, so after a failed or empty load the previous counts and marks
     * stay on screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showClassList(List<ClassInfoBean> classInfoBeans) {
        classInfoBeanList.clear();
        // For a null or empty list, only the titles are reset; school_class_id keeps its previous
        // value and no sign info is fetched.
        if (classInfoBeans != null && classInfoBeans.size() > 0) {
            classInfoBeanList.addAll(classInfoBeans);
            // The first class is preselected, so the popup shows its check mark and data loads
            // without the user choosing.
            classInfoBeanList.get(0).setIschecked(true);
            titleView.setText(classInfoBeanList.get(0).getName() + "考勤月历");
            tvClassType.setText(classInfoBeanList.get(0).getName());
            school_class_id = classInfoBeanList.get(0).getId();
            presenter.getSignInfo(school_class_id, year, month, studentId);
        } else {
            titleView.setText("考勤月历");
            tvClassType.setText("");
        }
    }

    @Override
    public void showStuCalendarInfo(StuSignCalendarBean stuSignCalendarBean) {
        if (stuSignCalendarBean != null) {
            tvSignedCountView.setText(stuSignCalendarBean.getSign_in());
            tvUnSignedCountView.setText(stuSignCalendarBean.getUn_sign_in());
            signDetails = stuSignCalendarBean.getDetails();
            if (signDetails != null && signDetails.size() > 0) {
                // This uses the last selected day, which on the first load is today's day.
                switch (signDetails.get(day - 1).getSign_in()) {
                    case 0:
                        todaySignStatusView.setText("今日未签到");
                        break;
                    case 1:
                        todaySignStatusView.setText("今日已签到");
                        break;
                }
                // A new map is built on every load, keyed by each Calendar's toString, with one
                // entry per marked day.
                Map<String, Calendar> map = new HashMap<>();
                for (int i = 1; i < signDetails.size() + 1; i++) {
                    StuSignCalendarBean.DetailsBean detailsBean = signDetails.get(i - 1);
                    // stop at days after today
                    if (year > nowYear || (year == nowYear && (month > nowMonth || (month == nowMonth && i > nowDay)))) {
                        break;
                    }
                    switch (detailsBean.getSign_in()) {
                        case 0:
                            map.put(getSchemeCalendar(year, month, i, Color.parseColor("#FFD90E"), "未签").toString(),
                                    getSchemeCalendar(year, month, i, Color.parseColor("#FFD90E"), "未签"));
                            break;
                        case 1:
                            map.put(getSchemeCalendar(year, month, i, Color.parseColor("#25C13F"), "签").toString(),
                                    getSchemeCalendar(year, month, i, Color.parseColor("#25C13F"), "签"));
                            break;
                    }
                }
                // update redraws the calendar so the newly added marks appear.
                calendarView.addSchemeDate(map);
                calendarView.update();
            }
        }
    }

    @Override
    public void showSignInfos(List<StuSignImportBean> stuSignImportBeanList) {
        if (stuSignImportBeanList != null && stuSignImportBeanList.size() > 0) {
            ((TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg)).setText("导出中...");
            progressDialog.show();
            // The spreadsheet is written off the main thread; the progress dialog stays up until
            // onEvent receives the success code.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file is named after the student plus a fixed suffix.
                    SignImportHelper.writeStuSignInfoExcel(stuSignImportBeanList, stuName + "签到日历");
                }
            }).start();
        } else {
            ToastUtils.showShort("还没有签到记录");
        }

    }

    /**
     * ThreadMode.MAIN lets the dialog and toast run on the UI thread; the subscription lasts from
     * processLogic until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        int code = message.getCode();
        // The data is cast to String for every incoming message, so any message reaching this
        // subscriber must carry a String or null.
        String savePath = (String) message.getData();
        if (code == Constants.IMPORT_LOCAL_INFO_SUCCESS) {
            progressDialog.dismiss();
            ToastUtils.showShort("保存路径："+savePath);
        }
    }

    /**
     * Both read and write storage are requested together before exporting.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
