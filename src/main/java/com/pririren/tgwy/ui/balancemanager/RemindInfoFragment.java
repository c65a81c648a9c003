/*
 * Shows one list of payment reminders, type 0 or 1 as chosen by the argument from newInstance, in
 * a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets to page 1, and load-more
 * advances the page. Both ask RemindPresenter, which answers through showRemindList or onError;
 * each of these ends the refresh and load animations. remindInfoBeanList backs the adapter, and
 * showRemindList rewrites it, marks which rows start a new group, and hands it back. Tapping a
 * row's send button requests a reminder for that row, and sendSuccess then marks the row as
 * notified.
 */
package com.pririren.tgwy.ui.balancemanager;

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
import com.pririren.tgwy.ui.balancemanager.adapter.RemindListAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.RemindDotBean;
import com.pririren.tgwy.ui.balancemanager.bean.RemindInfoBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RemindInfoFragment extends BaseFragment implements RemindContract.View, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private RemindContract.Presenter presenter;
    /**
     * Argument key under which newInstance stores the page type.
     */
    private static final String TYPE = "TYPE";
    private int mtype;
    private RemindListAdapter remindListAdapter;
    private Intent intent;

    /**
     * One-based page number. onRefresh resets it, and onLoadmore raises it only when the pages so
     * far came back full.
     */
    private int page = 1;
    private List<RemindInfoBean> remindInfoBeanList = new ArrayList<>();
    /**
     * Position of the last tapped send button; sendSuccess updates this row.
     */
    private int sendRemidWhich;
    Unbinder unbinder;

    public static RemindInfoFragment newInstance(int type) {
        RemindInfoFragment fragment = new RemindInfoFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_remind_info, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Without arguments, mtype stays 0.
        if (getArguments() != null) {
            mtype = getArguments().getInt(TYPE, 0);
        }
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        remindListAdapter = new RemindListAdapter(remindInfoBeanList);
        // Binding the adapter to the RecyclerView lets setEmptyView(int) in showRemindList inflate
        // its layout against it.
        remindListAdapter.bindToRecyclerView(recycle);
        presenter = new RemindPresenter(getContext(), this);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadmoreListener(this);
        // Both listeners are set first, so this automatic refresh goes through onRefresh and loads
        // page 1.
        smartRefresh.autoRefresh();
        remindListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.btn_send_notice:
                        // Saved before the request so sendSuccess knows which row to mark. A
                        // second tap before the first reply moves it to the newer row.
                        sendRemidWhich = position;
                        presenter.sendRemind(remindInfoBeanList.get(position).getId(), mtype);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showDotInfo(RemindDotBean dotBean) {

    }

    /**
     * Item count after the last showRemindList; onLoadmore compares it with page *
     * Constants.COUNT_SIZE.
     */
    private int mcrrentCount = 0;

    @Override
    public void showRemindList(List<RemindInfoBean> remindInfoBeans) {
        // Both finish calls run on every response, whichever gesture started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            remindInfoBeanList.clear();
            if (remindInfoBeans != null && remindInfoBeans.size() > 0) {
                remindInfoBeanList.addAll(remindInfoBeans);
            }
            // Row i hides its title when it shares the class name with row i-1 and also shares the
            // end date (type 0) or the course name (type 1). Row 0's flag is never set here.
            // Example: class names A, A, B with equal dates give row 1 false and row 2 true.
            for (int i = 0; i < remindInfoBeanList.size(); i++) {
                if (i > 0) {
                    if (mtype == 0) {
                        if (remindInfoBeanList.get(i).getClass_name().equals(remindInfoBeanList.get(i - 1).getClass_name())
                                && remindInfoBeanList.get(i).getEnd_course_date().equals(remindInfoBeanList.get(i - 1).getEnd_course_date())) {
                            remindInfoBeanList.get(i).setShowTitle(false);

                        } else {
                            remindInfoBeanList.get(i).setShowTitle(true);
                        }
                    } else {
                        if (remindInfoBeanList.get(i).getClass_name().equals(remindInfoBeanList.get(i - 1).getClass_name())
                                && remindInfoBeanList.get(i).getCourse_name().equals(remindInfoBeanList.get(i - 1).getCourse_name())) {
                            remindInfoBeanList.get(i).setShowTitle(false);

                        } else {
                            remindInfoBeanList.get(i).setShowTitle(true);
                        }
                    }
                }
                // Each bean is stamped with this page's type.
                remindInfoBeanList.get(i).setType(mtype);
            }
            remindListAdapter.setNewData(remindInfoBeanList);
            // The empty view is set only when a first page comes back with nothing.
            if (remindInfoBeanList.size() == 0) {
                remindListAdapter.setEmptyView(R.layout.empty_view);
            }
        } else {
            // An empty later page changes nothing. Example: page 2 returns nothing, so the count
            // stays at one page's worth, below 2 * COUNT_SIZE, and the next load-more stops.
            if (remindInfoBeans != null && remindInfoBeans.size() > 0) {
                remindInfoBeanList.addAll(remindInfoBeans);
                // Flags are recomputed over the whole list, so the first appended row is compared
                // with the last row of the previous page.
                for (int i = 0; i < remindInfoBeanList.size(); i++) {
                    if (i > 0) {
                        if (mtype == 0) {
                            if (remindInfoBeanList.get(i).getClass_name().equals(remindInfoBeanList.get(i - 1).getClass_name())
                                    && remindInfoBeanList.get(i).getEnd_course_date().equals(remindInfoBeanList.get(i - 1).getEnd_course_date())) {
                                remindInfoBeanList.get(i).setShowTitle(false);

                            } else {
                                remindInfoBeanList.get(i).setShowTitle(true);
                            }
                        } else {
                            if (remindInfoBeanList.get(i).getClass_name().equals(remindInfoBeanList.get(i - 1).getClass_name())
                                    && remindInfoBeanList.get(i).getCourse_name().equals(remindInfoBeanList.get(i - 1).getCourse_name())) {
                                remindInfoBeanList.get(i).setShowTitle(false);

                            } else {
                                remindInfoBeanList.get(i).setShowTitle(true);
                            }
                        }
                    }
                    remindInfoBeanList.get(i).setType(mtype);
                }
                remindListAdapter.setNewData(remindInfoBeanList);
            }
        }

        mcrrentCount = remindListAdapter.getData().size();
    }

    @Override
    public void sendSuccess() {
        // Marks the row locally with end_notice 1 and redraws, instead of reloading the page.
        remindInfoBeanList.get(sendRemidWhich).setEnd_notice(1);
        remindListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Ends whichever animation is running so the list does not stay in a loading state.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        presenter.getRemindList(mtype, page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Full pages keep the count equal to page * COUNT_SIZE. Example: after two full pages the
        // count equals 2 * COUNT_SIZE and page 3 is requested. If page 2 came back short, the
        // count is below that, so a toast shows and loading stops.
        if (mcrrentCount < page * Constants.COUNT_SIZE) {
            ToastUtils.showShort("已加载全部");
            smartRefresh.finishLoadmore();
            return;
        }
        page++;
        presenter.getRemindList(mtype, page);

    }
}
