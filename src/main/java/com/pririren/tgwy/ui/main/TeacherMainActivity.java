/*
 * Builds the teacher screen from three tabs and, like MainActivity, offers a role-switch button.
 * The tab listener and onResume show that button only on the first tab, and only when the stored
 * school's role is 0 or 1. The listener records the selected tab in index, and onResume rereads
 * the school from AccountUtils and uses index to reset the button, so a role change made elsewhere
 * shows on return. A second back press within two seconds closes the activity.
 */
package com.pririren.tgwy.ui.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.TeacherHomeFragment;
import com.pririren.tgwy.ui.infomanager.TeaManagerInfoFragment;
import com.pririren.tgwy.ui.mine.TeacherMineFragment;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.widget.MainNavigateTabBar;

/**
 * 老师端
 */
public class TeacherMainActivity extends BaseActivity {

    @BindView(R.id.mainTabBar)
    MainNavigateTabBar mainTabBar;

    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    private static final String TAG_PAGE_HOME = "首页";
    private static final String TAG_PAGE_MANAGER = "管理";
    private static final String TAG_PAGE_PERSON = "我的";


    @BindView(R.id.change_role)
    LinearLayout changeRole;
    /**
     * Starts at 0, so until a tab is selected onResume applies the first-tab rule.
     */
    private int index = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_main);
        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic() {
        mainTabBar.addTab(TeacherHomeFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_home_n, R.mipmap.tabbar_icon_home_s, TAG_PAGE_HOME));
        mainTabBar.addTab(TeaManagerInfoFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_gl_n, R.mipmap.tabbar_icon_gl_s, TAG_PAGE_MANAGER));
        mainTabBar.addTab(TeacherMineFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_me_n, R.mipmap.tabbar_icon_me_s, TAG_PAGE_PERSON));

        // Starts MainActivity and finishes this activity, so the screens swap instead of stacking.
        changeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherMainActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mainTabBar.setTabSelectListener(new MainNavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MainNavigateTabBar.ViewHolder holder) {
                // Saved so that onResume can rebuild the button state for the current tab.
                index = holder.tabIndex;
                if (holder.tabIndex == 0) {
                    // The school is read again on each selection of tab 0 rather than cached.
                    SchoolInfoBean infoBean = AccountUtils.getSchool();
                    if (infoBean.getRole() == 1 || infoBean.getRole() == 0) {
                        changeRole.setVisibility(View.VISIBLE);
                    } else {
                        changeRole.setVisibility(View.GONE);
                    }
                } else {
                    changeRole.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Last back-press time that showed the toast; 0 means the first press always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If more than 2000 ms have passed, e.g. 3000, this press only warns; within the
            // window, e.g. 800, it finishes. In both cases true consumes the key.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // The same visibility rule as the tab listener, applied again because the role may have
        // changed while this activity was in the background.
        SchoolInfoBean infoBean = AccountUtils.getSchool();
        if (index == 0) {
            if (infoBean.getRole() == 1 || infoBean.getRole() == 0) {
                changeRole.setVisibility(View.VISIBLE);
            } else {
                changeRole.setVisibility(View.GONE);
            }
        } else {
            changeRole.setVisibility(View.GONE);
        }
    }
}
