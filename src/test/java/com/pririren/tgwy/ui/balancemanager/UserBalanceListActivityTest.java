/*
 * Seeds three records for today: two 学费 records (fee type 1) for two students, only one of them
 * with a class, and one 教材费 record (type 2). It opens the list with the extras the month page
 * sends and checks that only type-1 rows appear, that typing in the name box narrows them, and
 * that a row opens its detail by id.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One fee type's records of one day, searched by name; a record opens its detail. */
public class UserBalanceListActivityTest extends FinanceTestBase {

    @Test
    public void dayRecordsFilterByNameAndOpenTheRecord() throws Exception {
        school();
        String today = day(0, "yyyy/MM/dd");
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", today, "student_id", studentId,
                "school_class_id", classId);
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "500", "date", today, "student_id", otherStudentId);
        fee("type", "0", "fee_type_id", "2", "type_desc", "教材费", "money", "60", "date", today, "student_id", studentId);
        // With type 0 the title reads 收入列表. fee_type_id 1 and the yyyy-MM-dd date select the rows,
        // and week_day is not checked.
        Intent start = new Intent().putExtra("type", 0).putExtra("show_date", day(0, "MM月dd日"))
                .putExtra("date", day(0, "yyyy-MM-dd")).putExtra("fee_type_id", "1").putExtra("week_day", "星期一");

        UserBalanceListActivity activity = Robolectric.buildActivity(UserBalanceListActivity.class, start).setup().get();
        settle();
        assertEquals("收入列表", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = activity.findViewById(R.id.user_balance_recycle);
        // The 教材费 record is excluded by its fee type, which leaves 2 rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The row text joins student, course and class. The record posted without a class shows
        // only the name, as checked below.
        assertEquals("张小明  钢琴 钢琴一班", text(row(rows, 0), R.id.tv_stu_name_course));
        assertEquals("¥1500.00", text(row(rows, 0), R.id.tv_balance_money));

        ((EditText) activity.findViewById(R.id.et_stu_name)).setText("小红");
        // settle lets the filter that runs on the text change finish.
        settle();
        // "小红" is part of only one name, 李小红.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李小红", text(row(rows, 0), R.id.tv_stu_name_course));
        row(rows, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceDetailActivity.class.getName(), next.getComponent().getClassName());
        // fees().get(1) is 李小红's record, the second one posted.
        assertEquals(fees().get(1).id(), next.getStringExtra("record_id"));
    }
}
