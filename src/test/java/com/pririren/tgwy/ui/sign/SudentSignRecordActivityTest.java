/*
 * Drives the screen where a teacher signs a class's students in and out for one course. The class
 * comes from classWith, and the screen is opened with the course id, select_which 0 and the course
 * name. Its ViewPager holds the unsigned list as child 0 and the signed list as child 1. Tapping
 * an unsigned row signs the student in and moves them to the second list. Tapping a signed row
 * asks for confirmation before signing out, and the backend row is checked after each step.
 */
package com.pririren.tgwy.ui.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A teacher signs a class's students in and out for today. */
public class SudentSignRecordActivityTest extends SignTestBase {

    @Test
    public void signsStudentInThenOut() throws Exception {
        loginHead("阳光校区", "13800000001");
        String classId = classWith("舞蹈", "舞蹈一班", "李明", "王芳");
        // last("courses") is the course that classWith has just created.
        Intent intent = new Intent().putExtra("course_id", last("courses")).putExtra("select_which", 0)
                .putExtra("course_name", "舞蹈");
        SudentSignRecordActivity activity = Robolectric.buildActivity(SudentSignRecordActivity.class, intent).setup().get();
        settle();
        assertEquals("舞蹈签到", text(activity, R.id.tv_title));
        // The pager's lists have no child views until a layout pass has run.
        layout(activity);
        ViewPager pager = activity.findViewById(R.id.fragment_viewpager);
        // The test depends on this child order: index 0 is the unsigned list and index 1 the
        // signed one.
        RecyclerView unsigned = (RecyclerView) pager.getChildAt(0);
        RecyclerView signed = (RecyclerView) pager.getChildAt(1);
        assertEquals(2, unsigned.getAdapter().getItemCount());
        assertEquals("李明", text(row(activity, unsigned, 0), R.id.tv_stu_name));
        assertEquals("未签到", text(row(activity, unsigned, 0), R.id.tv_sign_status));

        // Rows are fetched again after each click, because row() lays the screen out anew and the
        // holders are rebound.
        row(activity, unsigned, 0).performClick();
        settle();
        assertEquals("签到成功", lastToast());
        // Once 李明 has moved to the signed list, 王芳 shifts up to position 0 and the unsigned count
        // drops from 2 to 1.
        assertEquals("王芳", text(row(activity, unsigned, 0), R.id.tv_stu_name));
        assertEquals(1, unsigned.getAdapter().getItemCount());
        assertEquals("李明", text(row(activity, signed, 0), R.id.tv_stu_name));
        assertEquals("签到成功", text(row(activity, signed, 0), R.id.tv_sign_status));
        // The same Row is read again at the end, where sign_out_time is expected to be filled.
        Row sign = backend.db().table("student_signs").all().get(0);
        assertEquals(classId, sign.str("class_id"));
        // sign_out_time stays empty until the student is signed out.
        assertEquals("", sign.str("sign_out_time"));

        row(activity, signed, 0).performClick();
        // Tapping a signed row shows an AlertDialog; its positive button confirms the sign-out.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("签退成功", lastToast());
        assertFalse(sign.str("sign_out_time").isEmpty());
    }
}
