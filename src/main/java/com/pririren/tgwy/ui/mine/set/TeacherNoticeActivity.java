/*
 * Shows a paged, pull-to-refresh list of notices and lets the user delete one by swiping a row and
 * confirming in a dialog. Refresh resets page to 1 and load-more raises it, and each asks the
 * presenter for that page. showNoticeList then replaces or appends the results in both
 * noticeBeanList and the adapter. These two are kept in step, so a row position also indexes
 * noticeBeanList. The row to delete is held in delWhich from the tap until deleteSuccess removes
 * it, and onError winds back both indicators.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.adapter.NoticeAdapter;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;
import com.pririren.tgwy.ui.mine.set.bean.NoticeCountBean;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;
import com.pririren.tgwy.ui.mine.set.contract.CommonContract;
import com.pririren.tgwy.ui.mine.set.presenter.CommonPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

/**
 * 教职工通知列表
 */

public class TeacherNoticeActivity extends BaseActivity implements
        SwipeItemOnItemChildClickListener, CommonContract.View, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_not_class_count)
    TextView tvNotClassCount;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_over_count)
    TextView tvOverCount;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private CommonContract.Presenter presenter;
    /**
     * Mirror of the adapter's rows in the same order; the delete dialog reads a notice's id from
     * it by row position.
     */
    private List<NoticeBean> noticeBeanList = new ArrayList<>();
    private NoticeAdapter adapter;

    /**
     * 1-based page last requested; showNoticeList checks it to decide between replacing the rows
     * and appending to them.
     */
    private int page = 1;
    /**
     * Row position picked for deletion, kept from the swipe tap through the dialog until
     * deleteSuccess.
     */
    private int delWhich;
    private int mcurrentCount = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_notice);
        // Must follow setContentView so the @BindView lookups find the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("通知");
        presenter = new CommonPresenter(this, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setItemAnimator(new ScaleInBottomAnimator(new OvershootInterpolator(1f)));
        recyclerview.setAdapter(adapter = new NoticeAdapter(this));

        // Delete taps from each row's swipe menu come back to onItemChildClick.
        adapter.setSwipeItemOnItemChildClickListener(this);
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // 当正在拖拽 RecyclerView 的时候，关闭所有打开的 BGASwipeItemLayout
                    adapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // Starts the first load by running onRefresh, so page 1 is fetched as soon as the screen
        // is set up.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.tv_item_swipe_delete) {
            // Saved in a field because deleteSuccess, not this method, removes the row once the
            // delete goes through.
            delWhich = position;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("提示");
            builder.setMessage("确定删除该通知？");

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the id is sent; the row stays on screen until deleteSuccess removes it.
                    presenter.delNotice(noticeBeanList.get(delWhich).getId());
                }
            });

            // A null listener just closes the dialog without a request, so no row is removed.
            builder.setNegativeButton("取消", null);

            builder.show();
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unconsumed, so NoticeViewHolder.onLongClick reports
        // them as not handled.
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
        // Both indicators are ended because this runs after either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        if (page == 1) {
            noticeBeanList.clear();
            adapter.clear();
            // An empty or null first page hides the whole refresh layout instead of showing an
            // empty list.
            if (noticeBeans != null && noticeBeans.size() > 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                noticeBeanList.addAll(noticeBeans);
                adapter.addAll(noticeBeanList);
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            noticeBeanList.addAll(noticeBeans);
            adapter.addAll(noticeBeans);
        }
        // Records how many notices the pages so far held (deleted ones included); onLoadmore
        // compares it with page * 10 to tell whether the last page was full.
        mcurrentCount = (page - 1) * Constants.COUNT_SIZE + (noticeBeans == null ? 0 : noticeBeans.size());
    }

    @Override
    public void showNoticeCount(NoticeCountBean countBean) {

    }

    @Override
    public void deleteSuccess() {
        adapter.remove(delWhich);
        // 保持与适配器数据一致，避免后续删除取到已删除的通知
        if (delWhich < noticeBeanList.size()) {
            noticeBeanList.remove(delWhich);
        }
        // Once the last row is gone, a page-1 reload runs; if it returns nothing, showNoticeList
        // hides the layout.
        if (adapter.getAllData().size()==0){
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Ends whichever indicator is running so it does not spin forever after a failed request.
        // A failed load-more gives its page back, so the next one asks for it again.
        if (smartRefreshLayout.isLoading()) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // Example with COUNT_SIZE of 10: page 1 returned 10, which is not below 10, so page 2 is
        // requested; if it returns 4, mcurrentCount becomes 14, below 20, and the next load-more
        // stops here with the toast.
        if (mcurrentCount < page * Constants.COUNT_SIZE) {
            ToastUtils.showShort("已加载全部");
            smartRefreshLayout.finishLoadmore();
            return;
        }
        // page now names the page being fetched, which showNoticeList uses to append instead of
        // replace.
        page++;
        presenter.getNoticeList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes showNoticeList clear the old rows when the answer arrives.
        page = 1;
        presenter.getNoticeList(page);
    }
}
