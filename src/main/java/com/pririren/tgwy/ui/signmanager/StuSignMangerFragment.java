/*
 * Shows the administrator a list of per-class student sign-in summaries for one filter date, which
 * comes from the newInstance arguments and can be replaced through toRefresh. The pull-to-refresh
 * layout drives loading: autoRefresh triggers onRefresh, which asks the SignManagerPresenter for
 * the student list. The presenter answers through showStuSignList or onError, and both end the
 * refresh animation. Tapping a row opens StudentsSignListActivity for that class on the same date,
 * and the other contract callbacks are left empty here.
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
import com.pririren.tgwy.ui.signmanager.adapter.StudentSignManagerAdapter;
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
 * Function: 学生签到信息列表  管理员
 */
public class StuSignMangerFragment extends BaseFragment implements SignManagerContract.View, OnRefreshListener {
    /**
     * Bundle key under which newInstance stores the date and processLogic reads it back.
     */
    private static final String FILTER_TIME = "filter_time";
    Unbinder unbinder;
    @BindView(R.id.sign_recycle)
    RecyclerView signRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on each result, so
     * the click listener's positions index the same rows the adapter shows.
     */
    private List<StuClassSignInfoBean> signInfoBeanList = new ArrayList<>();
    private SignManagerContract.Presenter presenter;
    private StudentSignManagerAdapter studentSignManagerAdapter;
    private Intent intent;
    /**
     * Date string sent to the presenter and forwarded to the detail screen; it stays null if the
     * fragment was created without arguments.
     */
    private String filterTime;

    /**
     * Fragment arguments are restored by the framework when it recreates the fragment, so the date
     * travels in a Bundle rather than a constructor.
     */
    public static StuSignMangerFragment newInstance(String time) {
        StuSignMangerFragment fragment = new StuSignMangerFragment();
        Bundle args = new Bundle();
        args.putString(FILTER_TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_sign_manger, null);
        // Binding happens here, before processLogic uses signRecycle or smartRefresh; the Unbinder
        // is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        if (getArguments() != null) {
            filterTime = getArguments().getString(FILTER_TIME);
        }
        // The presenter must exist before autoRefresh below, because onRefresh calls it straight
        // away.
        presenter = new SignManagerPresenter(getContext(), this);
        signRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        studentSignManagerAdapter = new StudentSignManagerAdapter(signInfoBeanList);
        // bindToRecyclerView attaches the adapter to the list and gives it the parent it needs to
        // inflate the empty view later.
        studentSignManagerAdapter.bindToRecyclerView(signRecycle);
        studentSignManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(getContext(), StudentsSignListActivity.class);
                // The detail screen's title is the class name followed by "签到".
                intent.putExtra("title", signInfoBeanList.get(position).getName() + "签到");
                intent.putExtra("time", filterTime);
                intent.putExtra("class_id", signInfoBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        smartRefresh.setOnRefreshListener(this);
        // Starts the first load: the layout shows its header and calls onRefresh.
        smartRefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showStuSignList( List<StuClassSignInfoBean> stuClassSignInfoBeans ) {
        // unbind in onDestroyView nulls the views, so a reply that arrives after it stops here.
        if (smartRefresh == null) {
            return;
        }
        smartRefresh.finishRefresh();
        // Clearing and then copying keeps the one list instance that the adapter and the click
        // listener share.
        signInfoBeanList.clear();
        signInfoBeanList.addAll(stuClassSignInfoBeans);
        if (signInfoBeanList != null && signInfoBeanList.size() > 0) {
            studentSignManagerAdapter.setNewData(signInfoBeanList);
        } else {
            // With zero rows the adapter shows the empty layout instead of an empty list.
            studentSignManagerAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showTeaSignList( List<TeaRuleSignInfoBean> teaRuleSignInfoBeans ) {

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
    public void onRefresh( RefreshLayout refreshlayout ) {
        // Reads filterTime at call time, so a date set by toRefresh is used on the next load.
        presenter.getStudentSignList(filterTime);
    }

    @Override
    public void onError() {
        if (smartRefresh == null) {
            return;
        }
        smartRefresh.finishRefresh();
    }

    /**
     * Called from outside with a new date; it needs the view to be bound, since smartRefresh is
     * used here without a null check.
     */
    public void toRefresh( String time ) {
        filterTime = time;
        smartRefresh.autoRefresh();
    }
}
