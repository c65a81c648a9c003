/*
 * Shows one teacher's details, loaded by the presenter for the id in the "teacher_id" extra, and
 * offers the sign calendar, editing and deletion. The edit/delete menu is visible only for school
 * roles 0 and 1. showTeacherInfo fills the fields and the sign-rule list from the loaded bean.
 * EventBus add or sign-rule events load the bean again. A successful delete posts an event and
 * closes the screen.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.CheckedSignRuleAdapter;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.infomanager.presenter.TeacherPresenter;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.signcalendar.TeacherSignCalendarActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 老师详情
 */

public class TeacherInfoDetailActivity extends BaseActivity implements TeacherContract.View {


    @BindView(R.id.tv_teacher_phone)
    TextView tvTeacherPhone;
    @BindView(R.id.tv_teacher_sex)
    TextView tvTeacherSex;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;
    @BindView(R.id.tv_teacher_grade)
    TextView tvTeacherGrade;
    @BindView(R.id.tv_teacher_work)
    TextView tvTeacherWork;
    @BindView(R.id.et_teacher_matrimony)
    TextView etTeacherMatrimony;
    @BindView(R.id.tv_teacher_birthday)
    TextView tvTeacherBirthday;
    @BindView(R.id.tv_teacher_school)
    TextView tvTeacherSchool;
    @BindView(R.id.tv_teacher_work_time)
    TextView tvTeacherWorkTime;
    @BindView(R.id.tv_edit_teacher)
    TextView tvEditTeacher;
    @BindView(R.id.tv_delete_teacher)
    TextView tvDeleteTeacher;
    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.stu_rule_recycle)
    RecyclerView stuRuleRecycle;
    @BindView(R.id.rl_stu_birthday)
    LinearLayout rlStuBirthday;
    @BindView(R.id.rl_stu_sex)
    LinearLayout rlStuSex;
    @BindView(R.id.rl_stu_school)
    LinearLayout rlStuSchool;
    @BindView(R.id.rl_stu_relevance)
    LinearLayout rlStuRelevance;
    @BindView(R.id.ll_operate_menu)
    LinearLayout operateMenuView;

    private TeacherContract.Presenter presenter;
    /**
     * Read once from the launching Intent; reused for reloads, edit, delete and the calendar.
     */
    private String teacher_id;
    /**
     * Null until showTeacherInfo runs.
     */
    private TeacherInfoBean mteacherInfoBean;

    private CheckedSignRuleAdapter checkedSignRuleAdapter;
    /**
     * The adapter's backing list; refilled in place on each load rather than replaced.
     */
    private List<SignRuleBean> signRuleBeanList = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_info_detail);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Paired with the unregister in onDestroy so onEvent can trigger reloads.
        EventBusUtils.register(this);
        setTitleAndClick("老师详情");

        teacher_id = getIntent().getStringExtra("teacher_id");
        SchoolInfoBean schoolInfoBean = AccountUtils.getSchool();

        // Roles 0 and 1 see edit and delete; any other role value hides the menu.
        if (schoolInfoBean.getRole() == 0 || schoolInfoBean.getRole() == 1) {
            operateMenuView.setVisibility(View.VISIBLE);
        } else {
            operateMenuView.setVisibility(View.GONE);
        }
        // The right-hand title image becomes the button that opens the sign calendar.
        imgright.setImageResource(R.mipmap.qdry);
        imgright.setVisibility(View.VISIBLE);


        stuRuleRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the rule list does not run its own nested scrolling.
        stuRuleRecycle.setNestedScrollingEnabled(false);
        checkedSignRuleAdapter = new CheckedSignRuleAdapter(signRuleBeanList, false);
        checkedSignRuleAdapter.bindToRecyclerView(stuRuleRecycle);

        presenter = new TeacherPresenter(this, this);
        // The first load; the fields stay blank until the presenter calls showTeacherInfo.
        presenter.getTeacherInfo(teacher_id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.imgright, R.id.tv_edit_teacher, R.id.tv_delete_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgright:
                Intent intent = new Intent(this, TeacherSignCalendarActivity.class);
                intent.putExtra("teacher_id", teacher_id);
                // The avatar and name go along once the details have loaded.
                if (mteacherInfoBean != null) {
                    intent.putExtra("teacher_avatar", mteacherInfoBean.getAvatar());
                    intent.putExtra("teacher_name", mteacherInfoBean.getUser_show_name());
                }
                startActivity(intent);
                break;
            // 编辑老师
            case R.id.tv_edit_teacher:
                // Reuses the intent variable declared in the earlier case. Java scopes it to the
                // whole switch, so it must be assigned here before use.
                intent = new Intent(this, AddTeacherActivity.class);
                intent.putExtra("teacher_id", teacher_id);
                startActivity(intent);
                break;
            // 删除老师
            case R.id.tv_delete_teacher:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定删除该老师？");
                // Deletion runs only after this confirmation; the negative button just dismisses.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On success the presenter calls deleteTeacherSuccess.
                        presenter.deleteTeacher(teacher_id);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            default:
                break;
        }

    }


    /**
     * Callbacks of TeacherContract.View that this detail screen leaves empty.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    // -----------------------------------------老师接口回调-----------------------------------------
    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {

    }

    @Override
    public void addTeacherSuccess(String teaId) {

    }

    @Override
    public void showTeacherInfo(TeacherInfoBean teacherInfoBean) {
        // Stored before the null check, so a null result also clears the bean the calendar button
        // reads.
        mteacherInfoBean = teacherInfoBean;
        if (mteacherInfoBean != null) {

            XImage.headImage(ivTeacherAvatar, mteacherInfoBean.getAvatar());
            tvTeacherName.setText(mteacherInfoBean.getUser_show_name());
            // Only "1" and "2" are mapped. Any other code leaves the text as it was, so a reload
            // with an unlisted code keeps the earlier value.
            switch (mteacherInfoBean.getSex()) {
                case "1":
                    tvTeacherSex.setText("男");
                    break;
                case "2":
                    tvTeacherSex.setText("女");
                    break;
            }

            tvTeacherPhone.setText(mteacherInfoBean.getMobile());

            // Codes "0" to "7" map to education levels. An unlisted code such as "8" leaves the
            // field unchanged.
            switch (mteacherInfoBean.getEducation()) {
                case "0":
                    tvTeacherGrade.setText("小学");
                    break;
                case "1":
                    tvTeacherGrade.setText("初中");
                    break;
                case "2":
                    tvTeacherGrade.setText("高中");
                    break;
                case "3":
                    tvTeacherGrade.setText("专科");
                    break;
                case "4":
                    tvTeacherGrade.setText("本科");
                    break;
                case "5":
                    tvTeacherGrade.setText("研究生");
                    break;
                case "6":
                    tvTeacherGrade.setText("博士");
                    break;
                case "7":
                    tvTeacherGrade.setText("其他");
                    break;
            }


            tvTeacherWork.setText(mteacherInfoBean.getRole_name());


            // Only "0" and "1" are mapped; other codes keep the current text.
            switch (mteacherInfoBean.getMarriage()) {
                case "0":
                    etTeacherMatrimony.setText("未婚");
                    break;
                case "1":
                    etTeacherMatrimony.setText("已婚");
                    break;
            }

            tvTeacherBirthday.setText(mteacherInfoBean.getBirthday());
            tvTeacherSchool.setText(mteacherInfoBean.getGraduate_school());
            tvTeacherWorkTime.setText(mteacherInfoBean.getAdd_time());

            // Clearing first makes a reload replace the previous rules rather than append to them.
            signRuleBeanList.clear();
            signRuleBeanList.addAll(mteacherInfoBean.getSign_rules());
            checkedSignRuleAdapter.setNewData(signRuleBeanList);

        }
    }

    @Override
    public void addTeachersSuccess() {

    }

    @Override
    public void delRuleSuccess() {

    }

    @Override
    public void addRuleSuccess() {

    }

    @Override
    public void deleteTeacherSuccess() {
        // Posted before finish so subscribers can react while this screen closes.
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_DEL_TEA_SUCCESS));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        int code = message.getCode();
        // After an add-teacher or sign-rule event, reloads the details for the same id, so the
        // screen shows the changes.
        if (code == EventBusUtils.EventCode.EVENT_ADD_TEA_SUCCESS ||
                code == EventBusUtils.EventCode.EVENT_CHECK_SIGN_RULE_SUCCESS) {
            presenter.getTeacherInfo(teacher_id);
        }
    }
}
