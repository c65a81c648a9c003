/*
 * Shows the logged-in user's avatar, nickname and mobile number from the account cache. When a
 * school is cached, it also shows the school's name and the user's role there. Nothing is fetched
 * from the network; the screen shows what AccountUtils holds when it is set up.
 */
package com.pririren.tgwy.ui.mine.userinfo;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

/**
 * 个人信息: the logged-in user's own details as cached at login, with the current school and the
 * user's role there.
 */
public class SchoolMasterInfoActivity extends BaseActivity {
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_school_master_info);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("个人信息");
        LoginBean user = AccountUtils.getUser();
        XImage.headImage(ivUserAvatar, user.getAvatar());
        tvUserName.setText(user.getNickname());
        tvUserPhone.setText(user.getMobile());
        SchoolInfoBean school = AccountUtils.getSchool();
        // With no cached school, the school and role views keep whatever the layout gives them.
        if (school != null) {
            tvSchoolName.setText(school.getName());
            // Role 2 is shown as 老师; any other value, such as 1 or 0, is shown as 校长.
            tvUserRole.setText(school.getRole() == 2 ? "老师" : "校长");
        }
    }
}
