/*
 * Shows a paged, pull-to-refresh list of comments and lets the user toggle like and doubt on each
 * one. The title extra picks the query: with a title isGood is 0, and without one the screen is
 * the best-comments view with isGood 1. Both ask getBestCommentList(isGood, page). Refresh resets
 * page to 1, and load-more advances it only while the last page came back full.
 * showBestCommentList replaces or extends commentBeanList, the list the adapter shows. A toggle
 * stores the row position and calls the presenter, and the matching success callback flips that
 * row's flag and count locally.
 */
package com.pririren.tgwy.ui.mine.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;
import com.pririren.tgwy.ui.infomanager.contract.CommentContract;
import com.pririren.tgwy.ui.infomanager.presenter.CommentPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentActivity extends BaseActivity implements CommentContract.View, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycle;
    private CommenAdapter adapter;
    private CommentContract.Presenter presenter;
    private List<CommentBean> commentBeanList = new ArrayList<>();
    /**
     * One-based number of the page last requested; onError gives it back when a load-more fails.
     */
    private int page = 1;
    /**
     * Number of rows shown after the last successful load, compared with page * COUNT_SIZE to
     * decide whether more pages exist.
     */
    private int currentCount = 0;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private String commentTitle;
    /*是是否点赞的事件*/
    private int PraiseWhich;
    /*是否有疑问的事件*/
    private int qustionWhich;
    /**
     * Sent with every list request: 0 when a title was passed, 1 for the best-comments view.
     */
    private int isGood = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        commentTitle = getIntent().getStringExtra("title");
        // A missing or empty title selects the best-comments view.
        if (!TextUtils.isEmpty(commentTitle)) {
            setTitleAndClick(commentTitle);
            isGood = 0;
        } else {
            //优秀点评
            isGood = 1;
            setTitleAndClick("优秀点评");
        }
        presenter = new CommentPresenter(this, this);
        commentRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommenAdapter(commentBeanList);
        adapter.bindToRecyclerView(commentRecycle);

        // 刷新
        smartRefresh.setOnRefreshListener(this);
        // 加载
        smartRefresh.setOnLoadmoreListener(this);
        // Fires onRefresh, so the first page loads through the same path as a pull-down.
        smartRefresh.autoRefresh();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These ids are the child clicks registered in CommenAdapter.convert.
                switch (view.getId()) {
                    case R.id.ll_is_question:
                        // The position is kept in a field because addQuestionSuccess takes no
                        // arguments and must find the same row. The request asks for the opposite
                        // of the current flag: "0" sends "1", and anything else sends "0".
                        qustionWhich = position;
                        if (commentBeanList.get(qustionWhich).getIs_doubt().equals("0")) {
                            presenter.addOrCancelQuestion(commentBeanList.get(position).getId(), "1");
                        } else {
                            presenter.addOrCancelQuestion(commentBeanList.get(position).getId(), "0");
                        }

                        break;

                    case R.id.ll_praise_count:
                        // Same scheme as the doubt toggle, kept in PraiseWhich for
                        // addPraiseSuccess.
                        PraiseWhich = position;
                        if (commentBeanList.get(PraiseWhich).getIs_like().equals("0")) {
                            presenter.addOrCancelPraise(commentBeanList.get(position).getId(), "1");
                        } else {
                            presenter.addOrCancelPraise(commentBeanList.get(position).getId(), "0");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showCommentList(List<CommentBean> commentBeans) {

    }

    @Override
    public void showBestCommentList(List<CommentBean> commentBeans) {
        // Both are finished because this one callback answers refresh and load-more alike.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
        // Page 1 replaces the list, and an empty first page shows the empty layout; later pages
        // are appended.
        if (page == 1) {
            commentBeanList.clear();
            if (commentBeans != null && commentBeans.size() > 0) {
                commentBeanList.addAll(commentBeans);
                //切割标签
                for (int i = 0; i < commentBeanList.size(); i++) {
                    // Splits the comma-separated tags for the TagFlowLayout, so "a,b" becomes [a,
                    // b].
                    commentBeanList.get(i).setCommentTagBeanList(splitTags(commentBeanList.get(i).getTags()));
                }
                adapter.setNewData(commentBeanList);
            } else {
                adapter.setNewData(commentBeanList);
                adapter.setEmptyView(R.layout.empty_view);
            }
        } else {
            // Only the new items need their tags split; the earlier ones were split when their
            // page loaded.
            commentBeanList.addAll(commentBeans);
            for (CommentBean commentBean : commentBeans) {
                commentBean.setCommentTagBeanList(splitTags(commentBean.getTags()));
            }
            adapter.setNewData(commentBeanList);
        }
        // With a page size of 10: page 1 returning 10 rows gives currentCount 10, which is not
        // below 1 * 10, so load-more asks for page 2. If page 2 then returns 4, currentCount is
        // 14, which is below 2 * 10, so the next load-more stops.
        currentCount = adapter.getData().size();
    }
    private List<String> splitTags(String tags) {
        // Arrays.asList gives a fixed-size list backed by the split array.
        return Arrays.asList(tags.split(","));
    }

    @Override
    public void addQuestionSuccess() {
        // The current flag decides the direction: "0" becomes "1" and the count goes up by one
        // (doubt_count "3" becomes "4"); otherwise the flag goes back to "0" and the count goes
        // down by one.
        if (commentBeanList.get(qustionWhich).getIs_doubt().equals("0")) {
            commentBeanList.get(qustionWhich).setIs_doubt("1");
            int count = (Integer.parseInt(commentBeanList.get(qustionWhich).getDoubt_count()) + 1);
            commentBeanList.get(qustionWhich).setDoubt_count(String.valueOf(count));
        } else {
            commentBeanList.get(qustionWhich).setIs_doubt("0");
            int count = (Integer.parseInt(commentBeanList.get(qustionWhich).getDoubt_count()) - 1);
            commentBeanList.get(qustionWhich).setDoubt_count(String.valueOf(count));
        }
        // Rebinding every row makes convert redraw the icon and count from the changed strings.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPraiseSuccess() {
        // Same flip as addQuestionSuccess, applied to is_like and like_count at PraiseWhich.
        if (commentBeanList.get(PraiseWhich).getIs_like().equals("0")) {
            commentBeanList.get(PraiseWhich).setIs_like("1");
            int count = (Integer.parseInt(commentBeanList.get(PraiseWhich).getLike_count()) + 1);
            commentBeanList.get(PraiseWhich).setLike_count(String.valueOf(count));
        } else {
            commentBeanList.get(PraiseWhich).setIs_like("0");
            int count = (Integer.parseInt(commentBeanList.get(PraiseWhich).getLike_count()) - 1);
            commentBeanList.get(PraiseWhich).setLike_count(String.valueOf(count));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCommentSuccess() {

    }


    @Override
    public void showTags(List<String> tags) {

    }

    @Override
    public void showCommnetModles(List<CommentModleBean> modleBeans) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (smartRefresh.isLoading()) page--;
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset before the request so showBestCommentList takes the page-1 branch and replaces the
        // list.
        page = 1;
        presenter.getBestCommentList(isGood, page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // A short last page means the server has nothing more; for example, 14 rows on page 2 with
        // a size of 10 is below 20.
        if (currentCount < (page * Constants.COUNT_SIZE)) {
            ToastUtils.showShort("已加载全部");
            smartRefresh.finishLoadmore();
        } else {
            // Advanced before the request so the response is appended as the next page.
            ++page;
            presenter.getBestCommentList(isGood, page);
        }
    }
}
