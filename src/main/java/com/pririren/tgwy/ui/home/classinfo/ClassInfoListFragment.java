/*
 * Shows the classes of one course in a pull-to-refresh list. newInstance stores the course id in
 * the fragment arguments, and processLogic reads it back before using the views that getLayout
 * binds. processLogic then creates a TeacherHomePresenter with this fragment as its view, attaches
 * an adapter over teacherCourseClassBeanList and requests the class list. Results come back
 * through showCourseClassList, and failures through onError; both end any running refresh. Taps on
 * a row, or on its praise or sign buttons, open other screens and pass along the course id and the
 * row's data or position.
 */
package com.pririren.tgwy.ui.home.classinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.home.TeacherHomeContract;
import com.pririren.tgwy.ui.home.TeacherHomePresenter;
import com.pririren.tgwy.ui.home.adapter.TeacherHomeClassInfoAdapter;
import com.pririren.tgwy.ui.home.bean.TeacherCourseBean;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.infomanager.ClassInfoDetailActivity;
import com.pririren.tgwy.ui.praise.PraiseStuInfoActivity;
import com.pririren.tgwy.ui.sign.SudentSignRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoListFragment extends BaseFragment implements TeacherHomeContract.View, OnRefreshListener {
    @BindView(R.id.class_list_recycle)
    RecyclerView classListRecycle;
    /**
     * Holds the ButterKnife binding made in getLayout; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    //课程编号
    private static final String COURSE_ID = "COURSE_ID";

    private TeacherHomeContract.Presenter presenter;
    private TeacherHomeClassInfoAdapter adapter;
    /**
     * The adapter and both click listeners share this one list instance; showCourseClassList
     * refills it in place, so a position in the list is also an index into it.
     */
    private List<TeacherCourseClassBean> teacherCourseClassBeanList=new ArrayList<>();
    /**
     * Stays null when no arguments were set, and is then passed to the presenter as null.
     */
    private String course_id;
    /**
     * Reused by the child-click handler for each launch; the row-click handler uses its own local
     * intent instead.
     */
    private Intent intent;

    /**
     * The course id is stored under COURSE_ID, and processLogic reads it back.
     */
    public static ClassInfoListFragment newInstance(String courseId) {
        ClassInfoListFragment fragment = new ClassInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_class_info_list, null);
        // Fills the @BindView fields that processLogic uses.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        if (getArguments() != null) {
            this.course_id = getArguments().getString(COURSE_ID);
        }
        presenter = new TeacherHomePresenter(getContext(), this);
        classListRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeacherHomeClassInfoAdapter(teacherCourseClassBeanList);
        // Binding also gives the adapter the RecyclerView that the layout-id form of setEmptyView
        // inflates into.
        adapter.bindToRecyclerView(classListRecycle);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(),ClassInfoDetailActivity.class);
                // No header is added, so the adapter position indexes the shared list directly;
                // tapping the first row reads element 0.
                intent.putExtra("class_name",teacherCourseClassBeanList.get(position).getName());
                intent.putExtra("class_id",teacherCourseClassBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two child ids below are handled; taps on any other child do nothing.
                switch (view.getId()) {
                    //点赞
                    case R.id.ll_edit:
                        intent = new Intent(getContext(), PraiseStuInfoActivity.class);
                         intent.putExtra("course_id",course_id);
                         // The row position, not a class id, is sent; for example, tapping the
                         // third row sends 2.
                         intent.putExtra("select_which",position);
                        startActivity(intent);
                        break;
                        //签到
                    case R.id.ll_sign:
                        intent = new Intent(getContext(), SudentSignRecordActivity.class);
                        //课程id
                         intent.putExtra("course_id",course_id);
                        //班级下标
                        intent.putExtra("select_which",position);
                        //课程名称
                        intent.putExtra("course_name",teacherCourseClassBeanList.get(position).getCourse_name());
                        startActivity(intent);
                        break;
                }
            }
        });
        smartRefresh.setOnRefreshListener(this);
        // This is the first load; a pull to refresh repeats the same request through onRefresh.
        presenter.getCourseClassList(course_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bound fields such as smartRefresh are null, which is why late presenter
        // callbacks check smartRefresh before using it.
        unbinder.unbind();
    }

    @Override
    public void showCourseList(List<TeacherCourseBean> teacherCourseBeans) {

    }

    @Override
    public void showCourseClassList(List<TeacherCourseClassBean> teacherCourseClassBeans) {
        // The result can arrive after the view is destroyed, when smartRefresh has been set back
        // to null.
        if (smartRefresh!=null){
            smartRefresh.finishRefresh();
        }
        // The old rows are cleared before refilling, so a new result replaces the old one rather
        // than being appended to it.
        teacherCourseClassBeanList.clear();
        if (teacherCourseClassBeans!=null&&teacherCourseClassBeans.size()>0){
            teacherCourseClassBeanList.addAll(teacherCourseClassBeans);
        }
        adapter.setNewData(teacherCourseClassBeanList);
        // A null or empty result leaves the list empty and shows empty_view; for example, a course
        // with zero classes clears the old rows and shows the empty layout.
        if (teacherCourseClassBeans==null||teacherCourseClassBeans.size()==0){
            adapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void setDefaultSuccess() {

    }

    @Override
    public void showNoticeDot(int isShow) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // As in showCourseClassList, a failure can arrive after unbind has nulled the view.
        if (smartRefresh!=null){
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reuses the course id that processLogic read from the arguments.
        presenter.getCourseClassList(course_id);
    }
}
