/*
 * Seeds a school with one student and twelve comments, likes the third, then opens CommentActivity
 * twice. With a title extra it lists all comments: ten on the first page, and twelve after one
 * load-more. A further load-more then reports 已加载全部. Without the extra, the title becomes 优秀点评 and
 * only the liked comment shows.
 */
package com.pririren.tgwy.ui.mine.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.HomeTestBase;
import com.pririren.tgwy.util.AccountUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.Row;

import static org.junit.Assert.assertEquals;

/** The school's comments ten at a time, and the liked ones as "优秀点评". */
public class CommentActivityTest extends HomeTestBase {

    @Test
    public void pagesAllCommentsAndShowsLikedOnesAsBest() throws Exception {
        loginHead("阳光校区", "13800000001");
        String token = AccountUtils.getUserToken(), school = AccountUtils.getSchoolId();
        post("/Api/Student/edit", "token", token, "school_id", school, "name", "李明", "sex", "1", "relation", "1");
        List<Row> students = backend.db().table("students").all();
        // Twelve comments fill one page of ten and leave two for the second page.
        for (int i = 1; i <= 12; i++) {
            post("/Api/Comment/edit", "token", token, "school_id", school, "student_id", students.get(0).id(),
                    "tags", "认真听讲", "chinese", "90", "math", "80", "english", "70", "habit", "60", "content", "点评" + i);
        }
        // get(2) is the third comment created, 点评3, which is the text the best list is expected to
        // show.
        post("/Api/Comment/like", "token", token, "comment_id", backend.db().table("comments").all().get(2).id(), "type", "1");

        CommentActivity all = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("title", "全部点评")).setup().get();
        settle();
        RecyclerView list = all.findViewById(R.id.comment_recycle);
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = all.findViewById(R.id.smart_refresh);
        // onLoadmore is called directly with the screen's refresh layout instead of a swipe.
        all.onLoadmore(refresh);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling first makes the RecyclerView lay out row 11, so its view exists before it is
        // read.
        list.scrollToPosition(11);
        com.zhy.view.flowlayout.TagFlowLayout tags = row(list, 11).findViewById(R.id.flowLayout);
        assertEquals("认真听讲", ((TextView) tags.getChildAt(0)).getText().toString());
        all.onLoadmore(refresh);
        // This is checked without settle(), as soon as load-more returns, because all twelve
        // comments are already shown.
        assertEquals("已加载全部", lastToast());

        // An empty intent, with no title extra, selects the liked-comments mode.
        CommentActivity best = Robolectric.buildActivity(CommentActivity.class, new Intent()).setup().get();
        settle();
        assertEquals("优秀点评", ((TextView) best.findViewById(R.id.tv_title)).getText().toString());
        list = best.findViewById(R.id.comment_recycle);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content);
        assertEquals("点评3", content.getText().toString());
    }
}
