/*
 * Runs PraiseStuInfoActivity under Robolectric for a course that has two classes, one of which
 * holds the student. The pager shows one tab per class. The first tab's grid marks the student
 * 未点评. Tapping the cell starts AddPraiseActivity with the student and class. After that screen
 * publishes, the same grid cell must read 已点评 without rebuilding the list. The controller is kept
 * so that the screen can be destroyed at the end.
 */
package com.pririren.tgwy.ui.praise;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;
import com.pririren.tgwy.util.AccountUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking a student for feedback: one tab per class of the course, students marked 未点评/已点评. */
public class PraiseStuInfoActivityTest extends PraiseTestBase {

    @Test
    public void studentGridShowsCommentStatus() throws Exception {
        loginHead("阳光校区", "13800000001");
        classWithStudent();
        // A second class in the same course, with no students, makes a second tab.
        post("/Api/SchoolClass/edit", "token", AccountUtils.getUserToken(), "school_id", AccountUtils.getSchoolId(),
                "name", "舞蹈二班", "course_id", courseId);
        Intent intent = new Intent().putExtra("course_id", courseId).putExtra("select_which", 0);
        // The controller is held so that destroy() can be called on it at the end.
        ActivityController<PraiseStuInfoActivity> screen = Robolectric.buildActivity(PraiseStuInfoActivity.class, intent).setup();
        Activity activity = screen.get();
        settle();

        ViewPager pager = activity.findViewById(R.id.class_info_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("舞蹈二班", pager.getAdapter().getPageTitle(1).toString());
        // The first tab's fragment view is taken from the adapter to reach its grid.
        View page = ((FragmentAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView grid = page.findViewById(R.id.praise_info_recycle);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李明", ((TextView) cell.findViewById(R.id.tv_stu_name)).getText().toString());
        assertEquals("未点评", ((TextView) cell.findViewById(R.id.tv_praise_status)).getText().toString());

        cell.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The tap passes the student id and the first tab's class name to the feedback screen.
        assertEquals(studentId, started.getStringExtra("stu_id"));
        assertEquals("舞蹈一班", started.getStringExtra("class_name"));
        Activity feedback = Robolectric.buildActivity(AddPraiseActivity.class, started).setup().get();
        settle();
        ((TagFlowLayout) feedback.findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.et_praise_content)).setText("积极发言");
        feedback.findViewById(R.id.tv_right).performClick();
        waitFor(feedback::isFinishing);
        settle();

        // The holder is fetched again after the publish, so the check reads the cell as rebound,
        // now marked 已点评.
        cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已点评", ((TextView) cell.findViewById(R.id.tv_praise_status)).getText().toString());
        screen.destroy(); // its pages leave the EventBus, which outlives the test
    }
}
