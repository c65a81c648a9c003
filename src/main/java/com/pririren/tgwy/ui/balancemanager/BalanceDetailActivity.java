/*
 * Shows one income or expense record, identified by the "record_id" intent extra. processLogic
 * registers for EventBus, creates a BalancePresenter and asks it for the record. The presenter
 * answers through showBalanceDetail, which fills the views and stores the record type. The edit
 * button uses that stored type to pick IncomeEditActivity or OutEditActivity. Delete asks for
 * confirmation first. Its success callback posts EVENT_DEL_BALANCE_SUCCESS and closes the screen.
 * An EVENT_ADD_INCOME_SUCCESS event reloads the same record.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceDetailActivity extends BaseActivity implements BalanceContract.View {
    @BindView(R.id.iv_balance_icon)
    CircleImageView ivBalanceIcon;
    @BindView(R.id.tv_balance_type_name)
    TextView tvBalanceTypeName;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.ll_stu_name)
    LinearLayout llStuName;
    @BindView(R.id.tv_tea_name)
    TextView tvTeaName;
    @BindView(R.id.ll_tea_name)
    LinearLayout llTeaName;
    @BindView(R.id.tv_balance_type)
    TextView tvBalanceType;
    @BindView(R.id.rl_stu_sex)
    LinearLayout rlStuSex;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.ll_course_name)
    LinearLayout llCourseName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.ll_class_name)
    LinearLayout llClassName;
    @BindView(R.id.tv_course_end_time)
    TextView tvCourseEndTime;
    @BindView(R.id.ll_course_end_time)
    LinearLayout llCourseEndTime;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_record_user)
    TextView tvRecordUser;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_operate_menu)
    LinearLayout llOperateMenu;
    @BindView(R.id.rl_stu_birthday)
    LinearLayout rlStuBirthday;
    @BindView(R.id.tv_course_hour)
    TextView tvCourseHour;
    @BindView(R.id.ll_course_hour)
    LinearLayout llCourseHour;
    @BindView(R.id.tvTitle)
    TextView titleView;
    @BindView(R.id.tv_add_time)
    TextView tvAddTimeView;
    @BindView(R.id.rl_course_name)
    LinearLayout rlCourseName;

    /**
     * Created in processLogic. onEvent and the delete dialog use it later, so neither may run
     * before processLogic.
     */
    private BalanceContract.Presenter presenter;

    /**
     * Read once from the intent. It is reused for the initial load, every reload, the edit extra
     * and deletion.
     */
    private String record_id;
    /**
     * 0 labels the record as income and 1 as expense. It stays at its default 0 until the first
     * showBalanceDetail, so pressing edit before the data arrives opens IncomeEditActivity.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Registered before the first request so a reload event can arrive at any time. onDestroy
        // removes the registration.
        EventBusUtils.register(this);
        // Starts with an empty title. showBalanceDetail replaces it with the type description
        // followed by "明细".
        setTitleAndClick("");
        record_id = getIntent().getStringExtra("record_id");
        presenter = new BalancePresenter(this, this);
        presenter.getBalanceDetail(record_id);


    }

    /**
     * Empty and error results change nothing, so the layout keeps whatever it last showed.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * The callbacks from here to showBalanceTypeList, plus showDetailList and showReleaseCountDes,
     * belong to other balance screens. Only getBalanceDetail and deleteBalance are requested here.
     */
    @Override
    public void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans) {

    }

    @Override
    public void showBalanceInfo(BalanceData balanceInfo) {

    }

    @Override
    public void showBalanceDetails(BalanceItemBean itemBean) {

    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void showBalanceTypeList(List<BalanceTypeBean> balanceTypeBeans) {

    }

    /**
     * Posts the deletion event so other subscribers can refresh, then closes. The finish comes
     * after the post, so the event goes out even though this screen is gone.
     */
    @Override
    public void delSuccess() {
        //刷新
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_DEL_BALANCE_SUCCESS));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in processLogic. After this, no events reach the destroyed
        // screen.
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload request starts there. Any other event code,
     * including this screen's own deletion event, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        if (message.getCode() == EventBusUtils.EventCode.EVENT_ADD_INCOME_SUCCESS) {
            presenter.getBalanceDetail(record_id);

        }
    }

    @Override
    public void showBalanceDetail(BalanceEditBean balanceEditBean) {
        // A null result leaves the screen unchanged. The course rows are hidden again when a
        // reload finds their value gone; the student and teacher rows are only ever made visible.
        if (balanceEditBean != null) {
            titleView.setText(balanceEditBean.getType_desc()+"明细");
            XImage.loadImage(ivBalanceIcon, balanceEditBean.getType_logo());
            tvBalanceTypeName.setText(balanceEditBean.getType_desc());
            if (!TextUtils.isEmpty(balanceEditBean.getStudent_name())) {
                tvStuName.setText(balanceEditBean.getStudent_name());
                llStuName.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(balanceEditBean.getTeacher_name())) {
                tvTeaName.setText(balanceEditBean.getTeacher_name());
                llTeaName.setVisibility(View.VISIBLE);
            }
            // Saved for the edit button. Values other than 0 and 1 leave the type label with its
            // layout text.
            type = balanceEditBean.getType();
            switch (type) {
                case 0:
                    tvBalanceType.setText("收入");
                    break;
                case 1:
                    tvBalanceType.setText("支出");
                    break;
            }

            // The empty string forces string concatenation. For example, a money value of 12.5
            // displays as "¥12.5".
            tvBalanceMoney.setText("¥" + balanceEditBean.getMoney() + "");
            tvAddTimeView.setText(balanceEditBean.getDate());
            // The row is hidden only when the value is exactly the string "0". A null, an empty
            // string or "0.0" all show the row.
            if (!"0".equals(balanceEditBean.getCourse_hour())) {
                tvCourseHour.setText(balanceEditBean.getCourse_hour());
                llCourseHour.setVisibility(View.VISIBLE);
            } else {
                llCourseHour.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(balanceEditBean.getCourse_name())) {
                tvCourseName.setText(balanceEditBean.getCourse_name());
                llCourseName.setVisibility(View.VISIBLE);
            } else {
                llCourseName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(balanceEditBean.getEnd_course_date())) {
                tvCourseEndTime.setText(balanceEditBean.getEnd_course_date());
                llCourseEndTime.setVisibility(View.VISIBLE);
            } else {
                llCourseEndTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(balanceEditBean.getSchool_class_name())) {
                tvClassName.setText(balanceEditBean.getSchool_class_name());
                llClassName.setVisibility(View.VISIBLE);
            } else {
                llClassName.setVisibility(View.GONE);
            }
            // The note and recorder are always set, even when empty, so a reload clears any
            // earlier values.
            tvMark.setText(balanceEditBean.getNote());
            tvRecordUser.setText(balanceEditBean.getRecord_user_name());
        }
    }

    @OnClick({R.id.tv_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                //编辑时，进入编辑页面，需要判断访问编辑内容
                Intent intent = new Intent();
                // The editor is chosen by the stored type: 0 opens the income editor and 1 opens
                // the expense editor. Either one receives the record id under the key
                // "balance_id", not "record_id".
                switch (type) {
                    case 0:
                        intent.setClass(this, IncomeEditActivity.class);
                        break;
                    case 1:
                        intent.setClass(this, OutEditActivity.class);
                        break;
                }
                intent.putExtra("balance_id", record_id);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                // Deletion runs only from the positive button. The negative button's null listener
                // just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定删除该明细？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteBalance(record_id);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }

    @Override
    public void showDetailList(List<BalanceDetailBean> balanceDetailBeans) {

    }

    @Override
    public void showReleaseCountDes(String des) {

    }
}
