/*
 * Hosts one StuHistoryCommentListFragment for the student named by the launching Intent's "stu_id"
 * extra. processLogic sets the title and adds that fragment into the container layout in a single
 * transaction.
 */
package com.pririren.tgwy.ui.praise;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.StuHistoryCommentListFragment;

public class StudentHistoryCommentActivity extends BaseActivity {

    @BindView(R.id.rll_title)
    LinearLayout rllTitle;
    @BindView(R.id.container)
    FrameLayout container;

    private FragmentManager fragmentManager;
    private String stu_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_student_history_comment);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {

        setTitleAndClick("全部点评");
        stu_id = getIntent().getStringExtra("stu_id");
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // stu_id is passed to newInstance exactly as read, including null when the extra is
        // absent.
        transaction.add(R.id.container, StuHistoryCommentListFragment.newInstance(stu_id));
        // commit schedules the transaction on the main thread, so the fragment appears after the
        // current work finishes rather than at this line.
        transaction.commit();
    }
}
