/*
 * Hosts a student's detail screen: a header with avatar and name, a three-segment tab bar, and a
 * view pager with pages for info, comment history and balance history, all built for the student
 * id from the launching intent. Listeners on both the tab bar and the pager keep them in step. The
 * header is filled in later, when the info page calls setHeadInfo after loading the student. The
 * top-right icon opens the sign calendar with those header values.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;
import com.pririren.tgwy.ui.signcalendar.StuSignCalendarActivity;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StuInfoDetailActivity extends BaseActivity {
    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.iv_stu_avatar)
    CircleImageView ivStuAvatar;
    @BindView(R.id.tl_tab_bar)
    SegmentTabLayout tlTabBar;
    @BindView(R.id.info_viewpager)
    ViewPager infoViewpager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    /**
     * The order must match fragmentList, since the pager adapter and the tab bar both index pages
     * by position.
     */
    private String[] mTitles = {"个人信息", "历史点评", "财务历史"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private String stu_id;
    private FragmentAdapter fragmentAdapter;
    private boolean isShowImportBtn = false;
    private String studentAvatar;
    private String studentName;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stu_info_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("学生详情");
        imgright.setImageResource(R.mipmap.qdry);
        imgright.setVisibility(View.VISIBLE);
        stu_id = getIntent().getStringExtra("stu_id");
        // "is_show" defaults to false when the intent lacks it, and it is passed on to the info
        // page.
        isShowImportBtn = getIntent().getBooleanExtra("is_show", false);

        fragmentList.add(StuInfoFragment.newInstance(stu_id, isShowImportBtn));
        fragmentList.add(StuHistoryCommentListFragment.newInstance(stu_id));
        fragmentList.add(StuHistoryBalanceFragment.newInstance(stu_id));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(mTitles));
        infoViewpager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 keeps every page alive, so a fragment is not rebuilt when
        // the user leaves its tab and returns.
        infoViewpager.setOffscreenPageLimit(3);
        tlTabBar.setTabData(mTitles);
        tlTabBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab on swipes, so
                // each side follows the other.
                infoViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        infoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlTabBar.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.imgright)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgright:
                // The avatar and name stay null until setHeadInfo has run, so a tap before the
                // info page loads passes null extras.
                Intent intent = new Intent(this, StuSignCalendarActivity.class);
                intent.putExtra("stu_avatar", studentAvatar);
                intent.putExtra("stu_name", studentName);
                intent.putExtra("stu_id", stu_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //设置头像昵称
    public void setHeadInfo(String stu_avatar, String stu_name) {
        // Keeps the values for the calendar intent and then shows them in the header;
        // StuInfoFragment calls this once its student lookup returns.
        this.studentAvatar = stu_avatar;
        this.studentName = stu_name;
        XImage.headImage(ivStuAvatar, stu_avatar);
        tvStuName.setText(stu_name);
    }
}
