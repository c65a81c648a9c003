/*
 * Shows the logged-in teacher's profile and counts, and links each row to another screen. As a
 * TeacherContract.View, it asks TeacherPresenter for the teacher's info on each resume and each
 * time it is shown again after being hidden. The presenter answers through showTeacherInfo, which
 * fills the header. The presenter is created in processLogic, and the views are bound in getLayout
 * and released in onDestroyView. The other contract callbacks are empty, and getTeacherInfo is the
 * only presenter method this fragment calls.
 */
package com.pririren.tgwy.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.WebViewActivity;
import com.pririren.tgwy.ui.infomanager.CourseListActivity;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.infomanager.presenter.TeacherPresenter;
import com.pririren.tgwy.ui.mine.comment.CommentActivity;
import com.pririren.tgwy.ui.mine.set.SettingActivity;
import com.pririren.tgwy.ui.mine.set.SignRuleActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.mine.userinfo.SchoolMasterInfoActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.BarUtils;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class TeacherMineFragment extends BaseFragment implements TeacherContract.View {


    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;
    @BindView(R.id.tv_teacher_phone)
    TextView tvTeacherPhone;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.tv_teacher_stu_count)
    TextView teacherStuCountView;
    @BindView(R.id.tv_teacher_praise_count)
    TextView teacherPraiseCountView;

    Unbinder unbinder;
    @BindView(R.id.ll_teach)
    LinearLayout llTeach;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_sign_set)
    LinearLayout llSignSet;
    @BindView(R.id.ll_system_notice)
    LinearLayout llSystemNotice;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    private Intent intent;

    /**
     * Created in processLogic with this fragment as its view, so its answers come back through the
     * View methods below.
     */
    private TeacherContract.Presenter presenter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflates without a parent and keeps the Unbinder so that onDestroyView can release the
        // bound views.
        View view = inflater.inflate(R.layout.fragment_mine_teacehr, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        presenter = new TeacherPresenter(getContext(), this);
        BarUtils.addMarginTopEqualStatusBarHeight(llSetting);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches by the stored user id on every resume, so the counts are current on return from
        // another activity.
        presenter.getTeacherInfo(AccountUtils.getUserId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide do not get onResume, so this reload covers coming
        // back to the tab; a call made while hidden sends no request.
        if(!hidden){
            presenter.getTeacherInfo(AccountUtils.getUserId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the ids listed here are routed to onViewClicked, and each case starts its activity
     * through the shared intent field.
     */
    @OnClick({R.id.ll_invite, R.id.ll_praise,
            R.id.ll_sign_set, R.id.ll_about_us, R.id.ll_courses, R.id.ll_teach, R.id.ll_system_notice, R.id.ll_setting, R.id.ll_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                intent = new Intent(getContext(), SchoolMasterInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_courses:
                intent = new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("title", "课程列表");
                startActivity(intent);
                break;
            case R.id.ll_teach:
                intent = new Intent(getContext(), TutorialListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_praise:
                intent = new Intent(getContext(), CommentActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_sign_set:
                intent = new Intent(getContext(), SignRuleActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_system_notice:
                intent = new Intent(getContext(), SystemNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                // WebViewActivity receives a title and the page address, the address under the url
                // key.
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "https://app.example/Api/Index/about");
                startActivity(intent);
                break;
        }
    }


    /**
     * Empty; this fragment never asks for the teacher list.
     */
    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {

    }

    @Override
    public void addTeachersSuccess() {

    }

    @Override
    public void addTeacherSuccess(String teaId) {

    }

    @Override
    public void showTeacherInfo(TeacherInfoBean teacherInfoBean) {
        // A null result leaves the views showing their previous values.
        if (teacherInfoBean != null) {
            tvTeacherName.setText(teacherInfoBean.getNickname());
            tvTeacherPhone.setText(teacherInfoBean.getMobile());
            XImage.headImage(ivTeacherAvatar, teacherInfoBean.getAvatar());
            // Each count is appended to its label after three spaces; a student count of 12, for
            // example, shows as the label, three spaces, then 12.
            teacherStuCountView.setText("学生数   " + teacherInfoBean.getStudent_count());
            teacherPraiseCountView.setText("点赞数   " + teacherInfoBean.getLike_count());
        }
    }

    @Override
    public void deleteTeacherSuccess() {

    }

    @Override
    public void addRuleSuccess() {

    }

    @Override
    public void delRuleSuccess() {

    }

    /**
     * Errors and empty results change nothing, so the header keeps what it last showed.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

}
