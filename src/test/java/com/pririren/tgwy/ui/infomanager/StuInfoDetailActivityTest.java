/*
 * Sets up a class, a student with every optional field, the student's place in the class and one
 * fee dated today, then opens StuInfoDetailActivity on that student. It checks the shown fields,
 * the class list and the fee history. It then edits the school through AddStuActivity and expects
 * both the backend and the still-open detail screen to change. Finally it deletes the student
 * behind a confirm.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's details: viewing and editing them, the student's fee history, and deleting the student. */
public class StuInfoDetailActivityTest extends InfoTestBase {

    @Test
    public void detailEditFeesAndDelete() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/Course/edit", "name", "钢琴");
        as("/Api/SchoolClass/edit", "name", "钢琴一班", "course_id", last("courses"));
        String classId = last("classes");
        // The detail screen is expected to show relation 2 as 其他 and sex 1 as 男.
        as("/Api/Student/edit", "name", "李明", "sex", "1", "relation", "2", "parent_mobile", "13900000009",
                "school", "实验小学", "grade", "三年级", "stu_class", "2班", "birthday", "2016年05月03日");
        String studentId = last("students");
        as("/Api/SchoolClass/addStudent", "school_class_id", classId, "student_id", studentId);
        // Dates the fee with today's date in yyyy/MM/dd form so that it lands in the history the
        // screen shows.
        as("/Api/Fee/edit", "type", "0", "fee_type_id", "1", "money", "300", "student_id", studentId,
                "date", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));

        StuInfoDetailActivity detail = Robolectric.buildActivity(StuInfoDetailActivity.class,
                new Intent().putExtra("stu_id", studentId)).setup().get();
        settle();
        assertEquals("李明", text(detail.getWindow().getDecorView(), R.id.tv_stu_name));
        assertEquals("男", text(detail.getWindow().getDecorView(), R.id.tv_stu_sex));
        assertEquals("其他", text(detail.getWindow().getDecorView(), R.id.tv_stu_parent));
        assertEquals("2016年05月03日", text(detail.getWindow().getDecorView(), R.id.tv_stu_birthday));
        assertEquals("钢琴一班", text(row(detail, detail.findViewById(R.id.stu_course_recycle), 0), R.id.tv_class_name));

        // 财务历史: this month's fee of the student.
        RecyclerView fees = detail.findViewById(R.id.manager_recycle);
        assertEquals(1, fees.getAdapter().getItemCount());
        // The fee row's money text is expected to start with 结余：.
        assertTrue(text(row(detail, fees, 0), R.id.tv_type_money).startsWith("结余："));

        detail.findViewById(R.id.tv_edit_stu).performClick();
        settle();
        // The form is built from the Intent the detail screen started, so it opens as 编辑学生
        // prefilled with this student.
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        AddStuActivity form = Robolectric.buildActivity(AddStuActivity.class, toEdit).setup().get();
        settle();
        assertEquals("编辑学生", text(form.getWindow().getDecorView(), R.id.tv_title));
        EditText school = form.findViewById(R.id.et_stu_school);
        assertEquals("实验小学", school.getText().toString());
        school.setText("育才小学");
        form.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("育才小学", backend.db().table("students").get(studentId).str("school"));
        // The detail screen shows the new school without being rebuilt by the test.
        assertEquals("育才小学", text(detail.getWindow().getDecorView(), R.id.tv_stu_school));

        // Deleting behind the confirm must remove the student row and finish the detail screen.
        detail.findViewById(R.id.tv_delete_stu).performClick();
        settle();
        confirm();
        assertNull(backend.db().table("students").get(studentId));
        assertTrue(detail.isFinishing());
    }
}
