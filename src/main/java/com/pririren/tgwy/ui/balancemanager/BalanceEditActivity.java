/*
 * Hosts the income-edit and expenditure-edit screens as two pages of a ViewPager under a segment
 * tab bar. processLogic fills the pager and tabs in matching order. It then links them both ways:
 * selecting a tab moves the pager, and swiping the pager moves the highlighted tab.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BalanceEditActivity extends BaseActivity {

    @BindView(R.id.tl_balance_manager)
    SegmentTabLayout tlBalanceManager;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The tab titles must stay in the same order as fragmentList: index 0 is income and index 1 is
     * expenditure.
     */
    private String[] mTitles = {"收入编辑", "支出编辑"};
    private FragmentAdapter fragmentAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_balance_edit);
        // Views are bound right after setContentView, so processLogic can use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("编辑");
        // Adding the pages in this order is what makes tab position n show fragment n.
        fragmentList.add(new IncomeEditFragment());
        fragmentList.add(new OutEditFragment());
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(mTitles));
        fragmentViewpager.setAdapter(fragmentAdapter);
        tlBalanceManager.setTabData(mTitles);
        // Tab to pager: reselecting the current tab does nothing.
        tlBalanceManager.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Pager to tab, so a swipe updates the highlighted segment too.
        fragmentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlBalanceManager.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
