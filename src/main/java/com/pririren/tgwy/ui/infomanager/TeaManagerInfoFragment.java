/*
 * Hosts two pages, a student manager and a teacher manager, in a ViewPager. The segment tabs and
 * the pager are kept in sync in both directions. Every text change in the search box is passed to
 * both pages as a filter keyword. The title view gets a top margin equal to the status bar height.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.pririren.tgwy.util.utilcode.BarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeaManagerInfoFragment extends BaseFragment {


    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tl_sign_type)
    SegmentTabLayout tlSignType;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    Unbinder unbinder;

    /**
     * The title order must match fragmentList: index 0 is the student page and index 1 the teacher
     * page. The casts in onTextChanged rely on this order.
     */
    private String[] mTitles = {"学生管理", "教师管理"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_manager_info, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // The cast assumes the title's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // A top margin of the status bar height makes the title start below the status bar area.
        params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);//4个参数按顺序分别是左上右下
        titleView.setLayoutParams(params);
        fragmentList.add(TeaStuInfoManagerFragment.newInstance());
        fragmentList.add(TeacherInfoManagerFragment.newInstance(false));
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(mTitles));
        fragmentViewpager.setAdapter(fragmentAdapter);
        // A limit of 2 covers both other pages, so neither page is destroyed while the user
        // switches tabs, and both can receive filter calls.
        fragmentViewpager.setOffscreenPageLimit(2);
        tlSignType.setTabData(mTitles);

        tlSignType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager. onPageSelected below handles the other direction, so swipes also
                // move the tab.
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
                tlSignType.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // The whole current text is sent on every keystroke, including "" after the box is
            // cleared, and both pages get the same keyword.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ((TeaStuInfoManagerFragment) fragmentList.get(0)).setFilterInfo(charSequence.toString());
                ((TeacherInfoManagerFragment) fragmentList.get(1)).setFilterInfo(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here, but the fragment list stays, so nothing may touch the bound
        // fields after this point.
        unbinder.unbind();
    }
}
