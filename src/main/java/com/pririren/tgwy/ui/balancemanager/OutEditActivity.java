/*
 * Screen for editing an existing balance record. It reads a record id from the launching intent
 * and asks BalancePresenter for that record. Only after showBalanceDetail stores the record does
 * it request the type list and fill the form. The stored BalanceEditBean is the shared state: the
 * type row, the date picker, the teacher picker result and the save button all write into it, and
 * save sends it whole through editBalanceInfo. editSuccess then posts an event and closes the
 * screen.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OutEditActivity extends BaseActivity implements BalanceContract.View {
    @BindView(R.id.add_time)
    TextView addTimeView;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.out_type_recycle)
    RecyclerView outTypeRecycle;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.et_other_require)
    EditText etOtherRequire;
    @BindView(R.id.tv_record_person)
    TextView tvRecordPerson;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Backing list shared with balanceTypeAdapter. Both the item click listener and
     * showBalanceTypeList change it in place and then pass the same list back to setNewData.
     */
    private List<BalanceTypeBean> balanceTypeBeanList = new ArrayList<>();
    private BalanceTypeAdapter balanceTypeAdapter;
    private TimePickerView timerView;
    /**
     * Date the picker opens on. It is set to the current time in processLogic and changes only
     * when the user picks a date; loading the record does not change it.
     */
    private Date addDate;
    private Intent intent;
    private String balanceId;

    /**
     * The record being edited, as returned by the presenter. It is null until showBalanceDetail
     * receives a non-null bean, and the type list is requested only after that, so item taps can
     * reach it only once it exists.
     */
    private BalanceEditBean balanceEditBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_out_edit);
        ButterKnife.bind(this);
    }

    private BalanceContract.Presenter presenter;

    @Override
    protected void processLogic() {
        setTitleAndClick("支出编辑");
        // Passed as-is to getBalanceDetail below. balanceEditBean stays unset until
        // showBalanceDetail runs, and the click handlers and type list all read it, so taps and
        // results wait for it.
        balanceId = getIntent().getStringExtra("balance_id");
        outTypeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        balanceTypeAdapter = new BalanceTypeAdapter(balanceTypeBeanList);
        balanceTypeAdapter.bindToRecyclerView(outTypeRecycle);
        // The presenter gets this activity as both context and view, so its results come back
        // through the BalanceContract.View methods below.
        presenter = new BalancePresenter(this, this);
        // Shows the logged-in user's nickname as the recorder; AccountUtils.getUser() must return
        // a user here.
        tvRecordPerson.setText(AccountUtils.getUser().getNickname());
        addDate = new Date();
        // Single choice: the listener clears every flag, sets the tapped item and redraws, then
        // copies that type's description and id into the record so save sends them. Example:
        // tapping position 2 in a list of four leaves only item 2 checked.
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
        // Starts the load chain; the form stays empty until showBalanceDetail answers.
        presenter.getBalanceDetail(balanceId);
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

    @Override
    public void editSuccess() {
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS));
        finish();
    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> typeBeans) {
        // Cleared first so that a repeated response replaces the list instead of appending to it.
        // The adapter is refreshed only when the response has items.
        balanceTypeBeanList.clear();
        if (typeBeans != null && typeBeans.size() > 0) {
            balanceTypeBeanList.addAll(typeBeans);
            for (int i = 0; i < balanceTypeBeanList.size(); i++) {
                // Preselects the type whose id equals the record's fee_type_id (none if it has
                // none). This relies on balanceEditBean already being set, which holds because
                // showBalanceDetail requests this list only for a record it has stored.
                if (TextUtils.equals(balanceEditBean.getFee_type_id(), balanceTypeBeanList.get(i).getId())) {
                    balanceTypeBeanList.get(i).setChcked(true);
                }
            }
            balanceTypeAdapter.setNewData(balanceTypeBeanList);
        }
    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void showBalanceDetail(BalanceEditBean editBean) {
        // The field is assigned before the null check, so a null response also leaves it null and
        // the click handlers keep ignoring taps.
        this.balanceEditBean = editBean;
        if (balanceEditBean != null) {
            presenter.getBalanceTypeList(1);
            addTimeView.setText(balanceEditBean.getDate());
            tvUser.setText(balanceEditBean.getTeacher_name());
            // drop the leading currency sign
            etInputMoney.setText(balanceEditBean.getMoney().substring(1, balanceEditBean.getMoney().length()));
            etOtherRequire.setText(balanceEditBean.getNote());
        }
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

    }

    @OnClick({R.id.add_time, R.id.btn_save, R.id.tv_user})
    public void onViewClicked(View view) {
        // All three buttons are ignored until the record is loaded, since each branch writes into
        // balanceEditBean or leads to code that does.
        if (balanceEditBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_time:
                KeyboardUtils.hideSoftInput(this);
                // The picker opens on addDate. setType shows only the year, month and day wheels.
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(addDate);
                //时间选择器
                timerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        addDate = date;
                        // The yyyy/MM/dd pattern pads month and day to two digits, so month 3, day
                        // 5 is written as .../03/05.
                        String outDate = TimeUtils.date2String(addDate, new SimpleDateFormat("yyyy/MM/dd"));
                        // The same string goes to the record and to the label, so what is shown is
                        // what save sends.
                        balanceEditBean.setDate(outDate);
                        addTimeView.setText(outDate);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.btn_save:
                // Save sets type 1 and copies the money and note from the fields into the record.
                // The money is sent as typed, without the leading sign that was removed when it
                // loaded.
                balanceEditBean.setType(1);
                balanceEditBean.setMoney(etInputMoney.getText().toString());
                balanceEditBean.setNote(etOtherRequire.getText().toString());
                presenter.editBalanceInfo(balanceEditBean);
                break;
            case R.id.tv_user:
                // The result is handled in onActivityResult under the same request code.
                intent = new Intent(this, SelectSigleTeacherActivity.class);
                startActivityForResult(intent, Constants.CHOOSE_TEA_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present and the record has loaded. Only
        // the teacher id goes into the record; the name is for display only.
        if (requestCode == Constants.CHOOSE_TEA_REQUEST_CODE && data != null && balanceEditBean != null) {
            String teacher_id = data.getStringExtra("teacher_id");
            String teacher_name = data.getStringExtra("teacher_name");
            balanceEditBean.setUser_id(teacher_id);
            tvUser.setText(teacher_name);
        }
    }
}
