/*
 * Shows a selectable list of comment templates and returns the chosen template's text to the
 * calling activity. processLogic wires the adapter, the presenter and the pull-to-refresh layout,
 * then autoRefresh fires onRefresh, which asks the presenter for templates. The results arrive in
 * showCommnetModles, which refills the shared commentModleBeanList. Item taps keep at most one
 * entry checked, and the right-hand title button reads that check state to build the result
 * Intent. Of the CommentContract.View callbacks, only showCommnetModles and onError do anything
 * here.
 */
package com.pririren.tgwy.ui.praise;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;
import com.pririren.tgwy.ui.infomanager.contract.CommentContract;
import com.pririren.tgwy.ui.infomanager.presenter.CommentPresenter;
import com.pririren.tgwy.ui.mine.comment.CommentBean;
import com.pririren.tgwy.util.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentModelListActivity extends BaseActivity implements OnRefreshListener, CommentContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private CommentModelAdapter commentModelAdapter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private CommentContract.Presenter presenter;

    /**
     * The single list instance shared by the adapter, the item-click listener and the confirm
     * button. It is cleared and refilled in place rather than replaced, so the adapter built on it
     * keeps showing current data.
     */
    private List<CommentModleBean> commentModleBeanList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_comment_model_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {

        setTitleAndClick("点评模板");
        tvRight.setText("确认");
        tvRight.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentModelAdapter = new CommentModelAdapter(commentModleBeanList);
        commentModelAdapter.bindToRecyclerView(recyclerView);
        // Created before autoRefresh, because the refresh callback it triggers calls
        // presenter.getCommentModels.
        presenter = new CommentPresenter(this, this);
        smartRefresh.setOnRefreshListener(this);
        // Starts the first load through onRefresh, so templates are fetched on entry without the
        // user pulling down.
        smartRefresh.autoRefresh();

        commentModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every entry is unchecked first, then only the tapped one is
                // checked. For example, tapping position 2 after position 0 leaves only entry 2
                // checked. setNewData with the same list redraws the rows.
                for (int i = 0; i < commentModleBeanList.size(); i++) {
                    commentModleBeanList.get(i).setCheckStatus(false);
                }
                commentModleBeanList.get(position).setCheckStatus(true);
                commentModelAdapter.setNewData(commentModleBeanList);
            }
        });

    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        // Return the first checked template's content to the caller
        for (int i = 0; i < commentModleBeanList.size(); i++) {
            // When no entry is checked the loop finds nothing, so tapping confirm does nothing and
            // the screen stays open.
            if (commentModleBeanList.get(i).isCheckStatus() == true) {
                Intent intent = new Intent();
                intent.putExtra("content", commentModleBeanList.get(i).getContent());
                // The caller receives the template text under the "content" key, together with
                // CHOOSE_COMMENT_MODEL_RESULT_CODE as the result code.
                setResult(Constants.CHOOSE_COMMENT_MODEL_RESULT_CODE, intent);
                this.finish();
                break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getCommentModels();
    }

    @Override
    public void showCommentList(List<CommentBean> commentBeans) {

    }

    @Override
    public void showBestCommentList(List<CommentBean> commentBeans) {

    }

    @Override
    public void addQuestionSuccess() {

    }

    @Override
    public void addPraiseSuccess() {

    }

    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void showTags(List<String> tags) {

    }

    @Override
    public void showCommnetModles(List<CommentModleBean> modleBeans) {

        // Stops the refresh indicator first, including when the result is null or empty.
        smartRefresh.finishRefresh();
        commentModleBeanList.clear();
        // A null or empty result leaves the list cleared, so a reload with no templates removes
        // the old rows and any previous check.
        if (modleBeans != null && modleBeans.size() > 0) {
            commentModleBeanList.addAll(modleBeans);
        }
        commentModelAdapter.setNewData(commentModleBeanList);
        // The empty placeholder is set only when the refill produced zero entries.
        if (commentModleBeanList.size() == 0) {
            commentModelAdapter.setEmptyView(R.layout.empty_view);
        }

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // On failure only the indicator stops, and the current list stays as it was.
        smartRefresh.finishRefresh();
    }
}
