/*
 * Top-level balance screen with two child pages, income/expenditure management (0) and expiry
 * reminders (1), switched by a segment tab bar kept in step with a ViewPager. A top spacer is
 * pushed below the status bar. EventBus count events show or hide a badge on the reminder tab. The
 * static Constants flags SEE_MORE_END_INFO and SEE_MORE_BALANCE_INFO request a page once;
 * processLogic, showEnd and showFirst consume them and then reset them.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.BarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceManagerFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tl_balance_manager)
    SegmentTabLayout tlBalanceManager;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    @BindView(R.id.tv_top_view)
    TextView tvTopView;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Titles pair by index with fragmentList, and onHiddenChanged and the badge calls rely on the
     * reminder page being index 1.
     */
    private String[] mTitles = {"收支管理", "到期提醒"};
    private FragmentAdapter fragmentAdapter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_balance_manager, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // The subscription is registered here and removed in onDestroy, so onEvent is called only
        // between the two.
        EventBusUtils.register(this);
        //沉浸式状态栏
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTopView.getLayoutParams();
        // The spacer gets a top margin equal to the status bar height, keeping the tab bar below
        // it.
        params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        tvTopView.setLayoutParams(params);

        fragmentList.add(new InOrOutFragment());
        fragmentList.add(new RemindFragment());

        // Child pages use the child fragment manager because they are nested inside this fragment.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(mTitles));
        fragmentViewpager.setAdapter(fragmentAdapter);
        tlBalanceManager.setTabData(mTitles);
        tlBalanceManager.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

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
        // Each flag is a one-shot request and is reset once it has been used. If both are set, the
        // end page is chosen first and then overridden, so page 0 is shown and both flags are
        // cleared.
        if (Constants.SEE_MORE_END_INFO) {
            fragmentViewpager.setCurrentItem(1);
            Constants.SEE_MORE_END_INFO=false;
        }
        if (Constants.SEE_MORE_BALANCE_INFO){
            fragmentViewpager.setCurrentItem(0);
            Constants.SEE_MORE_BALANCE_INFO=false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unbinds views and leaves the event bus together when the fragment is destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the reminder page refreshes its dot info; the cast works only
        // while index 1 holds the RemindFragment.
        if (!hidden) {
            ((RemindFragment) fragmentList.get(1)).getdotInfo();
        }
    }

    /**
     * A positive count shows it as a badge on tab 1, e.g. 3 shows "3"; zero or a negative count
     * hides the badge.
     */
    void showCountInfo(int count) {
        if (count > 0) {
            tlBalanceManager.showMsg(1, count);
            tlBalanceManager.setMsgMargin(1, 0, 10);
        } else {
            tlBalanceManager.hideMsg(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage event) {
        switch (event.getCode()) {
            case EventBusUtils.EventCode.EVENT_SHOW_COUNT_MSG:
                // The payload must be an Integer, otherwise the cast throws ClassCastException.
                int count = (int) event.getData();
                showCountInfo(count);
                break;
        }
    }

    /**
     * If the pager is not bound yet, the flag stays set so the next processLogic can still act on
     * it.
     */
    public void showFirst() {
        if (Constants.SEE_MORE_BALANCE_INFO){
            if (fragmentViewpager!=null){
            fragmentViewpager.setCurrentItem(0);
            Constants.SEE_MORE_BALANCE_INFO=false;
            }
        }
    }

    /**
     * Same as showFirst, but it consumes the end-page flag and moves to page 1.
     */
    public void showEnd() {
        if (Constants.SEE_MORE_END_INFO){
            if (fragmentViewpager!=null) {
                fragmentViewpager.setCurrentItem(1);
                Constants.SEE_MORE_END_INFO = false;
            }
        }
    }
}
