/*
 * Shows the administrator a list of teacher sign-in rules with their results for one filter date,
 * set through newInstance and replaceable through toRefresh. autoRefresh on the pull-to-refresh
 * layout triggers onRefresh, which asks the SignManagerPresenter for the teacher list. The reply
 * comes back through showTeaSignList or onError, and both close the refresh header. Tapping a row
 * opens TeacherSignListActivity for that rule on the same date.
 */
package com.pririren.tgwy.ui.signmanager;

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
import com.pririren.tgwy.ui.signmanager.adapter.TeacherSignManagerAdapter;
import com.pririren.tgwy.ui.signmanager.bean.StuClassSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.StudentSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeaRuleSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeacherSignInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 老师签到信息列表  管理员
 */
public class TeaSignMangerFragment extends BaseFragment implements SignManagerContract.View, OnRefreshListener {

    /**
     * Bundle key shared by newInstance and processLogic for the date string.
     */
    private static final String FILTER_TIME="filter_time";
    Unbinder unbinder;
    @BindView(R.id.sign_recycle)
    RecyclerView signRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;


    /**
     * List instance given to the adapter and refilled in place, so click positions match the rows
     * shown.
     */
    private List<TeaRuleSignInfoBean> signInfoBeanList = new ArrayList<>();
    private SignManagerContract.Presenter presenter;
    private TeacherSignManagerAdapter teacherSignManagerAdapter;
    private Intent intent;
    /**
     * Current date string; it is null when no arguments were supplied.
     */
    private String mtime;

    /**
     * The date goes into fragment arguments so it is still there when the framework recreates the
     * fragment.
     */
    public static TeaSignMangerFragment newInstance(String time){
        TeaSignMangerFragment fragment=new TeaSignMangerFragment();
        Bundle args=new Bundle();
        args.putString(FILTER_TIME,time);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View getLayout( LayoutInflater inflater ) {
        View view = inflater.inflate(R.layout.fragment_sign_manger,null);
        // Views are bound here, before processLogic uses them.
        unbinder = ButterKnife.bind(this, view);
       return view;
    }

    @Override
    protected void processLogic() {
        if (getArguments() != null){
             mtime = getArguments().getString(FILTER_TIME);
        }
        // Created before autoRefresh, because onRefresh calls the presenter at once.
        presenter = new SignManagerPresenter(getContext(),this);
        signRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherSignManagerAdapter = new TeacherSignManagerAdapter(signInfoBeanList);
        teacherSignManagerAdapter.bindToRecyclerView(signRecycle);
        teacherSignManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                    intent = new Intent(getContext(), TeacherSignListActivity.class);
                    // Unlike the student screen, the title here is the rule name on its own.
                    intent.putExtra("title",signInfoBeanList.get(position).getName());
                    intent.putExtra("time",mtime);
                    // The rule id becomes the key the detail screen sends back to the presenter.
                    intent.putExtra("rule_id",signInfoBeanList.get(position).getId());
                    startActivity(intent);
            }
        });

        smartRefresh.setOnRefreshListener(this);
        // Triggers the first load through onRefresh.
        smartRefresh.autoRefresh();
    }

    @Override
    public void showStuSignList( List<StuClassSignInfoBean> stuClassSignInfoBeans ) {

    }

    @Override
    public void showTeaSignList( List<TeaRuleSignInfoBean> teaRuleSignInfoBeans ) {
        smartRefresh.finishRefresh();
        // Clearing and then copying keeps the list instance the adapter and the click listener
        // share.
        signInfoBeanList.clear();
        signInfoBeanList.addAll(teaRuleSignInfoBeans);
        if (signInfoBeanList != null && signInfoBeanList.size() > 0) {
            teacherSignManagerAdapter.setNewData(signInfoBeanList);
        } else {
            // Zero rules show the empty layout.
            teacherSignManagerAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showStuSignDeails( List<StudentSignInfoBean> studentSignInfoBeans ) {

    }

    @Override
    public void showTeaSignDetails( List<TeacherSignInfoBean> teacherSignInfoBeans ) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void onRefresh( RefreshLayout refreshlayout ) {
        // Uses mtime as it is at this moment, so a date set by toRefresh applies to the next load.
        presenter.getTeacherSignList(mtime);
    }

    /**
     * Replaces the date and reloads; smartRefresh is used without a null check, so the view must
     * be bound.
     */
    public void toRefresh( String time ) {
        mtime = time;
        smartRefresh.autoRefresh();
    }
}
