/*
 * Builds one tab and page per class of a course for the student-comment screen. processLogic reads
 * course_id and select_which from the launching Intent and asks StuSignPresenter for the course's
 * classes. showCourseClassList turns each class into a StuPraiseInfoListFragment page plus a tab
 * title, links the SlidingTabLayout and ViewPager in both directions, and opens the page at
 * select_which. The other StuSignContract.View callbacks are empty.
 */
package com.pririren.tgwy.ui.praise;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.sign.StuSignContract;
import com.pririren.tgwy.ui.sign.StuSignPresenter;
import com.pririren.tgwy.ui.sign.bean.SignDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PraiseStuInfoActivity extends BaseActivity implements StuSignContract.View {


    @BindView(R.id.tab_view)
    SlidingTabLayout tabView;
    @BindView(R.id.class_info_viewpager)
    ViewPager classInfoViewpager;

    private String course_id;
    private int select_which;
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    private StuSignContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_praise_stu_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("点评");
        course_id = getIntent().getStringExtra("course_id");
        // Defaults to 0, so the first class page opens when the extra is absent.
        select_which = getIntent().getIntExtra("select_which", 0);
        presenter = new StuSignPresenter(this, this);
        presenter.getCourseClassList(course_id);
    }


    @Override
    public void showCourseClassList(List<TeacherCourseClassBean> teacherCourseClassBeans) {
        // With no classes the method returns before any adapter is set, leaving the tabs and pager
        // empty.
        if (teacherCourseClassBeans == null || teacherCourseClassBeans.size() == 0) {
            return;
        }

        // Titles and fragments are built from the same list in the same order, so tab i, title i
        // and page i all refer to class i.
        titles = new String[teacherCourseClassBeans.size()];

        for (int i = 0; i < teacherCourseClassBeans.size(); i++) {
            titles[i] = teacherCourseClassBeans.get(i).getName();
        }

        for (int i = 0; i < titles.length; i++) {
            fragmentList.add(StuPraiseInfoListFragment.newInstance(teacherCourseClassBeans.get(i).getId(),
                    teacherCourseClassBeans.get(i).getName()));
        }

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        classInfoViewpager.setAdapter(fragmentAdapter);
        // A limit equal to the class count keeps every page's view alive once created; with 3
        // classes the limit is 3, and no page is torn down when it scrolls out of view.
        classInfoViewpager.setOffscreenPageLimit(titles.length);
        tabView.setViewPager(classInfoViewpager, titles);
        // Tab taps move the pager here, and the page listener below moves the tab highlight on
        // swipes, keeping the two in step.
        tabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                classInfoViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        classInfoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabView.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs last, after the adapter and both listeners are in place, so the pager and the tab
        // highlight both land on the requested class.
        classInfoViewpager.setCurrentItem(select_which);
    }

    @Override
    public void signSuccess() {

    }

    @Override
    public void showSignStuList(SignDataBean signDataBean) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }


}
