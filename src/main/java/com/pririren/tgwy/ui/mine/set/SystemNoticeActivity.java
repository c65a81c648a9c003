/*
 * Lists the user's notices in pages with pull-to-refresh and load-more, and lets a swiped row be
 * deleted after a confirm dialog. autoRefresh at startup calls onRefresh, which loads page 1 and,
 * for roles 0 and 1, the summary counts shown in the top bar. showNoticeList either replaces or
 * appends rows and records how many items the loaded pages held, which onLoadmore uses to decide
 * whether another page exists. noticeBeanList mirrors the adapter rows in order, so a swipe
 * position indexes both. onError undoes the page bump of a failed load-more.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.adapter.NoticeAdapter;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;
import com.pririren.tgwy.ui.mine.set.bean.NoticeCountBean;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;
import com.pririren.tgwy.ui.mine.set.contract.CommonContract;
import com.pririren.tgwy.ui.mine.set.presenter.CommonPresenter;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

public class SystemNoticeActivity extends BaseActivity implements SwipeItemOnItemChildClickListener , CommonContract.View ,
        OnRefreshListener, OnLoadmoreListener{
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_not_class_count)
    TextView tvNotClassCount;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_over_count)
    TextView tvOverCount;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    @BindView(R.id.ll_top_info)
    LinearLayout topViewLayout;

    /**
     * Rows added here must also be added to noticeBeanList in the same order.
     */
    private NoticeAdapter adapter;
    private CommonContract.Presenter presenter;
    /**
     * Read once in processLogic; its role decides both the top bar visibility and whether counts
     * are fetched on refresh.
     */
    private SchoolInfoBean infoBean;

    private List<NoticeBean> noticeBeanList = new ArrayList<>();
    /**
     * Position held between the delete tap and deleteSuccess; a second delete tapped before the
     * first succeeds overwrites it.
     */
    private int delWhich;
    /**
     * One-based index of the last page requested.
     */
    private int page = 1;
    private int mcurrentCount = 0;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_system_notice);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("通知");
        tvRight.setText("到期提醒");

        presenter = new CommonPresenter(this, this);
        infoBean = AccountUtils.getSchool();
        // Only roles 1 and 0 see the count bar; onRefresh applies the same test before fetching
        // counts.
        if (infoBean.getRole() == 1 || infoBean.getRole() == 0) {
            topViewLayout.setVisibility(View.VISIBLE);
        } else {
            topViewLayout.setVisibility(View.GONE);
        }

        //添加动画
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // New rows scale in from the bottom with a slight overshoot.
        recyclerview.setItemAnimator(new ScaleInBottomAnimator(new OvershootInterpolator(1f)));
        recyclerview.setAdapter(adapter = new NoticeAdapter(this));
        adapter.setSwipeItemOnItemChildClickListener(this);
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag closes any row left swiped open.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) { // 当前处于拖动状态 SCROLL_STATE_DRAGGING
                    adapter.closeOpenedSwipeItemLayoutWithAnim();
                }

            }
        });

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // autoRefresh fires onRefresh, so the first load goes through the same path as a pull.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_item_swipe_delete:
                // Saved in a field because the dialog callback runs later.
                delWhich = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定删除该通知？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is looked up when the user confirms, from the list entry at the
                        // saved position.
                        presenter.delNotice(noticeBeanList.get(delWhich).getId());
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }


    @Override
    public void addSuccess() {

    }

    @Override
    public void showTeachInfoList(List<TeachListBean> teachListBeans) {

    }

    @Override
    public void showNoticeList(List<NoticeBean> noticeBeans) {
        // Both indicators are stopped whichever action triggered the load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Page 1 replaces all rows; an empty or null first page hides the refresh layout and its
        // list.
        if (page == 1) {
            noticeBeanList.clear();
            adapter.clear();
            if (null != noticeBeans && noticeBeans.size() > 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);

                noticeBeanList.addAll(noticeBeans);
                adapter.addAll(noticeBeanList);
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // Later pages append to both the mirror list and the adapter.
            noticeBeanList.addAll(noticeBeans);
            adapter.addAll(noticeBeans);
        }
        // onLoadmore uses this count of what the pages so far held (deleted notices included) to
        // decide whether more pages exist.
        mcurrentCount = (page - 1) * Constants.COUNT_SIZE + (noticeBeans == null ? 0 : noticeBeans.size());
    }

    @Override
    public void showNoticeCount(NoticeCountBean countBean) {
        // Called only when the role allows counts, so the bar being filled is the visible one.
        tvNotClassCount.setText(countBean.getUn_class_num());
        tvSumCount.setText(countBean.getTotal_num());
        tvOverCount.setText(countBean.getEnd_num());
    }

    @Override
    public void deleteSuccess() {
        // The adapter row goes first; the guarded list removal below keeps the two aligned.
        adapter.remove(delWhich);
        // keep the backing list in step with the adapter so later deletes use the right id
        if (delWhich >= 0 && delWhich < noticeBeanList.size()) {
            noticeBeanList.remove(delWhich);
        }
        // Deleting the last visible row reloads from page 1 rather than leaving an empty list.
        if (adapter.getAllData().size()==0) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (smartRefreshLayout.isLoading()) page--;
        // Both indicators are stopped because the failed request may have been a refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With a page size of 10, page 2 returning 10 items gives a count of 20, which is not
        // below 20, so page 3 is fetched; had it returned 7, 17 is below 20 and the all-loaded
        // toast shows instead.
        if (mcurrentCount < page * Constants.COUNT_SIZE) {
            ToastUtils.showShort("已加载全部");
            smartRefreshLayout.finishLoadmore();
            return;
        }
        // The page is bumped before the request; onError steps it back if the request fails.
        page ++;
        presenter.getNoticeList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1, so showNoticeList replaces the rows.
        page = 1;
        presenter.getNoticeList(page);
        if (infoBean.getRole() == 1 || infoBean.getRole() == 0) {
            presenter.getNoticeCount();
        }
    }
}
