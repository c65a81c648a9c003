/*
 * Lists income or expense records in three pages, by year, month and day. The "balance_type" extra
 * picks the title and is passed to each page's fragment together with a period code. The segment
 * tabs and the ViewPager each listen to the other, so switching pages from either one keeps both
 * in step.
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

public class BalanceDetailListActivity extends BaseActivity {
    @BindView(R.id.tl_time)
    SegmentTabLayout tlTime;
    @BindView(R.id.balance_viewpager)
    ViewPager balanceViewpager;
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] mTitles = {"年", "月", "日"};
    /**
     * Becomes -1 when the extra is missing. In that case no title is set, but -1 is still passed
     * to every fragment.
     */
    private int balanceType = 0;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_balance_detail_list);
        ButterKnife.bind(this);
    }


    @Override
    protected void processLogic() {
        balanceType = getIntent().getIntExtra("balance_type", -1);
        switch (balanceType) {
            case 0:
                setTitleAndClick("收入明细");

                break;
            case 1:
                setTitleAndClick("支出明细");

                break;
        }
        // The period codes run from 1 to 3, so each code is the page position plus one. For
        // example, page 0 ("年") gets 1 and page 2 ("日") gets 3.
        for(int i = 1;i<4;i++){
            fragmentList.add(BalanceDetailListFragment.newInstance(balanceType,i));
        }
        // The fragment list and the titles must stay the same length and order, because both are
        // indexed by page position.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(mTitles));
        balanceViewpager.setAdapter(fragmentAdapter);
        balanceViewpager.setOffscreenPageLimit(3); // 三个页面全部缓存

        tlTime.setTabData(mTitles);
        // Tab to page: selecting a tab moves the pager. Reselecting a tab does nothing.
        tlTime.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                balanceViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Page to tab: swiping the pager moves the highlighted tab.
        balanceViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlTime.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
