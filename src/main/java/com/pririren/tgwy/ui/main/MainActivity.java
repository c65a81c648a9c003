/*
 * Builds the main screen from four tabs, each tied to a fragment through MainNavigateTabBar, and
 * shows the role-switch button while the first tab is selected. loadViewLayout sets the layout and
 * binds the views before processLogic adds the tabs and listeners. Other code calls showPostion
 * and showNoticePostion to jump to the balance fragment, and showMessageDot and dissMissMessageDot
 * to toggle a dot. A second back press within two seconds closes the activity.
 */
package com.pririren.tgwy.ui.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.balancemanager.BalanceManagerFragment;
import com.pririren.tgwy.ui.home.HomeFragment;
import com.pririren.tgwy.ui.infomanager.ManagerInfoFragment;
import com.pririren.tgwy.ui.mine.MineFragment;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.MainNavigateTabBar;

public class MainActivity extends BaseActivity {
    private static final int SCANNIN_GREQUEST_CODE2 = 2;

    @BindView(R.id.mainTabBar)
    MainNavigateTabBar mNavigateTabBar;

    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    /**
     * The tab labels also serve as fragment tags: showPostion and showNoticePostion look up the
     * balance fragment by a literal, and that literal must stay equal to TAG_PAGE_BALANCE.
     */
    private static final String TAG_PAGE_HOME = "首页";
    private static final String TAG_PAGE_MANAGER = "管理";
    private static final String TAG_PAGE_BALANCE = "财务";
    private static final String TAG_PAGE_PERSON = "我的";

    public boolean isConflict = false;
    private boolean isCurrentAccountRemoved = false;

    @BindView(R.id.change_role)
    LinearLayout changeRole;
    private int currentTabIndex;
    int setAliasNum = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic() {
        setAlias();
        mNavigateTabBar.addTab(HomeFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_home_n, R.mipmap.tabbar_icon_home_s, TAG_PAGE_HOME));
        mNavigateTabBar.addTab(ManagerInfoFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_gl_n, R.mipmap.tabbar_icon_gl_s, TAG_PAGE_MANAGER));
        mNavigateTabBar.addTab(BalanceManagerFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_cw_n, R.mipmap.tabbar_icon_cw_s, TAG_PAGE_BALANCE));
        mNavigateTabBar.addTab(MineFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tabbar_icon_me_n, R.mipmap.tabbar_icon_me_s, TAG_PAGE_PERSON));
        // Starts TeacherMainActivity and finishes this one, so the two role screens replace each
        // other instead of stacking; TeacherMainActivity's button does the reverse.
        changeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TeacherMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Shows the switch button for the tab at index 0 and hides it for every other tab.
        mNavigateTabBar.setTabSelectListener(new MainNavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MainNavigateTabBar.ViewHolder holder) {
                if (holder.tabIndex==0) {
                    changeRole.setVisibility(View.VISIBLE);
                } else {
                    changeRole.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setAlias() {

    }



    /**
     * 显示消息小红点
     */
    public void showMessageDot() {
        // The index is fixed at 3, so it has to be kept in step with the addTab order in
        // processLogic.
        mNavigateTabBar.showDot(3);
    }

    /**
     * 隐藏消息小红点
     */
    public void dissMissMessageDot() {
        mNavigateTabBar.disMissDot(3);
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so the toast shows
            // and exitTime becomes 10000; a press at 11500 gives 1500, not above 2000, so the
            // activity finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {

                finish();
            }
            // Returning true consumes the back key, so the default handling does not close the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateUnreadLabel() {
    }

    public void updateUnreadAddressLable() {
        // Posting to the UI thread lets this be called from a background thread.
        runOnUiThread(new Runnable() {
            public void run() {
                getUnreadAddressCountTotal();
            }
        });

    }

    public int getUnreadAddressCountTotal() {
        return 0;
    }


    public void showPostion(int position) {
        // Other positions hide the switch button at once, while position 0 leaves it unchanged
        // here.
        if (position != 0) {
            changeRole.setVisibility(View.GONE);
        }
        mNavigateTabBar.setCurrentSelectedTab(position);
        BalanceManagerFragment fragment = (BalanceManagerFragment) mNavigateTabBar.getFragmentByTag("财务");
        // The shared flag is set before showFirst runs, so it is already true during that call.
        Constants.SEE_MORE_BALANCE_INFO = true;
        fragment.showFirst();
    }

    public void showNoticePostion(int position) {
        if (position != 0) {
            changeRole.setVisibility(View.GONE);
        }
        mNavigateTabBar.setCurrentSelectedTab(position);
        BalanceManagerFragment fragment = (BalanceManagerFragment) mNavigateTabBar.getFragmentByTag("财务");
        Constants.SEE_MORE_END_INFO = true;
        fragment.showEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs only while neither flag is set; isConflict is public, so other code can
        // set it.
        if (!isConflict && !isCurrentAccountRemoved) {
            updateUnreadLabel();
            updateUnreadAddressLable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
