/*
 * Creates or edits one check-in rule: a name, a start and end time of day, and an address with
 * coordinates picked on a map. The intent extra sign_rule_id picks the mode. With it, the
 * presenter loads the rule and showRuleDetail fills the form; without it, an empty SignRuleBean
 * and the current time seed the form. The time pickers and the address screen write straight into
 * msignRuleBean. Save sends that bean to the presenter, whose success callback posts an event and
 * closes the page.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.contract.SignRuleContract;
import com.pririren.tgwy.ui.infomanager.presenter.SignRulePresenter;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.FastClickUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加签到规则
 */
public class AddSignRuleActivity extends BaseActivity implements SignRuleContract.View {
    @BindView(R.id.et_sign_rule)
    EditText etSignRule;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sign_address)
    TextView tvSignAddress;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Both pickers are rebuilt on every tap of their row and open at the last chosen time.
     */
    private TimePickerView timerStartView;
    private TimePickerView timerEndView;
    /**
     * The last chosen start and end times; the end picker checks its choice against startDate.
     */
    private Date startDate;
    private Date endDate;
    private SignRuleContract.Presenter presenter;
    private String signRuleId;
    /**
     * Holds every edit until save; in edit mode it is the loaded rule object itself, so saving
     * sends that object back with whatever fields it was loaded with.
     */
    private SignRuleBean msignRuleBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_sign_rule);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("添加签到规则");
        signRuleId = getIntent().getStringExtra("sign_rule_id");
        presenter = new SignRulePresenter(this, this);
        // In edit mode startDate, endDate and msignRuleBean stay null until showRuleDetail fills
        // them; until then onViewClicked does nothing.
        if (!TextUtils.isEmpty(signRuleId)) {  //id不为空代表编辑状态
            presenter.getSignRuleDetail(signRuleId);
        } else {
            startDate = new Date();
            endDate = new Date();
            msignRuleBean = new SignRuleBean();
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_sign_address, R.id.btn_save})
    public void onViewClicked(View view) {
        // In edit mode every row waits for the rule to load.
        if (msignRuleBean == null) return;
        switch (view.getId()) {
            case R.id.ll_start_time:
                // Hides the soft keyboard before the picker dialog opens.
                KeyboardUtils.hideSoftInput(this);
                Calendar currentdate = Calendar.getInstance();
                // A stored time that does not parse opens the picker at now.
                if (startDate != null) currentdate.setTime(startDate);
                // The listener formats the pick as HH:mm, for example 9:05 as 09:05, and writes
                // that text to both the bean and the label, so the two always match.
                timerStartView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startDate = date;
                        String startTime = TimeUtils.date2String(startDate, new SimpleDateFormat("HH:mm"));
                        msignRuleBean.setOn_time(startTime);
                        tvStartTime.setText(startTime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "时", "分", "")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setTitleText("签到开始时间")
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerStartView.show();
                break;
            case R.id.ll_end_time:
                KeyboardUtils.hideSoftInput(this);
                Calendar currentenddate = Calendar.getInstance();
                if (endDate != null) currentenddate.setTime(endDate);
                timerEndView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Rejects an end time before the start; for example, a start of 09:00 and
                        // a picked 08:30 show a toast and keep the old end time. With no start
                        // time set, any end time is accepted.
                        if (startDate != null && date.before(startDate)) {
                            ToastUtils.showShort("下班时间不能早于上班时间");
                            return;
                        }
                        endDate = date;
                        String endtime = TimeUtils.date2String(endDate, new SimpleDateFormat("HH:mm"));
                        msignRuleBean.setOff_time(endtime);
                        tvEndTime.setText(endtime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "时", "分", "")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setTitleText("签到结束时间")
                        .setDate(currentenddate)
                        .setDecorView(null)
                        .build();
                timerEndView.show();
                break;
            case R.id.ll_sign_address:
                KeyboardUtils.hideSoftInput(this);
                // The map screen answers through onActivityResult with lat, lng and address
                // extras.
                Intent intent = new Intent(this, LoacationMapActivity.class);
                startActivityForResult(intent, Constants.SELECT_ADDRESS_REQUEST_CODE);
                break;
            case R.id.btn_save:
                KeyboardUtils.hideSoftInput(this);
                // Ignores a repeat tap inside the FastClickUtils window, so one save sends one
                // request.
                if (FastClickUtils.isMultiClick()) {
                    return;
                }
                // The name is taken exactly as typed, spaces included.
                msignRuleBean.setName(etSignRule.getText().toString());
                presenter.addSignRule(msignRuleBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the address as it was.
        if (requestCode == Constants.SELECT_ADDRESS_REQUEST_CODE && resultCode == Constants.SELECT_ADDRESS_RESULT_CODE) {
            if (data != null) {
                // Missing coordinates default to 0 and are stored as text, so 0 becomes "0.0".
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String address = data.getStringExtra("address");
                tvSignAddress.setText(address);
                msignRuleBean.setAddress(address);
                msignRuleBean.setLat(String.valueOf(lat));
                msignRuleBean.setLng(String.valueOf(lng));
            }
        }
    }

    /**
     * Only addSignRuleSuccess and showRuleDetail act on this screen; the other contract callbacks
     * are left empty.
     */
    @Override
    public void showSignRuleList(List<SignRuleBean> signRuleBeans) {

    }

    @Override
    public void delRuleSuccess() {

    }

    @Override
    public void addRuleSuccess() {

    }

    @Override
    public void addSignRuleSuccess() {
        // Broadcasts the success code so subscribers elsewhere can react, then closes the page.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_SIGN_RULE_SUCCESS));
        finish();
    }

    @Override
    public void delSignRuleSuccess() {

    }

    @Override
    public void showRuleDetail(SignRuleBean ruleBean) {
        // A null result leaves msignRuleBean null, so the rows stay inert.
        msignRuleBean = ruleBean;
        if (msignRuleBean != null) {
            etSignRule.setText(msignRuleBean.getName());
            tvStartTime.setText(msignRuleBean.getOn_time());
            tvEndTime.setText(msignRuleBean.getOff_time());
            tvSignAddress.setText(msignRuleBean.getAddress());
            // The stored HH:mm text is parsed back to seed the pickers; "18:30" gives 18:30 on 1
            // January 1970 local time, and text that fails to parse leaves the date null.
            startDate = TimeUtils.string2Date(msignRuleBean.getOn_time(), new SimpleDateFormat("HH:mm"));
            endDate = TimeUtils.string2Date(msignRuleBean.getOff_time(), new SimpleDateFormat("HH:mm"));
        }
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
