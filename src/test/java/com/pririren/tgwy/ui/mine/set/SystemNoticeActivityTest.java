/*
 * Tests the notice screens under Robolectric. reminders() builds two fees on a class that the
 * teacher and the head share and sends a reminder for each. notices() writes message rows straight
 * into the backend for paging tests. The head's SystemNoticeActivity shows top counts, pages the
 * list and deletes by swipe. A teacher gets no top block on that screen and reads through
 * TeacherNoticeActivity. Paging tests pull with drag() on the SmartRefreshLayout and count adapter
 * items, with ten rows to a page as the counts show.
 */
package com.pririren.tgwy.ui.mine.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririren.tgwy.MyApplication;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.MineTestBase;
import com.pririren.tgwy.util.AccountUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Row;

import static org.junit.Assert.assertEquals;

/** Notices: fee reminders reach the class's teachers; the head's counts, paging and deleting; the teacher's list. */
public class SystemNoticeActivityTest extends MineTestBase {

    /** Two expired fees in a class taught by the teacher and the head; a reminder sent for each. */
    private void reminders() throws Exception {
        // Called first in two tests; it leaves the head logged in when it returns.
        head();
        addTeacher();
        String classId = addClass("小明", "小红");
        // The logged-in head is added as a teacher of the class too, so both users get each
        // reminder.
        postAsUser("/Api/SchoolClass/addTeacher", "school_class_id", classId, "user_id", AccountUtils.getUserId());
        // Fees are dated today. The end date "2020/01/31" is fixed in the past, which makes each
        // fee expired.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        for (String name : new String[]{"小明", "小红"}) {
            postAsUser("/Api/Fee/edit", "type", "0", "fee_type_id", "1", "money", "200", "date", today,
                    "student_id", studentId(name), "school_class_id", classId, "end_course_date", "2020/01/31");
            // Each student has exactly one fee here, so the first fee row found for the student is
            // the one just made.
            String feeId = backend.db().table("fees").where("student_id", studentId(name)).get(0).id();
            postAsUser("/Api/Fee/sendRemind", "id", feeId, "type", "0");
        }
    }

    /** The given number of notices to the logged-in user, in the cached school. */
    private void notices(int count) {
        // Rows are numbered from 1 and share the same add_time and is_read 0. They are stored
        // under the logged-in user and the school cached in AccountUtils, so log in first.
        for (int i = 1; i <= count; i++) {
            backend.db().table("messages").insert(new Row().with("user_id", AccountUtils.getUserId())
                    .with("school_id", AccountUtils.getSchoolId()).with("title", "通知" + i).with("content", "内容" + i)
                    .with("add_time", "2026-01-01 08:00").with("is_read", 0));
        }
    }

    private RecyclerView list(android.app.Activity notices) {
        // EasyRecyclerView wraps the RecyclerView that holds the rows, and row() needs that inner
        // view.
        return ((com.jude.easyrecyclerview.EasyRecyclerView) notices.findViewById(R.id.recyclerview)).getRecyclerView();
    }

    private String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    @Test
    public void headReadsCountsPagesAndDeletes() throws Exception {
        reminders();
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        settle();
        assertEquals("通知", text(notices, R.id.tv_title));
        // Both counters read 2, one for each fee made in reminders().
        assertEquals("2", text(notices, R.id.tv_sum_count));
        assertEquals("2", text(notices, R.id.tv_over_count));
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) notices.findViewById(R.id.recyclerview)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // 小红's reminder was sent second and is shown in row 0, so the newest notice comes first.
        assertEquals("缴费提醒", rowText(list, 0, R.id.tv_notice_title));
        assertEquals(true, rowText(list, 0, R.id.tv_notice_content).startsWith("学员小红"));

        click(row(list, 0).findViewById(R.id.tv_item_swipe_delete));
        // The swipe-delete asks first. The row goes only after confirm(), leaving 小明's notice on
        // top.
        confirm();
        assertEquals("删除成功", lastToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(true, rowText(list, 0, R.id.tv_notice_content).startsWith("学员小明"));
        // The delete reaches the backend: one message is left for the user.
        assertEquals(1, backend.db().table("messages").where("user_id", AccountUtils.getUserId()).size());
    }

    @Test
    public void teacherReadsOwnNotices() throws Exception {
        reminders();
        // After reminders() the head is logged in; switching to the teacher shows that the
        // reminders reached them too.
        login(TEACHER, "pass123");
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        settle();
        // For a teacher the head's top block with the counters is hidden.
        assertEquals(View.GONE, notices.findViewById(R.id.ll_top_info).getVisibility());
        TeacherNoticeActivity teacherNotices = Robolectric.buildActivity(TeacherNoticeActivity.class).setup().get();
        settle();
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) teacherNotices.findViewById(R.id.recyclerview)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // Load-more is called directly. With only 2 notices there is no next page, so the screen
        // reports that everything is loaded.
        teacherNotices.onLoadmore((com.scwang.smartrefresh.layout.SmartRefreshLayout) teacherNotices.findViewById(R.id.smart_refresh));
        settle();
        assertEquals("已加载全部", lastToast());
    }

    /** A notice deleted from the full first page still leaves the later pages to load. */
    @Test
    public void pagesOnAfterADelete() throws Exception {
        head();
        // With 22 notices: the first page shows 10, a delete leaves 9, the first pull brings 19,
        // and the second pull brings 20.
        notices(22);
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        settle();
        RecyclerView list = list(notices);
        click(row(list, 0).findViewById(R.id.tv_item_swipe_delete));
        confirm();
        assertEquals(9, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = notices.findViewById(R.id.smart_refresh);
        // Each drag on the refresh layout asks for the next page.
        drag(refresh, 400, 100);
        assertEquals(19, list.getAdapter().getItemCount());
        drag(refresh, 400, 100);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** A load-more that failed is asked for again by the next pull. */
    @Test
    public void failedLoadMoreIsFetchedAgain() throws Exception {
        head();
        addTeacher();
        login(TEACHER, "pass123");
        notices(11);
        TeacherNoticeActivity notices = Robolectric.buildActivity(TeacherNoticeActivity.class).setup().get();
        settle();
        RecyclerView list = list(notices);
        // With 11 notices, a page of ten leaves one for load-more.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = notices.findViewById(R.id.smart_refresh);
        // The backend property is pointed at port 1 on localhost so that the next load-more fails.
        // It is set back to backend.baseUrl() before the second pull, which then fetches the 11th
        // notice.
        System.setProperty(MyApplication.BACKEND_PROPERTY, "http://127.0.0.1:1");
        drag(refresh, 400, 100);
        System.setProperty(MyApplication.BACKEND_PROPERTY, backend.baseUrl());
        drag(refresh, 400, 100);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
