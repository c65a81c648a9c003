/*
 * Form that builds a balance record from an empty BalanceEditBean created up front. It loads the
 * type list at once and fills the bean as the user picks a type, a date and a teacher. Save copies
 * the money and note in and sends the bean through BalancePresenter.editBalanceInfo. There is no
 * record to load, so nothing waits on a response and the clicks have no null guard. editSuccess
 * posts an event and finishes the host activity.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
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

public class OutEditFragment extends BaseFragment implements BalanceContract.View {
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
     * Released in onDestroyView; the bound view fields must not be used after that.
     */
    Unbinder unbinder;
    private List<BalanceTypeBean> balanceTypeBeanList = new ArrayList<>();
    private BalanceTypeAdapter balanceTypeAdapter;
    private TimePickerView timerView;
    private Date addDate;
    private Intent intent;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // The view is inflated with a null parent and then bound, so every @BindView field points
        // into this view.
        View view = inflater.inflate(R.layout.fragment_out_edit, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private BalanceContract.Presenter presenter;
    /**
     * Created eagerly so that every click handler and the teacher result can write into it without
     * a null check. Any field the user never sets goes to the presenter with whatever value
     * BalanceEditBean starts with.
     */
    private BalanceEditBean balanceEditBean = new BalanceEditBean();

    @Override
    protected void processLogic() {
        // CashierInputFilter limits what can be typed into the amount field; its rules are in that
        // class.
        InputFilter[] filters = {new CashierInputFilter()};
        etInputMoney.setFilters(filters);
        outTypeRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        balanceTypeAdapter = new BalanceTypeAdapter(balanceTypeBeanList);
        balanceTypeAdapter.bindToRecyclerView(outTypeRecycle);
        presenter = new BalancePresenter(getContext(), this);
        // Requested immediately because nothing else has to load first; the argument 1 matches the
        // type value that save writes.
        presenter.getBalanceTypeList(1);
        tvRecordPerson.setText(AccountUtils.getUser().getNickname());
        addDate = new Date();
        // Single choice: the listener clears all flags, sets the tapped item, redraws, then copies
        // the type description and id into the record. Nothing is preselected, so a save before
        // any tap sends the record without a type.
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
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    @Override
    public void editSuccess() {
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS));
        // Closes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> typeBeans) {
        // Cleared first so that a repeated response replaces the list; the adapter is refreshed
        // only when items arrive.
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

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.add_time, R.id.btn_save, R.id.tv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_time:
                KeyboardUtils.hideSoftInput(getActivity());
                Calendar currentdate = Calendar.getInstance();
                currentdate.setTime(addDate);
                //时间选择器
                timerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Rejects a date later than now. It compares milliseconds, shows a toast
                        // and returns, so addDate, the record and the label keep their previous
                        // values.
                        if (TimeUtils.date2Millis(date) > System.currentTimeMillis()) {
                            ToastUtils.showShort("添加日期不能大于当前日期");
                            return;
                        }
                        addDate = date;
                        // The same yyyy/MM/dd text goes to both the record and the label, so what
                        // is shown is what save sends.
                        String outDate = TimeUtils.date2String(addDate, new SimpleDateFormat("yyyy/MM/dd"));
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
                // Drops a save tap that FastClickUtils counts as a repeat, so a quick double tap
                // does not send the record twice.
                if (FastClickUtils.isMultiClick()) {
                    return;
                }
                balanceEditBean.setType(1);
                // The money is the filtered text as typed, and it is empty if nothing was entered.
                balanceEditBean.setMoney(etInputMoney.getText().toString());
                balanceEditBean.setNote(etOtherRequire.getText().toString());
                presenter.editBalanceInfo(balanceEditBean);
                break;
            case R.id.tv_user:
                intent = new Intent(getContext(), SelectSigleTeacherActivity.class);
                startActivityForResult(intent, Constants.CHOOSE_TEA_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The record always exists here, so only the request code and data are checked. Any result
        // code is accepted, and only the teacher id goes into the record; the name is only
        // displayed.
        if (requestCode == Constants.CHOOSE_TEA_REQUEST_CODE && data != null) {
            String teacher_id = data.getStringExtra("teacher_id");
            String teacher_name = data.getStringExtra("teacher_name");
            balanceEditBean.setUser_id(teacher_id);
            tvUser.setText(teacher_name);
        }
    }
}
