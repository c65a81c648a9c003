/*
 * Builds the community screen as a tab strip over a ViewPager. processLogic creates one
 * DynamicFragment per entry in titleList, hands the fragments and titles to FragmentAdapter, and
 * then ties the tabs to the pager. View fields are bound in getLayout and released in
 * onDestroyView.
 */
package com.pririren.tgwy.ui.community;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 社区模块
 */
public class CommunityFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    Unbinder unbinder;
    /**
     * Five titles give five pages, because processLogic makes one fragment per title;
     * Arrays.asList returns a fixed-size list, so adding a tab means editing this literal.
     */
    private List<String> titleList = Arrays.asList("全部", "热门", "推荐", "车辆", "配件");
    private FragmentAdapter fragmentAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_community, null);
        // tabs and viewpager stay null until this bind call, so any code that uses them must run
        // after getLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {

        fragments = new ArrayList<>();

        for (int i = 0; i < titleList.size(); i++) {
            fragments.add(DynamicFragment.newInstance("1", "2"));
        }
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titleList);
        viewpager.setAdapter(fragmentAdapter);

        // Runs after setAdapter so the tabs are built from the pages the adapter already holds.
        tabs.setupWithViewPager(viewpager);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
