/*
 * Opens the detail screen for one income record, made through FinanceTestBase's fee helper, and
 * checks each field against what was posted. It then deletes the record through the confirm
 * dialog. The record id is read back from the fees table by last and passed as the record_id
 * extra.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One record's detail, and deleting it after confirming. */
public class BalanceDetailActivityTest extends FinanceTestBase {

    @Test
    public void showsTheRecordAndDeletesItAfterConfirming() throws Exception {
        school();
        // A type 0 fee with an end_course_date is an income paid until a date. The checks below
        // expect the end-date row to be shown and the course-hour and teacher rows to be gone.
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", day(-1, "yyyy/MM/dd"),
                "student_id", studentId, "school_class_id", classId, "end_course_date", day(30, "yyyy/MM/dd"), "note", "秋季学期");
        String id = last("fees");

        BalanceDetailActivity activity = Robolectric.buildActivity(BalanceDetailActivity.class,
                new Intent().putExtra("record_id", id)).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        assertEquals("学费明细", text(root, R.id.tvTitle));
        assertEquals("张小明", text(root, R.id.tv_stu_name));
        assertEquals("收入", text(root, R.id.tv_balance_type));
        // The posted money of 1500 is shown with a yuan sign and two decimals.
        assertEquals("¥1500.00", text(root, R.id.tv_balance_money));
        assertEquals(day(-1, "yyyy/MM/dd"), text(root, R.id.tv_add_time));
        // The fee carries only a class id, so the course name comes from the class that school set
        // up for classId.
        assertEquals("钢琴", text(root, R.id.tv_course_name));
        assertEquals("钢琴一班", text(root, R.id.tv_class_name));
        assertEquals(day(30, "yyyy/MM/dd"), text(root, R.id.tv_course_end_time));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_course_end_time).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_course_hour).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_tea_name).getVisibility());
        assertEquals("秋季学期", text(root, R.id.tv_mark));
        // The recorder is the logged-in head, whose nickname createHead set.
        assertEquals("王校长", text(root, R.id.tv_record_user));

        tap(root.findViewById(R.id.tv_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button confirms the delete, and settle lets the answer to the
        // delete request arrive.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertTrue(activity.isFinishing());
        // An empty fees table afterwards shows that the delete reached the backend, not just the
        // screen.
        assertTrue(fees().isEmpty());
    }
}
