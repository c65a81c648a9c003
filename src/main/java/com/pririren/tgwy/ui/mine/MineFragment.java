/*
 * Shows the current user's avatar, name and phone from AccountUtils, and turns each row into a
 * link to another screen. getLayout inflates and binds the views and keeps the Unbinder, which
 * onDestroyView releases. onResume fills the profile again on each resume, so edits made in other
 * screens appear. Clicks on the listed rows go through onViewClicked, which starts the matching
 * activity, some with title or url extras.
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
import com.pririren.tgwy.ui.mine.comment.CommentActivity;
import com.pririren.tgwy.ui.mine.set.SchoolListActivity;
import com.pririren.tgwy.ui.mine.set.SettingActivity;
import com.pririren.tgwy.ui.mine.set.SignRuleActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.mine.userinfo.SchoolMasterInfoActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.BarUtils;
import com.pririren.tgwy.widget.CircleImageView;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_schoolmaster_avatar)
    CircleImageView ivSchoolmasterAvatar;
    @BindView(R.id.tv_schoolmaster_phone)
    TextView tvSchoolmasterPhone;
    @BindView(R.id.tv_schoolmaster_name)
    TextView tvSchoolmasterName;

    /**
     * Returned by ButterKnife.bind in getLayout and released in onDestroyView; the bound view
     * fields must not be used after that.
     */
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
    /**
     * Shared by every click branch; each branch overwrites it before starting its activity.
     */
    private Intent intent;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against a parent.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Pushes the settings row down by the status bar height so it sits below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(llSetting);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The user is read on every resume rather than once, so the header follows changes to the
        // stored user.
        XImage.headImage(ivSchoolmasterAvatar, AccountUtils.getUser().getAvatar());
        tvSchoolmasterName.setText(AccountUtils.getUser().getNickname());
        tvSchoolmasterPhone.setText(AccountUtils.getUser().getMobile());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the ids listed here reach onViewClicked; the switch then picks the target activity by
     * id.
     */
    @OnClick({R.id.ll_invite, R.id.ll_praise, R.id.ll_schools,
            R.id.ll_sign_set, R.id.ll_about_us, R.id.ll_courses, R.id.ll_teach, R.id.ll_system_notice, R.id.ll_setting, R.id.ll_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                intent = new Intent(getContext(), SchoolMasterInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_schools:
                intent = new Intent(getContext(), SchoolListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_courses:
                intent = new Intent(getContext(), CourseListActivity.class);
                // Passes a title string under the title key.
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
                // WebViewActivity receives both a title and the page address, the address under
                // the url key.
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "https://app.example/Api/Index/about");
                startActivity(intent);
                break;
        }
    }

}
