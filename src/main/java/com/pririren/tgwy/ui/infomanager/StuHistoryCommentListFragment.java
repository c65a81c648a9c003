/*
 * Shows a student's past comments in a pull-to-refresh list and lets the user toggle a doubt mark
 * and a like on each one. A refresh asks the presenter for the list by student id, and the
 * presenter answers through showCommentList or onError, both of which end the refresh animation. A
 * tap on a row's doubt or like area records the row position and sends the opposite flag value.
 * The flag is flipped and the count adjusted locally only when the matching success callback
 * arrives, and then the list is redrawn.
 */
package com.pririren.tgwy.ui.infomanager;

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
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;
import com.pririren.tgwy.ui.infomanager.contract.CommentContract;
import com.pririren.tgwy.ui.infomanager.presenter.CommentPresenter;
import com.pririren.tgwy.ui.mine.comment.CommenAdapter;
import com.pririren.tgwy.ui.mine.comment.CommentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StuHistoryCommentListFragment extends BaseFragment implements OnRefreshListener, CommentContract.View {
    @BindView(R.id.praise_recycle)
    RecyclerView praiseRecycle;
    Unbinder unbinder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private List<CommentBean> commentBeanList = new ArrayList<>();
    private CommenAdapter adapter;
    private String stu_id;
    private CommentContract.Presenter presenter;
    /**
     * Position of the row whose doubt toggle was sent last; addQuestionSuccess reads it to find
     * the row to update, so it always refers to the most recent tap.
     */
    private int qustionWhich;
    /**
     * Position of the row whose like toggle was sent last, read by addPraiseSuccess in the same
     * way.
     */
    private int PraiseWhich;


    @Override
    public View getLayout(LayoutInflater inflater) {
        // ButterKnife binds the annotated fields to this inflated view, and the returned Unbinder
        // is released in onDestroyView.
        View inflate = inflater.inflate(R.layout.fragment_stu_praiseed_list, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    public static StuHistoryCommentListFragment newInstance(String stu_id) {
        Bundle args = new Bundle();
        // The id is kept in the arguments so it survives fragment re-creation; processLogic reads
        // it back under the same "stu_id" key.
        args.putString("stu_id", stu_id);
        StuHistoryCommentListFragment fragment = new StuHistoryCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            stu_id = arguments.getString("stu_id");
        }
        presenter = new CommentPresenter(getContext(), this);
        praiseRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommenAdapter(commentBeanList);
        adapter.bindToRecyclerView(praiseRecycle);
        smartRefresh.setOnRefreshListener(this);
        // autoRefresh fires the listener registered on the line above, so the first load also goes
        // through onRefresh; the listener must be set before this call.
        smartRefresh.autoRefresh();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_is_question:
                        qustionWhich = position;
                        // "0" means the row is not marked yet, so "1" is sent to add the mark, and
                        // any other value sends "0" to cancel it; for example, a row with is_doubt
                        // "0" sends "1".
                        if (commentBeanList.get(qustionWhich).getIs_doubt().equals("0")) {//添加疑问
                            presenter.addOrCancelQuestion(commentBeanList.get(position).getId(), "1");
                        } else {//取消疑问
                            presenter.addOrCancelQuestion(commentBeanList.get(position).getId(), "0");
                        }
                        break;
                    case R.id.ll_praise_count:
                        PraiseWhich = position;
                        // Same rule as for doubt: is_like "0" sends "1" to like, and anything else
                        // sends "0" to unlike.
                        if (commentBeanList.get(PraiseWhich).getIs_like().equals("0")) {//添加点赞
                            presenter.addOrCancelPraise(commentBeanList.get(position).getId(), "1");
                        } else {//取消点赞
                            presenter.addOrCancelPraise(commentBeanList.get(position).getId(), "0");
                        }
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
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getCommentList(stu_id);
    }

    @Override
    public void showCommentList(List<CommentBean> commentBeans) {
        smartRefresh.finishRefresh();
        // Only a non-empty result replaces the rows; a null or empty result keeps the old rows and
        // sets the empty layout on the adapter.
        if (commentBeans != null && commentBeans.size() > 0) {
            commentBeanList.clear();
            commentBeanList.addAll(commentBeans);
            // Each comment's comma-separated tags string becomes the list the adapter displays;
            // for example, "a,b" gives ["a","b"].
            for (int i = 0; i < commentBeanList.size(); i++) {
                commentBeanList.get(i).setCommentTagBeanList(splitTags(commentBeanList.get(i).getTags()));
            }
            adapter.setNewData(commentBeanList);
        } else {
            adapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void showBestCommentList(List<CommentBean> commentBeans) {

    }

    private List<String> splitTags(String tags) {
        // String.split drops trailing empty strings and keeps inner ones, so "a,,b," gives
        // ["a","","b"]; the list returned by Arrays.asList has a fixed size.
        return Arrays.asList(tags.split(","));
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Stops the refresh spinner and leaves the current rows as they are.
        smartRefresh.finishRefresh();
    }

    @Override
    public void addQuestionSuccess() {
        // The flag still holds its pre-request value, because it is flipped only here, so this
        // branch matches the value that was sent; for example, is_doubt "0" with doubt_count "3"
        // becomes "1" and "4".
        if (commentBeanList.get(qustionWhich).getIs_doubt().equals("0")) {//添加疑问
            commentBeanList.get(qustionWhich).setIs_doubt("1");
            int doubtCount = Integer.parseInt(commentBeanList.get(qustionWhich).getDoubt_count()) + 1;
            commentBeanList.get(qustionWhich).setDoubt_count(String.valueOf(doubtCount));
        } else {//取消疑问
            commentBeanList.get(qustionWhich).setIs_doubt("0");
            int doubtCount = Integer.parseInt(commentBeanList.get(qustionWhich).getDoubt_count()) - 1;
            commentBeanList.get(qustionWhich).setDoubt_count(String.valueOf(doubtCount));
        }


        // Redraws every row so the changed flag and count appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPraiseSuccess() {

        // Same flow for likes; for example, is_like "1" with like_count "5" becomes "0" and "4".
        if (commentBeanList.get(PraiseWhich).getIs_like().equals("0")) {//添加点赞
            commentBeanList.get(PraiseWhich).setIs_like("1");
            int likeCount = Integer.parseInt(commentBeanList.get(PraiseWhich).getLike_count()) + 1;
            commentBeanList.get(PraiseWhich).setLike_count(String.valueOf(likeCount));
        } else {//取消点赞
            commentBeanList.get(PraiseWhich).setIs_like("0");
            int likeCount = Integer.parseInt(commentBeanList.get(PraiseWhich).getLike_count()) - 1;
            commentBeanList.get(PraiseWhich).setLike_count(String.valueOf(likeCount));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTags(List<String> list) {
    }

    @Override
    public void addCommentSuccess() {
    }

    @Override
    public void showCommnetModles(List<CommentModleBean> modleBeans) {

    }
}
