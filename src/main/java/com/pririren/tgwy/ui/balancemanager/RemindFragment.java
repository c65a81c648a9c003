/*
 * Shows a two-page pager of reminder lists and keeps two tab headers in step with the page on
 * screen. Each page is a RemindInfoFragment built with type 0 or 1. Tapping a header moves the
 * pager, and swiping fires onPageSelected, which restyles the headers the same way. Each onResume
 * asks RemindPresenter for dot info. showDotInfo then shows or hides one dot per tab and posts the
 * total count on the event bus. Views bound in getLayout are released in onDestroyView.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.balancemanager.bean.RemindDotBean;
import com.pririren.tgwy.ui.balancemanager.bean.RemindInfoBean;
import com.pririren.tgwy.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class RemindFragment extends BaseFragment implements RemindContract.View {


    @BindView(R.id.dot_ydq)
    View dotYdq;
    @BindView(R.id.rl_ydq)
    RelativeLayout rlYdq;
    @BindView(R.id.dot_wdq)
    View dotWdq;
    @BindView(R.id.rl_wdq)
    RelativeLayout rlWdq;
    @BindView(R.id.remind_viewpager)
    ViewPager remindViewpager;
    /**
     * Filled once in processLogic. Each child's index is also the type passed to it, so page 0 and
     * page 1 match the cases in onPageSelected and onViewClicked.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private RemindContract.Presenter presenter;

    private FragmentAdapter fragmentAdapter;
    /**
     * Set in getLayout and released in onDestroyView; the binding throws if unbind runs twice.
     */
    Unbinder unbinder;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_remind, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Two children, types 0 and 1, which RemindPresenter.getRemindList maps to its two list
        // requests.
        for (int j = 0; j < 2; j++) {
            fragmentList.add(RemindInfoFragment.newInstance(j));
        }
        // getdotInfo dereferences presenter, so it must not run before this line has.
        presenter = new RemindPresenter(getContext(), this);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        remindViewpager.setAdapter(fragmentAdapter);
        remindViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, so no other case is needed; any other position
                // would leave both backgrounds unchanged.
                switch (position) {
                    case 0://已到期
                        rlYdq.setBackgroundResource(R.drawable.bg_remind_tab_s);
                        rlWdq.setBackgroundResource(R.drawable.bg_remind_tab_n);
                        break;
                    case 1://未到期
                        rlYdq.setBackgroundResource(R.drawable.bg_remind_tab_n);
                        rlWdq.setBackgroundResource(R.drawable.bg_remind_tab_s);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the dots each time the fragment returns, so counts changed elsewhere show up.
        getdotInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public  void getdotInfo() {

        presenter.getRemindDotInfo();
    }

    @Override
    public void showDotInfo(RemindDotBean dotBean) {
        // A null bean leaves both dots as they were and skips the event post.
        if (dotBean != null) {
            // Zero hides the dot; any other value, negative included, shows it.
            if (dotBean.getTime_end() == 0) {
                dotYdq.setVisibility(View.GONE);
            } else {
                dotYdq.setVisibility(View.VISIBLE);
            }
            if (dotBean.getHour_end() == 0) {
                dotWdq.setVisibility(View.GONE);
            } else {
                dotWdq.setVisibility(View.VISIBLE);
            }
            // This view does not read the count itself; it goes to whatever subscribes to
            // EVENT_SHOW_COUNT_MSG.
            EventBusUtils.post(new EventBusUtils.EventMessage<Integer>(EventBusUtils.EventCode.EVENT_SHOW_COUNT_MSG, dotBean.getCount()));
        }

    }

    /**
     * This fragment only requests dot info, so the list and send callbacks have nothing to do.
     * onError leaves the dots as they were.
     */
    @Override
    public void showRemindList(List<RemindInfoBean> remindInfoBeans) {
    }

    @Override
    public void sendSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Keeps the same list reference it was given, so a page count change in fragmentList after
     * setAdapter needs notifyDataSetChanged. Being a state adapter, it may destroy off-screen
     * pages and restore their saved state.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @OnClick({R.id.rl_ydq, R.id.rl_wdq})
    public void onViewClicked(View view) {
        // Restyles at once, then moves the pager. When the page actually changes, onPageSelected
        // applies the same backgrounds again.
        switch (view.getId()) {
            case R.id.rl_ydq:
                rlYdq.setBackgroundResource(R.drawable.bg_remind_tab_s);
                rlWdq.setBackgroundResource(R.drawable.bg_remind_tab_n);
                remindViewpager.setCurrentItem(0);
                break;
            case R.id.rl_wdq:
                rlYdq.setBackgroundResource(R.drawable.bg_remind_tab_n);
                rlWdq.setBackgroundResource(R.drawable.bg_remind_tab_s);
                remindViewpager.setCurrentItem(1);
                break;
        }
    }
}
