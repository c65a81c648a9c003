/*
 * Hosts three management pages (students, teachers, classes) in a ViewPager kept in step with a
 * segmented tab bar, plus one search box that filters all three. processLogic moves the title
 * below the status bar, builds the pages in a fixed order and wires tab taps and page swipes to
 * update each other. Every keystroke sends the current text to each page's setFilterInfo, which
 * relies on fragmentList indices 0, 1 and 2 holding exactly those types. Bindings made in
 * getLayout are released in onDestroyView.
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

public class ManagerInfoFragment extends BaseFragment {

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
     * Tab labels, in the same order as fragmentList; they are also passed to the adapter as page
     * titles.
     */
    private String[] mTitles = {"学生管理", "教师管理", "班级管理"};
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_manager_info, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // The cast requires the title's parent to be a LinearLayout; the top margin equals the
        // status bar height, so the title sits just below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        titleView.setLayoutParams(params);
        fragmentList.add(StuInfoManagerFragment.newInstance());
        fragmentList.add(TeacherInfoManagerFragment.newInstance(true));
        fragmentList.add(ClassInfoManagerFragment.newInstance());
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(mTitles));
        fragmentViewpager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 keeps every page retained, so the search box can filter
        // pages that are not on screen.
        fragmentViewpager.setOffscreenPageLimit(3);
        tlSignType.setTabData(mTitles);
        tlSignType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; onPageSelected below does the reverse for swipes.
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
                // Keeps the tab highlight matching the page reached by swiping.
                tlSignType.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each cast depends on the insertion order in processLogic; reordering fragmentList
            // without changing these indices would throw ClassCastException.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((StuInfoManagerFragment) fragmentList.get(0)).setFilterInfo(s.toString());
                ((TeacherInfoManagerFragment) fragmentList.get(1)).setFilterInfo(s.toString());
                ((ClassInfoManagerFragment) fragmentList.get(2)).setFilterInfo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in getLayout; they are null afterwards and must not be
        // touched once the view is gone.
        unbinder.unbind();
    }
}
