/*
 * Seeds records that have either an end date or a count of hours, opens the finance tab and moves
 * its pager to page 1. It then reads the two pages of remind_viewpager: page 0 lists by end date
 * and page 1 by hours left. The first test also sends a notice and checks both the row's change
 * and the message stored for the class teacher. The second test seeds more than one page of rows
 * and loads the rest with a pull-up drag.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririren.tgwy.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The 到期提醒 tab, by end date and by hours left, and sending a payment reminder. */
public class RemindFragmentTest extends FinanceTestBase {

    @Test
    public void listsDueStudentsAndSendsANotice() throws Exception {
        school();
        String today = day(0, "yyyy/MM/dd");
        // 张小明's end date 3 days out appears in the by-date list, while 李小红's 60 days out does not,
        // which leaves one row.
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", today, "student_id", studentId,
                "school_class_id", classId, "end_course_date", day(3, "yyyy/MM/dd"));
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", today, "student_id", otherStudentId,
                "school_class_id", classId, "end_course_date", day(60, "yyyy/MM/dd"));
        // 李小红's second record, with 2 hours left, is the one the by-hours list shows.
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "300", "date", today, "student_id", otherStudentId,
                "school_class_id", classId, "course_hour", "2");

        BalanceManagerFragment finance = FinanceTab.open(this).fragment;
        finance.getView().<ViewPager>findViewById(R.id.fragment_viewpager).setCurrentItem(1);
        settle();
        RemindFragment remind = page(finance.getView(), R.id.fragment_viewpager, 1);
        View tabs = remind.getView();
        // Both tab dots are visible when each list holds a due record.
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.dot_ydq).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.dot_wdq).getVisibility());

        RemindInfoFragment byDate = page(tabs, R.id.remind_viewpager, 0);
        RecyclerView rows = byDate.getView().findViewById(R.id.recycle);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("钢琴一班", text(row, R.id.tv_class_name));
        // The row's tv_teacher_name view holds the student's name, not a teacher's.
        assertEquals("张小明", text(row, R.id.tv_teacher_name));
        assertEquals("到期日期：" + day(3, "yyyy/MM/dd"), text(row, R.id.tv_end_time));

        tap(row.findViewById(R.id.btn_send_notice));
        assertEquals("通知已发送", lastToast());
        // The row is looked up again after the tap. Its button must now read 已发送 and be disabled.
        assertEquals("已发送", text(row(rows, 0), R.id.btn_send_notice));
        assertFalse(row(rows, 0).findViewById(R.id.btn_send_notice).isEnabled());
        // The notice is stored as a message to teacherId, the teacher school() added to 钢琴一班. Its
        // text names the student, course, class and end date.
        List<Row> messages = backend.db().table("messages").where("user_id", teacherId);
        assertEquals(1, messages.size());
        assertEquals("学员张小明的钢琴（钢琴一班）将于" + day(3, "yyyy/MM/dd") + "到期，请提醒家长及时续费。",
                messages.get(0).str("content"));

        // Tapping rl_wdq switches to the by-hours page.
        tap(tabs.findViewById(R.id.rl_wdq));
        RemindInfoFragment byHours = page(tabs, R.id.remind_viewpager, 1);
        RecyclerView hourRows = byHours.getView().findViewById(R.id.recycle);
        assertEquals("李小红", text(row(hourRows, 0), R.id.tv_teacher_name));
        assertEquals("剩余课时：2", text(row(hourRows, 0), R.id.tv_end_time));
    }

    @Test
    public void pullingUpLoadsTheNextTen() throws Exception {
        school();
        // Eleven students each get a record due tomorrow.
        for (int i = 1; i <= 11; i++) {
            post("/Api/Student/edit", std("name", "学员" + i, "sex", "1", "relation", "0"));
            fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "100", "date", day(0, "yyyy/MM/dd"),
                    "student_id", last("students"), "school_class_id", classId, "end_course_date", day(1, "yyyy/MM/dd"));
        }
        BalanceManagerFragment finance = FinanceTab.open(this).fragment;
        RemindFragment remind = page(finance.getView(), R.id.fragment_viewpager, 1);
        RemindInfoFragment byDate = page(remind.getView(), R.id.remind_viewpager, 0);
        RecyclerView rows = byDate.getView().findViewById(R.id.recycle);
        // The first load stops at 10 of the 11 rows.
        assertEquals(10, rows.getAdapter().getItemCount());

        // Scrolling to the last loaded row before the drag puts the list at its end, where the
        // pull-up load is made.
        rows.scrollToPosition(9);
        settle();
        SmartRefreshLayout refresh = byDate.getView().findViewById(R.id.smart_refresh);
        // After the drag on the refresh layout, the eleventh row has been added.
        drag(refresh, 400, 100);
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
