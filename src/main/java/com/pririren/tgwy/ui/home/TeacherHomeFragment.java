/*
 * Shows the teacher's home screen: one tab per course, each paging to that course's class list,
 * plus a notice dot and buttons for adding a class, switching school and signing in. processLogic
 * shows the school name, creates the presenter and asks it for courses, which come back through
 * showCourseList. onResume asks for the notice count, which comes back through showNoticeDot.
 * Switching school caches the chosen school, restarts the main activity and tells the server.
 * onResume uses the presenter without a check, so processLogic must have created it first.
 */
package com.pririren.tgwy.ui.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;
import com.pririren.tgwy.ui.home.bean.TeacherCourseBean;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.home.classinfo.ClassInfoListFragment;
import com.pririren.tgwy.ui.infomanager.AddClassInfoActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.sign.TeacherSignActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.utilcode.BarUtils;
import com.pririren.tgwy.widget.ExchangeSchoolDialog;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeFragment extends BaseFragment implements TeacherHomeContract.View {

    @BindView(R.id.ll_top_view)
    LinearLayout topView;
    @BindView(R.id.btn_change_school)
    TextView changeSchoolView;
    @BindView(R.id.tab_view)
    TabLayout tabView;
    @BindView(R.id.class_info_viewpager)
    ViewPager classInfoViewpager;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.ll_to_sign)
    LinearLayout llToSign;

    @BindView(R.id.notice_dot)
    View dotView;

    /**
     * Shared by the navigation clicks; each case overwrites it before starting its activity.
     */
    private Intent intent;

    private TeacherHomeContract.Presenter presenter;
    /**
     * Parallel to titles: index i of both lists belongs to the same course, and showCourseList
     * clears and refills them together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * Released in onDestroyView; ButterKnife then sets the bound views to null, which the null
     * checks in the view callbacks rely on.
     */
    Unbinder unbinder;


    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_teacher_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        BarUtils.addMarginTopEqualStatusBarHeight(topView);
        // Reads the school name from the account cache, the same cache the change-school handler
        // writes to.
        changeSchoolView.setText(AccountUtils.getSchool().getName());
        presenter = new TeacherHomePresenter(getContext(), this);
        // The reply arrives later, through showCourseList.
        presenter.getCourseList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dot is refreshed after returning from the notice screen or
        // any other activity.
        presenter.getNoticeCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_add_class, R.id.btn_change_school, R.id.rl_notice,R.id.ll_to_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_class:
                intent = new Intent(getContext(), AddClassInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_change_school:
                new ExchangeSchoolDialog(getContext()).builder(new ExchangeSchoolDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(SchoolInfoBean infoBean) {
                        // Cache the chosen school and restart the main screen for it
                        infoBean.setIs_default(1);
                        AccountUtils.saveSchoolInfoCache(infoBean);
                        changeSchoolView.setText(infoBean.getName());
                        Intent intent = new Intent(getContext(), TeacherMainActivity.class);
                        // NEW_TASK with CLEAR_TASK finishes the current task's activities,
                        // including the one hosting this fragment, and starts the main activity as
                        // the new root.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        presenter.setDefualtSchool(infoBean.getSchool_id(), AccountUtils.getUserId());
                    }
                }).show();
                break;
            case R.id.rl_notice:
                intent = new Intent(getContext(), SystemNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_to_sign:
                intent = new Intent(getContext(), TeacherSignActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showCourseList(List<TeacherCourseBean> teacherCourseBeans) {
        // Replies can arrive after onDestroyView has unbound the views; a null tab view means
        // there is nothing to fill.
        if (tabView==null){
            return;
        }
        // A null or empty list leaves the pager with no adapter. Titles and fragments are refilled
        // in the same course order, so tab i shows course i's name over course i's class list.
        if (teacherCourseBeans != null && teacherCourseBeans.size() > 0) {
            titles.clear();
            fragmentList.clear();
            for (int i = 0; i < teacherCourseBeans.size(); i++) {
                titles.add(teacherCourseBeans.get(i).getName());
            }
            for (int i = 0; i < teacherCourseBeans.size(); i++) {
                fragmentList.add(ClassInfoListFragment.newInstance(teacherCourseBeans.get(i).getId()));
            }
            // Built on the child fragment manager so the page fragments are nested in this
            // fragment rather than in its activity.
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titles);

            classInfoViewpager.setAdapter(fragmentAdapter);
            // Creates the tabs from the pager's adapter, so their labels come from the titles
            // list.
            tabView.setupWithViewPager(classInfoViewpager);

            classInfoViewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showCourseClassList(List<TeacherCourseClassBean> teacherCourseClassBeans) {

    }

    @Override
    public void setDefaultSuccess() {

    }

    @Override
    public void showNoticeDot(int isShow) {
        // Same guard as in showCourseList, for replies that arrive after the views were unbound.
        if (dotView==null){
            return;
        }
        // 0 hides the dot and 1 shows it; any other value leaves its visibility unchanged. For
        // example, a reply of 1 makes the dot visible.
        if (isShow == 0) {
            dotView.setVisibility(View.GONE);
        } else if (isShow == 1) {
            dotView.setVisibility(View.VISIBLE);
        }
    }


}
