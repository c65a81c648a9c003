/*
 * Runs the class editor, the student picker and the teacher picker as the head of 阳光校区, with data
 * seeded through as() and checked in the backend's class_students and class_teachers tables. The
 * pickers are built by hand from the intent the editor asked to start for a result. Each picker's
 * result code is fed back into the editor with receiveResult, since Robolectric does not carry
 * results between activities itself. The second test checks that a list reloaded while a search
 * text sits in the box still maps a tap to the row that was tapped.
 */
package com.pririren.tgwy.ui.infomanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.teacher.TeacherListActivity;
import com.pririren.tgwy.util.EventBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a class, adding its students and teachers and removing them (class side): the class editor
 * opened by 班级管理's add button.
 */
public class AddClassInfoActivityTest extends InfoTestBase {

    @Test
    public void makeClassThenAddAndRemoveMembers() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/Course/edit", "name", "钢琴");
        as("/Api/Student/edit", "name", "李明", "sex", "1", "relation", "0", "parent_mobile", "13900000009");
        as("/Api/User/editTeacher", "nickname", "张老师", "mobile", "13700000002", "sex", "2", "role", "2");

        // An empty intent opens the editor titled 添加班级.
        AddClassInfoActivity editor = Robolectric.buildActivity(AddClassInfoActivity.class, new Intent()).setup().get();
        assertEquals("添加班级", text(editor.getWindow().getDecorView(), R.id.tv_title));
        // Before the class is saved, adding students is refused with a toast, and saving with no
        // course asks for one.
        editor.findViewById(R.id.tv_add_stu).performClick();
        settle();
        assertEquals("请先保存班级信息", lastToast());
        editor.findViewById(R.id.btn_save_class).performClick();
        settle();
        assertEquals("请选择课程", lastToast());

        // The course row opens a dialog, and tapInDialog taps 钢琴 in it.
        editor.findViewById(R.id.rl_course_type).performClick();
        settle();
        tapInDialog("钢琴");
        assertEquals("钢琴", ((TextView) editor.findViewById(R.id.tv_course_type)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_class_name)).setText("钢琴一班");
        later();
        editor.findViewById(R.id.btn_save_class).performClick();
        settle();
        // Saving sets result code 8 on the editor and writes the class, which is then found as the
        // last row of classes.
        assertEquals(8, shadowOf(editor).getResultCode());
        String classId = last("classes");
        assertEquals("钢琴一班", backend.db().table("classes").get(classId).str("name"));

        // Students: tick 李明 and confirm.
        editor.findViewById(R.id.tv_add_stu).performClick();
        settle();
        // The editor asked to start the student picker for a result; the picker is built from that
        // same intent.
        ShadowActivity.IntentForResult pickStudents = shadowOf(editor).getNextStartedActivityForResult();
        SelectStuActivity select = Robolectric.buildActivity(SelectStuActivity.class, pickStudents.intent).setup().get();
        settle();
        // Confirming with nothing ticked gives a toast; once row 0 (李明, the only student) is
        // ticked, confirming writes the class_students row and finishes the picker.
        select.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("请选择添加的学生", lastToast());
        row(select, select.findViewById(R.id.stu_recycle), 0).performClick();
        settle();
        select.findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(select.isFinishing());
        assertEquals(1, backend.db().table("class_students").where("class_id", classId).size());
        // The picker's result code goes back to the editor, which then lists 李明.
        shadowOf(editor).receiveResult(pickStudents.intent, shadowOf(select).getResultCode(), null);
        settle();
        RecyclerView students = editor.findViewById(R.id.stu_info_recycle);
        assertEquals("李明", text(row(editor, students, 0), R.id.tv_text_view1));

        // Teachers: the picker lists the head and 张老师; tick 张老师.
        editor.findViewById(R.id.tv_add_teacher).performClick();
        settle();
        ShadowActivity.IntentForResult pickTeachers = shadowOf(editor).getNextStartedActivityForResult();
        TeacherListActivity teachers = Robolectric.buildActivity(TeacherListActivity.class, pickTeachers.intent).setup().get();
        settle();
        RecyclerView teacherRows = teachers.findViewById(R.id.teacher_recycle);
        // Two rows, the head and 张老师; their order is not assumed, so the loop ticks the row by its
        // name.
        assertEquals(2, teacherRows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            if (text(row(teachers, teacherRows, i), R.id.tv_teacher_name).equals("张老师")) row(teachers, teacherRows, i).performClick();
            settle();
        }
        teachers.findViewById(R.id.tv_right).performClick();
        settle();
        // Confirming sets result code 20, which is passed back to the editor unchanged.
        assertEquals(20, shadowOf(teachers).getResultCode());
        shadowOf(editor).receiveResult(pickTeachers.intent, 20, null);
        settle();
        RecyclerView classTeachers = editor.findViewById(R.id.teacher_info_recycle);
        assertEquals("张老师", text(row(editor, classTeachers, 0), R.id.tv_text_view1));

        // Remove the teacher, then the student.
        row(editor, classTeachers, 0).findViewById(R.id.iv_delete).performClick();
        settle();
        confirm();
        assertTrue(backend.db().table("class_teachers").where("class_id", classId).isEmpty());
        assertEquals(0, classTeachers.getAdapter().getItemCount());
        row(editor, students, 0).findViewById(R.id.iv_delete).performClick();
        settle();
        confirm();
        assertTrue(backend.db().table("class_students").where("class_id", classId).isEmpty());
    }

    @Test
    public void pickersReloadedWhileSearchingTickTheTappedRow() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/Course/edit", "name", "钢琴");
        as("/Api/SchoolClass/edit", "name", "钢琴一班", "course_id", last("courses"));
        String classId = last("classes");
        as("/Api/Student/edit", "name", "王芳", "sex", "2", "relation", "1", "parent_mobile", "13900000008");
        as("/Api/User/editTeacher", "nickname", "张老师", "mobile", "13700000002", "sex", "2", "role", "2");

        // Students: a search is left in the box while a new student reloads the list.
        SelectStuActivity select = Robolectric.buildActivity(SelectStuActivity.class,
                new Intent().putExtra("class_id", classId)).setup().get();
        settle();
        ((EditText) select.findViewById(R.id.et_search)).setText("王");
        settle();
        as("/Api/Student/edit", "name", "李明", "sex", "1", "relation", "0", "parent_mobile", "13900000009");
        EventBusUtils.post(new EventBusUtils.EventMessage<>(10003));
        settle();
        RecyclerView stuRows = select.findViewById(R.id.stu_recycle);
        // Both students are listed after the reload despite the 王 search, and the tap by name must
        // tick 李明, as the check of student_id below confirms.
        assertEquals(2, stuRows.getAdapter().getItemCount());
        tapRow(select, stuRows, R.id.tv_stu_name, "李明");
        select.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(1, backend.db().table("class_students").where("class_id", classId).size());
        assertEquals(backend.db().table("students").first("name", "李明").id(),
                backend.db().table("class_students").where("class_id", classId).get(0).str("student_id"));

        // Teachers: the same after a teacher is added from the picker (result 18).
        TeacherListActivity teachers = Robolectric.buildActivity(TeacherListActivity.class,
                new Intent().putExtra("school_class_id", classId)).setup().get();
        settle();
        ((EditText) teachers.findViewById(R.id.et_teacher_name)).setText("张");
        settle();
        // Only the add-teacher intent is captured; 李老师 is posted directly, and then result 18 is
        // handed back to the picker.
        teachers.findViewById(R.id.btn_add_info).performClick();
        ShadowActivity.IntentForResult add = shadowOf(teachers).getNextStartedActivityForResult();
        as("/Api/User/editTeacher", "nickname", "李老师", "mobile", "13700000003", "sex", "1", "role", "2");
        shadowOf(teachers).receiveResult(add.intent, 18, null);
        settle();
        RecyclerView teacherRows = teachers.findViewById(R.id.teacher_recycle);
        // Three rows: the head, 张老师 and 李老师.
        assertEquals(3, teacherRows.getAdapter().getItemCount());
        tapRow(teachers, teacherRows, R.id.tv_teacher_name, "李老师");
        teachers.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(1, backend.db().table("class_teachers").where("class_id", classId).size());
        assertEquals(backend.db().table("users").first("mobile", "13700000003").id(),
                backend.db().table("class_teachers").where("class_id", classId).get(0).str("user_id"));
    }

    /** Taps the row whose text view shows this text. */
    private void tapRow(Activity activity, RecyclerView rows, int textId, String text) {
        // Walks every adapter position, laying each row out through row(), and taps the first row
        // whose text matches; if none matches, the test fails.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(activity, rows, i), textId))) {
                row(activity, rows, i).performClick();
                settle();
                return;
            }
        }
        fail("no row " + text);
    }
}
