/*
 * Screen that shows sign-in management for one chosen day, with a student tab and a teacher tab in
 * a ViewPager. It starts on the current date, formats it as text and gives that text to both
 * fragments when creating them. The segment tab bar and the pager are linked both ways so either
 * one can switch pages. Tapping the right-hand icon opens a year-month-day picker; a pick updates
 * the stored date, the shown text and both fragments through toRefresh.
 */
package com.pririren.tgwy.ui.signmanager;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;
import com.pririren.tgwy.util.utilcode.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignManagerActivity extends BaseActivity {

    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.tl_sign_type)
    SegmentTabLayout tlSignType;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    @BindView(R.id.tv_sign_time)
    TextView tv_sign_time;
    private TimePickerView timerView;
    /**
     * Tab titles, in the same order as fragmentList: index 0 is students and index 1 is teachers.
     */
    private String[] mTitles = {"学生签到", "老师签到"};
    /**
     * The order matters because onTimeSelect casts index 0 to StuSignMangerFragment and index 1 to
     * TeaSignMangerFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * The day currently chosen; it seeds the picker each time it opens.
     */
    private Date mDate;
    /**
     * mDate as display text; this same string is what the fragments receive.
     */
    private String time;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_manager);
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("签到管理");
        mDate = new Date();
        imgright.setImageResource(R.mipmap.ri);
        imgright.setVisibility(View.VISIBLE);
        // The pattern gives a four-digit year and two-digit month and day, each followed by its
        // unit character.
        time = TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日"));
        fragmentList.add(StuSignMangerFragment.newInstance(time));
        fragmentList.add(TeaSignMangerFragment.newInstance(time));

        tv_sign_time.setText(time);
        // The adapter gets the fragments and the titles as two lists, paired by position.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(mTitles));
        fragmentViewpager.setAdapter(fragmentAdapter);
        tlSignType.setTabData(mTitles);
        // Selecting a tab moves the pager to the same position.
        tlSignType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the pager moves the tab bar to match, which together with the tab listener keeps
        // both in step.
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
    }


    @OnClick(R.id.imgright)
    public void onViewClicked() {
        // The picker opens on the last chosen day instead of today.
        Calendar currentdate = Calendar.getInstance();
        currentdate .setTime(mDate);
        timerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A pick replaces the stored date, so the next picker opens on it.
                mDate = date;
                time = TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日"));
                tv_sign_time.setText(time);
                ((StuSignMangerFragment) fragmentList.get(0)).toRefresh(time);
                ((TeaSignMangerFragment) fragmentList.get(1)).toRefresh(time);
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(currentdate)
                .setDecorView(null)
                .build();

        // A new picker is built on each click, so it always reflects the latest mDate.
        timerView.show();
    }
}
