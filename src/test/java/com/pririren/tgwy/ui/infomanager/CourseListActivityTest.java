/*
 * Adds a course through AddCourseActivity, started from the course list, and deletes it again with
 * a long press and a confirm. Because the form's result is not delivered automatically, the test
 * hands it back to the list by hand. The test then checks the backend table and what the list
 * shows.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course list of 我的 → 课程列表. */
public class CourseListActivityTest extends InfoTestBase {

    @Test
    public void addCourseThenDeleteIt() throws Exception {
        loginHead("阳光校区", "13800000001");
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                new Intent().putExtra("title", "课程列表")).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.course_recycle);

        list.findViewById(R.id.btn_add_info).performClick();

        settle();
        // The result is delivered to the list with receiveResult, using the code 6 the form was
        // seen to set, and the list then shows 钢琴.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddCourseActivity add = Robolectric.buildActivity(AddCourseActivity.class, started.intent).setup().get();
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("请输入课程名称", lastToast());

        // Clears the quick-tap guard so the second save is not dropped.
        later();
        ((EditText) add.findViewById(R.id.et_course_name)).setText("钢琴");
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals(6, shadowOf(add).getResultCode());
        shadowOf(list).receiveResult(started.intent, 6, null);
        settle();
        assertEquals("钢琴", text(row(list, rows, 0), R.id.tv_name));

        row(list, rows, 0).performLongClick();
        confirm();
        settle();
        assertTrue(backend.db().table("courses").all().isEmpty());
        // After the delete the courses table is empty, yet the list still holds one item. That
        // item has no tv_name view, so no course row remains on screen.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(null, row(list, rows, 0).findViewById(R.id.tv_name));
    }
}
