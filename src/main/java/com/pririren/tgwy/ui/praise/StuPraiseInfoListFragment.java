/*
 * Shows the students of one class in a three-column grid with their comment status, and opens
 * AddPraiseActivity for a tapped student. newInstance stores the class id and name in the
 * arguments, and processLogic reads them, registers with EventBus and sets up the presenter and
 * adapter. autoRefresh then fires onRefresh, which asks StuSignPresenter for the class's students,
 * and showSignStuList refills the shared stuPraiseBeanList. An EVENT_REFRESH_COMMENT_INFO event
 * starts the same refresh again. EventBus registration is undone in onDestroy, and the view
 * bindings are released in onDestroyView.
 */
package com.pririren.tgwy.ui.praise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.sign.StuSignContract;
import com.pririren.tgwy.ui.sign.StuSignPresenter;
import com.pririren.tgwy.ui.sign.bean.SignDataBean;
import com.pririren.tgwy.ui.sign.bean.StuSignBean;
import com.pririren.tgwy.util.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StuPraiseInfoListFragment extends BaseFragment implements StuSignContract.View, OnRefreshListener {

    /**
     * Keys that newInstance writes and processLogic reads; both sides must use the same constants.
     */
    private static final String CLASS_ID = "CLASS_ID";
    private static final String CLASS_NAME = "CLASS_NAME";

    @BindView(R.id.praise_info_recycle)
    RecyclerView praiseInfoRecycle;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;
    Unbinder unbinder;

    private String stu_class_id;
    private StuSignContract.Presenter presenter;
    private StuPraiseAdapter praiseAdapter;
    private List<StuSignBean> stuPraiseBeanList = new ArrayList<>();
    private String class_name;


    /**
     * All per-instance data travels through the arguments set in newInstance, since this
     * constructor carries none.
     */
    public StuPraiseInfoListFragment() {
        // Required empty public constructor
    }

    public static StuPraiseInfoListFragment newInstance(String class_id, String class_name) {
        StuPraiseInfoListFragment fragment = new StuPraiseInfoListFragment();
        Bundle args = new Bundle();
        args.putString(CLASS_ID, class_id);
        args.putString(CLASS_NAME, class_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_stu_praise_info_list, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Paired with EventBusUtils.unregister in onDestroy, so events reach onEvent from here
        // until the fragment is destroyed.
        EventBusUtils.register(this);
        // Without arguments both fields stay null, and onRefresh then passes a null class id to
        // the presenter.
        if (getArguments() != null) {
            stu_class_id = getArguments().getString(CLASS_ID);
            class_name = getArguments().getString(CLASS_NAME);
        }
        presenter = new StuSignPresenter(getContext(), this);
        // Three columns per row.
        praiseInfoRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        praiseAdapter = new StuPraiseAdapter(stuPraiseBeanList);
        praiseAdapter.bindToRecyclerView(praiseInfoRecycle);

        praiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes stuPraiseBeanList directly, the same list the adapter
                // shows. class_name comes from the fragment, not from the tapped entry.
                Intent intent = new Intent(getContext(), AddPraiseActivity.class);
                intent.putExtra("stu_id", stuPraiseBeanList.get(position).getStudent_id());
                intent.putExtra("stu_avatar", stuPraiseBeanList.get(position).getAvatar());
                intent.putExtra("stu_name", stuPraiseBeanList.get(position).getName());
                intent.putExtra("class_name", class_name);
                intent.putExtra("school_class_id",stuPraiseBeanList.get(position).getSchool_class_id());
                startActivity(intent);
            }
        });
        smartRefreshView.setOnRefreshListener(this);
        // Triggers onRefresh for the first load, so students appear without a manual pull.
        smartRefreshView.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in getLayout. The view fields become null after this call.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void showCourseClassList(List<TeacherCourseClassBean> teacherCourseClassBeans) {

    }

    @Override
    public void signSuccess() {

    }

    @Override
    public void showSignStuList(SignDataBean signDataBean) {
        // Stops the refresh indicator before the list is touched, whatever the result holds.
        smartRefreshView.finishRefresh();
        stuPraiseBeanList.clear();
        // A null list leaves stuPraiseBeanList cleared, so stale rows from an earlier class load
        // disappear.
        if (signDataBean.getList() != null) {
            stuPraiseBeanList.addAll(signDataBean.getList());
        }
        praiseAdapter.setNewData(stuPraiseBeanList);
        // The empty placeholder is set only when the refill produced zero students.
        if (stuPraiseBeanList.size() == 0) {
            praiseAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // On failure only the indicator stops, and the grid keeps its previous rows.
        smartRefreshView.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Serves both the first autoRefresh and every event-driven reload, always for this
        // fragment's stu_class_id.
        presenter.getSignStudents(stu_class_id, 2);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so autoRefresh may touch views. Only
     * EVENT_REFRESH_COMMENT_INFO acts, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        switch (message.getCode()) {
            case EventBusUtils.EventCode.EVENT_REFRESH_COMMENT_INFO:
                smartRefreshView.autoRefresh();
                break;
        }

    }

}
