/*
 * Shows one sign rule's name, on/off time range, address and teacher list, fetched by the
 * presenter using the rule id passed in the intent extra "sign_rule_id". processLogic registers
 * with EventBus, sets up the adapter over teacherInfoBeanList and then requests the detail, which
 * comes back through showRuleDetail. Tapping a teacher's call button opens a confirm dialog;
 * confirming asks for CALL_PHONE and dials that teacher's mobile. The add-teacher row opens
 * TeacherListActivity with the same id, and a later add-success event triggers a reload. The
 * EventBus registration made in processLogic is undone in onDestroy.
 */
package com.pririren.tgwy.ui.mine.set;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.contract.SignRuleContract;
import com.pririren.tgwy.ui.infomanager.presenter.SignRulePresenter;
import com.pririren.tgwy.ui.mine.set.adapter.TeacherInfoAdapter;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.teacher.TeacherListActivity;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.PhoneUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CallTipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignRuleDetailActivity extends BaseActivity implements SignRuleContract.View {
    @BindView(R.id.tv_sign_type)
    TextView tvSignType;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_sign_address)
    TextView tvSignAddress;
    @BindView(R.id.btn_add_teacher)
    TextView btnAddTeacher;
    @BindView(R.id.teacher_info_recycle)
    RecyclerView teacherInfoRecycle;
    /**
     * Created in processLogic with this activity as its view, so its results come back through the
     * SignRuleContract.View methods below.
     */
    private SignRuleContract.Presenter presenter;
    /**
     * Only set and used in onViewClicked.
     */
    private Intent intent;

    private TeacherInfoAdapter infoAdapter;
    /**
     * Handed to the adapter at construction and again in setNewData, and read by click position in
     * the call handler, so it is refilled in place rather than replaced.
     */
    private List<TeacherInfoBean> teacherInfoBeanList=new ArrayList<>();
    /**
     * Null when the extra is absent; the same value is sent to the presenter, to
     * TeacherListActivity and to the reload in onEvent.
     */
    private String sign_rule_id;
    private RxPermissions rxPermission;
    /**
     * Permissions requested just before dialing.
     */
    String[] perm = {Manifest.permission.CALL_PHONE};



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_rule_detail);
        // Binding must follow setContentView so the views with these ids exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so onEvent only fires while this screen
        // is alive.
        EventBusUtils.register(this);
        setTitleAndClick("签到规则详情");
        // RxPermissions is built with this activity so the later request can show the system
        // permission prompt.
        rxPermission = new RxPermissions(this);

        sign_rule_id = getIntent().getStringExtra("sign_rule_id");
        // The presenter takes this activity both as its context and as its view.
        presenter=new SignRulePresenter(this,this);

        teacherInfoRecycle.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter=new TeacherInfoAdapter(teacherInfoBeanList);
        // Binding connects the adapter to the list so setNewData in showRuleDetail redraws it.
        infoAdapter.bindToRecyclerView(teacherInfoRecycle);

        // Requested only after the adapter exists, because showRuleDetail writes into infoAdapter.
        presenter.getSignRuleDetail(sign_rule_id);


        infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_call_phone:
                        // The dialog is titled with the name of the teacher at the tapped
                        // position; the same position is read again when the dial callback runs.
                        CallTipDialog tipDialog = new CallTipDialog(SignRuleDetailActivity.this,teacherInfoBeanList.get(position).getUser_show_name()){

                            @Override
                            public void toCallTeacher() {
                                super.toCallTeacher();
                                // For a single permission the stream emits one Boolean, true only
                                // when CALL_PHONE is granted.
                                rxPermission.request(perm).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // Passes the tapped teacher's mobile number to
                                            // PhoneUtils.dial.
                                            PhoneUtils.dial(teacherInfoBeanList.get(position).getMobile());
                                        } else {
                                            // On refusal, a short toast is shown and nothing is
                                            // dialed.
                                            ToastUtils.showShort("权限被禁止，拨打失败");
                                        }
                                    }
                                });
                            }
                        };
                        tipDialog.show();
                        break;
                }
            }
        });
    }


    /**
     * This screen shows a single rule, so the list and add/delete callbacks of the shared contract
     * do nothing here.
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

    }

    @Override
    public void delSignRuleSuccess() {

    }

    @Override
    public void showRuleDetail(SignRuleBean ruleBean) {
        // A null rule leaves the views and the list untouched.
        if (null!=ruleBean) {
            tvSignType.setText(ruleBean.getName());
            // The two times are joined with a dash, e.g. "08:30" and "17:30" give "08:30-17:30"; a
            // null time shows as the text "null".
            tvSignTime.setText(ruleBean.getOn_time()+"-"+ruleBean.getOff_time());
            tvSignAddress.setText(ruleBean.getAddress());

            // Clearing before addAll makes a reload after an add event replace the teachers
            // instead of appending duplicates.
            teacherInfoBeanList.clear();
            teacherInfoBeanList.addAll(ruleBean.getTeachers());
            infoAdapter.setNewData(teacherInfoBeanList);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Bound to the ll_add_teacher row, not to btnAddTeacher.
     */
    @OnClick(R.id.ll_add_teacher)
    public void onViewClicked() {
        intent = new Intent(this, TeacherListActivity.class);
        // TeacherListActivity gets the same rule id so the teacher it adds is linked to this rule.
        intent.putExtra("sign_rule_id",sign_rule_id);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic.
        EventBusUtils.unregister(this);
    }

    /**
     * Reloads the rule detail when an event with code 10011 arrives.
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage eventMessage) {
        // Other event codes are ignored; the reload refills the teacher list through
        // showRuleDetail.
        if (eventMessage.getCode() == EventBusUtils.EventCode.EVENT_TEA_ADD_SIGN_RULE_SUCCESS) {
            presenter.getSignRuleDetail(sign_rule_id);
        }
    }
}
