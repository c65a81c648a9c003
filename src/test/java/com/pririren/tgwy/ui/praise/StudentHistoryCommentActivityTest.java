/*
 * Covers StudentHistoryCommentActivity under Robolectric. openHistory() reaches the screen the way
 * a user does: it builds the feedback screen for the student, taps 全部点评 and builds the history
 * from the intent that was started. Comments are posted over HTTP beforehand through comment(),
 * which fixes the scores at 90, 80, 70 and 60. The tests check order, fields, tags, photos, and
 * toggling likes and doubts against the comment_marks table.
 */
package com.pririren.tgwy.ui.praise;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's past comments, and liking or doubting one, on the "全部点评" list. */
public class StudentHistoryCommentActivityTest extends PraiseTestBase {

    /** Opens the student's history as the feedback screen's "全部点评" does. */
    private RecyclerView openHistory() {
        // The same extras the feedback screen needs, without an avatar.
        Intent intent = new Intent().putExtra("stu_id", studentId).putExtra("school_class_id", classId)
                .putExtra("stu_name", "李明").putExtra("class_name", "舞蹈一班");
        Activity feedback = Robolectric.buildActivity(AddPraiseActivity.class, intent).setup().get();
        settle();
        feedback.findViewById(R.id.btn_all_praise).performClick();
        Intent started = shadowOf(feedback).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(StudentHistoryCommentActivity.class, started).setup().get();
        settle();
        assertEquals("全部点评", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        return history.findViewById(R.id.praise_recycle);
    }

    private View row(RecyclerView list, int position) {
        // A short idle first lets pending layout run, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPastCommentsNewestFirst() throws Exception {
        loginHead("阳光校区", "13800000001");
        classWithStudent();
        comment("认真听讲", "第一次点评", "");
        // The second comment is posted last, so it is expected at row 0. Its photos value holds
        // two keys separated by a comma.
        comment("积极发言,进步明显", "第二次点评", "comment/1.jpg,comment/2.jpg");

        RecyclerView list = openHistory();
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("第二次点评", text(newest, R.id.tv_comment_content));
        assertEquals("李明", text(newest, R.id.tv_stu_name));
        assertEquals("舞蹈一班", text(newest, R.id.tv_stu_class));
        assertEquals("王校长", text(newest, R.id.tv_comment_teacher));
        // The fixed scores from comment() show up: 90 for the first score and 60 for the last.
        assertEquals("90", text(newest, R.id.tv_yw_count));
        assertEquals("60", text(newest, R.id.tv_habit_count));
        TagFlowLayout tags = newest.findViewById(R.id.flowLayout);
        // The tags are split on the comma, so "积极发言,进步明显" gives 进步明显 as the second chip.
        assertEquals("进步明显", ((TextView) tags.getChildAt(1)).getText().toString());
        RecyclerView photos = newest.findViewById(R.id.comment_img_recycle);
        // Two photo keys give two images.
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("the photo opens full screen", ShadowDialog.getLatestDialog().isShowing());
        // The photo dialog is closed so that it does not stay the latest dialog for later checks.
        ShadowDialog.getLatestDialog().dismiss();
        // Row 1 has to be scrolled into view before its holder exists.
        list.scrollToPosition(1);
        assertEquals("第一次点评", text(row(list, 1), R.id.tv_comment_content));
        // A comment posted with empty photos hides its image list.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.comment_img_recycle).getVisibility());
    }

    @Test
    public void likesAndDoubtsToggle() throws Exception {
        loginHead("阳光校区", "13800000001");
        classWithStudent();
        comment("认真听讲", "今天表现很好", "");

        RecyclerView list = openHistory();
        // A like raises the count to 1 and a doubt does too; each adds a comment_marks row, 2 in
        // all.
        row(list, 0).findViewById(R.id.ll_praise_count).performClick();
        settle();
        assertEquals("点赞成功", lastToast());
        assertEquals("1", text(row(list, 0), R.id.tv_praise_count));
        row(list, 0).findViewById(R.id.ll_is_question).performClick();
        settle();
        assertEquals("已提出疑问", lastToast());
        assertEquals("1", text(row(list, 0), R.id.tv_comment_count));
        assertEquals(2, backend.db().table("comment_marks").all().size());

        // Tapping like again removes that mark, so the count goes back to 0 and the only row left
        // is the doubt.
        row(list, 0).findViewById(R.id.ll_praise_count).performClick();
        settle();
        assertEquals("已取消点赞", lastToast());
        assertEquals("0", text(row(list, 0), R.id.tv_praise_count));
        assertEquals("doubt", backend.db().table("comment_marks").all().get(0).str("kind"));
    }
}
