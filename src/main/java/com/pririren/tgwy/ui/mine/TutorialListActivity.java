/*
 * Shows a pull-to-refresh list of teaching items and opens the tapped one in WebViewActivity.
 * processLogic binds a TextItemAdapter over the activity's own teachListBeanList and calls
 * autoRefresh, which runs onRefresh and asks CommonPresenter for the list. The view callbacks
 * showTeachInfoList and onError each end the refresh animation, and the first one refills the
 * shared list. The other CommonContract.View callbacks are empty here.
 */
package com.pririren.tgwy.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.WebViewActivity;
import com.pririren.tgwy.ui.mine.set.adapter.TextItemAdapter;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;
import com.pririren.tgwy.ui.mine.set.bean.NoticeCountBean;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;
import com.pririren.tgwy.ui.mine.set.contract.CommonContract;
import com.pririren.tgwy.ui.mine.set.presenter.CommonPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TutorialListActivity extends BaseActivity implements CommonContract.View, OnRefreshListener {
    @BindView(R.id.tutorial_recycle)
    RecyclerView tutorialRecycle;
    private TextItemAdapter textItemAdapter;
    private CommonContract.Presenter presenter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Backing list given to the adapter and read by the click handler; showTeachInfoList clears
     * and refills this same instance rather than replacing it.
     */
    private List<TeachListBean> teachListBeanList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tutorial_list);
        // Fills the @BindView fields from the layout just set, so tutorialRecycle and smartRefresh
        // are usable in processLogic.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("教程与攻略");
        // Created before autoRefresh below, because onRefresh calls the presenter straight away.
        presenter = new CommonPresenter(this, this);
        tutorialRecycle.setLayoutManager(new LinearLayoutManager(this));
        textItemAdapter = new TextItemAdapter(teachListBeanList);
        textItemAdapter.bindToRecyclerView(tutorialRecycle);
        // 刷新
        smartRefresh.setOnRefreshListener(this);
        // Starts the refresh animation and fires onRefresh, so the first load takes the same path
        // as a pull-down.
        smartRefresh.autoRefresh();

        textItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes teachListBeanList, which is the list the adapter
                // shows, so it selects the tapped item.
                Intent intent = new Intent(TutorialListActivity.this, WebViewActivity.class);
                intent.putExtra("title", teachListBeanList.get(position).getTitle());
                // The detail address is a fixed endpoint with the item's id appended as the id
                // query parameter.
                intent.putExtra("url", "https://app.example/Api/Index/tutorialDetail?id=" + teachListBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void showTeachInfoList(List<TeachListBean> teachListBeans) {
        // Finished first so the spinner stops even when the result is empty.
        smartRefresh.finishRefresh();
        teachListBeanList.clear();
        // A null or empty result leaves the list cleared, and no rows are shown.
        if (teachListBeans != null && teachListBeans.size() > 0) {
            teachListBeanList.addAll(teachListBeans);

        }
        textItemAdapter.setNewData(teachListBeanList);
        // The empty layout is set only when nothing came back.
        if (teachListBeanList.size() == 0) {
            textItemAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showNoticeList(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void showNoticeCount(NoticeCountBean countBean) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every pull-down fetches the whole list again; there is no paging here.
        presenter.getTeachInfoList();
    }
}
